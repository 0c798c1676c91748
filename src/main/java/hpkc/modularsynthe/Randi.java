/*
 * Audio-rate interpolating random source. generate emits one randi line with Amplitude, cps and a
 * fixed trailing .5 into an AudioConnectorOut.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Randi extends Generator {

    public final static transient String kAmp = "Amplitude";
    public final static transient String kOut = "Out";
    public final static transient String kCps = "cps";

    public void generate(PrintWriter pw, boolean orchestra, Orchestra caller) throws IOException {
        ConnectorIn cAmp = getConnectorIn(kAmp);
        ConnectorIn cCps = getConnectorIn(kCps);
        ConnectorOut cOut = getConnectorOut(kOut);
        // The constant .5 is appended as a fourth argument. The k-rate Randik line leaves it out
        // and has only two arguments.
        pw.println(cOut + " randi " + cAmp + sep + cCps + sep + ".5");
    }

    public String getName() {
        return "randi audio";
    }

    public int getWidthView() {
        return 110;
    }

    public void handleRegisterConnectors() {
        addConnectorIn(new AmplitudeConnectorIn(kAmp, 1));
        addConnectorOut(new AudioConnectorOut(kOut));
        // Amplitude is handed 1 and cps is handed 10 as their constructor values.
        addConnectorIn(new BaseDataConnectorIn(kCps, 10));
    }
}
