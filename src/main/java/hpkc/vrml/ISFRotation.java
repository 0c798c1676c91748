/*
 * Animates a rotation with an OrientationInterpolator, keeping a fixed axis x, y, z and angle plus
 * one lazily created InterpolatorParam per component. Key values are four numbers; each component
 * following the structure takes its range-mapped structure value at the key index, the rest keep
 * their fixed numbers. handleInitForGeneration binds all four params and must run before key
 * generation.
 */
package hpkc.vrml;

import hpkc.common.Structure;
import hpkc.vrml.view.ISFRotationView;
import hpkc.vrml.view.VrmlParamView;

public class ISFRotation extends Interpolator { 
	final static long serialVersionUID = -5843822417521052298L;
	public double	x;
	public double	y;
	public double	z;
	public double	angle;
	private InterpolatorParam	fRx;
	private InterpolatorParam	fRy;
	private InterpolatorParam	fRz;
	private InterpolatorParam	fAngle;

	public ISFRotation() {
		super();
	}
	public ISFRotation(String aName, String aInterpolatorName, String aTargetNode, String aTargetField, double aX, double aY, double aZ, double aAngle) {
		super(aName, aInterpolatorName, aTargetNode, aTargetField, false);

		x = aX;
		y = aY;
		z = aZ;
		angle = aAngle;
	}
	public ISFRotation(String aName, String aInterpolatorName, String aTargetNode, String aTargetField, boolean aHasPattern, double aX, double aY, double aZ, double aAngle) {
		super(aName, aInterpolatorName, aTargetNode, aTargetField, aHasPattern);

		x = aX;
		y = aY;
		z = aZ;
		angle = aAngle;
	}	
	public VrmlParamView createView() {
		return new ISFRotationView();
	}
	public InterpolatorParam getAngle() {
		if (fAngle == null) {
			fAngle = new InterpolatorParam();
		}
		return fAngle;
	}
	public String getDefaultKeyValue() {
		return " " + x + " " + y + " " + z + " " + angle;
	}
	/**
	 * Two four-number keys, comma separated, all zero.
	 */
	public String getDefaultUserKeyValue() {
		return "0 0 0 0, 0 0 0 0";
	}
	/**
	 * Counts components that follow the structure, 0 to 4; it creates any param not yet made, and
	 * a new one counts because it follows by default.
	 */
	public int getFollowStructureTimeNumber() {
		int	num = 0;

		if (getRx().getFollowStructure())								num++;
		if (getRy().getFollowStructure())								num++;
		if (getRz().getFollowStructure())								num++;
		if (getAngle().getFollowStructure())							num++;
		return num;
	}
	public String getInterpolatorSignature() {
		return "OrientationInterpolator";
	}
	public InterpolatorParam getRx() {
		if (fRx == null) {
			fRx = new InterpolatorParam();
		}
		return fRx;
	}
	public InterpolatorParam getRy() {
		if (fRy == null) {
			fRy = new InterpolatorParam();
		}
		return fRy;
	}
	public InterpolatorParam getRz() {
		if (fRz == null) {
			fRz = new InterpolatorParam();
		}
		return fRz;
	}
	/**
	 * Example: axis 0 1 0 and angle 1.57 with only the angle following gives " 0.0 1.0 0.0 "
	 * followed by the mapped angle as a string.
	 */
	public String handleGenerateKeyValue(int aIndex) {
		String	rx = String.valueOf(x);
		String	ry = String.valueOf(y);
		String	rz = String.valueOf(z);
		String	a = String.valueOf(angle);

		if (getRx().getFollowStructure())		rx = getRx().generateKeyValue(aIndex);
		if (getRy().getFollowStructure())		ry = getRy().generateKeyValue(aIndex);
		if (getRz().getFollowStructure())		rz = getRz().generateKeyValue(aIndex);
		if (getAngle().getFollowStructure())	a = getAngle().generateKeyValue(aIndex);

		return " " + rx + " " + ry + " " + rz + " " + a;
	}
	public void handleInitForGeneration(Structure aStructure) {
		super.handleInitForGeneration(aStructure);
		
		getAngle().initForGeneration(aStructure);
		getRx().initForGeneration(aStructure);
		getRy().initForGeneration(aStructure);
		getRz().initForGeneration(aStructure);
	}
	/**
	 * Gives the axis only, " x y z", without the angle that getDefaultKeyValue adds.
	 */
	public String toString() {
		return " " + x + " " + y + " " + z;
	}
}
