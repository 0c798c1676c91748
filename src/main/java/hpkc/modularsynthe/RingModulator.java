/*
 * Ring modulator. generate multiplies two audio inputs sample by sample and then rebalances the
 * product. Both inputs and the output are audio connectors, so only audio-rate sources can be
 * linked.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class RingModulator extends Modifier {

    public final static transient String kOut = "Out";
    public final static transient String kIn1 = "In1";
    public final static transient String kIn2 = "In2";

    public void generate(PrintWriter pw, boolean orchestra, Orchestra caller) throws IOException {
        ConnectorOut cOut = getConnectorOut(kOut);
        ConnectorIn cIn1 = getConnectorIn(kIn1);
        ConnectorIn cIn2 = getConnectorIn(kIn2);
        // The product is written straight into the output name with an assignment, not an opcode
        // call.
        pw.println(cOut + " = " + cIn1 + " * " + cIn2);
        // The product is rebalanced against the average of the two inputs, emitted as the text
        // (in1+in2)/2. For example, with inputs a1 and a2 the comparison reads (a1+a2)/2. This
        // must run after the multiply line because it reads the output.
        pw.println(cOut + " balance " + cOut + sep + "(" + cIn1 + "+" + cIn2 + ")/2");
    }

    public String getName() {
        return "ring mod";
    }

    public int getWidthView() {
        return 110;
    }

    public void handleRegisterConnectors() {
        addConnectorOut(new AudioConnectorOut(kOut));
        addConnectorIn(new AudioConnectorIn(kIn1));
        addConnectorIn(new AudioConnectorIn(kIn2));
    }
}
