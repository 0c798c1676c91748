/*
 * Base module for envelopes; its generate writes nothing, so on its own it adds no orchestra code.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Enveloppe base class
 */
public class AEnveloppe extends Module {

	private int fIndex;

	static final long serialVersionUID = -5537422426111717792L;

	public void generate(PrintWriter out) throws IOException {
		return;
	}
}
