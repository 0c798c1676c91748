/*
 * Generator that reads a sound file table through a moving index, scaled by an amplitude input.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class MonoSoundTable extends Generator {
	public static final transient String kGen01 = "file";
	public static final transient String kBegin = "begin";
	public static final transient String kWsize = "w size";
	public static final transient String kPitch = "picth";
	public static final transient String kAmp = "amplitude";
	public static final transient String kOut = "out";
public void generate(PrintWriter out, boolean playStereo, Orchestra orchestra) throws IOException {

	ConnectorOut c = getConnectorOut(kOut);

	ConnectorIn aPitch = getConnectorIn(kAmp);
	
	ConnectorIn nPitch = getConnectorIn(kPitch);

	DataParameter gen01 = getDataParameter(kGen01);

	ConnectorIn begin = getConnectorIn(kBegin);
	
	// The index variable carries the module id, so module 3 emits andx3 and several readers do not
	// share a name; it runs from begin toward begin plus p3 times the picth input.
	out.println("andx" + getId() + " line " + begin + ",p3," + begin + "+p3*" + nPitch);
	// The index is multiplied by sr before the table read.
	out.println(c + " tablei\tandx" + getId() + " * sr, " + gen01);
	// The output is rescaled in place by the amplitude input, held here in aPitch.
	out.println(c + " = " + c + " * " + aPitch);
}
public String getName() {
	return "mono sound reader";
}
public int getWidthView() {
	return 500;
}
public void handleRegisterConnectors() {
	addConnectorOut(new AudioConnectorOut(kOut));
	addConnectorIn(new AmplitudeConnectorIn(kAmp,1));
	addDataParameter(new DataGEN01(kGen01, "input file"));
	addConnectorIn(new IConnectorIn(kBegin, 0));
	addConnectorIn(new IConnectorIn(kPitch, 1));
}
}
