/*
 * Boolean parameter that prints as a VRML boolean and opens its own editor view through
 * createView.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFBooleanView;
import hpkc.vrml.view.VrmlParamView;

public class SFBoolean extends VrmlParam {

	private boolean state;

	static final long serialVersionUID = 1699490712809626576L;
	public SFBoolean() {}

	public SFBoolean(String name, boolean state) {
		super(name);
		this.state = state;
	}

	public VrmlParamView createView() {
		return new SFBooleanView();
	}

	public boolean getState() {
		return state;
	}
	public void setState(boolean state) {
		this.state = state;
	}
	/**
	 * VRML booleans are uppercase, so true prints as TRUE and false as FALSE.
	 */
	public String toString() {
		if (getState())  {
			return "TRUE";
		}
		else return "FALSE";
	}
}
