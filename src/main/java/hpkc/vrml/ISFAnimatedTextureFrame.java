/*
 * Drives an animated texture's frame number through a scalar interpolator whose key values are
 * whole numbers. A single lazily created InterpolatorParam decides each key: when it follows the
 * structure, the structure value at the key index is range-mapped and truncated to an int,
 * otherwise the key is 0. handleInitForGeneration binds that param to the structure and must run
 * before either key generator.
 */
package hpkc.vrml;

import hpkc.common.Structure;
import hpkc.vrml.view.ISFAnimatedTextureFrameView;
import hpkc.vrml.view.VrmlParamView;

public class ISFAnimatedTextureFrame extends Interpolator { 
	final static long serialVersionUID = 1699490712809626576L;
	private InterpolatorParam	fVal;

	public ISFAnimatedTextureFrame() {
		super();
	}
	public ISFAnimatedTextureFrame(String aName, String aInterpolatorName, String aTargetNode, String aTargetField) {
		super(aName, aInterpolatorName, aTargetNode, aTargetField, false);
	}
	public ISFAnimatedTextureFrame(String aName, String aInterpolatorName, String aTargetNode, String aTargetField, boolean aHasPattern) {
		super(aName, aInterpolatorName, aTargetNode, aTargetField, aHasPattern);
	}	
	public VrmlParamView createView() {
		return new ISFAnimatedTextureFrameView();
	}
	public String getDefaultKeyValue() {
		return " 0";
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
	public InterpolatorParam getValue() {
		if (fVal == null) {
			fVal = new InterpolatorParam();
		}
		return fVal;
	}
	public String handleGenerateKeyValue(int aIndex) {
		String	val = "0";

		if (getValue().getFollowStructure())	val = String.valueOf(getValue().generateKeyValueAsInt(aIndex));

		return " " + val;
	}
	/**
	 * Appends the key as " val," to the running list and returns it; for example a mapped 3.9
	 * truncates to 3, turning an empty list into " 3,".
	 */
	public String handleGenerateKeyValue(int aIndex, String aKeyValues) {
		String	val = "0";

		if (getValue().getFollowStructure())	val = String.valueOf(getValue().generateKeyValueAsInt(aIndex));

		aKeyValues = aKeyValues.concat(" " + val + ",");
		
		return aKeyValues;
	}
	public void handleInitForGeneration(Structure aStructure) {
		super.handleInitForGeneration(aStructure);
		getValue().initForGeneration(aStructure);
	}
	public String toString() {
		return " 0";
	}
}
