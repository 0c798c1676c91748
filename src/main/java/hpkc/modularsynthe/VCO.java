/*
 * Writes one vco line for an oscillator whose pitch is the score pitch plus a frequency offset.
 * handleRegisterConnectors adds a pitch input under the shared ModularModule key, amplitude,
 * frequency and pulse-width inputs, an audio output and a waveform choice list. generate reads
 * them back by key and writes them in the order amplitude, pitch sum, waveform, pulse width.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class VCO extends Generator
{
    public static final transient String kFreq = "Frequency";
    public static final transient String kAmp = "Amplitude";
    public static final transient String kOut = "Out";
    public static final transient String kWaveform = "Waveform";
    public static final transient String kPulseWidth = "Pulse width";


    public void generate(PrintWriter pw, boolean bRealtime, Orchestra orchestra) throws IOException
    {
        ConnectorIn freqChIn = getConnectorIn(kFreq);
        ConnectorIn ampChIn = getConnectorIn(kAmp);
        ConnectorOut outChOut = getConnectorOut(kOut);
        ConnectorIn pitchChIn = getConnectorIn(ModularModule.kScorePitch);

        DataParameter waveDP = getDataParameter(kWaveform);
        ConnectorIn pulseWidthChIn = getConnectorIn(kPulseWidth);

        // The frequency input is added to the pitch inside the generated expression, so with its
        // 0.0 default the pitch passes through unchanged. The fixed tail is appended directly
        // after the pulse width, with no sep between them.
        pw.println(outChOut.toString() +
                   " vco " +
                   ampChIn + sep +
                   pitchChIn + " + " + freqChIn + sep +
                   waveDP + sep +
                   pulseWidthChIn +
                  ",3, 1/ipitch ");

    }

    public String getName()
    {
          return "vco";
    }

    public int getWidthView()
    {
        return 130;
    }

   public void handleRegisterConnectors()
   {
      ConnectorIn pitchInDD = new PitchConnectorIn(ModularModule.kScorePitch);
      addConnectorIn(pitchInDD);
   
       addConnectorIn(new BaseDataConnectorIn(kFreq, 0.0));

       ConnectorIn in = new AmplitudeConnectorIn(kAmp, 1.0);
       addConnectorIn(in);

       addConnectorOut(new AudioConnectorOut(kOut));

       DataNumberList nl = new DataNumberList(kWaveform);
       nl.addItem("sawtooth");
       nl.addItem("square/pwm");
       nl.addItem("triangle/saw ramp");
       nl.setFirst(1);
       addDataParameter(nl);
       
       addConnectorIn(new BaseDataConnectorIn(kPulseWidth, 0.5));
   }



}
