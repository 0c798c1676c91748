/*
 * Single floating-point parameter that prints its value for direct use in a VRML field.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFFloatView;
import hpkc.vrml.view.VrmlParamView;

public class SFFloat extends VrmlParam {

	public double val;

	static final long serialVersionUID = 1699490712809626576L;

	public SFFloat() {}

	public SFFloat(String name, double val) {
		super(name);
		this.val = val;
	}

	public VrmlParamView createView() {
		return new SFFloatView();
	}
	/**
	 * Uses Java's double formatting, so 1 prints as "1.0".
	 */
	public String toString() {
		return String.valueOf(val);
	}
}
