/*
 * Emits a randh line for kctrl: a random value between -1 and 1, replaced cycle times per second
 * and held in between (10 per second by default).
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class RandomH extends Module {
	public final static transient String kCycle = "cycle";
	
	public void generate(PrintWriter fichier) throws IOException {
		SynParam cycle = getSynParam(kCycle);
		fichier.println("kctrl randh 1, " + cycle);

	}

	public String getDescription() {
		return "Random with hold (randh)";
	}

	public String getShortDescription() {
		return "randh";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kCycle , 10.0, .1, 100.0,500, 30,1)) ;
	}

    public boolean isNeg() {
        return true;
    }
}
