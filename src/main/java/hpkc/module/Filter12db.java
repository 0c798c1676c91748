/*
 * Writes Csound code for a resonant 12 dB/octave lowpass whose cutoff and resonance can each be
 * offset by any of the three modulator outputs. handleCreateNew registers eight parameters under
 * the same name constants that generate looks up, and generate casts the six modulator entries to
 * SynBooleanSlider, so names and types must stay in step. The generated code reads asig as input
 * and overwrites it with the filtered signal.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Filter12db extends AFilter {
	static final transient String kCutoff = "cutoff";
	static final transient String kResonance = "resonance";
	static final transient String kModulator1Cutoff = "Modulator1 on cutoff";
	static final transient String kModulator2Cutoff = "Modulator2 on cutoff";
	static final transient String kModulator3Cutoff = "Modulator3 on cutoff";
	static final transient String kModulator1Reson = "Modulator1 on reson";
	static final transient String kModulator2Reson = "Modulator2 on reson";
	static final transient String kModulator3Reson = "Modulator3 on reson";
	
	static final long serialVersionUID = 3020092217093138624L;

	public boolean acceptModulator1() {
		return true;
	}

	public boolean acceptModulator2() {
		return true;
	}

	public boolean acceptModulator3() {
		return true;
	}

	public void generate(PrintWriter out) throws IOException {
		SynParam p1 = getSynParam(kCutoff);
		SynParam p2 = getSynParam(kResonance);
		SynBooleanSlider isLFO1 = (SynBooleanSlider)getSynParam(kModulator1Cutoff);
		SynBooleanSlider isLFO2 = (SynBooleanSlider)getSynParam(kModulator2Cutoff);
		SynBooleanSlider isLFO3 = (SynBooleanSlider)getSynParam(kModulator3Cutoff);
		SynBooleanSlider isLFOReson1 = (SynBooleanSlider)getSynParam(kModulator1Reson);
		SynBooleanSlider isLFOReson2 = (SynBooleanSlider)getSynParam(kModulator2Reson);
		SynBooleanSlider isLFOReson3 = (SynBooleanSlider)getSynParam(kModulator3Reson);

		// The cutoff starts at the slider value, and each enabled modulator adds its output times
		// its amount. Example: cutoff 4000, with modulator 1 on at amount 2000 and kmodul1 at 0.5,
		// gives kfco = 5000.
		out.println("kfco = " + p1);

		if (isLFO1.getState()) {
			out.println("kfco = kfco + (kmodul1*" + isLFO1 + ")");
		}
		if (isLFO2.getState()) {
			out.println("kfco = kfco + (kmodul2*" + isLFO2 + ")");
		}
		if (isLFO3.getState()) {
			out.println("kfco = kfco + (kmodul3*" + isLFO3 + ")");
		}
		// Resonance is built the same way from its own three modulator switches.
		out.println("kres = " + p2);
		if (isLFOReson1.getState()) {
			out.println("kres = kres + (kmodul1*" + isLFOReson1 + ")");
		}
		if (isLFOReson2.getState()) {
			out.println("kres = kres + (kmodul2*" + isLFOReson2 + ")");
		}
		if (isLFOReson3.getState()) {
			out.println("kres = kres + (kmodul3*" + isLFOReson3 + ")");
		}
		out.println();

		
		out.println("; peaking 12dB/oct. LPF (Analog lowpass)");
		out.println("; based on Jon Dattorio / JAES vol.45 n.9 Sept 1997");
		out.println("; ported to Csound by Arno Feld / Oct.\u00b498");
		out.println("; the filter itself");
		// Radians per sample per hertz, computed once per note at init time.
		out.println("i2pidsr = 2*3.14159265359 / sr");

		out.println("; freq. cutoff");
		// Example at sr 44100 and kfco 4000: kfcon is about 0.570, so kfc = 2*sin(0.285), about
		// 0.562.
		out.println("kfcon = kfco*i2pidsr");
		out.println("kfc = 2*sin(kfcon/2)");
		out.println("; Q (resonance) : stability guaranteed for kqc in [0,1]");
		out.println("kqc = kres");


		// ay5 and ay7 are read in ay1 before they are assigned later in the same pass, so all four
		// start at zero. On later passes, ay1 uses their values from the previous pass.
		out.println("ay4 init 0");
		out.println("ay5 init 0");
		out.println("ay7 init 0");
		out.println("ay8 init 0");
		// The input is halved going in and doubled on the way out.
		out.println("ax = asig/2");
		out.println("ay1 = ax - ay5 - ay7");
		out.println("ay2 = kfc*ay1");
		out.println("ay3 = ay2+ay4");
		// ay4 and ay8 are one-sample delays of the two integrator sums and form the filter's two
		// state stages.
		out.println("ay4 delay1 ay3");
		out.println("ay5 = ay4*kqc");
		out.println("ay6 = ay5*kfc");
		out.println("ay7 = ay6+ay8");
		out.println("ay8 delay1 ay7");
		out.println("asig = ay8*2");

	}
		
	public String getDescription() {
		return "12 db Filter";
	}

	public void handleCreateNew() {
		// Defaults: cutoff 4000 within 100..8000 and resonance 0.6 within 0..1. The six modulator
		// switches start false with amount 0, ranging 0..4000 on cutoff and 0..1 on resonance.
		addSynParam(new SynSlider(kCutoff, 4000.0, 100.0, 8000.0, 350, 150, 1));
		addSynParam(new SynSlider(kResonance, 0.6, 0.0, 1.0, 350, 150, 1));
		addSynParam(new SynBooleanSlider(kModulator1Cutoff, 0.0, false, 0.0, 4000.0, 350, 150, 1));
		addSynParam(new SynBooleanSlider(kModulator2Cutoff, 0.0, false, 0.0, 4000.0, 350, 150, 1));
		addSynParam(new SynBooleanSlider(kModulator3Cutoff, 0.0, false, 0.0, 4000.0, 350, 150, 1));
		addSynParam(new SynBooleanSlider(kModulator1Reson, 0.0, false, 0.0, 1.0, 350, 150, 1));
		addSynParam(new SynBooleanSlider(kModulator2Reson, 0.0, false, 0.0, 1.0, 350, 150, 1));
		addSynParam(new SynBooleanSlider(kModulator3Reson, 0.0, false, 0.0, 1.0, 350, 150, 1));
	}
}
