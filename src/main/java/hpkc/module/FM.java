/*
 * Writes a Csound FM voice whose output passes through a waveshaping table into aout<n>. Two
 * optional modulators scale the modulation index through km1. The index then decays exponentially
 * over the note, and the foscil output indexes a tablei lookup in the chosen transfer function.
 * kamp, kpitch, kmodul1 and kmodul2 are read here but not defined.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * FM waveshaping sound generator
 */
public class FM extends SoundGenerator {
	// Parameters
	static final transient String kModIndex = "modulation index";
	static final transient String kCarFreq = "carrier frequency";
	static final transient String kModFreq = "modulation frequency";
	static final transient String kWaveshaping = "waveshaping";
	static final transient String kModulator1ModIndex = "modulator1 on modulation index";
	static final transient String kModulator2ModIndex = "modulator2 on modulation index";

	static final long serialVersionUID = 5707504410119075869L;

	/**
	 * n gives the suffix of the output variable, for example aout2 when n is 2.
	 */
	public void generate(PrintWriter out, int n, int o) throws IOException {
		SynParam indx = getSynParam(kModIndex);
		SynParam car = getSynParam(kCarFreq);
		SynParam mod = getSynParam(kModFreq);
		SynParam shape = getSynParam(kWaveshaping);
		SynBooleanSlider modulator1ModIndex;
		SynBooleanSlider modulator2ModIndex;

		// handle ModIndex modulation
		modulator1ModIndex = (SynBooleanSlider) getSynParam(kModulator1ModIndex);
		// km1 is always assigned first so that the second modulator can add to it; with both
		// switches off the index is multiplied by 1+0 and is unchanged.
		if (modulator1ModIndex.getState()) {
			out.println("km1 = kmodul1 * " + modulator1ModIndex);
		} else {
			out.println("km1 = 0");
		}

		modulator2ModIndex = (SynBooleanSlider) getSynParam(kModulator2ModIndex);
		if (modulator2ModIndex.getState()) {
			out.println("km1 = km1 + kmodul2 * " + modulator2ModIndex);
		}

		// If kamp lies in 0 to 1, this scales foscil's output to -255 to 255; the 256 offset added
		// below moves that to indices 1 to 511 of the waveshaping table.
		out.println("kamp = kamp * 255");

		// index follows an exponential curve from its start value to .4 over the note
		out.println(
			"kindx\texpon\t" + indx + ",p3,.4"
		);

		// Example: a decayed index of 2 with km1 = 0.5 becomes 3.
		out.println("kindx\t= kindx * (1+km1)");

		// The trailing 3 is the function table foscil uses as its waveform.
		out.println(
			"aout foscil\tkamp, kpitch, "
				+ car
				+ ", "
				+ mod
				+ ",kindx"
				+ ",3");
		// tablei reads by raw index, so the +256 offset centres the FM signal on the table.
		out.println("aout" + n + " tablei  aout + 256," + shape);
	}
	public String getDescription() {
		return "FM waveshaping";
	}
	public void handleCreateNew() {
		addSynParam(new SynSlider(kModIndex, 1.0, 0.1, 20.0f, 400, 150, 1));
		addSynParam(new SynSlider(kCarFreq, 1.0, 0.1, 20.0f, 400, 150, 1));
		addSynParam(new SynSlider(kModFreq, 1.143, 0.1, 10.0f, 400, 150, 1));

		// Transfer functions span input -1 to 1. GEN 7 entries draw straight segments. GEN 3
		// entries evaluate a polynomial from the listed coefficients, for example 0 0 1 for x
		// squared.
		SynFunctionChoice sc = new SynFunctionChoice(kWaveshaping, 0, 150, 150, 1);

		// f(t) = t
		sc.addChoice("f(x) = x", "0  512 -7  -1  512  1");

		// f(t) = t truncated
		sc.addChoice(
			"linear discontinuous",
			"0  512 -7  -1  256  0  50 .2 1 0 205 1");

		sc.addChoice("linear with sharp points", "0  512 -7  0  103 -.2 103 -1 100 1 206 0");

		// f(t) = t**2 pure
		sc.addChoice("even: f(x) = x**2", "0  513  3  -1  1    0 0 1");

		// f(t) = t**3
		sc.addChoice("odd: f(x) = x**3", "0  512  3  -1  1    0 0 0 1");

		addSynParam(sc);

		createPitchModulation(170, 1);
		createAmpModulation(170, 1);

		// Both modulator switches start off with strength 1 within 0 to 5, so a new FM module
		// keeps a plain index until one is enabled.
		addSynParam(new SynModulatorBooleanSlider(1, kModulator1ModIndex, 1.0, false, 0.0, 5.0, 350, 170, 1));
		addSynParam(new SynModulatorBooleanSlider(2, kModulator2ModIndex, 1.0, false, 0.0, 5.0, 350, 170, 1));
	}
}
