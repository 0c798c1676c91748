/*
 * Emits a Csound gbuzz line preceded by a line that computes a harmonic count for this node. Pitch
 * plus Frequency sets the fundamental, the amplitude input scales the output, and the waveform
 * comes from a fixed function parameter.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Générateur de Buzz
 */
public class Gbuzz extends Generator
{
	public static final transient String kFreq = "Frequency";
	public static final transient String kAmp = "Amplitude";
	public static final transient String kOut = "Out";
	public static final transient String kWaveform = "Waveform";
	
	public void generate(
		PrintWriter out,
		boolean afterAddedNode,
		Orchestra orchestra)
		throws IOException
	{
		ConnectorIn freq = getConnectorIn(kFreq);
		ConnectorIn amp = getConnectorIn(kAmp);
		ConnectorOut o = getConnectorOut(kOut);
		ConnectorIn pitch = getConnectorIn(kScorePitch);
		DataParameter waveform = getDataParameter(kWaveform);

		// The variable name includes getId(), so several gbuzz nodes in one instrument get
		// distinct variables. Dividing sr*.4 by ipitch counts the harmonics below 40% of the
		// sample rate; for example, sr 44100 and ipitch 441 give 40.
		out.println("iharms" + getId() + " =(sr*.4)/ipitch");
		// After the harmonic count come the literals 1, the lowest harmonic, and .8, the amplitude
		// ratio between successive harmonics. The waveform's text closes the line as the table
		// number.
		out.println(o.toString() +
			" gbuzz " + amp + 
			sep + pitch + " + " + freq + 
			", iharms" + getId() + 
			", 1, .8, " +
			waveform);
	}

	public String getName()
	{
		return "gbuzz";
	}

	public int getWidthView()
	{
		return 110;
	}

	public void handleRegisterConnectors()
	{
		// Entrées
		ConnectorIn pitch = new PitchConnectorIn(kScorePitch);
		addConnectorIn(pitch);
		ConnectorIn freq = new BaseDataConnectorIn(kFreq,0.0);
		addConnectorIn(freq);
		ConnectorIn amp = new AmplitudeConnectorIn(kAmp,1.0);
		addConnectorIn(amp);

		// sortie
		addConnectorOut(new AudioConnectorOut(kOut));

		addDataParameter(new DataFixedFunction(kWaveform,"0 8192 9 1 1 90"));
	}
}
