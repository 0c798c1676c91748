/*
 * Holds eight segment functions, each with an on flag, and returns values by rotating through the
 * active ones, one segment per call; only the first is active when created. initForGeneration
 * refuses to run with no active segment, prepares only the active ones and restarts the rotation.
 * generateValue skips inactive slots and advances the transient cursor gCurrent, while
 * moveToNewTime advances every segment, active or not.
 */
package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.MultiSerialSegmentGeneratorView;

import java.util.Vector;

/**
 * Steps through its active segment functions in turn, one per value.
 */
public class MultiSerialSegmentGenerator extends Generator {
	public static final transient int kNumberOfSegments = 8;
	private Vector fSegments;
	private boolean[] fStates;
	/**
	 * Transient cursor: the index of the segment to try next, reset to 0 by initForGeneration.
	 */
	private transient int gCurrent;
	static final long serialVersionUID = -8838224300839004575L;
public MultiSerialSegmentGenerator() {
	super();
	fSegments = new Vector();
	fStates = new boolean[kNumberOfSegments];
	for (int lCount = 0; lCount < kNumberOfSegments; lCount++)
		fSegments.addElement(new SegmentFunction());
	// A new generator starts with segment 1 on, so it is valid without further setup.
	fStates[0] = true;
}
public Generator copyFromGenerator() {
	MultiSerialSegmentGenerator lGenerator = new MultiSerialSegmentGenerator();
	// Copies each segment's content and state into the new generator's own segments instead of
	// sharing them.
	for (int lCount = 0; lCount < kNumberOfSegments; lCount++) {
		((SegmentFunction)lGenerator.getSegments().elementAt(lCount)).copyFromSegmentFunction(getSegmentAt(lCount));
		lGenerator.setState(lCount,fStates[lCount]);
		}
	return lGenerator;
}
public GeneratorContentView createContentView() {
	return new MultiSerialSegmentGeneratorView();
}
public void enumSegments(Vector pSegments, Vector pNames) {
	for (int lCount = 0; lCount < kNumberOfSegments; lCount++)
		if (fStates[lCount]) {
			pSegments.addElement(getSegmentAt(lCount));
			pNames.addElement("Multi serial segment " + (lCount+1));
			}
}
public double generateValue(double pTime) {
	// Without this check the skip loop below would spin forever when no state is set.
	if (!isValid())
		return 0;
	// Skips to the next active slot, wrapping at 8. Example with indices 0 and 3 active:
	// successive calls use 0, 3, 0, 3...
	while (!fStates[gCurrent])
		gCurrent = (gCurrent + 1) % kNumberOfSegments;
	double lValue = getSegmentAt(gCurrent).generateValue(pTime);
	gCurrent = (gCurrent + 1) % kNumberOfSegments;
	return lValue;
}
public double getMaxValue() {
	boolean lFirst = true;
	double lMax = 0;
	for (int lCount = 0; lCount < kNumberOfSegments; lCount++)
		if (fStates[lCount]) {
			double lValue = getSegmentAt(lCount).getMaxValue();
			// lFirst seeds the result from the first active segment so the initial 0 does not
			// distort it; with no active segment the result is 0.
			lMax = lFirst ? lValue : Math.max(lMax,lValue);
			lFirst = false;
			}
	return lMax;
}
public double getMinValue() {
	boolean lFirst = true;
	double lMin = 0;
	for (int lCount = 0; lCount < kNumberOfSegments; lCount++)
		if (fStates[lCount]) {
			double lValue = getSegmentAt(lCount).getMinValue();
			lMin = lFirst ? lValue : Math.min(lMin,lValue);
			lFirst = false;
			}
	return lMin;
}
private SegmentFunction getSegmentAt(int pIndex) {
	return (SegmentFunction)fSegments.elementAt(pIndex);
}
public Vector getSegments() {
	return fSegments;
}
public boolean[] getStates() {
	return fStates;
}
public void initForGeneration(double pStartTime, double pEndTime) throws InitErrorException {
	if (!isValid())
		throw new InitErrorException("no segment selected");
	for (int lCount = 0; lCount < kNumberOfSegments; lCount++)
		if (fStates[lCount])
			getSegmentAt(lCount).initForGeneration(pStartTime,pEndTime);
	gCurrent = 0;
}
public boolean isValid() {
	for (int lCount = 0; lCount < kNumberOfSegments; lCount++)
		if (fStates[lCount])
			return true;
	return false;
}
public void moveToNewTime(double pTime) {
	for (int lCount = 0; lCount < kNumberOfSegments; lCount++)
		getSegmentAt(lCount).moveToNewTime(pTime);
}
public void setState(int pIndex, boolean pState) {
	fStates[pIndex] = pState;
}
public String toString() {
	return "multi serial segments";
}
}
