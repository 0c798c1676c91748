/*
 * Appends a Csound distort1 line that reshapes the running asig signal in place. Four constant
 * sliders supply the two gains and the two curve halves. All modulators are refused through
 * AFilter.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Distor applies a distortion to the signal
 */

public class Distor extends AFilter {
	// Parameters

	private static final transient String kPregain = "pre gain";
	private static final transient String kPostGain = "post gain";
	private static final transient String kShape1 = "curve positive part";
	private static final transient String kShape2 = "curve negative part";

	static final long serialVersionUID = -2558016884844446694L;

	public void generate(PrintWriter out) throws IOException {
		SynParam pregain = getSynParam(kPregain);
		SynParam postgain = getSynParam(kPostGain);
		SynParam shape1 = getSynParam(kShape1);
		SynParam shape2 = getSynParam(kShape2);

		// asig is both input and output, so this filter works on whatever last assigned asig.
		out.println(
			"asig distort1  asig, "
				+ pregain
				+ ", "
				+ postgain
				+ ", "
				+ shape1
				+ ", "
				+ shape2);
	}

	public String getDescription() {
		return "distorsion (3.50)";
	}

	public void handleCreateNew() {
		// Both gains default to 3 and 1 respectively within 0.1 to 5.
		addSynParam(
			new SynSliderConstant(kPregain, 3.f, 0.1, 5.f, 400, 200, 1));
		addSynParam(
			new SynSliderConstant(kPostGain, 1.f, 0.1, 5.f, 400, 200, 1));
		// Both curve shapes start at 0 within 0 to 10.
		addSynParam(
			new SynSliderConstant(kShape1, 0.f, 0.f, 10.f, 400, 200, 1));
		addSynParam(
			new SynSliderConstant(kShape2, 0.f, 0.f, 10.f, 400, 200, 1));
	}

}
