package hpkc.modularsynthe;

import hpkc.common.CSoundComposer;
import hpkc.common.Instrument;
import hpkc.common.Orchestra;
import hpkc.modularsyntheview.ModularInstrumentView;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Instrument made of modules patched together. The connections live in the
 * connectors; a connector knows its module by id, so ids are never reused.
 */
public class ModularInstrument extends Instrument {

	private Vector fModules;
	/**
	 * Only ever increases: removeModule leaves it alone, so ids are never reused. The first module
	 * gets id 1.
	 */
	private int fLastModuleId;
	private int fModulesPanelWidth = 1600;
	private int fModulesPanelHeight = 1200;
	static final long serialVersionUID = -3372618549120785411L;

	public ModularInstrument(int pIndex) {
		super(pIndex);
	}

	public void addModule(ModularModule pModule) {
		pModule.setId(++fLastModuleId);
		getModules().addElement(pModule);
	}

	private void addScoreModule(ModularModule pModule, int pRow) {
		addModule(pModule);
		// The id is set in addModule before the connectors are registered, since connectors refer
		// to their module by id.
		pModule.handleRegisterConnectors();
		pModule.setXView(5);
		// Score modules stack at x 5, 20 px apart: row 0 at y 5, row 1 at y 25.
		pModule.setYView(5 + pRow * 20);
	}

	public Object createInstrumentView() {
		return new ModularInstrumentView();
	}

	public String getFileExtension() {
		return "modular";
	}

	/**
	 * Linear search. Null when no module has the id, as after removeModule.
	 */
	public ModularModule getModule(int pId) {
		for (Enumeration lEnum = getModules().elements(); lEnum.hasMoreElements();) {
			ModularModule lModule = (ModularModule) lEnum.nextElement();
			if (lModule.getId() == pId) {
				return lModule;
			}
		}
		return null;
	}

	/**
	 * Created on first use, so callers never get null.
	 */
	public Vector getModules() {
		if (fModules == null) {
			fModules = new Vector();
		}
		return fModules;
	}

	public int getModulesPanelHeight() {
		return fModulesPanelHeight;
	}

	public int getModulesPanelwidth() {
		return fModulesPanelWidth;
	}

	/**
	 * The modules to write: the outputs (modules without outputs) and the score
	 * modules, with everything that feeds them, less the modules with an open
	 * audio or signal input (their code would read "null") and whatever they
	 * feed.
	 */
	private Vector getModulesToGenerate() {
		Vector lSelection = new Vector();
		for (Enumeration lEnum = getModules().elements(); lEnum.hasMoreElements();) {
			ModularModule lModule = (ModularModule) lEnum.nextElement();
			// Every generated flag is reset here. handleGenerateFunctions also calls this method,
			// so it resets them too.
			lModule.setGenerated(false);
			if (lModule.isFinal() || lModule.okToGenerate()) {
				lSelection.addElement(lModule);
			}
		}
		// Repeats until a full pass adds nothing, so modules several links away from a seed are
		// included.
		boolean lChanged = true;
		while (lChanged) {
			lChanged = false;
			for (Enumeration lEnum = getModules().elements(); lEnum.hasMoreElements();) {
				ModularModule lModule = (ModularModule) lEnum.nextElement();
				if (lSelection.contains(lModule)) continue;
				for (int lCount = 0; lCount < lSelection.size(); lCount++) {
					if (lModule.isConnectedTo((ModularModule) lSelection.elementAt(lCount))) {
						lSelection.addElement(lModule);
						lChanged = true;
						break;
					}
				}
			}
		}
		// Walks backwards so removing by index does not skip the next element.
		for (int lCount = lSelection.size() - 1; lCount >= 0; lCount--) {
			if (!isComplete((ModularModule) lSelection.elementAt(lCount))) {
				lSelection.removeElementAt(lCount);
			}
		}
		// Repeats because removing one module can leave another without valid inputs.
		lChanged = true;
		while (lChanged) {
			lChanged = false;
			for (int lCount = lSelection.size() - 1; lCount >= 0; lCount--) {
				ModularModule lModule = (ModularModule) lSelection.elementAt(lCount);
				if (!lModule.hasValidConnectorsIn(this, lSelection)) {
					lSelection.removeElementAt(lCount);
					lChanged = true;
				}
			}
		}
		return lSelection;
	}

	/**
	 * Pitch takes row 0 and amplitude row 1. Controllers 1 to kControllersNumber take rows 2 to
	 * kControllersNumber + 1.
	 */
	public void handleCreateNew() {
		addScoreModule(new ScorePitch(), 0);
		addScoreModule(new ScoreAmplitude(), 1);
		for (int lCount = 1; lCount <= CSoundComposer.kControllersNumber; lCount++) {
			addScoreModule(new ScoreParameter(lCount), lCount + 1);
		}
	}

	/**
	 * Writes the modules in passes: a module is written once all the modules
	 * it reads from are written. Modules caught in a feedback loop are left
	 * out, with a comment.
	 */
	public void handleGenerate(PrintWriter pOut, boolean pStereo, Orchestra pOrchestra) throws IOException {
		// The base instrument output is written before any module.
		super.handleGenerate(pOut, pStereo, pOrchestra);
		Vector lModules = getModulesToGenerate();
		boolean lProgress = true;
		// Each pass writes every module whose inputs are ready. The loop ends after a pass that
		// writes nothing, so at most one pass more than the number of modules.
		while (lProgress) {
			lProgress = false;
			for (Enumeration lEnum = lModules.elements(); lEnum.hasMoreElements();) {
				ModularModule lModule = (ModularModule) lEnum.nextElement();
				// If A reads B and B reads A, neither is ever ready, and both fall through to the
				// comment below.
				if (!lModule.isGenerated() && lModule.hasGeneratedConnectorsIn(this)) {
					lModule.generate(pOut, pStereo, pOrchestra);
					lModule.setGenerated(true);
					lProgress = true;
				}
			}
		}
		for (Enumeration lEnum = lModules.elements(); lEnum.hasMoreElements();) {
			ModularModule lModule = (ModularModule) lEnum.nextElement();
			if (!lModule.isGenerated()) {
				// ";" starts a comment in the Csound orchestra.
				pOut.println("; " + lModule.getName() + " (" + lModule.getId() + ") left out: feedback loop");
			}
		}
	}

	public int handleGenerateFunctions(PrintWriter pOut, int pNumber) throws IOException {
		int lNumber = pNumber;
		// The function number is handed from module to module; the value after the last module is
		// returned.
		for (Enumeration lEnum = getModulesToGenerate().elements(); lEnum.hasMoreElements();) {
			lNumber = ((ModularModule) lEnum.nextElement()).generateFunctions(pOut, lNumber);
		}
		return lNumber;
	}

	/**
	 * An unconnected audio or signal input prints "null": a module with one is
	 * not complete. The mixers skip their open inputs but need one connected;
	 * the effect mixer writes only its connected buses.
	 */
	private boolean isComplete(ModularModule pModule) {
		// The effect mixer writes only its connected buses, so it always counts as complete.
		if (pModule instanceof EffectMixer) return true;
		int lInputs = 0;
		int lOpen = 0;
		for (Enumeration lEnum = pModule.getConnectorInSet().elements(); lEnum.hasMoreElements();) {
			ConnectorIn lIn = (ConnectorIn) lEnum.nextElement();
			// Any AudioConnectorIn counts, but only the exact SignalConnectorIn class; its
			// subclasses are not counted.
			if ((lIn instanceof AudioConnectorIn) || (lIn.getClass() == SignalConnectorIn.class)) {
				lInputs++;
				if (lIn.getConnectorOut() == null) lOpen++;
			}
		}
		// A mixer with 4 inputs and 3 open is complete; with all 4 open it is not.
		if ((pModule instanceof AudioMixer4to1) || (pModule instanceof SignalMixer4to1)) {
			return lOpen < lInputs;
		}
		return lOpen == 0;
	}

	public void removeModule(ModularModule pModule) {
		// Connections are cut first so no connector still refers to the removed module.
		pModule.removeAllConnections();
		getModules().removeElement(pModule);
	}

	public void setModulesPanelHeight(int pHeight) {
		fModulesPanelHeight = pHeight;
	}

	public void setModulesPanelwidth(int pWidth) {
		fModulesPanelWidth = pWidth;
	}

	/**
	 * True as soon as any module uses the bus.
	 */
	public boolean useGlobalEffect(int pBus) {
		for (Enumeration lEnum = getModules().elements(); lEnum.hasMoreElements();) {
			if (((ModularModule) lEnum.nextElement()).useGlobalEffect(pBus)) {
				return true;
			}
		}
		return false;
	}
}
