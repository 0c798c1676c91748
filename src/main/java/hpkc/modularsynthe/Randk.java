/*
 * K-rate random source. generate assigns rand of the Amplitude input to a SignalConnectorOut. Rand
 * writes the same text but has an audio output.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Randk extends Generator {
    public final static transient String kAmp = "Amplitude";
    public final static transient String kOut = "Out";

    public void generate(PrintWriter pw, boolean orchestra, Orchestra caller) throws IOException {
        ConnectorIn cAmp = getConnectorIn(kAmp);
        ConnectorOut cOut = getConnectorOut(kOut);
        // The result name comes from SignalConnectorOut.toString, which yields k plus the module
        // id and the connector id.
        pw.println(cOut + " rand " + cAmp);
    }

    public String getName() {
        return "rand k-rate";
    }

    public int getWidthView() {
        return 110;
    }

    public void handleRegisterConnectors() {
        addConnectorIn(new AmplitudeConnectorIn(kAmp, 1));
        addConnectorOut(new SignalConnectorOut(kOut));
    }
}
