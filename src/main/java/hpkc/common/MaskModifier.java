/*
 * Rescales an input into a band whose edges are two time-varying Params. The input is clamped to
 * [0,1], optionally bent by a power curve, then interpolated between low and high read at the same
 * time. The low and high Params are created on first access with defaults 0 and 1, and both are
 * initialised and advanced together.
 */
package hpkc.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * Maps a value between 0 and 1 into a band from low(t) to high(t).
 * Map 0 is linear; a positive map bends towards the low contour,
 * a negative one towards the high contour (power curve).
 */
public class MaskModifier implements Serializable {
	private Param fLow;
	private Param fHigh;
	private double fMap = 0;
	static final long serialVersionUID = 2902337651148637227L;
public MaskModifier() {
	super();
}
public MaskModifier(Param pLow, Param pHigh, double pMap) {
	super();
	fLow = pLow;
	fHigh = pHigh;
	fMap = pMap;
}
/**
 * Copies the values into this mask's own low and high Params, creating them if needed, instead of
 * taking the other mask's references.
 */
public void copyFromMask(MaskModifier pMask) {
	getLow().copyFromParam(pMask.getLow());
	getHigh().copyFromParam(pMask.getHigh());
	fMap = pMask.getMap();
}
public void enumSegments(Vector pSegments, Vector pNames) {
	if (!getLow().isConstant()) {
		pSegments.addElement(getLow().getBpf());
		pNames.addElement("Mask - Low");
		}
	if (!getHigh().isConstant()) {
		pSegments.addElement(getHigh().getBpf());
		pNames.addElement("Mask - High");
		}
}
public double generateValue(double pValueIn, double pTime) {
	double lX = Math.min(1.0,Math.max(0.0,pValueIn));
	if (fMap != 0)
		lX = Math.pow(lX,Math.pow(2.0,fMap));
	double lLow = getLow().generateValue(pTime);
	double lHigh = getHigh().generateValue(pTime);
	// Example: with low 100, high 200 and x 0.25, the result is 100 + 0.25*100 = 125. High below
	// low is allowed, and the band then runs downward.
	return lLow + lX * (lHigh - lLow);
}
public Param getHigh() {
	if (fHigh == null)
		fHigh = new Param(1);
	return fHigh;
}
public Param getLow() {
	if (fLow == null)
		fLow = new Param(0);
	return fLow;
}
public double getMap() {
	return fMap;
}
public double getMaxValue() {
	// The bounds take both contours into account, so they still hold when high dips below low.
	return Math.max(getLow().getMaxValue(),getHigh().getMaxValue());
}
public double getMinValue() {
	return Math.min(getLow().getMinValue(),getHigh().getMinValue());
}
public void initForGeneration(double pStartTime, double pEndTime) throws InitErrorException {
	getLow().initForGeneration(pStartTime,pEndTime);
	getHigh().initForGeneration(pStartTime,pEndTime);
}
public void moveToNewTime(double pTime) {
	getLow().moveToNewTime(pTime);
	getHigh().moveToNewTime(pTime);
}
public void setHigh(Param pHigh) {
	fHigh = pHigh;
}
public void setLow(Param pLow) {
	fLow = pLow;
}
public void setMap(double pMap) {
	fMap = pMap;
}
}
