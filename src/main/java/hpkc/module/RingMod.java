/*
 * Adds a ring modulation stage to the Csound signal chain: it multiplies asig by a second signal
 * and writes the balanced result back into asig, so later stages read the modulated sound. The
 * second signal comes from an oscillator built from the pitch, amp and onde parameters when
 * OscillatorAsInput2 is set.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class RingMod extends Transformer {
	private int fInput2;

	private boolean OscillatorAsInput2 = true;

	static final long serialVersionUID = 511724353972880703L;

	public RingMod() {
		super();
    }

	public final static transient String kPitch = "pitch";
	public final static transient String kAmp = "amp";
	public final static transient String kOnde = "onde";

	

	public void generate(PrintWriter fichier) throws IOException {
		// When the stage is switched off, it writes nothing and asig passes through unchanged.
		if (!getState())
			return;
		SynParam kpitch = getSynParam(kPitch);
		SynParam kamp = getSynParam(kAmp);
		SynParam kwave = getSynParam(kOnde);

		if (isOscillatorAsInput2())
			fichier.println("ainrm2 oscili " + kamp + ", " + kpitch + ", " + kwave);
		fichier.println("armod = asig * ainrm2");
		// balance rescales the product to asig's level, because multiplying by a signal of
		// amplitude at most 1 can lower the loudness.
		fichier.println("arb balance armod, asig");
		fichier.println("asig = arb");
	}

	public String getDescription() {
		return "Ring Modulation";
	}

	public int getInput2() {
		return fInput2;
	}

	public void handleCreateNew() {
		SynParam f;
		f = new SynSlider(kPitch, 100.0, 1.0, 1000.0, 400, 50,1);
		addSynParam(f);

		f = new SynSlider(kAmp, 1.0, 0.0, 1.0, 100, 50,1);
		addSynParam(f);
		f = new SynFunctionChoice(kOnde, 0, 40, 80,1);
		((SynFunctionChoice) f).addChoice("sin", "0 8193 10 1");
		((SynFunctionChoice) f).addChoice("square",
				"0 8193 7 -1 4096 -1 0  1 4096  1");
		((SynFunctionChoice) f).addChoice("pulse 25",
				"0 8193 7 1 2048 1 0 -1 6144 -1");
		((SynFunctionChoice) f).addChoice("pulse 75",
				"0 8193 7 1 6144 1 0 -1 2048 -1");
		((SynFunctionChoice) f).addChoice("triangle",
				"0 8193 7 0 2048 1 4096 -1 2048 0");
		((SynFunctionChoice) f).addChoice("ramp -", "0 8193 7 1 8192 -1");
		((SynFunctionChoice) f).addChoice("ramp +", "0 8193 7 -1 8192 1");
		addSynParam(f);
	}

	public boolean isOscillatorAsInput2() {
		return OscillatorAsInput2;
	}

	public void setInput2(int input2) {
		fInput2 = input2;
	}

	public void setOscillatorAsInput2(boolean asInput2) {
		OscillatorAsInput2 = asInput2;
	}
}
