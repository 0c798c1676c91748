/*
 * A named VRML point with public x, y and z coordinates. toString returns them as a triple led by
 * a space, e.g. " 1.0 2.0 3.0", and createView supplies its editor.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFPointView;
import hpkc.vrml.view.VrmlParamView;

public class SFPoint extends VrmlParam {

	public double x;
	public double y;
	public double z;

	static final long serialVersionUID = -3524716958124613840L;

	public SFPoint() {}

	public SFPoint(String name, double x, double y, double z) {
		super(name);
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public VrmlParamView createView() {
		return new SFPointView();
	}
	public String toString() {
		return new StringBuffer(" ").append(x).append(" ").append(y).append(" ").append(z).toString();
	}
}
