/*
 * Writes one tone line that filters the audio input at the frequency taken from the frequency data
 * input.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Tone extends Modifier
{
    public static final transient String kFreq = "frequency";
    public static final transient String kIn = "In";
    public static final transient String kOut = "out";


    public void generate(PrintWriter pw, boolean bRealtime, Orchestra orchestra) throws IOException
    {
        ConnectorIn freqChIn = getConnectorIn(kFreq);
        ConnectorIn inChIn = getConnectorIn(kIn);
        ConnectorOut outChOut = getConnectorOut(kOut);

        // The output is assigned from the input followed by the frequency, joined with the
        // inherited sep.
        pw.println(outChOut.toString() +
                   " tone " +
                   inChIn + sep +
                   freqChIn);
    }

    public String getName()
    {
      return "tone";
    }

    public int getWidthView()
    {
        return 110;
    }

    public void handleRegisterConnectors()
    {
        // Frequency is registered with a default of 100.0. The lowercase keys here are the same
        // constants generate looks up.
        addConnectorIn(new BaseDataConnectorIn(kFreq, 100.0));
        addConnectorIn(new AudioConnectorIn(kIn));
        addConnectorOut(new AudioConnectorOut(kOut));
    }

}
