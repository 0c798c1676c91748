/*
 * Writes orchestra lines for a flanger on the mono signal asig, where a randomly wandering delay
 * around a base time, with feedback, replaces asig; parameters are registered and looked up under
 * the label constants.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynParam;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;

public class Flanger extends Effect {
	
	private final static transient String kDelay = "delay (sec)";
	private final static transient String kFeedback = "feedback";
	private final static transient String kLFORate = "lfo rate";
	private final static transient String kLFODepth = "lfo depth";

	static final long serialVersionUID = -2558016884844446694L;


	public void generate(PrintWriter pw, int effectNumber, boolean initDelay)
		throws IOException {
		SynParam delay = getSynParam(kDelay);
		SynParam feedback = getSynParam(kFeedback);
		SynParam lfoRate = getSynParam(kLFORate);
		SynParam lfoDepth = getSynParam(kLFODepth);

		// The delay slider is in ms, so the default 3 becomes 0.003 s; alfo is random within
		// ±idepth and then shifted up by idepth, so the default depth 5 sweeps the delay from
		// 0.003 to 0.008 s.
		pw.println("idelay   = " + delay + "/1000 ; Delay in ms");
		pw.println("idepth   = " + lfoDepth + "/2000 ; LFO depth in ms");
		pw.println("imax = idelay +" + lfoDepth + "+ .1"); 
		// rnd(1) gives a fresh seed, so separate init passes start the random wander differently.
		pw.println("iseed    = rnd(1)");
		pw.println("alfo randi idepth, " + lfoRate + ", iseed");
		pw.println("alfo = alfo + idepth");
		pw.println("asigfl flanger  asig, alfo + idelay, "+feedback+", imax"); 
		pw.println("asig = asigfl");

	}

	public void handleCreateNew() {
		addSynParam(new SynSliderConstant(Flanger.kDelay, 3.0, 0.01, 5.0, 400, 200, 1));
		addSynParam(new SynSliderConstant(Flanger.kFeedback, 0.1, 0.0, 1.0, 400, 200, 1));
		addSynParam(new SynSliderConstant(Flanger.kLFORate, 10.0, 0.01, 100.0, 400, 200, 1));
		addSynParam(new SynSliderConstant(Flanger.kLFODepth, 5.0, 0.0, 10.0, 400, 200, 1));

	}
	
	public String getDescription() {
		return "Flanger";
	}
}
