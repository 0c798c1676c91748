/*
 * Emits one Csound pluck line whose pitch argument is the score pitch plus the Frequency input.
 * The four connectors registered here are looked up again by name in generate, so renaming a key
 * constant changes both sides together.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Pluck extends Generator {

	public final static transient String kFreq = "Frequency";
	public final static transient String kAmp = "Amplitude";
	public final static transient String kOut = "Out";

	public void generate(PrintWriter pw, boolean orchestra, Orchestra caller)
			throws IOException {
		ConnectorIn cFreq = getConnectorIn(kFreq);
		ConnectorIn cAmp = getConnectorIn(kAmp);
		ConnectorOut cOut = getConnectorOut(kOut);
		ConnectorIn cPitch = getConnectorIn(ModularModule.kScorePitch);
		// The pitch and frequency are joined with a literal plus sign. For example, with the pitch
		// input unlinked it prints 440, so the argument reads 440 + followed by the frequency
		// text. The ipitch text is the variable that ScorePitch declares.
		pw.println(cOut + " pluck " + cAmp + sep + cPitch + " + " + cFreq
				+ ", ipitch, 0, 1 ");
	}

	public String getName() {
		return "pluck";
	}

	public int getWidthView() {
		return 110;
	}

	public void handleRegisterConnectors() {
		addConnectorIn(new PitchConnectorIn(ModularModule.kScorePitch));
		addConnectorIn(new BaseDataConnectorIn(kFreq, 0));
		addConnectorIn(new AmplitudeConnectorIn(kAmp, 1));
		addConnectorOut(new AudioConnectorOut(kOut));
	}
}
