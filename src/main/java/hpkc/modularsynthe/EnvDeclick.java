/*
 * Applies a short fade-out to the input. A control envelope named kdclck plus the module id stays
 * at 1 until 0.002 before the note ends (p3), then falls linearly to 0. The output is that
 * envelope times the input, so for a p3 of 1 the fall starts at 0.998.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class EnvDeclick extends InputOutput {
	public static final transient String kSourceIn = "In";
	public static final transient String kSourceOut = "Out";

	public void generate(
		PrintWriter pF,
		boolean inSaveMode,
		Orchestra pOrchestra)
		throws IOException {
		ConnectorIn in = getConnectorIn(kSourceIn);
		ConnectorOut out = getConnectorOut(kSourceOut);
		pF.println("kdclck"+getId()+" linseg 1, p3-.002, 1, .002, 0");
		pF.println(out + " = kdclck"+getId()+" * "+in);
	}
	public String getName() {
		return "env declick";
	}
	public int getWidthView() {
		return 80;
	}
	public void handleRegisterConnectors() {
		addConnectorIn(new AudioConnectorIn(kSourceIn));
		addConnectorOut(new AudioConnectorOut(kSourceOut));
	}

}
