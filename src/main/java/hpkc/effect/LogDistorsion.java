/*
 * Writes orchestra lines that waveshape the stereo pair asigl and asigr in place with the cubic
 * curve x - x³, and reports itself as not mono.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;

public class LogDistorsion extends Effect {
	private final static transient String kPregain = "pre gain";
	private final static transient String kPostGain = "post gain";
	private final static transient String kShape1 = "curve positive part";
	private final static transient String kShape2 = "curve negative part";

	static final long serialVersionUID = -2558016884844446694L;

	public void generate(PrintWriter pw, int effectNumber, boolean initDelay)
		throws IOException {
		getSynParam(kPregain);
		getSynParam(kPostGain);
		getSynParam(kShape1);
		getSynParam(kShape2);

		// LEFT
		pw.println("ald2l =   asigl/32767");
		pw.println("ald3l = ald2l -  ald2l*ald2l*ald2l");
		// RIGHT
		pw.println("ald2r =   asigr/32767");
		pw.println("ald3r = ald2r -  ald2r*ald2r*ald2r");
		pw.println("asigl = ald3l*85196");
		pw.println("asigr = ald3r*85196");
	}

	public void handleCreateNew() {
		addSynParam(new SynSliderConstant(LogDistorsion.kPregain, 3.0, 0.1, 5, 400, 200, 1));
		addSynParam(new SynSliderConstant(LogDistorsion.kPostGain, 1.0, 0.1, 5, 400, 200, 1));
		addSynParam(new SynSliderConstant(LogDistorsion.kShape1, 0.0, 0.0, 10, 400, 200, 1));
		addSynParam(new SynSliderConstant(LogDistorsion.kShape2, 0.0, 0.0, 10, 400, 200, 1));
	}
	
	public boolean isMono() {
		return false;
	}

	public String getDescription() {
		return "log distorsion (Paul Brand)";
	}
}
