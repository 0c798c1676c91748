/*
 * Emits the Csound text for a four-pole resonant low-pass built as a ladder of one-pole sections.
 * generate first sums the enabled modulations into kfco and kres. It looks up a coefficient kp and
 * a feedback scale from two fixed function tables, then feeds asig through four cascaded one-pole
 * sections with inverted feedback and cubic soft clipping. Finally it rescales the output to the
 * input's level. All parameters, including the two tables, are created in handleCreateNew and
 * fetched in generate by the same key strings.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 *
 * This is a Moog vcf.
 */
public class FilterMoog extends AFilter 
{
  final transient static String kCutoff="cutoff";
  final transient static String kResonance="resonance";

  final transient static String kModulator1Cutoff = "Modulator1 on cutoff";
  final transient static String kModulator2Cutoff = "Modulator2 on cutoff";
  final transient static String kModulator3Cutoff = "Modulator3 on cutoff";

  final transient static String kModulator1Reson="Modulator1 on reson";
  final transient static String kModulator2Reson="Modulator2 on reson";
  final transient static String kModulator3Reson="Modulator3 on reson";
  
  /**
   * Keys for the two table parameters. They are short codes unlike the slider keys, and generate
   * must use exactly these strings.
   */
  final transient static String kFeedback="ft";
  final transient static String kTuning="tt";

  static final long serialVersionUID = 3664243461396274284L;
  
  public FilterMoog()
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
    SynParam cutoff;
    SynParam reson;

    SynFixedFunction feedback;
    SynFixedFunction tuning;
    
    SynBooleanSlider modulator1Cutoff;  
    SynBooleanSlider modulator2Cutoff;
    SynBooleanSlider modulator3Cutoff;
    
    cutoff = getSynParam(kCutoff);
    reson = getSynParam(kResonance);

    // The casts require these keys to hold SynFixedFunction objects, which handleCreateNew
    // registers.
    feedback = (SynFixedFunction)getSynParam(kFeedback);
    tuning = (SynFixedFunction)getSynParam(kTuning);
    
    modulator1Cutoff = (SynBooleanSlider)getSynParam(kModulator1Cutoff);
    modulator2Cutoff = (SynBooleanSlider)getSynParam(kModulator2Cutoff);
    modulator3Cutoff = (SynBooleanSlider)getSynParam(kModulator3Cutoff);

    SynBooleanSlider modulator1Reson,modulator2Reson,modulator3Reson;
    modulator1Reson = (SynBooleanSlider)getSynParam(kModulator1Reson);
    modulator2Reson = (SynBooleanSlider)getSynParam(kModulator2Reson);
    modulator3Reson = (SynBooleanSlider)getSynParam(kModulator3Reson);
    
    bw.println("; Moog dB LPF with resonance");
    bw.println("kfco = " + cutoff);
    if(modulator1Cutoff.getState())
      bw.println("kfco = kfco + (kmodul1*" + modulator1Cutoff + ")");
    if(modulator2Cutoff.getState())
      bw.println("kfco = kfco + (kmodul2*" + modulator2Cutoff + ")");
    if(modulator3Cutoff.getState())
      bw.println("kfco = kfco + (kmodul3*" + modulator3Cutoff + ")");

    bw.println("kres = " + reson);
    if(modulator1Reson.getState())
      bw.println("kres = kres + (kmodul1*" + modulator1Reson + ")");
    if(modulator2Reson.getState())
      bw.println("kres = kres + (kmodul2*" + modulator2Reson + ")");
    if(modulator3Reson.getState())
      bw.println("kres = kres + (kmodul3*" + modulator3Reson + ")");
    
    // The four section states start at zero at init time. Each ayN is read through kp*ayN, and ay4
    // also feeds back, before it is rewritten, so it carries the previous output.
    bw.println("ay1 init 0");
    bw.println("ay2 init 0");
    bw.println("ay3 init 0");
    bw.println("ay4 init 0");

    // Normalised cutoff: with sr 44100 and kfco 2000, kfcon is 2000/22050, about 0.091. That value
    // is a 0..1 index for tablei's normalised mode, selected by the trailing 1.
    bw.println("kfcon = kfco/(sr/2); use freq normalized DC to Nyquist");
    // The tuning parameter's printed form is written where tablei expects its table, so it must
    // print as something tablei accepts.
    bw.println("kp tablei kfcon, " + tuning + ", 1; (approximated) tuning table");
    // The index (kp+1)/2 maps a kp between -1 and 1 onto 0..1. kk then scales the resonance by the
    // looked-up factor.
    bw.println("kscale tablei (kp+1)/2, " + feedback + ", 1; adjust feedback (approximation)");
    bw.println("kk = kres*kscale");
    bw.println("; inverted feedback for corner peaking");
    // At this point ay4 still holds the previous pass's final output, so the feedback uses earlier
    // output rather than the current stage result.
    bw.println("ax = asig - kk*ay4");
    bw.println("; 4 cascaded onepole filters (bilinear transform)");
    // Each section computes y = (x + previous x)*(kp+1)/2 - kp*previous y, with delay1 supplying
    // the previous input. The sections must stay in this order because each reads the one before
    // it.
    bw.println("ax1 delay1 ax");
    bw.println("ay1  = ax * (kp+1)/2 + ax1 * (kp+1)/2 - kp*ay1");
    bw.println("ay11 delay1 ay1");
    bw.println("ay2  = ay1 * (kp+1)/2 + ay11 * (kp+1)/2 - kp*ay2");
    bw.println("ay21 delay1 ay2");
    bw.println("ay3  = ay2 * (kp+1)/2 + ay21 * (kp+1)/2 - kp*ay3");
    bw.println("ay31 delay1 ay3");
    bw.println("ay4  = ay3 * (kp+1)/2 + ay31 * (kp+1)/2 - kp*ay4");
    bw.println("; clipper/distorter via waveshaping");
    bw.println("; to allow autooscillation without overdriving");
    // Cubic soft clip: an output of 1 becomes 1 - 1/6, about 0.833. This limits growth when high
    // resonance drives the loop.
    bw.println("ay4 = ay4-ay4*ay4*ay4/6; kind of bandlimited sigmoid");
    bw.println("asig balance ay4, asig");
    
  }

  public String getDescription()
  {
    return "Moog Filter (from Alex Sample)"; 
  }

  public void handleCreateNew()
  {
    this.addSynParam(new SynSlider(kCutoff,
        2000.0, 100.0, 8000.0, 350, 150, 1));
    // The resonance values here stay within 0 and 1, and the resonance modulation sliders below
    // use the same upper value 1.0.
    this.addSynParam(new SynSlider(kResonance,
        0.0, 0.0, 1.0, 350, 150, 1));

    // Both tables are stored as fixed strings and later printed into the tablei lines by generate.
    this.addSynParam(new SynFixedFunction(kFeedback,
        "0 8193 -25 0 4 8192 1",1));
    this.addSynParam(new SynFixedFunction(kTuning,
        "0 8193 -27 0 -1 2048 -.22 4096 .4 6144 .83 7168 .92 8192 1",1));
    
    this.addSynParam(new SynBooleanSlider(kModulator1Cutoff,
        0.0, false, 0.0, 4000.0, 350, 150, 1));
    this.addSynParam(new SynBooleanSlider(kModulator2Cutoff,
        0.0, false, 0.0, 4000.0, 350, 150, 1));
    this.addSynParam(new SynBooleanSlider(kModulator3Cutoff,
        0.0, false, 0.0, 4000.0, 350, 150, 1));
    
    this.addSynParam(new SynBooleanSlider(kModulator1Reson,
        0.0, false, 0.0, 1.0, 350, 150, 1));
    this.addSynParam(new SynBooleanSlider(kModulator2Reson,
        0.0, false, 0.0, 1.0, 350, 150, 1));
    this.addSynParam(new SynBooleanSlider(kModulator3Reson,
        0.0, false, 0.0, 1.0, 350, 150, 1));
    
  }
}
