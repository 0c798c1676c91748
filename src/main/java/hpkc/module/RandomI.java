/*
 * Emits a randi line for kctrl: random values between -1 and 1, drawn cycle times per second with
 * straight-line interpolation between them; the default is 10 per second.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class RandomI extends Module {
	public final static transient String kCycle = "cycle";
	
	public void generate(PrintWriter fichier) throws IOException {
		SynParam cycle = getSynParam(kCycle);
		fichier.println("kctrl randi 1, " + cycle);

	}

	public String getDescription() {
		return "Random with interpolation (randi)";
	}

	public String getShortDescription() {
		return "randi";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kCycle , 10.0, .1, 100.0,500, 30,1)) ;
	}

    public boolean isNeg() {
        return true;
    }
	
}
