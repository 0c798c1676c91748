/*
 * Copies one signal input to up to four signal outputs by writing one assignment line per output
 * during code generation. handleRegisterConnectors creates the connectors under the key constants,
 * and generate later fetches them by the same keys, so the two must stay in step. Only outputs
 * that have something patched to them produce a line.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class SignalDuplication1to4 extends InputOutput
{
    public static final transient String kOut1 = "Out1";
    public static final transient String kIn = "In";
    public static final transient String kOut2 = "Out2";
    public static final transient String kOut3 = "Out3";
    public static final transient String kOut4 = "Out4";


    public void generate(PrintWriter pw, boolean bRealtime, Orchestra orchestra) throws IOException
    {
        ConnectorIn inChIn = getConnectorIn(kIn);
        ConnectorOut out1ChOut = getConnectorOut(kOut1);
        ConnectorOut out2ChOut = getConnectorOut(kOut2);
        ConnectorOut out3ChOut = getConnectorOut(kOut3);
        ConnectorOut out4ChOut = getConnectorOut(kOut4);

        // An output with nothing plugged into it gets no line, so an unpatched output is never
        // assigned. The input text is written as is and is not itself checked for a connection.
        if(out1ChOut.getConnectorIn() != null)
           pw.println(out1ChOut.toString() + " = " + inChIn);
        if(out2ChOut.getConnectorIn() != null)
           pw.println(out2ChOut.toString() + " = " + inChIn);
        if(out3ChOut.getConnectorIn() != null)
           pw.println(out3ChOut.toString() + " = " + inChIn );
        if(out4ChOut.getConnectorIn() != null)
           pw.println(out4ChOut.toString() + " = " + inChIn );

    }

    public String getName()
    {
        return "Signal 1-4";
    }

    public int getWidthView()
    {
        return 65;
    }

    public void handleRegisterConnectors()
    {
        addConnectorIn(new SignalConnectorIn(kIn));
        addConnectorOut(new SignalConnectorOut(kOut1));
        addConnectorOut(new SignalConnectorOut(kOut2));
        addConnectorOut(new SignalConnectorOut(kOut3));
        addConnectorOut(new SignalConnectorOut(kOut4));
    }


}
