/*
 * Defines an oscillator generator. handleCreateNew registers its parameters under the k-constant
 * names, and generate later fetches them by those names to print one output line, so generate
 * needs those parameters to exist with the types it casts to.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Vco extends SoundGenerator {
   public transient static final String kOnde = "onde";
   public transient static final String kPw = "pulse width or - Saw/Ramp character";
   public transient static final String kPwMod = "Modulator 1 on pulse width or - Saw/Ramp character";

   static final long serialVersionUID = -3033441350208989991L;

   public void generate(PrintWriter pFichier, int pIndice, int pNumInstr)
      throws IOException {
         // These casts fail if a parameter of another type sits under these names.
         SynChoice synWaveForm = (SynChoice) getSynParam(kOnde);
         SynParam synPulseWidth = getSynParam(kPw);
         SynBooleanSlider synModulatorPulseWidth = (SynBooleanSlider) getSynParam(kPwMod);
         // With the switch on, the modulator slider becomes the multiplier of kmodul1. Each
         // parameter prints through its toString, so a SynValue with a controller yields an ic
         // expression instead of its constant.
         if (synModulatorPulseWidth.getState()) {	         
	            // The waveform number printed is the choice index plus one, so index 0 prints 1.
	            pFichier.println(
	               new StringBuffer("aout").append(pIndice).append(" vco kamp, kpitch, ")
	               .append(synWaveForm.getIndex()+1).append(", ").append(synPulseWidth).append(" + kmodul1").append(" * ").append(synModulatorPulseWidth)
	               .append(", 3, 1/ipitch").append(pIndice).toString());
         } else {
	         pFichier.println(
		            new StringBuffer("aout").append(pIndice).append(" vco kamp, kpitch, ")
		            .append(synWaveForm.getIndex()+1).append(", ").append(synPulseWidth)
		            .append(", 3, 1/ipitch").append(pIndice).toString());
         }
   }

   /* (non-Javadoc)
    * @see Module#getDescription()
    */
   public String getDescription() {
      return "Analog VCO (3.50)";
   }

   public void handleCreateNew() {
      // The final 1 has the same value as SynParam.kLeft.
      SynChoice synChoice = new SynChoice(kOnde, 0, 270, 100, 1);
      synChoice.addChoice("Saw");
      synChoice.addChoice("Square/PWM");
      synChoice.addChoice("Tri/Saw-Ramp-Mod");
      addSynParam(synChoice);
      
      // Maps 0..1 onto 300 pixels, so a value of 0.5 sits at pixel 150.
      SynParam synParam = new SynSlider(kPw, 0, 0, 1, 300, 270, SynParam.kLeft);
      addSynParam(synParam);
      createPitchModulation(200, SynParam.kLeft);
      createAmpModulation(200, SynParam.kLeft);
      // Starts switched off, so generate takes the plain branch until the state is set.
      addSynParam(new SynBooleanSlider(kPwMod, 0.0, false, 0.0, 1.0, 300, 250, SynParam.kLeft));
   }
}
