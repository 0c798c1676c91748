/*
 * Writes orchestra lines for a reverb built from four modulated delay lines whose low-passed
 * outputs feed back into one another, reading and replacing the mono signal asig. handleCreateNew
 * registers five parameters under the label constants, and generate looks each one up by the same
 * label and splices its string form into the text.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;

public class FeedbackDelay extends Effect {
	private final static transient String kGain = "gain (0-1)";
	private final static transient String kPitchMod = "random pitch mod (0-1)";
	private final static transient String kDelayTime = "delay time";
	private final static transient String kCutoff = "filters cutoff (Frequency)";
	private final static transient String kNoise = "random noise frequency (0-1)";

	static final long serialVersionUID = -2558016884844446694L;

	// consomme un signal asig (mono ou stereo)
	// donne un signal asig (mono)
	public void generate(PrintWriter pw, int effectNumber, boolean initDelay)
		throws IOException {
		SynParam gain = getSynParam(kGain);
		SynParam varp = getSynParam(kPitchMod);
		SynParam deltime = getSynParam(kDelayTime);
		SynParam filtcut = getSynParam(kCutoff);
		SynParam nzfreq = getSynParam(kNoise);

		// asig is overwritten at the end, so the dry input is kept in asign; the four af feedback
		// signals start at zero.
		pw.println("asign = asig");
		pw.println("af1 init 0");
		pw.println("af2 init 0");
		pw.println("af3 init 0");
		pw.println("af4 init 0");

		// 0.70710678117 is 1/sqrt(2), so the default gain of 1.0 gives about 0.707.
		pw.println("igain = " + gain + " * 0.70710678117      ; gain of reverb");
		pw.println(
			"ipitchmod = "
				+ varp
				+ " ; amount of random pitch mod, between 0 and 1");
		pw.println(
			"idelaytime = " + deltime + " ; controls overall length of delay lines");
		pw.println(
			"ifilt = "
				+ filtcut
				+ " ; controls cutoff of lowpass filters at outputs of delay lines");
		pw.println(
			"ifreq = " + nzfreq + " ; controls frequency of random noise");

		// variations aleatoires des longueurs des 4 lignes a retard
		pw.println("kgain   linseg  .94, 66, .94, 2, 1, p3 - 68, 1");
		// Different sizes, rates and seeds keep the four lines drifting apart; with ifreq at 1, k1
		// wanders within ±0.001 at rate 3.1.
		pw.println("k1 randi .001, 3.1 * ifreq, .06");
		pw.println("k2 randi .0011, 3.5 * ifreq, .9");
		pw.println("k3 randi .0017, 1.11 * ifreq, .7");
		pw.println("k4 randi .0006, 3.973 * ifreq, .3");

		pw.println(
			"atap    multitap asign, 0.00043, 0.0215, 0.00268, 0.0298, 0.00485, 0.0572, 0.00595, 0.0708, 0.00741, 0.0797, 0.0142, 0.134, 0.0217, 0.181, 0.0272, 0.192, 0.0379, 0.346, 0.0841, 0.504");

		// Each line is read before it is written, so its delayw uses the af outputs of the
		// previous pass; the read point must fit the line, e.g. 0.0663 + 0.001 = 0.0673 s inside
		// 0.072 s at defaults.
		pw.println("adum1 delayr 0.072");
		pw.println("adel1 deltapi 0.0663 * idelaytime + k1 * ipitchmod");
		pw.println(" delayw asign + af2 + af3");

		pw.println("adum2 delayr 0.082 ");
		pw.println("adel2 deltapi 0.0753 * idelaytime + k2 * ipitchmod");
		pw.println(" delayw asign - af1 - af4");

		pw.println("adum3 delayr 0.095");
		pw.println("adel3 deltapi 0.0882 * idelaytime + k3 * ipitchmod");
		pw.println(" delayw asign + af1 - af4");

		pw.println("adum4 delayr 0.11");
		pw.println("adel4 deltapi 0.0971 * idelaytime + k4 * ipitchmod");
		pw.println(" delayw asign + af2 - af3");

		pw.println("af1 tone adel1 * igain, ifilt");
		pw.println("af2 tone adel2 * igain, ifilt");
		pw.println("af3 tone adel3 * igain, ifilt");
		pw.println("af4 tone adel4 * igain, ifilt");

		// Filtered lines one and four plus the dry multitap form the left side, two and three the
		// right, and the two are averaged back to mono.
		pw.println("asigl = af1 + af4 + atap");
		pw.println("asigr = af2 + af3 + atap");

		pw.println("asig = (asigl+asigr)/2");

	}

	public void handleCreateNew() {
		addSynParam(new SynSliderConstant(FeedbackDelay.kGain, 1.0, 0.0, 1.0, 400, 200, 1));
		addSynParam(new SynSliderConstant(FeedbackDelay.kPitchMod, 1.0, 0.0, 1.0, 400, 200, 1));
		addSynParam(new SynConstant(FeedbackDelay.kDelayTime, 1.0, 200, 1));
		addSynParam(new SynConstant(FeedbackDelay.kCutoff, 9000.0, 200, 1));
		addSynParam(new SynSliderConstant(FeedbackDelay.kNoise, 1.0, 0.0, 1.0, 400, 200, 1));
	}

	public String getDescription() {
		return "feedback delay Network reverb (Alex Moreau)";
	}
}
