/*
 * Writes orchestra lines that blend the processed mono asig with a direct signal and pan the mix
 * into the stereo pair asigl and asigr. The pan and level labels are public constants, registered
 * by handleCreateNew and looked up by generate.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynParam;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;

public class Panner extends Effect {

	static final long serialVersionUID = -1649216235377965684L;
	
	public final static transient String kDirectLevel = "direct signal level";
	public final static transient String kEffectLevel = "modified signal level";
	public final static transient String kPan = "pan";
	

	public Panner() {
		super();
	}

	public boolean isMono() {
		return false;
	}

	public void handleCreateNew() {
		addSynParam(new SynSliderConstant(Panner.kPan, 0.5, 0.0, 1.0, 400, 200, 1));
		addSynParam(new SynSliderConstant(Panner.kDirectLevel, 1.0, 0.0, 1.0, 400, 200, 1));
		addSynParam(new SynSliderConstant(Panner.kEffectLevel, 1.0, 0.0, 1.0, 400, 200, 1));
	}

	public void generate(PrintWriter pw, int effectNumber, boolean initDelay)
		throws IOException {
		SynParam pan = getSynParam(Panner.kPan);
		SynParam direct = getSynParam(Panner.kDirectLevel);
		SynParam effect = getSynParam(Panner.kEffectLevel);

		// Right and left gains read table 2 at pan and 1 - pan, so the default 0.5 reads the same
		// point for both sides.
		pw.println("kpanr tablei " + pan + ",2,1");
		pw.println("kpanl tablei 1.0-" + pan + ",2,1");
		// The direct signal comes from za audio slot effectNumber * 12, e.g. effect 2 reads slot
		// 24.
		pw.println("adirect zar " + effectNumber*12);
		pw.println("asigl = (asig*"+effect+"+adirect*"+direct+") * kpanl");
		pw.println("asigr = (asig*"+effect+"+adirect*"+direct+") * kpanr");
	}

	public String getDescription() {
		return "panner";
	}

}
