/*
 * Writes Csound code for a Risset-style chorus. Nine oscillators read the same chosen waveform,
 * one at kpitch and the others at kpitch plus and minus one to four times the flanger offset.
 * Their sum is halved and scaled by kamp into the numbered aout, and the close frequencies beat
 * against each other.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class RissetFlanger extends SoundGenerator {

	public final static transient String kOnde = "onde";
	public final static transient String kFlangerOffset = "flanger offset";
	public void generate(PrintWriter fichier, int csa_number,
			int enveloppe_number) throws IOException {

		SynParam kWave = getSynParam(kOnde);
		SynParam flangerOffset = getSynParam(kFlangerOffset);
		// With an offset of 1.04 and a kpitch of 220, the partners sit at 218.96 and 221.04, then
		// 217.92 and 222.08, and so on up to 215.84 and 224.16.
		fichier.println("ioffset \t= \t" + flangerOffset);
		fichier.println("i1 \t= \tioffset");
		fichier.println("i2 \t= \t2 * ioffset");
		fichier.println("i3 \t= \t3 * ioffset");
		fichier.println("i4 \t= \t4 * ioffset");
		fichier.println("a1 oscili 1, kpitch, " + kWave);
		fichier.println("a2 oscili 1, kpitch + i1, " + kWave);
		fichier.println("a3 oscili 1, kpitch + i2, " + kWave);
		fichier.println("a4 oscili 1, kpitch + i3, " + kWave);
		fichier.println("a5 oscili 1, kpitch + i4, " + kWave);
		fichier.println("a6 oscili 1, kpitch - i1, " + kWave);
		fichier.println("a7 oscili 1, kpitch - i2, " + kWave);
		fichier.println("a8 oscili 1, kpitch - i3, " + kWave);
		fichier.println("a9 oscili 1, kpitch - i4, " + kWave);
		// Nine unit-amplitude signals can peak at 9; halving gives a peak of up to 4.5 before kamp
		// is applied.
		fichier
				.println("aout"
						+ csa_number
						+ " = ( (a1+a2+a3+a4+a5+a6+a7+a8+a9) / 2 ) * kamp");

	}

	public String getDescription() {
		return "Risset Pseudo-Flanger";
	}

	public void handleCreateNew() {
	    SynParam f;

	    f = new SynFunctionChoice(kOnde, 7, 40, 150, 1);
	    ((SynFunctionChoice) f).addChoice("sin", "0 65536 10 1");
	    ((SynFunctionChoice) f).addChoice("square",
	            "0 65536 7 -1 32768 -1 0  1 32768  1");
	    ((SynFunctionChoice) f).addChoice("pulse 25",
	            "0 65536 7 1 16384 1 0 -1 49152 -1");
	    ((SynFunctionChoice) f).addChoice("pulse 75",
	            "0 65536 7 1 49152 1 0 -1 16384 -1");
	    ((SynFunctionChoice) f).addChoice("triangle",
	            "0 65536 7 0 16384 1 32768 -1 16384 0");
	    ((SynFunctionChoice) f).addChoice("ramp -", "0 65536 7 1 65536 -1");
	    ((SynFunctionChoice) f).addChoice("ramp +", "0 65536 7 -1 65536 1");

	    ((SynFunctionChoice) f).addChoice("complex",
	            "0 65536 10  .4 .3 .35 .5 .1 .2 .15 0 .02 .05 .03");
	    ((SynFunctionChoice) f).addChoice("ten harmonics",
	            "0 65536 10   1 1 1 .3 .3 .3 1 1 1 1");
	    ((SynFunctionChoice) f).addChoice("eleven harmonics",
	            "0 65536 10   1 2 3 4 5 6 5 4 3 2 1");
	    ((SynFunctionChoice) f).addChoice("fibonacci twice",
	            "0 65536 10   1 2 3 5 8 13 1 2 3 5 8 13");
	    ((SynFunctionChoice) f).addChoice("alternating",
	            "0 65536 10  .8 1.2 1.2 .8 .8 1.2 1.3 .8 .1 .3 0");
	    // Registers the waveform menu; generate concatenates this parameter as the table for all
	    // nine oscillators.
	    addSynParam(f);
		
		
		// The offset is added directly to kpitch, so it is in the same units as the pitch.
		SynParam offsetFactor = new SynSlider(kFlangerOffset, 1.04, .01, 10.0,400, 150,1);
		addSynParam(offsetFactor);
		createPitchModulation(150, 1);
		createAmpModulation(150, 1);
	}
}
