/*
 * Defines a plucked-string generator. It declines the envelope, both modulators and pitch
 * modulation by returning false from each accept method. handleCreateNew registers four sliders,
 * and generate prints an excitation line followed by a wgpluck line that reads that excitation.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class WgPluck extends SoundGenerator {
   static final long serialVersionUID = 6926198109704880860L;

   public transient static final String kiplk = "pluck point";
   public transient static final String kidamp = "damping";
   public transient static final String kifilt = "attenuation filter";
   public transient static final String kpick = "oscillation sample point";

   /**
	 * Constructor for WgPluck.
	 */
   public WgPluck() {
      super();
   }

   /* (non-Javadoc)
    * @see SoundGenerator#acceptEnveloppe()
    */
   public boolean acceptEnveloppe() {
      return false;
   }
   /* (non-Javadoc)
    * @see SoundGenerator#acceptModulator1()
    */
   public boolean acceptModulator1() {
      return false;
   }
   /* (non-Javadoc)
    * @see SoundGenerator#acceptModulator2()
    */
   public boolean acceptModulator2() {
      return false;
   }
   /* (non-Javadoc)
    * @see SoundGenerator#acceptPitchModulation()
    */
   public boolean acceptPitchModulation() {
      return false;
   }
   
   public void generate(PrintWriter pFichier, int pIndice, int pNumInstr) throws IOException {
      SynParam synSampleOscillation = getSynParam(kpick);
      SynParam synPluckPoint = getSynParam(kiplk);
      SynParam synDamping = getSynParam(kidamp);
      SynParam synAttenuationFilter = getSynParam(kifilt);
      
      // Printed first because the next line reads axcite.
      pFichier.println("axcite oscil 1, 1, 3");      
      // The sliders print in the order sample point, pluck point, damping, filter. Each goes
      // through its toString, so a controller assignment replaces the constant with an ic
      // expression.
      pFichier.println(
         new StringBuffer("aout").append(pIndice).append(" wgpluck ipitch").append(pIndice).append(", iamp").append(pIndice)
         .append(", ").append(synSampleOscillation).append(", ").append(synPluckPoint).append(", ")
         .append(synDamping).append(", ").append(synAttenuationFilter).append(", axcite").toString());      
   }
   

   /* (non-Javadoc)
    * @see Module#getDescription()
    */
   public String getDescription() {
      return "Waveguide string physical model (wgpluck)";
   }

   public void handleCreateNew() {
      addSynParam(new SynSlider(kpick, 0.5, 0, 1, 350, 150, SynParam.kLeft));
      addSynParam(new SynSlider(kiplk, 0, 0, 1, 350, 150, SynParam.kLeft));
      // Damping spans -10..100 over 350 pixels, so the default 10 sits at pixel (10+10)*350/110,
      // truncated to 63.
      addSynParam(new SynSlider(kidamp, 10, -10, 100, 350, 150, SynParam.kLeft));
      // Over 10..10000 and 350 pixels, each pixel is about 28.5 units. setValueFromPixel(34) gives
      // 34*9990/350+10 = 980.457 after rounding to three places.
      addSynParam(new SynSlider(kifilt, 1000, 10, 10000, 350, 150, SynParam.kLeft));
   } 
}
