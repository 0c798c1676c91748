/*
 * Emits the Csound text for a streson string resonator. generate sets kfr from the fundamental
 * frequency plus any enabled modulators, then passes asig through streson with the feedback gain.
 * Only the frequency accepts modulation, and the result replaces asig without a balance step.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FilterStringResonator extends AFilter 
{
  final transient static String kFrq="fundamental frequency";
  final transient static String kFbGain="feedback gain";

  final transient static String kModulator1Frq = "Modulator1 on fundamental frequency";
  final transient static String kModulator2Frq = "Modulator2 on fundamental frequency";
  final transient static String kModulator3Frq = "Modulator3 on fundamental frequency";

  static final long serialVersionUID = 3664243461396274284L;
  
  public FilterStringResonator()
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
    SynParam frq;
    SynParam kIgain;

    SynBooleanSlider s1;  
    SynBooleanSlider s2;
    SynBooleanSlider s3;
    
    frq = getSynParam(kFrq);
    kIgain = getSynParam(kFbGain);
    // These casts require the keys to be registered as SynBooleanSlider, as handleCreateNew does.
    s1 = (SynBooleanSlider)getSynParam(kModulator1Frq);
    s2 = (SynBooleanSlider)getSynParam(kModulator2Frq);
    s3 = (SynBooleanSlider)getSynParam(kModulator3Frq);

    bw.println("; String resonator ");
    // kfr is the pitch the resonator rings at; each switched-on modulator adds kmodulN times its
    // slider's value.
    bw.println("kfr = " +  frq);
    if(s1.getState())
      bw.println("kfr = kfr + (kmodul1*" + s1 + ")");
    if(s2.getState())
      bw.println("kfr = kfr + (kmodul2*" + s2 + ")");
    if(s3.getState())
      bw.println("kfr = kfr + (kmodul3*" + s3 + ")");

    // The gain is printed directly into the opcode line, so it stays constant while the instrument
    // runs.
    bw.println("asig streson asig, kfr, " + kIgain);
    
  }

  public String getDescription()
  {
    return "String resonator (3.50)"; 
  }

  public void handleCreateNew()
  {
    // The frequency modulation sliders reach 8000.0, twice the 4000.0 used for cutoff modulation
    // in the other filters.
    this.addSynParam(new SynSlider(kFrq,
        2000.0, 50.0, 8000.0, 300, 200, 1));
    this.addSynParam(new SynSlider(kFbGain,
        0.9, 0.0, 1.0, 200, 200, 1));

    this.addSynParam(new SynBooleanSlider(kModulator1Frq,
        0.0, false, 0.0, 8000.0, 300, 200, 1));
    this.addSynParam(new SynBooleanSlider(kModulator2Frq,
        0.0, false, 0.0, 8000.0, 300, 200, 1));
    this.addSynParam(new SynBooleanSlider(kModulator3Frq,
        0.0, false, 0.0, 8000.0, 300, 200, 1));
    
  }
}
