/*
 * Emits one Csound expseg line producing a four-segment exponential envelope. It uses the same
 * argument layout as the linear version: the start level, then a time and level pair for each of
 * the four points.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Enveloppe4PointsAbsoluteExp extends Generator {
	public static final transient String kOut = "Out";
	public static final transient String kTime2 = "time 2";
	public static final transient String kTime1 = "time 1";
	public static final transient String kTime3 = "time 3";
	public static final transient String kTime4 = "time 4";
	public static final transient String kLevel1 = "level 1";
	public static final transient String kLevel2 = "level 2";
	public static final transient String kLevel3 = "level 3";
	public static final transient String kLevel4 = "level 4";
	public static final transient String kLevelStart = "level start";


	public void generate(
		PrintWriter pF,
		boolean inSaveMode,
		Orchestra pOrchestra)
		throws IOException {
		ConnectorOut out = getConnectorOut(kOut);
		ConnectorIn conTime1 = getConnectorIn(kTime1);
		ConnectorIn conTime2 = getConnectorIn(kTime2);
		ConnectorIn conTime3 = getConnectorIn(kTime3);
		ConnectorIn conTime4 = getConnectorIn(kTime4);
		ConnectorIn conLevelStart = getConnectorIn(kLevelStart);
		ConnectorIn conLevel1 = getConnectorIn(kLevel1);
		ConnectorIn conLevel2 = getConnectorIn(kLevel2);
		ConnectorIn conLevel3 = getConnectorIn(kLevel3);
		ConnectorIn conLevel4 = getConnectorIn(kLevel4);
		StringBuffer line = new StringBuffer();
		// The arguments are ordered by these appends; the connectors are found by name, so the
		// different registration order below has no effect on them.
		line.append(out.toString());
		// expseg needs every point to be non-zero and of one sign, which is why the defaults below
		// start and end at 0.001 rather than 0.
		line.append(" expseg ");
		line.append(conLevelStart);
		line.append(sep);
		line.append(conTime1);
		line.append(sep);
		line.append(conLevel1);
		line.append(sep);
		line.append(conTime2);
		line.append(sep);
		line.append(conLevel2);
		line.append(sep); 
		line.append(conTime3);
		line.append(sep);
		line.append(conLevel3);
		line.append(sep); 
		line.append(conTime4);
		line.append(sep);
		line.append(conLevel4);
		pF.println(line.toString());
	}
	public String getName() {
		return "exp env 4 points";
	}
	
	public int getWidthView() {
		return 110;
	}
	public void handleRegisterConnectors() {
		addConnectorOut(new SignalConnectorOut(kOut));
		// The defaults rise from 0.001 to 0.2, then to 1, fall to 0.6 and end at 0.001, with 0.1
		// per segment and 0.4 in total.
		addConnectorIn(new IConnectorIn(kLevelStart, 0.001));
		addConnectorIn(new IConnectorIn(kLevel1, 0.2));
		addConnectorIn(new IConnectorIn(kLevel2, 1));
		addConnectorIn(new IConnectorIn(kLevel3, 0.6));
		addConnectorIn(new IConnectorIn(kLevel4, 0.001));
		addConnectorIn(new IConnectorIn(kTime1, 0.1));
		addConnectorIn(new IConnectorIn(kTime2, 0.1));
		addConnectorIn(new IConnectorIn(kTime3, 0.1));
		addConnectorIn(new IConnectorIn(kTime4, 0.1));
	}

}
