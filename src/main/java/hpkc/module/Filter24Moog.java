/*
 * Writes Csound code for a four-stage 24 dB lowpass whose cutoff can be offset by the three
 * modulator outputs and whose output level is scaled by a gain parameter. Resonance has no
 * parameter: the generated code fixes it at 3.9 and then corrects it for cutoff. Parameters
 * registered in handleCreateNew are looked up by the same name constants in generate.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Filter24Moog extends AFilter {
	static final transient String kCutoff = "cutoff";
	static final transient String kGain = "gain";
	static final transient String kModulator1Cutoff = "Modulator1 on cutoff";
	static final transient String kModulator2Cutoff = "Modulator2 on cutoff";
	static final transient String kModulator3Cutoff = "Modulator3 on cutoff";

	static final long serialVersionUID = 7499076703947527087L;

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
		SynParam p2 = getSynParam(kGain);
		SynBooleanSlider isLFO1 = (SynBooleanSlider)getSynParam(kModulator1Cutoff);
		SynBooleanSlider isLFO2 = (SynBooleanSlider)getSynParam(kModulator2Cutoff);
		SynBooleanSlider isLFO3 = (SynBooleanSlider)getSynParam(kModulator3Cutoff);
		
		out.println("; 24 dB LPF with resonance");
		out.println("; loosely based on some papers by Stilson & Smith (CCRMA)");
		out.println("; coded by Arno Feld  jan98");
		
		// As in the 12 dB filter, each enabled modulator adds its output times its amount to the
		// cutoff slider value.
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

		// Example at sr 44100 and kfco 1000: kfcn is about 0.0227, kcorr about 0.909 and kres
		// about 4.29.
		out.println("kres = 3.9 ; resonance (0,4)");
		out.println("kfcn = kfco/sr; frequency normalized (0, 1/4)");
		out.println("kcorr = 1-4*kfcn; some empyrical tuning...");
		out.println("kres = kres/kcorr; more feedback for higher frequencies");
		out.println("arez = asig - kres*asig; inverted feedback to the filter");
		// Each tone call is a one-pole lowpass, and chaining four gives the 24 dB slope.
		out.println("alpf tone arez, kfco; 4 cascaded 1st order IIR LPF");
		out.println("alpf tone alpf, kfco");
		out.println("alpf tone alpf, kfco");
		out.println("aout tone alpf, kfco");
		// balance matches the filtered signal's level to the input before the final scaling by
		// kcorr and the gain slider.
		out.println("aout balance aout, asig");
		out.println("asig = aout * kcorr * " + p2);
	}

	public String getDescription() {
		return "24 db Moog Filter, no resonance";
	}

	public void handleCreateNew() {
		// Defaults: cutoff 1000 within 100..8000 and gain 1 within 0..10. Modulator switches start
		// false with amount 0 and range 0..4000.
		addSynParam(new SynSlider(kCutoff, 1000.0, 100.0, 8000.0, 350, 150, 1));
		addSynParam(new SynSlider(kGain, 1.0, 0.0, 10.0, 350, 150, 1));
		addSynParam(new SynBooleanSlider(kModulator1Cutoff, 0.0, false, 0.0, 4000.0, 350, 150, 1));
		addSynParam(new SynBooleanSlider(kModulator2Cutoff, 0.0, false, 0.0, 4000.0, 350, 150, 1));
		addSynParam(new SynBooleanSlider(kModulator3Cutoff, 0.0, false, 0.0, 4000.0, 350, 150, 1));
	}

}
