/*
 * Writes one streson line that runs the audio input through the opcode, tuned by a patchable
 * frequency input and a fixed feedback gain.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Streson extends Modifier
{
    public static final transient String kFreq = "Frequency";
    public static final transient String kOut = "Out";
    public static final transient String kIn = "In";
    public static final transient String kFeedbackGain = "Feedback";

    public void generate(PrintWriter pw, boolean bRealtime, Orchestra orchestra) throws IOException
    {
        ConnectorIn freqChIn = getConnectorIn(kFreq);
        ConnectorOut outChOut = getConnectorOut(kOut);

        ConnectorIn inChIn = getConnectorIn(kIn);
        DoubleParameter feedbackDP = (DoubleParameter)getDataParameter(kFeedbackGain);

        // Arguments go in the order input, frequency, feedback, separated by the inherited sep.
        // Feedback is a plain parameter value, so it cannot be driven by another module.
        pw.println(outChOut.toString() +
                   " streson " +
                   inChIn + sep +
                   freqChIn + sep +
                   feedbackDP.getValue());
    }

    public String getName()
    {
      return "Streson";
    }

    public int getWidthView()
    {
        return 110;
    }

    public void handleRegisterConnectors()
    {
        // Frequency defaults to 2000.0 and feedback to 0.9. The literals "Out" and "In" must stay
        // equal to kOut and kIn, or the lookups in generate miss.
        addConnectorIn(new BaseDataConnectorIn(kFreq, 2000.0));
        addConnectorOut(new AudioConnectorOut("Out"));
        addDataParameter(new DoubleParameter(kFeedbackGain, 0.9));
        addConnectorIn(new AudioConnectorIn("In"));
    }

}
