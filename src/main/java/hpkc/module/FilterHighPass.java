/*
 * Emits the Csound text for a resonant high-pass stage. handleCreateNew registers a cutoff slider,
 * a resonance slider and six switchable modulation amounts. generate fetches each of them by the
 * same key string and sums the enabled modulations into kfco and krez. It then derives biquad
 * coefficients from those two values, filters asig, and rescales the result to the input's level.
 * generate depends on handleCreateNew having registered every key with the matching type.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FilterHighPass extends AFilter 
{
  /**
   * Keys shared by handleCreateNew and generate; a parameter is found only when both sides use the
   * identical string.
   */
  final transient static String kCutoff="cutoff";
  final transient static String kResonance="resonance";

  final transient static String kModulator1Cutoff = "Modulator1 on cutoff";
  final transient static String kModulator2Cutoff = "Modulator2 on cutoff";
  final transient static String kModulator3Cutoff = "Modulator3 on cutoff";

  final transient static String kModulator1Reson="Modulator1 on reson";
  final transient static String kModulator2Reson="Modulator2 on reson";
  final transient static String kModulator3Reson="Modulator3 on reson";
  
  public FilterHighPass()
  {
    super();
  }
  
  /**
   * Reports that this filter takes modulator 1; generate writes a line reading kmodul1 only when
   * the matching switch is on, and that line does not define kmodul1.
   */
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
    // These casts require the keys to hold SynBooleanSlider objects, which is how handleCreateNew
    // registers them.
    s1 = (SynBooleanSlider)getSynParam(kModulator1Cutoff);
    s2 = (SynBooleanSlider)getSynParam(kModulator2Cutoff);
    s3 = (SynBooleanSlider)getSynParam(kModulator3Cutoff);

    SynBooleanSlider sMod1Reson,sMod2Reson,sMod3Reson;
    sMod1Reson = (SynBooleanSlider)getSynParam(kModulator1Reson);
    sMod2Reson = (SynBooleanSlider)getSynParam(kModulator2Reson);
    sMod3Reson = (SynBooleanSlider)getSynParam(kModulator3Reson);
    
    bw.println("; High Pass filter with resonance");
    bw.println("kfco = " + p1);
    // Each enabled modulator adds kmodulN times the slider's printed amount. A switched-off one
    // emits nothing, so with all switches off kfco is just the cutoff.
    if(s1.getState())
      bw.println("kfco = kfco + (kmodul1*" + s1 + ")");
    if(s2.getState())
      bw.println("kfco = kfco + (kmodul2*" + s2 + ")");
    if(s3.getState())
      bw.println("kfco = kfco + (kmodul3*" + s3 + ")");

    bw.println("krez = " + p2);
    if(sMod1Reson.getState())
      bw.println("krez = krez + (kmodul1*" + sMod1Reson + ")");
    if(sMod2Reson.getState())
      bw.println("krez = krez + (kmodul2*" + sMod2Reson + ")");
    if(sMod3Reson.getState())
      bw.println("krez = krez + (kmodul3*" + sMod3Reson + ")");
    
    // kt scales the numerator coefficients down as resonance rises: with krez at 50, kt is
    // .75/sqrt(51), about 0.105.
    bw.println("kt      = 	 .75/sqrt(1+krez)");
    
    // kc is sr divided by 2*pi*kfco. For example, with sr 44100 and kfco 2000, kc is about 3.51.
    // For krez 50, kq is then 50/(1+3.51^-0.25), about 28.9.
    bw.println("kc      = 	 sr/kfco/2/3.14159265");
    bw.println("kq      = 	 krez/(1+sqrt(sqrt(1/kc)))");
    bw.println("kb0     = 	 (kc/kq+kc*kc)*kt");
    bw.println("kb1     = 	(-kc/kq-2*kc*kc)*kt");
    bw.println("kb2     = 	 kc*kc*kt");
    bw.println("ka0     = 	 kc/kq+kc*kc");
    bw.println("ka1     = 	-kc/kq-2*kc*kc+1");
    bw.println("ka2     = 	 kc*kc");
    // biquad takes b0, b1, b2 and then a0, a1, a2, so the order of the emitted coefficients must
    // match.
    bw.println("af biquad  asig,  kb0, kb1, kb2, ka0, ka1, ka2  ; Biquad used for high pass rezzy");
    // balance gives af the power of the unfiltered asig and overwrites asig, so the next stage
    // reads the filtered signal.
    bw.println("asig balance af, asig");
    
  }

  public String getDescription()
  {
    return "High Pass Filter - 3.49"; 
  }

  public void handleCreateNew()
  {
    // Registers every key that generate reads. Each of the six modulation switches is constructed
    // with false.
    this.addSynParam(new SynSlider(kCutoff,
        2000.0, 100.0, 8000.0, 350, 150, 1));
    this.addSynParam(new SynSlider(kResonance,
        50, 1.0, 100.0, 350, 150, 1));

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
