/*
 * Oscillator generator whose waveform is a SynFunctionChoice parameter. handleCreateNew registers
 * the selectable table definitions and the modulation sliders, and generate writes one oscil line
 * reading kamp and kpitch into aout<sourceIndex>.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class StandardOscillator extends SoundGenerator {

	public final static transient String kOnde = "onde";
	
	static final long serialVersionUID = -3033441350208989991L;
	
	public void generate(PrintWriter out, int sourceIndex, int moduleIndex) throws IOException {

		// The parameter prints as the table number set by its handleGenerateFunction, so function
		// generation has to run before this line is written; otherwise 0 is printed.
		SynParam onde =  (getSynParam(kOnde));

		out.println(
			"aout"
				+ sourceIndex
				+ " oscil kamp, kpitch, "
				+ onde);
	}

	public String getDescription() {
		return "Oscillator (oscili)";
	}

	public void handleCreateNew() {

		// Starts on choice 0, sin. Each added name is paired with the text written after f<n> when
		// that choice is selected.
		SynFunctionChoice ondeChoice =
			new SynFunctionChoice(kOnde, 0, 40, 150, 1);
		ondeChoice.addChoice("sin", "0 65536 10 1");
		ondeChoice.addChoice(
			"square",
			"0 65536 7 -1 32768 -1 0  1 32768  1");
		ondeChoice.addChoice(
			"pulse 25",
			"0 65536 7 1 16384 1 0 -1 49152 -1");
		ondeChoice.addChoice(
			"pulse 75",
			"0 65536 7 1 49152 1 0 -1 16384 -1");
		ondeChoice.addChoice(
			"triangle",
			"0 65536 7 0 16384 1 32768 -1 16384 0");
		ondeChoice.addChoice("ramp -", "0 65536 7 1 65536 -1");
		ondeChoice.addChoice("ramp +", "0 65536 7 -1 65536 1");
		ondeChoice.addChoice(
			"complex",
			"0 65536 10  .4 .3 .35 .5 .1 .2 .15 0 .02 .05 .03");
		ondeChoice.addChoice("ten harmonics", "0 65536 10   1 1 1 .3 .3 .3 1 1 1 1");
		ondeChoice.addChoice(
			"eleven harmonics",
			"0 65536 10   1 2 3 4 5 6 5 4 3 2 1");
		ondeChoice.addChoice(
			"fibonacci twice",
			"0 65536 10   1 2 3 5 8 13 1 2 3 5 8 13");
			ondeChoice.addChoice(
			"alternating",
			"0 65536 10  .8 1.2 1.2 .8 .8 1.2 1.3 .8 .1 .3 0");
		addSynParam(ondeChoice);

		
		createPitchModulation(150, 1);
		createAmpModulation(150, 1);
	}
}
