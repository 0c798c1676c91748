/*
 * Writes one line that feeds the audio input through svfilter and assigns its three results to the
 * lowpass, highpass and bandpass outputs. Frequency and resonance come from data inputs registered
 * with defaults, and generate looks each connector up by the same key used at registration.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class SvFilter extends Modifier
{
    public static final transient String kFreq = "Frequency";
    public static final transient String kRes = "Resonance";
    public static final transient String kIn = "In";

    static final transient String kLowpassOut = "Lowpass out";
    static final transient String kHighpassOut = "Highpass out";
    static final transient String kBandpassOut = "Bandpass out";

    public void generate(PrintWriter pw, boolean bRealtime, Orchestra orchestra) throws IOException
    {
        ConnectorIn freqChIn = getConnectorIn(kFreq);
        ConnectorIn resChIn = getConnectorIn(kRes);

        ConnectorOut outChOutLP = getConnectorOut(kLowpassOut);
        ConnectorOut outChOutHP = getConnectorOut(kHighpassOut);
        ConnectorOut outChOutBP = getConnectorOut(kBandpassOut);

        ConnectorIn inChIn = getConnectorIn(kIn);

        // Results are assigned by position in the order lowpass, highpass, bandpass, which differs
        // from the registration order below. Swapping the names here changes which connector
        // carries which result.
        pw.println(outChOutLP.toString() + sep +
                   outChOutHP.toString() + sep +
                   outChOutBP.toString() + " " +
                  "svfilter " +
                   inChIn + sep +
                   freqChIn + sep +
                   resChIn);
    }

    public String getName()
    {
      return "Svfilter";
    }

    public int getWidthView()
    {
        return 110;
    }

    public void handleRegisterConnectors()
    {
        // Defaults are 2000.0 for frequency and 1.0 for resonance.
        addConnectorIn(new BaseDataConnectorIn(kFreq, 2000.0));
        addConnectorIn(new BaseDataConnectorIn(kRes, 1.0));
        addConnectorOut(new AudioConnectorOut(kLowpassOut));
        addConnectorOut(new AudioConnectorOut(kBandpassOut));
        addConnectorOut(new AudioConnectorOut(kHighpassOut));
        addConnectorIn(new AudioConnectorIn("In"));
    }

}
