/*
 * Modifier that filters its audio input with a resonant low-pass opcode and balances the filtered
 * signal against the unfiltered input.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class MoogVcf extends Modifier {
	public static final transient String kFreq = "Frequency";
	public static final transient String kRes  = "Resonance";
	public static final transient String kOut  = "Out";
	public static final transient String kIn   = "In";
	public static final transient String kIscale   = "scale";
public void generate(PrintWriter out, boolean playStereo, Orchestra orchestra) throws IOException {

	ConnectorIn aFrequency = getConnectorIn(kFreq);

	ConnectorIn aResonance = getConnectorIn(kRes);
	
	ConnectorOut c = getConnectorOut(kOut);

	ConnectorIn audioIn = getConnectorIn(kIn);

	// The cast needs the scale parameter to be the DoubleParameter added in
	// handleRegisterConnectors.
	DoubleParameter scale   = (DoubleParameter) getDataParameter(kIscale);

	// Frequency defaults to 2000 and resonance to 0; the filtered signal goes to a variable named
	// af before balancing.
	out.println("af moogvcf " + audioIn + sep + aFrequency + sep + aResonance + sep + scale);
	// Balancing against the input keeps the output level close to the input level.
	out.println(c.toString() + " balance af, " + audioIn);

}
public String getName() {
	return "Moog vcf";
}
public int getWidthView() {
	return 110;
}
public void handleRegisterConnectors() {
	addConnectorIn(new BaseDataConnectorIn(kFreq,2000));
	addConnectorIn(new BaseDataConnectorIn(kRes,0));
	addConnectorIn(new AudioConnectorIn(kIn));
	addConnectorOut(new AudioConnectorOut(kOut));
	addDataParameter(new DoubleParameter(kIscale,1));
}
}
