/*
 * Emits one Csound orchestra line that runs distort1 on the audio input, with the pre gain, post
 * gain and the two shape controls as its further arguments.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Distort1 extends Modifier {
	public static final transient String kOut = "Out";
	public static final transient String kPregain = "pre gain";
	public static final transient String kPostgain = "post gain";
	public static final transient String kShapePos = "shape pos";
	public static final transient String kShapeNeg = "shape neg";
	public static final transient String kIn = "In";


	public void generate(
		PrintWriter pF,
		boolean inSaveMode,
		Orchestra pOrchestra)
		throws IOException {
		ConnectorOut out = getConnectorOut(kOut);
		ConnectorIn in = getConnectorIn(kIn);
		ConnectorIn conPreGain = getConnectorIn(kPregain);
		ConnectorIn conPostGain = getConnectorIn(kPostgain);
		ConnectorIn conShapePos = getConnectorIn(kShapePos);
		ConnectorIn conShapeNeg = getConnectorIn(kShapeNeg);
		StringBuffer line = new StringBuffer();
		// The arguments follow the order of these appends, not the order in which
		// handleRegisterConnectors adds the connectors, because the connectors are fetched by
		// name.
		line.append(out.toString());
		line.append(" distort1 ");
		line.append(in);
		line.append(sep);
		line.append(conPreGain);
		line.append(sep);
		line.append(conPostGain);
		line.append(sep);
		line.append(conShapePos);
		line.append(sep);
		line.append(conShapeNeg);
		pF.println(line.toString());
	}
	public String getName() {
		return "distort1";
	}
	public int getWidthView() {
		return 110;
	}
	public void handleRegisterConnectors() {
		addConnectorOut(new AudioConnectorOut(kOut));
		// The pre gain and post gain default to 1, and both shape controls default to 0.
		addConnectorIn(new BaseDataConnectorIn(kPregain, 1));
		addConnectorIn(new BaseDataConnectorIn(kPostgain, 1));
		addConnectorIn(new BaseDataConnectorIn(kShapePos, 0));
		addConnectorIn(new BaseDataConnectorIn(kShapeNeg, 0));
		addConnectorIn(new AudioConnectorIn(kIn));
	}

}
