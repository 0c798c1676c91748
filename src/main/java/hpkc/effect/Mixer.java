/*
 * Registers no parameters and writes no orchestra lines, so generate adds nothing to the text; it
 * reports itself as not mono.
 */
package hpkc.effect;

import hpkc.common.Effect;

import java.io.IOException;
import java.io.PrintWriter;

public class Mixer extends Effect {

	static final long serialVersionUID = -1649216235377965684L;

	public Mixer() {
		super();
	}

	public boolean isMono() {
		return false;
	}

	public void handleCreateNew() {

	}


	public void generate(PrintWriter pw, int effectNumber, boolean initDelay)
		throws IOException {

	}

	public String getDescription() {
		return "mixer";
	}

}
