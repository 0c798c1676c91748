package hpkc.module;

import hpkc.moduleview.GeneratorView;
import hpkc.moduleview.ModuleView;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * Base generator. Subclasses override generate and the accept methods, and by default every
 * parameter is accepted.
 */
public class SoundGenerator extends Module {

	/**
	 * These strings are the keys that getSynParam looks up. SoundSource reads the amplitude ones
	 * through these same constants.
	 */
	static final transient String kModulator1Pitch = "Modulator1 on pitch";
	static final transient String kModulator2Pitch = "Modulator2 on pitch";
	static final transient String kModulator1Amp = "Modulator1 on amplitude";
	static final transient String kModulator2Amp = "Modulator2 on amplitude";

	static final long serialVersionUID = 6939078280001768748L;
	/**
	 * Méthode qui peut être redéfinie si certains paramètres ne sont pas utiles
	 */
	public boolean acceptAmplitude() {
		return true;
	}

	public boolean acceptEnveloppe() {
		return true;
	}

	public boolean acceptModulator1() {
		return true;
	}

	public boolean acceptModulator2() {
		return true;
	}

	public boolean acceptPitchModulation() {
		return true;
	}
	/**
	 * Méthode qui peut être redéfinie si certains paramètres ne sont pas utiles
	 */
	public boolean acceptPitchTuning() {
		return true;
	}

	/**
	 * Crée les clacks d'amplitude aux coordonnées passées
	 */

	public void createAmpModulation(int x, int y) {
		addSynParam(
			new SynModulatorBooleanSlider(
				1,
				kModulator1Amp,
				0,
				false,
				0,
				1,
				350,
				x,
				y));
		addSynParam(
			new SynModulatorBooleanSlider(
				2,
				kModulator2Amp,
				0,
				false,
				0,
				1,
				350,
				x,
				y));
	}

	/**
	 * Crée les clacks de modulation de fréquence aux coordonnées passées
	 */
	public void createPitchModulation(int x, int y) {
		addSynParam(
			new SynModulatorBooleanSlider(
				1,
				kModulator1Pitch,
				0,
				false,
				0,
				1,
				350,
				x,
				y));
		addSynParam(
			new SynModulatorBooleanSlider(
				2,
				kModulator2Pitch,
				0,
				false,
				0,
				1,
				350,
				x,
				y));
	}

	public ModuleView createView() {
		return new GeneratorView();
	}
	/**
	 * Cette méthode est appelée par SoundSource En la redéfinissant, on peut
	 * générer le code définissant ce générateur le paramètre moduleIndex est
	 * l'index du module dans l'instrument
	 */
	public void generate(PrintWriter out, int sourceIndex, int moduleIndex)
		throws IOException {
	}

	public void generateOut(PrintWriter out, int sourceIndex)
		throws IOException {
	}

	/**
	 * Génère le code pour la modulation de fréquence de ce générateur. Cette
	 * méthode sera redéfinie selon le générateur.
	 */
	public void generatePitchModulation(PrintWriter out) throws IOException {
		// When modulator 1 is missing or switched off, kfco = 0 is still written. This means kfco
		// always exists before modulator 2 adds to it and before SoundSource uses it in kpitch.
		SynBooleanSlider param = (SynBooleanSlider) (getSynParam(kModulator1Pitch));
		if (param != null && param.getState())
			out.println("kfco = (kmodul1 *" + param + ")");
		else
			out.println("kfco = 0");
		// Modulator 2 only adds to kfco, and when it is off, kfco keeps the value from modulator
		// 1.
		param = (SynBooleanSlider) (getSynParam(kModulator2Pitch));
		if (param != null && param.getState())
			out.println("kfco = kfco + (kmodul2 *" + param + ")");
	}

	public String getDescription() {
		return "bug";
	}

	public void handleCreateNew() {
	}

	/**
	 * Returns true if any modulator slider with this index is on, for either pitch or amplitude.
	 * Parameters of other types throw ClassCastException and are skipped.
	 */
	public boolean useModulator(int index) {

		for (Enumeration e = enumSynParams(); e.hasMoreElements();)
			try {
				SynModulatorBooleanSlider p =
					(SynModulatorBooleanSlider) (e.nextElement());
				if (p.getModulatorIndex() == index && p.getState())
					return true;
			} catch (ClassCastException ex) {
			};
		return false;
	}
}
