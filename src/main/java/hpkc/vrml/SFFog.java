/*
 * Fog parameter with an on/off state and a visibility distance, both behind accessors. Its colour
 * is held in public fields.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFFogView;
import hpkc.vrml.view.VrmlParamView;

public class SFFog extends VrmlParam {

	private boolean state;
	private double visibility;

	/**
	 * Colour channels are public and read or written directly; state and visibility go through the
	 * accessors.
	 */
	public double red;
	public double green;
	public double blue;

	static final long serialVersionUID = 1699490712809626576L;

	public SFFog() {}

	public SFFog(String name, boolean state, double vis, double r, double g, double b) {
		super(name);
		this.state = state;
		this.visibility = vis;
		this.red = r;
		this.green = g;
		this.blue = b;
	}

	public VrmlParamView createView() {
		return new SFFogView();
	}

	public boolean getState() {
		return state;
	}
	public double getVisibility() {
		return visibility;
	}

	public void setState(boolean state) {
		this.state = state;
	}
	public void setVisibility(double visibility) {
		this.visibility = visibility;
	}
}
