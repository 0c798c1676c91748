/*
 * Converts a score parameter into an i-rate variable. generate assigns the rescaled parameter
 * expression to an IConnectorOut name. The input range is fixed at 0 to 1.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class ScoreParameterConverter extends InputOutput {

    public final static transient String kIn = "in";
    public final static transient String kOut = "out";

    public void generate(PrintWriter pw, boolean orchestra, Orchestra caller) throws IOException {
        ConnectorIn cIn = getConnectorIn(kIn);
        ConnectorOut cOut = getConnectorOut(kOut);
        // The right side comes from ScoreParameterConnectorIn.toString. For example, a link to ic2
        // prints ic2 * <1/127 rounded> + 0.0.
        pw.println(cOut + " = " + cIn);
    }

    public String getName() {
        return "Score param conv";
    }

    public int getWidthView() {
        return 110;
    }

    public void handleRegisterConnectors() {
        addConnectorIn(new ScoreParameterConnectorIn(kIn, 0, 1));
        addConnectorOut(new IConnectorOut(kOut));
    }
}
