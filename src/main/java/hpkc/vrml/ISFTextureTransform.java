/*
 * Animates a texture's 2D offset through a PositionInterpolator, whose keys are three numbers, so
 * each key is written as " x y 0" with a fixed zero third component. x and y are private with
 * accessors, and each has its own lazily created InterpolatorParam; a component following the
 * structure takes its range-mapped structure value at the key index, otherwise its fixed value.
 * handleInitForGeneration binds both params and must run before key generation.
 */
package hpkc.vrml;

import hpkc.common.Structure;
import hpkc.vrml.view.ISFTextureTransformView;
import hpkc.vrml.view.VrmlParamView;

public class ISFTextureTransform extends Interpolator { 
	final static long serialVersionUID = 1699490712809626576L;
	private double	x;
	private double	y;
	private InterpolatorParam	interpolatorX;
	private InterpolatorParam	interpolatorY;

	public ISFTextureTransform() {
		super();
	}
	public ISFTextureTransform(String aName, String aInterpolatorName, String aTargetNode, String aTargetField, double aX, double aY) {
		super(aName, aInterpolatorName, aTargetNode, aTargetField, false);

		x = aX;
		y = aY;
	}
	public ISFTextureTransform(String aName, String aInterpolatorName, String aTargetNode, String aTargetField, boolean hasPattern, double aX, double aY) {
		super(aName, aInterpolatorName, aTargetNode, aTargetField, hasPattern);

		x = aX;
		y = aY;
	}
	public VrmlParamView createView() {
		return new ISFTextureTransformView();
	}
	public String getDefaultKeyValue() {
		return " " + x + " " + y + " " + "0";
	}
	public int getFollowStructureTimeNumber() {
		int	num = 0;

		if (getInterpolatorX().getFollowStructure())						num++;
		if (getInterpolatorY().getFollowStructure())						num++;
		return num;
	}
	public String getInterpolatorSignature() {
		return "PositionInterpolator";
	}
	public InterpolatorParam getInterpolatorX() {
		if (interpolatorX == null) {
			interpolatorX = new InterpolatorParam();
		}
		return interpolatorX;
	}
	public InterpolatorParam getInterpolatorY() {
		if (interpolatorY == null) {
			interpolatorY = new InterpolatorParam();
		}
		return interpolatorY;
	}
	/**
	 * Lazily installs a three-vector controller in the inherited midiCtrl field, reused on later
	 * calls.
	 */
	public VrmlMidiCtrl getMidiCtrl() {
		if (midiCtrl == null) {
			midiCtrl = new VrmlMidiSFVect3f();
		}
		return midiCtrl;
	}
	public double getX() {
		return this.x;
	}
	public double getY() {
		return this.y;
	}
	/**
	 * Example: x 0.5, y 0.0 with only y following gives " 0.5 ", then the mapped y as a string,
	 * then " 0".
	 */
	public String handleGenerateKeyValue(int aIndex) {
		String	tx = String.valueOf(getX());
		String	ty = String.valueOf(getY());

		if (getInterpolatorX().getFollowStructure())	tx = getInterpolatorX().generateKeyValue(aIndex);
		if (getInterpolatorY().getFollowStructure())	ty = getInterpolatorY().generateKeyValue(aIndex);

		return " " + tx + " " + ty + " 0";
	}
	public void handleInitForGeneration(Structure aStructure) {
		super.handleInitForGeneration(aStructure);
		
		getInterpolatorX().initForGeneration(aStructure);
		getInterpolatorY().initForGeneration(aStructure);
	}
	/**
	 * True only while the X param has never been created; getInterpolatorX, called directly or
	 * through counting or key generation, makes it false.
	 */
	public boolean isNull() {
		if (interpolatorX == null) {
			return true;
		} else {
			return false;
		}
	}
	public void setX(double aX) {
		this.x = aX;
	}
	public void setY(double aY) {
		this.y = aY;
	}
	public String toString() {
		return " " + getX() + " " + getY() + " 0";
	}
}
