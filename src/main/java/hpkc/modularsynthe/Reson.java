/*
 * Band-pass filter module with level matching. generate writes two lines: the reson call, then a
 * balance of that result against the unfiltered input. The frequency and bandwidth are data
 * inputs, and the signal enters through an audio input.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Reson extends Modifier {

    public final static transient String kFreq = "frequency";
    public final static transient String kBw = "bandwidth";
    public final static transient String kIn = "In";
    public final static transient String kOut = "out";

    public void generate(PrintWriter pw, boolean orchestra, Orchestra caller) throws IOException {
        ConnectorIn cFreq = getConnectorIn(kFreq);
        ConnectorIn cBw = getConnectorIn(kBw);
        ConnectorIn cIn = getConnectorIn(kIn);
        ConnectorOut cOut = getConnectorOut(kOut);
        // The order is reson, then bandwidth, matching the argument order of Csound's reson
        // opcode.
        pw.println(cOut + " reson " + cIn + sep + cFreq + sep + cBw);
        // balance reassigns the same output name to itself, scaled to the power of the input. This
        // keeps the filtered level close to the dry level, so the line must follow the reson line.
        pw.println(cOut + " balance " + cOut + sep + cIn);
    }

    public String getName() {
        return "reson";
    }

    public int getWidthView() {
        return 110;
    }

    public void handleRegisterConnectors() {
        // Frequency is given 2000 and bandwidth 100 as the values handed to BaseDataConnectorIn.
        addConnectorIn(new BaseDataConnectorIn(kFreq, 2000));
        addConnectorIn(new BaseDataConnectorIn(kBw, 100));
        addConnectorIn(new AudioConnectorIn(kIn));
        addConnectorOut(new AudioConnectorOut(kOut));
    }
}
