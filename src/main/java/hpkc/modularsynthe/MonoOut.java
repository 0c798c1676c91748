/*
 * Sink module that writes its single input to the output, as one mono statement, or in stereo as
 * the same signal on both channels.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class MonoOut extends InputOutput {
	public static final transient String kSourceIn = "In";
public void generate(PrintWriter out, boolean playStereo, Orchestra orchestra) throws IOException {

	ConnectorIn cIn = getConnectorIn(kSourceIn);

	
	if (!playStereo) {
		out.println("out " + cIn);
	} else {
		out.println("outs " + cIn + ", " + cIn);
	}
}
public String getName() {
	return "out";
}
public void handleRegisterConnectors() {
	addConnectorIn(new AudioConnectorIn(kSourceIn));
}
}
