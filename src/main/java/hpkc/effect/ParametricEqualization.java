/*
 * Writes orchestra lines that pass the mono asig through one shelving equaliser stage, with
 * frequency, boost or cut in dB, quality and shelf type taken from the registered parameters.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynChoice;
import hpkc.module.SynParam;
import hpkc.module.SynSlider;

import java.io.IOException;
import java.io.PrintWriter;

public class ParametricEqualization extends Effect {
	private final static transient String kVolume = "volume boost/cut";
	private final static transient String kQ = "quality";
	private final static transient String kMode = "mode";
	private final static transient String kFreq = "frequency";

	static final long serialVersionUID = -2558016884844446694L;

	public void generate(PrintWriter pw, int effectNumber, boolean initDelay)
		throws IOException {
		SynParam freq = getSynParam(kFreq);
		SynParam volume = getSynParam(kVolume);
		SynParam q = getSynParam(kQ);
		// The cast holds because handleCreateNew registers the mode as a SynChoice.
		SynChoice mode = (SynChoice) getSynParam(kMode);

		pw.println("asign = asig");
		// ampdb turns the dB setting into a gain, e.g. the default 12 dB is about 3.98; the mode
		// index is offset by one, so Low Shelf (0) sends 1 and High Shelf (1) sends 2.
		pw.println("iv = ampdb(" + volume + ")");
		pw.println("asig pareq  asign, " + freq + ", iv, " + q + ", " + (1 + mode.getIndex()));

	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kFreq, 1000.0, 50.0, 20000.0, 400, 100, 1));
		addSynParam(new SynSlider(kVolume, 12.0, -24.0, 24.0, 400, 100, 1));
		addSynParam(new SynSlider(kQ, 0.5, 0.1, 1.0, 400, 100, 1));

		SynChoice tp = new SynChoice(kMode, 0, 100, 100, 1);
		tp.addChoice("Low Shelf");
		tp.addChoice("High Shelf");
		addSynParam(tp);
	}

	
	public String getDescription() {
		return "Parametric equalization (3.50)";
	}
}
