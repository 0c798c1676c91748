/*
 * Sample-and-hold module. generate emits one samphold line that holds the audio input according to
 * the gate data input and writes to an audio output.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class SampleHold extends Modifier {

    public final static transient String kGate = "gate";
    public final static transient String kIn = "In";
    public final static transient String kOut = "out";

    public void generate(PrintWriter pw, boolean orchestra, Orchestra caller) throws IOException {
        ConnectorIn cGate = getConnectorIn(kGate);
        ConnectorIn cIn = getConnectorIn(kIn);
        ConnectorOut cOut = getConnectorOut(kOut);
        // The argument order is input, then gate, as samphold expects.
        pw.println(cOut + " samphold " + cIn + sep + cGate);
    }

    public String getName() {
        return "samplehold";
    }

    public int getWidthView() {
        return 110;
    }

    public void handleRegisterConnectors() {
        // The gate is created with the value 0 passed to BaseDataConnectorIn, and nothing links to
        // it until the user does.
        addConnectorIn(new BaseDataConnectorIn(kGate, 0));
        addConnectorIn(new AudioConnectorIn(kIn));
        addConnectorOut(new AudioConnectorOut(kOut));
    }
}
