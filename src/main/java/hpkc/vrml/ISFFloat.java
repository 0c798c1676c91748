/*
 * Animates one number with a ScalarInterpolator, holding a fixed value and a lazily created
 * InterpolatorParam. Each key takes the range-mapped structure value at that index when the param
 * follows the structure, and the fixed value otherwise; handleInitForGeneration must bind the
 * param first. getMidiCtrl lazily installs a float controller in the inherited midiCtrl field.
 */
package hpkc.vrml;

import hpkc.common.Structure;
import hpkc.vrml.view.ISFFloatView;
import hpkc.vrml.view.VrmlParamView;

public class ISFFloat extends Interpolator { 
	final static long serialVersionUID = 1699490712809626576L;
	public double	val;
	private InterpolatorParam	fVal;

	public ISFFloat() {
		super();
	}
	public ISFFloat(String aName, String aInterpolatorName, String aTargetNode, String aTargetField, double aVal) {
		super(aName, aInterpolatorName, aTargetNode, aTargetField, false);
		val = aVal;
	}
	public ISFFloat(String aName, String aInterpolatorName, String aTargetNode, String aTargetField, boolean aHasPattern, double aVal) {
		super(aName, aInterpolatorName, aTargetNode, aTargetField, aHasPattern);
		val = aVal;
	}	
	public VrmlParamView createView() {
		return new ISFFloatView();
	}
	public String getDefaultKeyValue() {
		return " " + val;
	}
	public String getDefaultUserKeyValue() {
		return "0, 0";
	}
	public int getFollowStructureTimeNumber() {
		int	num = 0;

		if (getValue().getFollowStructure())								num++;
		return num;
	}
	public String getInterpolatorSignature() {
		return "ScalarInterpolator";
	}
	public VrmlMidiCtrl getMidiCtrl() {
		if (midiCtrl == null) {
			midiCtrl = new VrmlMidiFloat();
		}
		return midiCtrl;
	}
	public InterpolatorParam getValue() {
		if (fVal == null) {
			fVal = new InterpolatorParam();
		}
		return fVal;
	}
	/**
	 * Example: val 2.0 with the param not following gives " 2.0"; when it follows, the fixed value
	 * is ignored.
	 */
	public String handleGenerateKeyValue(int aIndex) {
		String	v = String.valueOf(val);

		if (getValue().getFollowStructure())	v = getValue().generateKeyValue(aIndex);

		return " " + v;
	}
	public void handleInitForGeneration(Structure aStructure) {
		super.handleInitForGeneration(aStructure);

		getValue().initForGeneration(aStructure);
	}
	public String toString() {
		return " " + val;
	}
}
