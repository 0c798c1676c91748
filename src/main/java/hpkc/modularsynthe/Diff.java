/*
 * Emits two Csound lines. The first stores the diff of the input in a variable named adif plus
 * this module's id. The second balances that variable against the original input and writes the
 * result to the output.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Diff extends Modifier {
	public static final transient String kIn = "In";
	public static final transient String kOut = "out";


	public void generate(
		PrintWriter pF,
		boolean inSaveMode,
		Orchestra pOrchestra)
		throws IOException {
		ConnectorIn in = getConnectorIn(kIn);
		ConnectorOut out = getConnectorOut(kOut);
		// The id suffix keeps the temporary name distinct between modules. This line must come
		// first because the next line reads the variable it defines.
		pF.println("adif"+getId()+" diff "+in);
		StringBuffer line = new StringBuffer();
		line.append(out.toString());
		line.append(" balance ");
		line.append("adif"+getId());
		line.append(sep);
		line.append(in);
		pF.println(line.toString());
	}
	public String getName() {
		return "diff";
	}
	public int getWidthView() {
		return 110;
	}
	public void handleRegisterConnectors() {
		addConnectorIn(new AudioConnectorIn(kIn));
		addConnectorOut(new AudioConnectorOut(kOut));
	}

}
