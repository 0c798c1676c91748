/*
 * Returns numbers from a text list in one of four modes. initForGeneration parses the list into
 * gValues and resets the cursor, the direction and the heap; generateValue then picks one index
 * per call according to fMode. The parsed list and the cursors are transient and are rebuilt after
 * deserialisation. generateValue parses the list itself if it is called before initialisation, and
 * getMinValue and getMaxValue reparse the text on each call.
 */
package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.ListGeneratorView;

import java.util.Vector;

/**
 * Plays a list of numbers: in cycle, back and forth (swing), as a heap
 * (each value once per round, in random order) or at random.
 */
public class ListGenerator extends Generator {
	public static final transient int kCycle = 0;
	public static final transient int kSwing = 1;
	public static final transient int kHeap = 2;
	public static final transient int kRandom = 3;
	public static final transient String[] kModeDescription = {"cycle", "swing", "heap", "random"};

	private int fMode = kCycle;
	private String fValue = "1";

	private transient Vector gValues;
	private transient int gIndex;
	private transient int gDirection;
	private transient Vector gHeap;
	static final long serialVersionUID = -4671245383371207766L;
public ListGenerator() {
	super();
}
public ListGenerator(int pMode, String pValue) {
	super();
	fMode = pMode;
	fValue = pValue;
}
public Generator copyFromGenerator() {
	return new ListGenerator(fMode,fValue);
}
public GeneratorContentView createContentView() {
	return new ListGeneratorView();
}
public double generateValue(double pTime) {
	if (gValues == null) {
		gValues = parseValues(fValue);
		// An unparsable list makes the call return 0 and leaves gValues null, so parsing is tried
		// again on the next call.
		if (gValues == null)
			return 0;
		gIndex = 0;
		gDirection = 1;
		}
	int lSize = gValues.size();
	int lIndex;
	switch (fMode) {
		case kSwing:
			lIndex = gIndex;
			// A one-value list never turns and simply repeats. With 3 values, the indices go
			// 0,1,2,1,0,1...
			if (lSize > 1) {
				if (gIndex + gDirection < 0 || gIndex + gDirection >= lSize)
					gDirection = -gDirection;
				gIndex += gDirection;
				}
			break;
		case kHeap:
			// The heap holds the indices not yet drawn in this round. When it empties it is
			// refilled, so each value appears once per round of lSize draws.
			if (gHeap == null || gHeap.size() == 0) {
				gHeap = new Vector();
				for (int lCount = 0; lCount < lSize; lCount++)
					gHeap.addElement(Integer.valueOf(lCount));
				}
			int lPick = (int)(CSoundMath.unirand() * gHeap.size());
			lIndex = ((Integer)gHeap.elementAt(lPick)).intValue();
			gHeap.removeElementAt(lPick);
			break;
		case kRandom:
			lIndex = (int)(CSoundMath.unirand() * lSize);
			break;
		default:
			lIndex = gIndex;
			// Cycle mode, and any unknown mode, wraps with modulo: with 3 values the indices go
			// 0,1,2,0...
			gIndex = (gIndex + 1) % lSize;
		}
	return ((Double)gValues.elementAt(lIndex)).doubleValue();
}
public double getMaxValue() {
	Vector lValues = parseValues(fValue);
	double lMax = 0;
	// The null check covers a list that failed to parse; an unparsable list reports 0 for both
	// bounds.
	for (int lCount = 0; lValues != null && lCount < lValues.size(); lCount++) {
		double lValue = ((Double)lValues.elementAt(lCount)).doubleValue();
		// lCount == 0 seeds the result with the first value, so an all-negative list such as "-3
		// -1" gives -1, not the initial 0.
		if (lCount == 0 || lValue > lMax)
			lMax = lValue;
		}
	return lMax;
}
public double getMinValue() {
	Vector lValues = parseValues(fValue);
	double lMin = 0;
	for (int lCount = 0; lValues != null && lCount < lValues.size(); lCount++) {
		double lValue = ((Double)lValues.elementAt(lCount)).doubleValue();
		if (lCount == 0 || lValue < lMin)
			lMin = lValue;
		}
	return lMin;
}
public int getMode() {
	return fMode;
}
public String getValue() {
	return fValue;
}
public void initForGeneration(double pStartTime, double pEndTime) throws InitErrorException {
	gValues = parseValues(fValue);
	if (gValues == null)
		throw new InitErrorException("error initializing parameter");
	gIndex = 0;
	gDirection = 1;
	// Clearing the heap makes heap mode start a fresh round on each generation pass.
	gHeap = null;
}
/**
 * The numbers of a string, or null when it holds none or a non-number.
 */
public static Vector parseValues(String pValues) {
	return RandomPatternGenerator.parseValues(pValues);
}
public void setMode(int pMode) {
	fMode = pMode;
}
public void setValue(String pValue) {
	fValue = pValue;
}
public String toString() {
	return "list";
}
public String toStringD() {
	return new StringBuffer("list ").append(kModeDescription[fMode]).append(" ").append(fValue).toString();
}
}
