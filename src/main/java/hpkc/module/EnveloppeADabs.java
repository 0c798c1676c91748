/*
 * Rises from 0 to 1 over an absolute attack time, then falls back to 0 over the remainder of the
 * note, p3 minus the attack.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Attack-decay enveloppe with an absolute attack time
 */
public class EnveloppeADabs extends Module {

	// Parameters

	public static final transient String kValue = "attack";

	static final long serialVersionUID = 7164678466909794407L;

	public void generate(PrintWriter out) throws IOException {
		SynParam attack = getSynParam(kValue);

		// The attack value is printed twice, once as a segment length and once subtracted from p3.
		out.println("kctrl linseg 0," + attack + ",1,p3-" + attack + ",0");
	}

	public String getDescription() {
		return "Enveloppe AD abs";
	}
	public String getShortDescription() {
		return "Env AD abs";
	}

	public void handleCreateNew() {
		// The attack ranges from 0.002 to 10 seconds and defaults to 0.1.
		addSynParam(new SynSlider(kValue, 0.1, 0.002, 10.0, 400, 30, 1));
	}
}
