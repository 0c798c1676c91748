/*
 * Writes a linseg control envelope that rises to 1 over the attack, falls to the sustain level
 * over the decay, holds it for the sustain time, then drops to 0 over the release.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Enveloppe ADSR
 */
public class EnveloppeADSR extends Module {

	// Parameters

	public static final transient String kAttack = "attack time";
	public static final transient String kDecay = "decay time";
	public static final transient String kSustainLevel = "sustain level";
	public static final transient String kSustainTime = "sustain time";
	public static final transient String kReleaseTime = "release time";

	static final long serialVersionUID = 3207570850310482446L;

	public void generate(PrintWriter out) throws IOException {
		SynParam attack = getSynParam(kAttack);
		SynParam decay = getSynParam(kDecay);
		SynParam sustainLevel = getSynParam(kSustainLevel);
		SynParam sustainTime = getSynParam(kSustainTime);
		SynParam releaseTime = getSynParam(kReleaseTime);

		// The sustain level appears twice because linseg needs the value at both ends of the flat
		// segment. All times are absolute seconds; with the defaults the shape lasts
		// 0.1+0.1+0.2+0.2 = 0.6 s whatever the note length.
		out.println(
			"kctrl linseg 0,"
				+ attack
				+ ",1,"
				+ decay
				+ ","
				+ sustainLevel
				+ ","
				+ sustainTime
				+ ","
				+ sustainLevel
				+ ","
				+ releaseTime
				+ ", 0");
	}

	public String getDescription() {
		return "Enveloppe ADSR";
	}
	public String getShortDescription() {
		return "Env ADSR";
	}

	public void handleCreateNew() {
		// Attack and decay are limited to 1 s, sustain and release to 5 s, and the sustain level
		// to 0 to 1, below the attack peak of 1.
		addSynParam(new SynSlider(kAttack, 0.1, 0.0, 1.0, 400, 60, 1));
		addSynParam(new SynSlider(kDecay, 0.1, 0.0, 1.0, 400, 60, 1));
		addSynParam(new SynSlider(kSustainLevel, 0.1, 0.0, 1.0, 400, 60, 1));
		addSynParam(new SynSlider(kSustainTime, 0.2, 0.0, 5.0, 400, 60, 1));
		addSynParam(new SynSlider(kReleaseTime, 0.2, 0.0, 5.0, 400, 60, 1));
	}
}
