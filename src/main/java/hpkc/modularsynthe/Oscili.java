/*
 * Generator emitting one interpolating oscillator line: amplitude, score pitch plus a frequency
 * offset, and a waveform table from a fixed list. It matches Oscil except for the opcode and the
 * frequency input's connector type.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Oscili extends Generator {
	public static final transient String kFreq = "Frequency";
	public static final transient String kAmp  = "Amplitude";
	public static final transient String kOut  = "Out";
	public static final transient String kWaveform  = "Waveform";
public void generate(PrintWriter out, boolean playStereo, Orchestra orchestra) throws IOException {

	ConnectorIn aFrequency = getConnectorIn(kFreq);

	ConnectorIn aPitch = getConnectorIn(kAmp);
	
	ConnectorOut c = getConnectorOut(kOut);

	ConnectorIn nPitch = getConnectorIn( ModularModule.kScorePitch);

	ConnectorIn waveform = getConnectorIn(kWaveform);

	// The frequency input is added to the score pitch, so its default of 0 plays the note pitch
	// unchanged.
	out.println(c.toString() + " oscili " + aPitch + sep + nPitch + " + " + aFrequency + sep +waveform );
	
}
public String getName() {
	return "oscili";
}
public int getWidthView() {
	return 110;
}
public void handleRegisterConnectors() {
	
	// Registration order is layout order, because updateConnectorsPosition places inputs in vector
	// order.
	addConnectorIn(new PitchConnectorIn( ModularModule.kScorePitch));
	// Uses DataConnectorIn, where Oscil uses BaseDataConnectorIn, with the same default of 0.
	addConnectorIn(new DataConnectorIn(kFreq,0));
	addConnectorIn(new AmplitudeConnectorIn(kAmp,1));
	addConnectorOut(new AudioConnectorOut(kOut));
	

	// Each choice pairs a menu label with the table text emitted for it.
	FunctionConnectorIn waveform = new FunctionConnectorIn(kWaveform,0);
	waveform.addChoice("sin","0 65536 10 1");   
	waveform.addChoice("square","0 65536 7 -1 32768 -1 0  1 32768  1");
	waveform.addChoice("pulse 25","0 65536 7 1 16384 1 0 -1 49152 -1");
	waveform.addChoice("pulse 75","0 65536 7 1 49152 1 0 -1 16384 -1");
	waveform.addChoice("triangle","0 65536 7 0 16384 1 32768 -1 16384 0");
	waveform.addChoice("ramp -","0 65536 7 1 65536 -1");
	waveform.addChoice("ramp +","0 65536 7 -1 65536 1");
	waveform.addChoice("complex","0 65536 10  .4 .3 .35 .5 .1 .2 .15 0 .02 .05 .03");
	waveform.addChoice("ten harmonics","0 65536 10   1 1 1 .3 .3 .3 1 1 1 1");
	waveform.addChoice("eleven harmonics","0 65536 10   1 2 3 4 5 6 5 4 3 2 1");
	waveform.addChoice("fibonacci twice","0 65536 10   1 2 3 5 8 13 1 2 3 5 8 13");
	waveform.addChoice("alternating","0 65536 10  .8 1.2 1.2 .8 .8 1.2 1.3 .8 .1 .3 0");
	// The waveform is added after all choices are set up.
	addConnectorIn    (waveform);

	
}
}
