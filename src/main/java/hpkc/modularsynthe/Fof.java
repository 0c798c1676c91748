/*
 * Emits one Csound fof line for formant synthesis. The fundamental is the score pitch plus the
 * Frequency input, and six data inputs with set defaults shape the formant and the bursts. The fb
 * parameter is a fixed function whose text supplies a table number; the remaining arguments are
 * literals.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Fof extends Generator
{
	public static final transient String kFreq = "Frequency";
	public static final transient String kAmp = "Amplitude";
	public static final transient String kOut = "Out";

	/**
	 * generate looks up each formant input by the same string used at registration, so these names
	 * must stay in step in both places.
	 */
	static final transient String kForm = "formant freq";
	static final transient String kOctavation = "octavation";
	static final transient String kBand = "formant bandwidth";
	static final transient String kRise = "burst rise";
	static final transient String kDuration = "burst duration";
	static final transient String kDecay = "burst decay";
	static final transient String kFb = "fb";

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

		ConnectorIn form = getConnectorIn(kForm);
		ConnectorIn oct = getConnectorIn(kOctavation);
		ConnectorIn bandwidth = getConnectorIn(kBand);
		ConnectorIn rise = getConnectorIn(kRise);
		ConnectorIn duration = getConnectorIn(kDuration);
		ConnectorIn decay = getConnectorIn(kDecay);

		DataParameter fb = getDataParameter(kFb);

		// The fundamental is written as the text "<pitch> + <freq>" and Csound does the addition;
		// with Frequency at its default 0, the score pitch alone is used. After the six formant
		// values come the literals 10 and 3, then fb's text, then p3 and the literals 0 and 1. The
		// 3 is used as a table number, so the score must provide that table.
		out.println(o.toString() + " fof " + amp + ", " +
			pitch + " + " + freq + sep +
			form + sep + oct + sep + bandwidth + sep + rise + sep + duration + sep + decay + sep + "10, 3, " + fb + 
			sep + " p3, 0, 1");
	}

	public String getName()
	{
		return "fof";
	}

	public int getWidthView()
	{
		return 150;
	}

	public void handleRegisterConnectors()
	{
		// Entrées
		ConnectorIn pitch = new PitchConnectorIn(kScorePitch);
		addConnectorIn(pitch);
		// Unlike the other generators here, Frequency is a DataConnectorIn; its default is 0.
		ConnectorIn freq = new DataConnectorIn(kFreq, 0);
		addConnectorIn(freq);
		ConnectorIn amp = new AmplitudeConnectorIn(kAmp, 1.0);
		addConnectorIn(amp);

		// sortie
		addConnectorOut(new AudioConnectorOut(kOut));

		ConnectorIn form = new BaseDataConnectorIn(kForm, 1000);
		addConnectorIn(form);
		ConnectorIn oct = new BaseDataConnectorIn(kOctavation, 0);
		addConnectorIn(oct);
		ConnectorIn band = new BaseDataConnectorIn(kBand, 200);
		addConnectorIn(band);
		// Burst rise, duration and decay default to 3 ms, 20 ms and 7 ms.
		ConnectorIn rise = new BaseDataConnectorIn(kRise, 3.0e-3);
		addConnectorIn(rise);
		ConnectorIn duration = new BaseDataConnectorIn(kDuration, 2.0e-2);
		addConnectorIn(duration);
		ConnectorIn decay = new BaseDataConnectorIn(kDecay, 7.0e-3);
		addConnectorIn(decay);

		// Paramètres
		DataParameter fb = new DataFixedFunction(kFb, "0   1024 19  .5  .5  270  .5");
		addDataParameter(fb);
	}
}
