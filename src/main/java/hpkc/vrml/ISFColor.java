/*
 * Animates an RGB color with a ColorInterpolator, keeping a fixed red, green and blue plus one
 * lazily created InterpolatorParam per channel. At each key index a channel following the
 * structure takes its range-mapped structure value, while any other channel keeps its fixed
 * number. A fresh InterpolatorParam follows the structure, so every channel does until told
 * otherwise. handleInitForGeneration binds all three params and must run before
 * handleGenerateKeyValue.
 */
package hpkc.vrml;

import hpkc.common.Structure;
import hpkc.vrml.view.ISFColorView;
import hpkc.vrml.view.VrmlParamView;

public class ISFColor extends Interpolator { 
	final static long serialVersionUID = 1699490712809626576L;
	public double	red;
	public double	green;
	public double	blue;
	private InterpolatorParam	fRed;
	private InterpolatorParam	fGreen;
	private InterpolatorParam	fBlue;

	public ISFColor() {
		super();
	}
	public ISFColor(String aName, String aInterpolatorName, String aTargetNode, String aTargetField, double aRed, double aGreen, double aBlue) {
		super(aName, aInterpolatorName, aTargetNode, aTargetField, false);

		red   = aRed;
		green = aGreen;
		blue  = aBlue;
	}
	public ISFColor(String aName, String aInterpolatorName, String aTargetNode, String aTargetField, boolean aHasPattern, double aRed, double aGreen, double aBlue) {
		super(aName, aInterpolatorName, aTargetNode, aTargetField, aHasPattern);

		red   = aRed;
		green = aGreen;
		blue  = aBlue;
	}	
	public VrmlParamView createView() {
		return new ISFColorView();
	}
	public InterpolatorParam getBlue() {
		if (fBlue == null) {
			fBlue = new InterpolatorParam();
		}
		return fBlue;
	}
	public String getDefaultKeyValue() {
		return " " + red + " " + green + " " + blue;
	}
	public int getFollowStructureTimeNumber() {
		int	num = 0;

		if (getRed().getFollowStructure())								num++;
		if (getGreen().getFollowStructure())							num++;
		if (getBlue().getFollowStructure())								num++;
		return num;
	}
	public InterpolatorParam getGreen() {
		if (fGreen == null) {
			fGreen = new InterpolatorParam();
		}
		return fGreen;
	}
	public String getInterpolatorSignature() {
		return "ColorInterpolator";
	}
	/**
	 * Lazily fills the inherited midiCtrl with a color-specific controller, so later calls return
	 * that same object.
	 */
	public VrmlMidiCtrl getMidiCtrl() {
		if (midiCtrl == null) {
			midiCtrl = new VrmlMidiColor();
		}
		return midiCtrl;
	}
	public InterpolatorParam getRed() {
		if (fRed == null) {
			fRed = new InterpolatorParam();
		}
		return fRed;
	}
	/**
	 * Example: red 1.0, green 0.5, blue 0.0 with only green following gives " 1.0 ", then the
	 * mapped green as a string, then " 0.0".
	 */
	public String handleGenerateKeyValue(int aIndex) {
		String	r = String.valueOf(red);
		String	g = String.valueOf(green);
		String	b = String.valueOf(blue);

		if (getRed().getFollowStructure())		r = getRed().generateKeyValue(aIndex);
		if (getGreen().getFollowStructure())	g = getGreen().generateKeyValue(aIndex);
		if (getBlue().getFollowStructure())		b = getBlue().generateKeyValue(aIndex);

		return " " + r + " " + g + " " + b;
	}
	public void handleInitForGeneration(Structure aStructure) {
		super.handleInitForGeneration(aStructure);

		getRed().initForGeneration(aStructure);
		getGreen().initForGeneration(aStructure);
		getBlue().initForGeneration(aStructure);		
	}
	/**
	 * Reports true only while the red param has never been created; any call to getRed, including
	 * through getFollowStructureTimeNumber or handleGenerateKeyValue, makes it false.
	 */
	public boolean isNull() {
		if (fRed == null) {
			return true;
		} else {
			return false;
		}
	}
	public String toString() {
		return " " + red + " " + green + " " + blue;
	}
}
