/*
 * Produces a control envelope kctrl that ramps from 0 through eight slider levels, each segment
 * lasting one eighth of the note duration.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Envellope 8 segments rel
 */
public class Enveloppe8 extends Module {

	// Parameters

	public static final transient String kValue2 = "2";
	public static final transient String kValue1 = "1";
	public static final transient String kValue3 = "3";
	public static final transient String kValue4 = "4";
	public static final transient String kValue5 = "5";
	public static final transient String kValue6 = "6";
	public static final transient String kValue7 = "7";
	public static final transient String kValue8 = "8";

	static final long serialVersionUID = -4491575532095654649L;

	/**
	 * All eight parameters are looked up by name, so handleCreateNew must have added them first.
	 */
	public void generate(PrintWriter out) throws IOException {
		SynParam value1 = getSynParam(kValue1);
		SynParam value2 = getSynParam(kValue2);
		SynParam value3 = getSynParam(kValue3);
		SynParam value4 = getSynParam(kValue4);
		SynParam value5 = getSynParam(kValue5);
		SynParam value6 = getSynParam(kValue6);
		SynParam value7 = getSynParam(kValue7);
		SynParam value8 = getSynParam(kValue8);

		// p3 is the Csound note duration; for a 2 second note, each of the eight segments lasts
		// 0.25 s.
		out.println("idelta8 = p3/8");

		// linseg starts at 0 and reaches value1 after the first segment, so the envelope ends on
		// value8 and does not return to 0.
		out.println("kctrl linseg 0,idelta8," + value1 +
			",idelta8," + value2 +
			",idelta8," + value3 +
			",idelta8," + value4 +
			",idelta8," + value5 +
			",idelta8," + value6 +
			",idelta8," + value7 +
			",idelta8," + value8);
	}

	public String getDescription() {
		return "Enveloppe 8 segments rel";
	}
	public String getShortDescription() {
		return "Env 8 rel";
	}

	public void handleCreateNew() {

		// Defaults rise 0.1, 0.4, 0.8, 1.0, hold at 1.0, then fall symmetrically back to 0.1;
		// every level is limited to 0 to 1.
		addSynParam(new SynSlider(kValue1, 0.1, 0.0, 1.0, 300, 10, 1));
		addSynParam(new SynSlider(kValue2, 0.4, 0.0, 1.0, 300, 10, 1));
		addSynParam(new SynSlider(kValue3, 0.8, 0.0, 1.0, 300, 10, 1));
		addSynParam(new SynSlider(kValue4, 1.0, 0.0, 1.0, 300, 10, 1));
		addSynParam(new SynSlider(kValue5, 1.0, 0.0, 1.0, 300, 10, 1));
		addSynParam(new SynSlider(kValue6, 0.8, 0.0, 1.0, 300, 10, 1));
		addSynParam(new SynSlider(kValue7, 0.4, 0.0, 1.0, 300, 10, 1));
		addSynParam(new SynSlider(kValue8, 0.1, 0.0, 1.0, 300, 10, 1));
	}
}
