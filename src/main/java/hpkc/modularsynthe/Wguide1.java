/*
 * Writes one wguide1 line that passes the audio input through a waveguide with patchable frequency
 * and cutoff and a fixed feedback amount.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Wguide1 extends Modifier
{
    public static final transient String kFreq = "Frequency";
    public static final transient String kCutoff = "Cutoff";
    public static final transient String kOut = "Out";
    public static final transient String kIn = "In";
    public static final transient String kFeedback = "Feedback";


    public void generate(PrintWriter pw, boolean bRealtime, Orchestra orchestra) throws IOException
    {
        ConnectorIn freqChIn = getConnectorIn(kFreq);
        ConnectorIn cutoffChIn = getConnectorIn(kCutoff);

        ConnectorOut outChOut = getConnectorOut(kOut);

        ConnectorIn inChIn = getConnectorIn(kIn);
        DoubleParameter feedbackDP = (DoubleParameter)getDataParameter(kFeedback);

        // Arguments follow the order input, frequency, cutoff, feedback. Feedback is written as
        // the parameter's value, so it is a constant in the generated line rather than driven by
        // another module.
        pw.println(outChOut.toString() +
                   " wguide1 " +
                   inChIn + sep +
                   freqChIn + sep +
                   cutoffChIn + sep +
                   feedbackDP.getValue());
    }

    public String getName()
    {
      return "Wguide1";
    }

    public int getWidthView()
    {
        return 110;
    }

    public void handleRegisterConnectors()
    {
        // Frequency and cutoff both default to 2000.0 and feedback to 0.5. These two are
        // DataConnectorIn, where the other filters here use BaseDataConnectorIn.
        addConnectorIn(new DataConnectorIn(kFreq, 2000.0));
        addConnectorIn(new DataConnectorIn(kCutoff, 2000.0));
        addConnectorOut(new AudioConnectorOut(kOut));
        addDataParameter(new DoubleParameter(kFeedback, 0.5));
        addConnectorIn(new AudioConnectorIn(kIn));
    }

}
