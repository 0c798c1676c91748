/*
 * Defines a voice generator. handleCreateNew registers a phoneme choice, a fixed function, and
 * pitch and amplitude modulation. generate prints a single line, named by pIndice, that puts those
 * two parameters in fixed argument slots.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Voice extends SoundGenerator {
   public transient static final String kPhoneme = "phoneme";
   public transient static final String kImpulse = "impulse";
   
   static final long serialVersionUID = -3033441350208989991L;

   public void generate(PrintWriter pFichier, int pIndice, int pNumInstr) throws IOException {
      SynParam synPhonema = getSynParam(kPhoneme);
      // The cast expects the SynFixedFunction that handleCreateNew registers under kImpulse.
      SynFixedFunction synFixedFonction = (SynFixedFunction) getSynParam(kImpulse);
      // Both parameters print through their own toString; the three zeros and the trailing 3 are
      // fixed literals.
      pFichier.println(
         new StringBuffer("aout").append(pIndice).append(" voice kamp, kpitch, ")
         .append(synPhonema).append(", 0, 0, 0, ").append(synFixedFonction).append(", 3").toString());      
   }

   /* (non-Javadoc)
    * @see Module#getDescription()
    */
   public String getDescription() {
      return "Voice - 3.49";
   }

   public void handleCreateNew() {
      // Sixteen phoneme choices are added in a fixed order before the choice is registered.
      SynParam synParam = new SynChoice(kPhoneme, 0, 40, 150, SynParam.kLeft);
      ((SynChoice)synParam).addChoice("eee");
      ((SynChoice)synParam).addChoice("ihh");
      ((SynChoice)synParam).addChoice("ehh");
      ((SynChoice)synParam).addChoice("aaa");
      ((SynChoice)synParam).addChoice("ahh");
      ((SynChoice)synParam).addChoice("aww");
      ((SynChoice)synParam).addChoice("ohh");
      ((SynChoice)synParam).addChoice("uhh");
      ((SynChoice)synParam).addChoice("uuu");
      ((SynChoice)synParam).addChoice("ooo");
      ((SynChoice)synParam).addChoice("rrr");
      ((SynChoice)synParam).addChoice("lll");
      ((SynChoice)synParam).addChoice("mmm");
      ((SynChoice)synParam).addChoice("nnn");
      ((SynChoice)synParam).addChoice("nng");
      ((SynChoice)synParam).addChoice("ngg");
      addSynParam(synParam);
      
      // This definition is a fixed string passed to SynFixedFunction as it stands.
      String fonctionVide = "0 256 1 \"D:\\CSound\\BIN\\349\\test\\impuls20.aiff\" 0 4 1";
      addSynParam(new SynFixedFunction(kImpulse, fonctionVide, SynParam.kLeft));
      // Both modulation helpers get 150, the same size as the phoneme choice's last size argument.
      createPitchModulation(150, SynParam.kLeft);
      createAmpModulation(150, SynParam.kLeft);
   }
}
