/*
 * Emits one Csound line that sets the control kctrl to rand noise between -1 and 1; the module has
 * no parameters.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Random extends Module {

	public void generate(PrintWriter fichier) throws IOException {
		fichier.println("kctrl rand 1");

	}

	public String getDescription() {
		return "Random (rand)";
	}

	public String getShortDescription() {
		return "rand";
	}

	public void handleCreateNew() {
	}
	
    public boolean isNeg() {
        return true;
    }

}
