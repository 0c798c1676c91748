/*
 * Writes a band-limited sawtooth for one source. A buzz pulse train at kpitch is integrated into a
 * ramp, shifted by -.5 and scaled by kdclick and kamp into aout<sourceIndex>. handleCreateNew adds
 * the pitch and amplitude modulator sliders.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class SawtoothOscillator extends SoundGenerator {
	
	static final long serialVersionUID = 880560232119259028L;

	public void generate(PrintWriter out, int sourceIndex, int moduleIndex) throws IOException {
		out.println("apulse buzz 1, kpitch, sr/2/kpitch, 3  ; Avoid aliasing,3 is a sin wave table");
		out.println("asawdc integ    apulse                ; Integrating the pulses makes a saw wave");
		out.println("axn    =        asawdc-.5             ; Shift DC offset");
		out.println("aout" + sourceIndex + " = axn * kdclick * kamp");
	}

	public String getDescription() {
		return "Sawtooth (Band Limited Impulse Train)";
	}

	public void handleCreateNew() {
		createPitchModulation(150, 1);
		createAmpModulation(150, 1);

	}
}
