/*
 * Resonant filter module with a selectable mode. generate prints one rezzy line from the audio
 * input, the Frequency and Resonance data inputs, and a mode taken from a list parameter, not from
 * a connector. The mode list is built at registration and read back by name when generating.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Rezzy extends Modifier {

    public final static transient String kFreq = "Frequency";
    public final static transient String kRes = "Resonance";
    public final static transient String kOut = "Out";
    public final static transient String kIn = "In";
    public final static transient String kMode = "mode";

    public void generate(PrintWriter pw, boolean orchestra, Orchestra caller) throws IOException {
        ConnectorIn cFreq = getConnectorIn(kFreq);
        ConnectorIn cRes = getConnectorIn(kRes);
        ConnectorOut cOut = getConnectorOut(kOut);
        ConnectorIn cIn = getConnectorIn(kIn);
        // The cast requires the parameter stored under mode to be a DataNumberList, which
        // handleRegisterConnectors ensures. The printed text comes from DataNumberList.toString.
        DataNumberList cMode = (DataNumberList)getDataParameter(kMode);
        // The mode is the last argument, after input, frequency and resonance.
        pw.println(cOut + " rezzy " + cIn + sep + cFreq + sep + cRes + sep + cMode);
    }

    public String getName() {
        return "Rezzy";
    }

    public int getWidthView() {
        return 110;
    }

    public void handleRegisterConnectors() {
        addConnectorIn(new BaseDataConnectorIn(kFreq, 2000));
        addConnectorIn(new BaseDataConnectorIn(kRes, 20));
        addConnectorOut(new AudioConnectorOut(kOut));
        
        // The two items are added in this order. Reordering them changes which choice is first in
        // the list that the mode argument is printed from.
        DataNumberList cMode = new DataNumberList(kMode);
        cMode.addItem("low-pass");
        cMode.addItem("high-pas");
        addDataParameter(cMode);
        
        // The audio input is registered last. generate looks it up by name, so this does not move
        // it in the emitted line.
        addConnectorIn(new AudioConnectorIn(kIn));
    }
}
