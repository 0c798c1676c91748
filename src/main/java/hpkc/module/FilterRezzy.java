/*
 * Emits the Csound text for the rezzy resonant filter. generate sums any enabled modulators into
 * kfco and kres, runs asig through rezzy, and rescales the result to the input's level with
 * balance. Parameters are created in handleCreateNew and looked up in generate by identical key
 * strings, so those keys and the SynBooleanSlider casts must stay in step.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FilterRezzy extends AFilter 
{
  final transient static String kCutoff="cutoff";
  final transient static String kResonance="resonance";

  final transient static String kModulator1Cutoff = "Modulator1 on cutoff";
  final transient static String kModulator2Cutoff = "Modulator2 on cutoff";
  final transient static String kModulator3Cutoff = "Modulator3 on cutoff";

  final transient static String kModulator1Reson="Modulator1 on reson";
  final transient static String kModulator2Reson="Modulator2 on reson";
  final transient static String kModulator3Reson="Modulator3 on reson";
  
  static final long serialVersionUID = 3664243461396274284L;
  
  public FilterRezzy()
  {
    super();
  }
  
  public boolean acceptModulator1()
  {
    return true; 
  }

  public boolean acceptModulator2()
  {
    return true; 
  }

  public boolean acceptModulator3()
  {
    return true; 
  }

  public void generate(PrintWriter bw) throws IOException
  {
    SynParam p1;
    SynParam p2;

    SynBooleanSlider s1;  
    SynBooleanSlider s2;
    SynBooleanSlider s3;
    
    p1 = getSynParam(kCutoff);
    p2 = getSynParam(kResonance);
    // The casts require these keys to hold SynBooleanSlider objects, as registered in
    // handleCreateNew.
    s1 = (SynBooleanSlider)getSynParam(kModulator1Cutoff);
    s2 = (SynBooleanSlider)getSynParam(kModulator2Cutoff);
    s3 = (SynBooleanSlider)getSynParam(kModulator3Cutoff);

    SynBooleanSlider sMod1Reson,sMod2Reson,sMod3Reson;
    sMod1Reson = (SynBooleanSlider)getSynParam(kModulator1Reson);
    sMod2Reson = (SynBooleanSlider)getSynParam(kModulator2Reson);
    sMod3Reson = (SynBooleanSlider)getSynParam(kModulator3Reson);
    
    bw.println("; Rezzy ");
    bw.println("kfco = " + p1);
    // Each switched-on modulator adds kmodulN times its slider's printed amount. A switch that is
    // off leaves no line, so kfco stays the plain cutoff.
    if(s1.getState())
      bw.println("kfco = kfco + (kmodul1*" + s1 + ")");
    if(s2.getState())
      bw.println("kfco = kfco + (kmodul2*" + s2 + ")");
    if(s3.getState())
      bw.println("kfco = kfco + (kmodul3*" + s3 + ")");

    bw.println("kres = " + p2);
    // The resonance modulation works the same way. Its sliders reach 100.0, matching the larger
    // resonance values given to this module than to the moogvcf one.
    if(sMod1Reson.getState())
      bw.println("kres = kres + (kmodul1*" + sMod1Reson + ")");
    if(sMod2Reson.getState())
      bw.println("kres = kres + (kmodul2*" + sMod2Reson + ")");
    if(sMod3Reson.getState())
      bw.println("kres = kres + (kmodul3*" + sMod3Reson + ")");
    
    // rezzy reads asig without changing it; the result goes into af. balance then matches af to
    // asig's power and writes it back to asig.
    bw.println("af rezzy asig, kfco, kres");
    bw.println("asig balance af, asig");

    
  }

  public String getDescription()
  {
    return "Rezzy opcode (3.49)"; 
  }

  public void handleCreateNew()
  {
    this.addSynParam(new SynSlider(kCutoff,
        2000.0, 100.0, 8000.0, 350, 150, 1));
    // The resonance slider is built with 1, 1.0 and 100.0, where the moogvcf module uses values up
    // to 1.0. This is consistent with rezzy reading resonance on a larger scale.
    this.addSynParam(new SynSlider(kResonance,
        1, 1.0, 100.0, 200, 150, 1));

    this.addSynParam(new SynBooleanSlider(kModulator1Cutoff,
        0.0, false, 0.0, 4000.0, 350, 150, 1));
    this.addSynParam(new SynBooleanSlider(kModulator2Cutoff,
        0.0, false, 0.0, 4000.0, 350, 150, 1));
    this.addSynParam(new SynBooleanSlider(kModulator3Cutoff,
        0.0, false, 0.0, 4000.0, 350, 150, 1));
    
    this.addSynParam(new SynBooleanSlider(kModulator1Reson,
        0.0, false, 0.0, 100.0, 350, 150, 1));
    this.addSynParam(new SynBooleanSlider(kModulator2Reson,
        0.0, false, 0.0, 100.0, 350, 150, 1));
    this.addSynParam(new SynBooleanSlider(kModulator3Reson,
        0.0, false, 0.0, 100.0, 350, 150, 1));
    
  }
}
