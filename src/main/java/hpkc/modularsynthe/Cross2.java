/*
 * Emits one Csound orchestra line that runs the cross2 opcode on two audio inputs. generate
 * fetches every connector and the window table by the names that handleRegisterConnectors
 * registers, so both methods must use the same constants. Each value is appended through its
 * toString and joined by the inherited separator.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Cross2 extends Modifier {
	public static final transient String kWsize = "w size";
	public static final transient String kOverlap = "overlap";
	public static final transient String kWindow = "fnw";
	public static final transient String kOut = "out";
	public static final transient String kIn1 = "in1 stimulus";
	public static final transient String kIn2 = "in2 modulating";
	public static final transient String kBias = "amount";


	public void generate(
		PrintWriter pF,
		boolean inSaveMode,
		Orchestra pOrchestra)
		throws IOException {
		ConnectorOut out = getConnectorOut(kOut);
		ConnectorIn in1 = getConnectorIn(kIn1);
		ConnectorIn in2 = getConnectorIn(kIn2);
		ConnectorIn wSize = getConnectorIn(kWsize);
		ConnectorIn overlap = getConnectorIn(kOverlap);
		DataParameter window = getDataParameter(kWindow);
		ConnectorIn bias = getConnectorIn(kBias);
		StringBuffer line = new StringBuffer();
		line.append(out.toString());
		line.append(" cross2 ");
		line.append(in1);
		line.append(sep);
		line.append(in2);
		line.append(sep);
		line.append(wSize);
		line.append(sep);
		line.append(overlap);
		line.append(sep);
		// The window parameter prints as the table number its handleGenerateFunction recorded, so
		// that table must be written before this line or the number stays 0.
		line.append(window);
		line.append(sep);
		line.append(bias);
		pF.println(line.toString());
	}
	public String getName() {
		return "cross2";
	}
	public int getWidthView() {
		return 100;
	}
	public void handleRegisterConnectors() {
		addConnectorOut(new AudioConnectorOut(kOut));
		addConnectorIn(new AudioConnectorIn(kIn1));
		addConnectorIn(new AudioConnectorIn(kIn2));
		// The window size defaults to 2048 and the overlap to 2.
		addConnectorIn(new IConnectorIn(kWsize, 2048));
		addConnectorIn(new IConnectorIn(kOverlap, 2));
		addConnectorIn(new BaseDataConnectorIn(kBias, 1));
		// This text is written verbatim after a freshly allocated function number.
		addDataParameter(new DataFixedFunction(kWindow, "0   8192   20   1 "));
	}

}
