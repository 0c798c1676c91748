/*
 * Attack-decay envelope whose attack is a fraction of the note duration p3, so the peak falls at
 * the same relative position in every note.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Attack-decay enveloppe with an attack time relative to the note duration
 */
public class EnveloppeADrel extends Module {

	// Parameters

	public static final transient String kValue = "attack";

	static final long serialVersionUID = -4491575532095654649L;

	public void generate(PrintWriter out) throws IOException {
		SynParam value = getSynParam(kValue);

		// Example: a value of 0.1 and a 2 s note give a 0.2 s rise and a 1.8 s fall; the
		// parentheses keep value*p3 grouped in the subtraction.
		out.println(
			"kctrl linseg 0," + value + "*p3,1,p3-("+value+"*p3),0");
	}

	public String getDescription() {
		return "Enveloppe AD rel";
	}

	public String getShortDescription() {
		return "Env AD rel";
	}
	public void handleCreateNew() {
		addSynParam(new SynSlider(kValue, 0.1, 0.0, 1.0, 300, 30, 1));
	}
}
