/*
 * Generator that reads a sound file into its audio output, starting after a skip time taken from
 * an input that defaults to 0.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class MonoSoundin extends Generator {
	public static final transient String kFilename = "file";
	public static final transient String kSkip = "skip";
	public static final transient String kOut = "out";
public void generate(PrintWriter out, boolean playStereo, Orchestra orchestra) throws IOException {
	DataParameter  fileName = getDataParameter(kFilename);
	ConnectorOut c = getConnectorOut(kOut);
	ConnectorIn skip = getConnectorIn(kSkip);
	// The file name parameter and skip input appear in the emitted line through their string
	// forms.
	out.println(c.toString() + " soundin " + fileName + sep + skip );
}
public String getName() {
	return "mono soundin";
}
public int getWidthView() {
	return 450;
}
public void handleRegisterConnectors() {
	addDataParameter(new DataString(kFilename, "input file"));
	addConnectorOut(new AudioConnectorOut(kOut));
	addConnectorIn(new IConnectorIn(kSkip, 0));
}
}
