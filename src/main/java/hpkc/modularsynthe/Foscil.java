/*
 * Emits one Csound foscil line, a frequency-modulation pair of oscillators whose base frequency is
 * the score pitch plus the Frequency input. The carrier ratio, modulator ratio and modulation
 * index are data inputs, and the waveform argument is the literal table 3.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Foscil extends Generator
{
	public static final transient String kFreq = "Frequency";
	public static final transient String kAmp = "Amplitude";
	public static final transient String kOut = "Out";
	
	static final transient String kModIndex = "mod index";
	static final transient String kModFreq = "mod freq";
	static final transient String kCarFreq = "carrier freq";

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
		ConnectorIn modIndex = getConnectorIn(kModIndex);
		ConnectorIn modFreq = getConnectorIn(kModFreq);
		ConnectorIn carFreq = getConnectorIn(kCarFreq);
		
		// The base frequency is written as "<pitch> + <freq>" for Csound to sum. With the default
		// ratios, a 440 Hz pitch gives a 440 Hz carrier (1.0) and a 528 Hz modulator (1.2), at
		// index 1.0.
		out.println(o.toString() + " foscil " + amp + sep +
			pitch + " + " + freq + sep + carFreq + sep + modFreq + sep + modIndex + ", 3");

	}

	public String getName()
	{
		return "foscil";
	}

	public int getWidthView()
	{
		return 130;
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
		
		// The carrier and modulator values are ratios applied to the base frequency, not
		// frequencies in hertz.
		ConnectorIn carFreq = new BaseDataConnectorIn(kCarFreq, 1.0);
		addConnectorIn(carFreq);
		ConnectorIn modFreq = new BaseDataConnectorIn(kModFreq, 1.2);
		addConnectorIn(modFreq);
		ConnectorIn modIndex = new BaseDataConnectorIn(kModIndex, 1.0);
		addConnectorIn(modIndex);
	}
}
