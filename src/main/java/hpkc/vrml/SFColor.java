/*
 * Colour parameter with public red, green and blue components that prints as a space-separated
 * VRML colour.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFColorView;
import hpkc.vrml.view.VrmlParamView;

public class SFColor extends VrmlParam {

	public double red;
	public double green;
	public double blue;

	static final long serialVersionUID = 1699490712809626576L;

	public SFColor() {}

	public SFColor(String name, double r, double g, double b) {
		super(name);
		this.red = r;
		this.green = g;
		this.blue = b;
	}

	public VrmlParamView createView() {
		return new SFColorView();
	}
	/**
	 * Leading space included, e.g. (1, 0.5, 0) prints " 1.0 0.5 0.0".
	 */
	public String toString() {
		return new StringBuffer(" ").append(red).append(" ").append(green).append(" ").append(blue).toString();
	}
}
