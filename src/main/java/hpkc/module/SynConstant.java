/*
 * Parameter holding a fixed number, 1.0 by default, that toString writes as is. The constructor
 * argument named max becomes that value.
 */
package hpkc.module;

import hpkc.moduleview.SynConstantView;
import hpkc.moduleview.SynParamView;

public class SynConstant extends SynParam {
	private double fConstantValue = 1.0;

	static final long serialVersionUID = -5026354676222648187L;

	public SynConstant() {
	}
	public SynConstant(String name, double max, int x, int y) {
		super(name, x, y);
		fConstantValue = max;
	}
	public SynParamView createView(){
		return new SynConstantView();
	}
	public double getConstantValue() {
		return fConstantValue;
	}
	public void setConstantValue(double m) {
		fConstantValue = m;
	}
	public String toString(){
		return String.valueOf(fConstantValue);
	}
}
