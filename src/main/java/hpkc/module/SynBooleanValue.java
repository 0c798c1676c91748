/*
 * Parameter with an on/off state and a value taken either from a constant or from a controller.
 * While the controller is kNoController (-1, the default), toString prints the constant. Otherwise
 * it prints ic followed by the controller number plus one, so controller 0 gives ic1.
 * hasController returns the name when bound to the asked controller, else null.
 */
package hpkc.module;

import hpkc.moduleview.SynBooleanValueView;
import hpkc.moduleview.SynParamView;

public class SynBooleanValue extends SynParam {

	private boolean fState;
	private double fConstantValue = 1;
	private int fController = kNoController;

	public static final transient int kNoController =  -1;

	static final long serialVersionUID = -6232712772630983689L;

	public SynBooleanValue() {
	}
	public SynBooleanValue(String name, boolean state, double cv, int x, int y) {
		super(name, x, y);
		fState = state;
		fConstantValue = cv;
	}
	
	public SynParamView createView(){
		return new SynBooleanValueView();
	}
	
	public double getConstantValue() {
		return fConstantValue;
	}
	public int getController() {
		return fController;
	}

	public boolean getState() {
		return fState;
	}
	public String hasController(int controller) {
		if (fController == controller)
			return getName();
		return null;
	}	
	public void setConstantValue(double cv) {
		fConstantValue = cv;
	}
	public void setController(int controller) {
		fController = controller;
	}
	public void setState(boolean state) {
		fState = state;
	}
	public String toString() {
		if (fController == kNoController)
			return String.valueOf(fConstantValue);
		return "ic" + (fController + 1);
	}
}
