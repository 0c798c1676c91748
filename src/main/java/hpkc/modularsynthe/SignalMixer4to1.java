/*
 * Sums up to four signal inputs into one output line, optionally dividing by the number of inputs
 * in use. generate walks the inputs in fixed order, appends each connected one to a sum
 * expression, counts them, and prints a single assignment. The Scale flag registered in
 * handleRegisterConnectors decides whether that sum is averaged.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class SignalMixer4to1 extends InputOutput
{
    public static final transient String kOut = "out";
    public static final transient String kIn1 = "in1";
    public static final transient String kIn2 = "in2";
    public static final transient String kIn3 = "in3";
    public static final transient String kIn4 = "in4";
    public static final transient String kScale = "Scale";

    public void generate(PrintWriter pw, boolean bRealtime, Orchestra orchestra) throws IOException
    {
        ConnectorIn in1ChIn = getConnectorIn(kIn1);
        ConnectorIn in2ChIn = getConnectorIn(kIn2);
        ConnectorIn in3ChIn = getConnectorIn(kIn3);
        ConnectorIn in4ChIn = getConnectorIn(kIn4);
        ConnectorOut outChOut = getConnectorOut(kOut);

        String sMix = new String();
        boolean gotIn1 = false, gotIn2 = false, gotIn3 = false;
        int influxCount = 0;

        // Inputs are visited 1 to 4, and a " + " separator is put in front only when an earlier
        // input was already added, so the sum never starts with an operator. No flag is kept for
        // input 4 because no input follows it.
        if(in1ChIn.getConnectorOut() != null) {
           gotIn1 = true;
           sMix = sMix.concat(in1ChIn.toString());
           influxCount++;
        }

        if(in2ChIn.getConnectorOut() != null) {
           gotIn2 = true;
           if(gotIn1)
              sMix = sMix.concat(" + ");
           sMix = sMix.concat(in2ChIn.toString());
           influxCount++;
        }

        if(in3ChIn.getConnectorOut() != null) {
           gotIn3 = true;
           if(gotIn1 || gotIn2)
              sMix = sMix.concat(" + ");
           sMix = sMix.concat(in3ChIn.toString());
           influxCount++;
        }

        if(in4ChIn.getConnectorOut() != null) {
           if(gotIn1 || gotIn2 || gotIn3)
              sMix = sMix.concat(" + ");
           sMix = sMix.concat(in4ChIn.toString());
           influxCount++;
        }

        // With nothing connected no line is printed and the output stays unassigned. A single
        // input is copied even if Scale is on, since dividing by 1 changes nothing. Example: with
        // inputs 1 and 3 patched and Scale on, sMix holds the two connector texts joined by " + ",
        // influxCount is 2, and the line becomes out = ( sum ) / 2.
        if(influxCount != 0){
           if(influxCount != 1){
              // The cast holds because kScale is registered as a BooleanParameter defaulting to
              // false, so the plain sum is written unless Scale is switched on.
              if (!((BooleanParameter)getDataParameter(kScale)).isState())
                 pw.println(outChOut.toString() + " = " + sMix);
              else
                 pw.println(outChOut.toString() + " = ( " + sMix + " ) / " + influxCount);
           }
           else
              pw.println(outChOut.toString() + " = " + sMix);
        }

    }

    public String getName()
    {
        return "Signal 4-1";
    }

    public int getWidthView()
    {
        return 65;
    }

    public void handleRegisterConnectors()
    {
        addConnectorIn(new SignalConnectorIn(kIn1));
        addConnectorIn(new SignalConnectorIn(kIn2));
        addConnectorIn(new SignalConnectorIn(kIn3));
        addConnectorIn(new SignalConnectorIn(kIn4));
        addConnectorOut(new SignalConnectorOut(kOut));
        addDataParameter(new BooleanParameter(kScale, false));
    }

}
