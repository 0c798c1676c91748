/*
 * Writes Csound code for pulse width modulation by waveshaping. A sine index scaled by isquareness
 * and offset by an LFO reads the table parameter, and the output is DC-blocked and scaled by kamp
 * into the numbered aout.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class PulseWidthModOscillator2 extends SoundGenerator {

	public final static transient String kModRate = "modulation rate";
	public final static transient String kModDepth = "modulation depth";
	public final static transient String kTable = "table";
	static final long serialVersionUID = -4102938434597586925L;

	public void generate(PrintWriter fichier, int csa_number, int enveloppe_number)
			throws IOException {
		SynParam modDepth = getSynParam(kModDepth);
		SynParam modRate = getSynParam(kModRate);
		SynParam table = getSynParam(kTable);
		fichier.println("ianti_alias     = 10          ; recommended range is 4 to about 30");
		// isquareness shrinks as pitch rises: at sr 44100 and an ipitch of 441 it is
		// 44100/(441*10) = 10, giving less square edges on high notes.
		fichier
				.println("isquareness     =    sr/(ipitch"
						+ csa_number + " * ianti_alias)");
		fichier.println("; Infinite isquareness yields a square wave. isquareness < 1");
		fichier.println("; yields a sine");
		fichier.println("klfo oscil " + modDepth + ", " + modRate + ", 3");
		// The LFO output, scaled by isquareness, shifts the whole index up or down, which changes
		// the pulse width.
		fichier.println("knarrowness     =    klfo * isquareness");
		fichier
				.println("aindex    oscili      isquareness, kpitch, 3    ;  sine wave index.");
		fichier.println("aindex    =          aindex + knarrowness");
		fichier.println("aout      table      aindex, " + table + ", 1, 0 ; f5 should be straight line +- 1");
		// dcblock removes the offset that the shifted index leaves in the output.
		fichier.println("aout      dcblock     aout");
		fichier.println("aout" + csa_number + " = aout * kamp");
	}

	public String getDescription() {
		return "Pulse width modulation (Dorian Vesk)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kModRate, 1., .1, 20.0, 350, 150, 1));

		addSynParam(new SynSlider(kModDepth, .1, 0., 1.0, 350, 150, 1));

		addSynParam(new SynFixedFunction(kTable, "0 512 -7   -1 512 1", 1));

		createPitchModulation(150, 1);
		createAmpModulation(150, 1);
	}
}
