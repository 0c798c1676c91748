/*
 * Defines a stereo distortion effect with four slider parameters. handleCreateNew registers the
 * parameters under the label constants, and generate later fetches them by the same labels.
 * generate then writes one distort1 line for each channel, rewriting asigl and asigr in place.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynParam;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;

public class LogDistorsion extends Effect {
	/**
	 * Each label is the key that both handleCreateNew and generate use, so renaming one changes
	 * both registration and lookup.
	 */
	private final static transient String kPregain = "pre gain";
	private final static transient String kPostGain = "post gain";
	private final static transient String kShape1 = "curve positive part";
	private final static transient String kShape2 = "curve negative part";

	static final long serialVersionUID = -2558016884844446694L;

	public void generate(PrintWriter pw, int effectNumber, boolean initDelay)
		throws IOException {
		SynParam pregain = getSynParam(kPregain);
		SynParam postgain = getSynParam(kPostGain);
		SynParam shape1 = getSynParam(kShape1);
		SynParam shape2 = getSynParam(kShape2);
		// Each SynParam enters through its string form, giving the parameter list in order: pre
		// gain, post gain, positive curve, negative curve.
		String parameters = ", " + pregain + ", " + postgain + ", " + shape1 + ", " + shape2;

		// LEFT
		pw.println("asigl distort1 asigl" + parameters);
		// RIGHT
		pw.println("asigr distort1 asigr" + parameters);
	}

	public void handleCreateNew() {
		addSynParam(new SynSliderConstant(LogDistorsion.kPregain, 3.0, 0.1, 5, 400, 200, 1));
		addSynParam(new SynSliderConstant(LogDistorsion.kPostGain, 1.0, 0.1, 5, 400, 200, 1));
		addSynParam(new SynSliderConstant(LogDistorsion.kShape1, 0.0, 0.0, 10, 400, 200, 1));
		addSynParam(new SynSliderConstant(LogDistorsion.kShape2, 0.0, 0.0, 10, 400, 200, 1));
	}
	
	/**
	 * Returning false matches generate, which writes separate left and right lines.
	 */
	public boolean isMono() {
		return false;
	}

	public String getDescription() {
		return "log distorsion (Paul Brand)";
	}
}
