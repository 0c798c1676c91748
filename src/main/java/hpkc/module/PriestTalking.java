/*
 * Writes the Csound code for a voice that glides from one vowel to another. Six fof generators
 * share the pitch, the vibrato and an octaviation ramp, while line opcodes move four formant
 * centers and all six amplitudes from start values to end values over the formant attack time.
 * Parameters are read by the keys handleCreateNew registers them under, so that method must have
 * run before generate, and the result lands in the aout variable numbered by csa_number.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class PriestTalking extends SoundGenerator {

	private static final transient String kFnb = "fnb";
	private static final transient String kFormantAttack = "formant attack time";
	private static final transient String kAttack = "attack time";
	private static final transient String kFormantFreq = "formant frequency";
	private static final transient String kOctavation = "octavation";
	private static final transient String kVib = "vibrato depth";
	static final long serialVersionUID = 6926198109704880860L;

	/**
	 * Returns false because each formant shapes its own amplitude with linen, and enveloppe_number
	 * goes unused.
	 */
	public boolean acceptEnveloppe() {
		return false;
	}

	public void generate(PrintWriter fichier, int csa_number,
			int enveloppe_number) throws IOException {

		SynFixedFunction fnb = (SynFixedFunction) getSynParam(kFnb);
		SynSlider octavation = (SynSlider) getSynParam(kOctavation);
		SynSlider formant_attack = (SynSlider) getSynParam(kFormantAttack);
		SynSlider attack = (SynSlider) getSynParam(kAttack);
		SynSlider formant_freq = (SynSlider) getSynParam(kFormantFreq);
		SynSlider vib = (SynSlider) getSynParam(kVib);

		// With octavation 0.9 and a 1 s note, k2 is 0 until 0.9 s and then ramps to 1 by the end.
		fichier.println("k2 \tlinseg  \t0, p3*" + octavation + ", 0, p3*(1-"
				+ octavation + "), 1" + "\t; octaviation coefficient");
		fichier.println("a1\toscil \t7, .15,3" + "\t\t\t\t\t;Rubato for vibrato");
		// The vibrato width, led by a slow 0.15 Hz oscillator, fades in over 95% of the note
		// before a2 multiplies it by the vibrato depth.
		fichier.println("a3\tlinen\t\ta1, (p3-p3*.05), p3, .2"
				+ "\t\t\t;delay for vibrato");
		fichier.println("a2\toscil \ta3, 5,3\t\t\t\t\t;vibrato");
		fichier.println("a2\t= a2 * " + vib);
		// The first formant center glides from 456 to 1030 over formant attack time seconds;
		// scaled by 70/100, that is 319.2 to 721.
		fichier.println("a21\tline\t456, " + formant_attack
				+ ", 1030\t; p6: morph-time,0=instant aah");
		fichier.println("a5\tlinen\t\t10000," + attack
				+ ", p3, (p3*.1)" + "\t\t\t;amp envelope");
		fichier.println("a11 fof\ta5, kpitch+a2, a21*(" + formant_freq
				+ "/100), k2, 200, .003, .017, .005, 10, 3," + fnb
				+ ", p3, 0, 1");
		// These lines come in pairs: a31 moves the second formant's amplitude and a32 its center,
		// both over the same formant attack time, so timbre and level change together.
		fichier.println("a31\tline\t4000, " + formant_attack + ", 6845");
		fichier.println("a32\tline\t2471, " + formant_attack + ", 1370");
		fichier.println("a6\tlinen\t\ta31, " + attack
				+ ", p3, (p3*.1)\t;amp envelope");
		fichier.println("a12 fof      a6, kpitch+a2, a32*(" + formant_freq
				+ "/100), k2, 200, .003, .017, .005, 20, 3," + fnb
				+ ", p3, 0, 1");
		fichier.println("a41\tline\t2813, " + formant_attack + ", 3170");
		fichier.println("a42\tline\t1650, " + formant_attack + ", 1845");
		fichier.println("a7\tlinen\t\ta42, " + attack
				+ ", p3, (p3*.1)\t\t\t;amp envelope");
		fichier.println("a13 fof      a7, kpitch+a2, a41*(" + formant_freq
				+ "/100), k2, 200, .003, .017, .005, 20, 3," + fnb
				+ ", p3, 0, 1");
		fichier.println("a71\tline\t1347, " + formant_attack
				+ ", 1726 \t;amp line");
		fichier.println("a72\tline\t3839, " + formant_attack + ", 3797\t; form line");
		fichier.println("a8\tlinen\t\ta71, " + attack
				+ ", p3, (p3*.1)\t\t\t;amp envelope");
		fichier.println("a14 fof      a8, kpitch+a2, a72*(" + formant_freq
				+ "/100), k2, 200, .003, .017, .005, 30, 3," + fnb + ", p3, 0, 1");
		// The last two formants keep fixed centers (4177 and 428, scaled) and only fade their
		// amplitude in from 1.
		fichier.println("a51\tline\t1, " + formant_attack + ", 1250");
		fichier.println("a9\tlinen\t\ta51, " + attack
				+ ", p3, (p3*.1)\t\t\t;amp envelope");
		fichier.println("a15 fof      a9, kpitch+a2, 4177*(" + formant_freq
				+ "/100), k2, 200, .003, .017, .005, 30, 3," + fnb + ", p3, 0, 1");
		fichier.println("a61\tline\t1, " + formant_attack + ", 5833");
		fichier.println("a10\tlinen\t\ta61, " + attack
				+ ", p3, (p3*.1)\t\t\t;amp envelope");
		fichier.println("a16 fof      a10, kpitch+a2,  428*(" + formant_freq
				+ "/100), k2, 200, .003, .017, .005, 10, 3," + fnb + ", p3, 0, 1");
		// All six formants are summed, divided by 32000 and scaled by kamp.
		fichier
				.println("aout"
						+ csa_number
						+ " = kamp * ((a11 + a12 + a13 + a14 + a15 + a16)/32000)");

	}

	public String getDescription() {
		return "Electric Priest Talking (Mara Quill)";
	}

	public void handleCreateNew() {

		SynParam p;

		p = new SynFixedFunction(kFnb,
				"0   1024 19  .5  .5  270  .5", 1);
		addSynParam(p);

		p = new SynSlider(kOctavation, 0.9, 0.01, 1.0, 350, 200, 1);
		addSynParam(p);

		p = new SynSlider(kFormantFreq, 70.0, 10., 100.0, 350, 200, 1);
		addSynParam(p);

		p = new SynSlider(kAttack, .050, 0.1, 5.0, 350, 200, 1);
		addSynParam(p);

		p = new SynSlider(kFormantAttack, 2, 0.3, 10.0, 350, 200, 1);
		addSynParam(p);

		p = new SynSlider(kVib, 1, 0., 1.0, 350, 200, 1);
		addSynParam(p);

		createPitchModulation(150, 1);
		createAmpModulation(150, 1);
	}
}
