/*
 * Writes Csound code for a resonant lowpass built from nlfilt stages, with cutoff and resonance
 * each driven by an envelope table picked from a fixed list rather than by modulators; all three
 * accept methods return false. The generated code runs a resonant pair of stages and a plain
 * lowpass pair on the same input, subtracts them to isolate the resonance, and mixes the two parts
 * back with separate weights. generate looks up parameters by the names handleCreateNew registers
 * and casts the envelope entries to SynFunctionChoice.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FilterE extends AFilter {
	static final transient String kCutoff = "cutoff";
	static final transient String kResonance = "resonance";
	static final transient String kCutoffEnv = "cutoff enveloppe";
	static final transient String kResonanceEnv = "resonance enveloppe";

	static final long serialVersionUID = 7498636844361028553L;

	public boolean acceptModulator1() {
		return false;
	}

	public boolean acceptModulator2() {
		return false;
	}

	public boolean acceptModulator3() {
		return false;
	}

	public void generate(PrintWriter out) throws IOException {
		SynParam p1 = getSynParam(kCutoff);
		SynParam p2 = getSynParam(kResonance);
		SynFunctionChoice ch1 = (SynFunctionChoice)getSynParam(kCutoffEnv);
		SynFunctionChoice ch2 = (SynFunctionChoice)getSynParam(kResonanceEnv);
		out.println("; Low pass Filter from ");
		out.println("ifcof = " + p1);
		out.println("irezf = " + p2);
		// oscil with frequency 1/p3 reads the chosen table once over the note's duration, so each
		// envelope spans the whole note.
		out.println("kfco    oscil   1,1/p3," + ch1 + " ; Cut-off Frequency envelope from table");
		// Cutoff becomes base*(1+envelope); e.g. base 100 with envelope 0.5 gives kfco 150.
		// Resonance uses the same form.
		out.println("kfco = ifcof + kfco * ifcof");
		out.println("kfcort  =       sqrt(kfco)          ; Needed for the filter");
		out.println("krezo   oscil   1,1/p3," + ch2 + " ; Resonance envelope from table");
		out.println("krezo = irezf + krezo * irezf");
		// Example: resonance 100, envelope 0 and kfco 100 give krez 20. Then ka1 = 1000/20/100-1 =
		// -0.5, ka2 = 10 and kb = 10.5.
		out.println("krez    =       krezo*kfco/500      ; Add more resonance at high Fco");
		out.println("axn     = asig                ; Read input channel");
		out.println("ka1     =       1000/krez/kfco-1    ; Compute filter coeff. a1");
		out.println("ka2     =       100000/kfco/kfco    ; Compute filter coeff. a2");
		out.println("kb      =       1+ka1+ka2           ; Compute filter coeff. b");
		// Each coefficient set drives two nlfilt stages in series, the second taking the first's
		// output.
		out.println("ay1     nlfilt  axn/kb, (ka1+2*ka2)/kb, -ka2/kb, 0, 0, 1  ; Use the non-linear filter");
		out.println("ay      nlfilt  ay1/kb, (ka1+2*ka2)/kb, -ka2/kb, 0, 0, 1  ; as an ordinary filter." );
		// The same coefficients with resonance fixed at 1 give a plain lowpass, whose output is
		// subtracted from the resonant one a few lines below.
		out.println("ka1lp   =       1000/kfco-1         ; Resonance of 1 is a low pass filter"); 
		out.println("ka2lp   =       100000/kfco/kfco"); 
		out.println("kblp    =       1+ka1lp+ka2lp"); 
		out.println("ay1lp   nlfilt  axn/kblp, (ka1lp+2*ka2lp)/kblp, -ka2lp/kblp, 0, 0, 1   ; Low-pass filter"); 
		out.println("aylp    nlfilt  ay1lp/kblp, (ka1lp+2*ka2lp)/kblp, -ka2lp/kblp, 0, 0, 1"); 
		out.println("ayrez   =       ay - aylp    ; Extract the resonance part."); 
		out.println("ayrz    =       ayrez/kfco   ; Use lower amplitudes at higher Fco");
		out.println("asig    = aylp*6 + ayrz*300 ; Scale the low pass and resonance separately");
		// balance sets the mixed output's level to that of the input.
		out.println(" asig balance asig, axn");
	}

	public String getDescription() {
		return "E Filter";
	}

	public void handleCreateNew() {
		// Both base values default to 100 within 10..200.
		addSynParam(new SynSlider(kCutoff, 100.0, 10.0, 200.0, 350, 150, 1));
		addSynParam(new SynSlider(kResonance, 100.0, 10.0, 200.0, 350, 150, 1));

		SynFunctionChoice ch;
		// The two envelope lists hold the same labels and table strings, and each choice pairs a
		// menu label with a table string. The ch variable is reused for the second list after the
		// first is registered.
		ch = new SynFunctionChoice(kCutoffEnv, 0, 150, 160, 1);
		ch.addChoice("exp - plucked", "0  513   5  1024  512 1");
		ch.addChoice("exp - percussive", "0  513   5  1 12 1024 500 1");
		ch.addChoice("exp - 50/50", "0  513   5  1 256 1024 256 1");
		ch.addChoice("exp - five steps", "0  513   5  1 100 250 100 500 100 750 100 1024 112 1");
		ch.addChoice("exp - twin peaks", "0  513   5  1 100 1024 100 1 112 1 100 1024 100 1");
		ch.addChoice("exp - 1/5th delay", "0  513   5  1 1 100 20 12 1024 400 1");
		ch.addChoice("exp - 1/4th delay", "0  513   5  1 1 125 20 12 1024 375 1");
		ch.addChoice("exp - reverse", "0  513   5  1 500 1024 12 1");
		ch.addChoice("exp - moderate", "0  513   5  1 48 1024 300 900 164 1");
		ch.addChoice("sin", "0 8192 19 1 1 270 1");
		addSynParam(ch);
		ch = new SynFunctionChoice(kResonanceEnv, 0, 150, 160, 1);
		ch.addChoice("exp - plucked", "0  513   5  1024  512 1");
		ch.addChoice("exp - percussive", "0  513   5  1 12 1024 500 1");
		ch.addChoice("exp - 50/50", "0  513   5  1 256 1024 256 1");
		ch.addChoice("exp - five steps", "0  513   5  1 100 250 100 500 100 750 100 1024 112 1");
		ch.addChoice("exp - twin peaks", "0  513   5  1 100 1024 100 1 112 1 100 1024 100 1");
		ch.addChoice("exp - 1/5th delay", "0  513   5  1 1 100 20 12 1024 400 1");
		ch.addChoice("exp - 1/4th delay", "0  513   5  1 1 125 20 12 1024 375 1");
		ch.addChoice("exp - reverse", "0  513   5  1 500 1024 12 1");
		ch.addChoice("exp - moderate", "0  513   5  1 48 1024 300 900 164 1");
		ch.addChoice("sin", "0 8192 19 1 1 270 1");
		addSynParam(ch);
	}

}
