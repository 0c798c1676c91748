/*
 * Writes orchestra lines that run the mono asig through one reverb2 stage, with time and
 * high-frequency diffusion from the registered parameters.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;

public class Reverb2 extends Effect {
	
	private final static transient String kTime =  "delay";
	private final static transient String kHFDiffusion =  "HF Diffusion";
	

	static final long serialVersionUID = -2558016884844446694L;

	public void generate(PrintWriter pw, int effectNumber, boolean initDelay)
		throws IOException {
		SynParam time = getSynParam(kTime);
		SynParam hfdiff = getSynParam(kHFDiffusion);
		
		// The dry signal is copied to asign, and the reverb reads from there while writing asig.
		pw.println("asign = asig");
		pw.println("asig reverb2  asign, " + time + ", " + hfdiff);
	}

	public void handleCreateNew() {
		// Time is a plain constant with default 5; diffusion is a slider from 0 to 1.
		addSynParam(new SynConstant(Reverb2.kTime, 5.0, 200, 1));
		addSynParam(new SynSliderConstant(Reverb2.kHFDiffusion, 1.0, 0.0, 1.0, 200, 200, 1));
	}
	
	public String getDescription() {
		return "reverb2";
	}
}
