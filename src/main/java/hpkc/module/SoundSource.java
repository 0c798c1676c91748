/*
 * Holds one sound source of an instrument, made of a generator, an envelope, a pitch control and
 * two modulators, and writes its instrument code. The parts stay null until handleCreateNew
 * creates them along with the tune and amp parameters. handleGenerateFunctions numbers the parts'
 * function tables first. generate then writes the pitch, envelope, modulator and amplitude lines
 * before the generator's own code, appending fIndex to the per-source variable names.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Contient un générateur et une enveloppe et deux modulateurs.
 */
public class SoundSource extends Module {

	private SoundGenerator fGenerator;
	private Enveloppe fEnv;
	private PitchControl fPitchControl;
	private Modulator fModulator1, fModulator2;
	private int fIndex;

	public final static transient String kTune = "detune";
	public final static transient String kAmp = "amp";

	static final long serialVersionUID = -3344659066918920845L;
	
	public SoundSource(){
		
	};
	
	public SoundSource(int index) {
		fIndex = index;
	}
	
	public void generate(java.io.PrintWriter out, int insIndex)
		throws java.io.IOException {

		SynParam fAmp = getSynParam(kAmp);
		SynParam fTune = getSynParam(kTune);
		// Counts the active amplitude terms, from 0 to 3: the envelope and each enabled amplitude
		// modulator. The count is used below to average them.
		int summand;

		out.println(
			"; Sound source " + fIndex + " " + getDescription());
		out.println("iamp" + fIndex + "= " + fAmp);
		out.println("ipitch" + fIndex + " = cpspch( p4 + " + fTune + " / 100 )");

		fPitchControl.generate(out);
		// kctrl is read again as the envelope value below, so the pitch control's result is copied
		// into kmod before the envelope code is written.
		out.println("kmod = kctrl");
		summand = 0;
		if (fGenerator.acceptEnveloppe()) {
			fEnv.generate(out);
			out.println("kenv = kctrl");
			summand++;
		} else {
			out.println("kenv = 0");
		}
		out.println("; Modulations");
		if (fGenerator.acceptModulator1()) {
			fModulator1.generate(out);
		}
		if (fGenerator.acceptModulator2()) {
			fModulator2.generate(out);
		}

		SynBooleanSlider param =
			(SynModulatorBooleanSlider) (fGenerator.getSynParam(SoundGenerator.kModulator1Amp));
		// The modulator term is written only if the slider exists, is switched on and the
		// generator accepts modulator 1; otherwise kamp1 is 0.
		if (param != null && param.getState() && fGenerator.acceptModulator1()) {
			// Unless the modulator's module reports isNeg, its output is rescaled by (k+1)/2, so
			// -1 maps to 0 and 1 maps to the full slider value.
			if(!fModulator1.getModule().isNeg())
				out.println(
						"kamp1 = " + param + " * (kmodul1+1)/2  ");
			else
				out.println(
					"kamp1 = " + param + " * kmodul1");
			summand++;
		} else
			out.println("kamp1 = 0");
		
		param = (SynModulatorBooleanSlider) (fGenerator.getSynParam(SoundGenerator.kModulator2Amp));
		if (param != null && param.getState() && fGenerator.acceptModulator2()) {
			if(!fModulator2.getModule().isNeg())
				out.println(
						"kamp2 = " + param + " * (kmodul2+1)/2 ");
			else
				out.println(
			 		"kamp2 = " + param + " * kmodul2");
			summand++;
		} else
			out.println("kamp2 = 0");
		// The active terms are averaged and scaled by the amplitude. For example, envelope plus
		// modulator 1 gives summand 2, so kamp = ((kamp1 + kamp2 + kenv) / 2) * iamp, where kamp2
		// was written as 0. With none active, kamp is just iamp.
		if(summand != 0)
			out.println("kamp = ( (kamp1 + kamp2 + kenv ) / " + summand + " ) * iamp" + fIndex);
		else
			out.println("kamp = iamp" + fIndex);
		// generatePitchModulation always assigns kfco (0 when modulator 1 is off), so the kpitch
		// line can add it unconditionally.
		fGenerator.generatePitchModulation(out);
		out.println("; " + getDescription());
		out.println("kpitch = ipitch" + fIndex + " * (1 + kmod + kfco )");
		out.println();
		fGenerator.generate(out, fIndex, insIndex);
		fGenerator.generateOut(out, fIndex);
	}

	public String getControllerDescription(int controller) {
		// Returns the first match, searching in this order: this source, the generator, the pitch
		// control and the envelope (each only when the generator accepts it), then both
		// modulators. A null result means no part uses the controller.
		String s = super.getControllerDescription(controller);
		if (s != null)
			return ' ' + "- Source " + fIndex + " - " + s;
		s = fGenerator.getControllerDescription(controller);
		if (s != null)
			return ' ' + "- Source " + fIndex + " - " + s;

		if (fGenerator.acceptPitchModulation()) {
			s = fPitchControl.getControllerDescription(controller);
			if (s != null)
				return ' ' + "- Source " + fIndex + " - " + s;
		}
		if (fGenerator.acceptEnveloppe()) {
			s = fEnv.getControllerDescription(controller);
			if (s != null)
				return ' ' + "- Source " + fIndex + " - " + s;
		}
		s = getModulator1().getControllerDescription(controller);
		if (s != null)
			return  ' ' + "- Source " + fIndex + s;
		s = getModulator2().getControllerDescription(controller);
		if (s != null)
			return ' ' + "- Source " + fIndex + s;
		return null;
	}

	public String getDescription() {
		return fGenerator.getDescription();
	}

	public Enveloppe getEnveloppe() {
		return fEnv;
	}

	public SoundGenerator getGenerator() {
		return fGenerator;
	}

	public int getIndex() {
		return fIndex;
	}

	public Modulator getModulator1() {
		return fModulator1;
	}

	public Modulator getModulator2() {
		return fModulator2;
	}
	public PitchControl getPitchControl() {
		return fPitchControl;
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kTune, 0, 0, 1, 100, 33, 1));
		addSynParam(new SynSlider(
			kAmp,
			1,
			0,
			1,
			100,
			33,
			1));

		fGenerator = new Pluck();
		fGenerator.handleCreateNew();
		fEnv = new Enveloppe();
		fEnv.handleCreateNew();

		fPitchControl = new PitchControl();
		fPitchControl.handleCreateNew();

		fModulator1 = new Modulator(1);
		fModulator1.handleCreateNew();
		
		fModulator2 = new Modulator(2);
		fModulator2.handleCreateNew();
	}

	public int handleGenerateFunctions(PrintWriter out, int index)
		throws IOException {

		// Each part writes its tables starting at the number it receives and returns the next free
		// one. The envelope is skipped when the generator refuses it, and the pitch control is
		// skipped when its state is off.
		int newIndex = fGenerator.handleGenerateFunctions(out, index);
		if (fGenerator.acceptEnveloppe())
			newIndex = fEnv.handleGenerateFunctions(out, newIndex);
		if (fPitchControl.getState())
				newIndex = fPitchControl.handleGenerateFunctions(out, newIndex);

		newIndex = fModulator1.handleGenerateFunctions(out, newIndex);
		newIndex = fModulator2.handleGenerateFunctions(out, newIndex);

		return newIndex;
	}
	public void setGenerator(SoundGenerator newGenerator) {
		fGenerator = newGenerator;
	}
}
