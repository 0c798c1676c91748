package hpkc.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * One event attribute of a structure (time, duration, pitch, amplitude, a controller).
 * Its value at time t: generator, then mask (when the generator accepts it),
 * then quantizer (when on and accepted), then randomizer (when on).
 */
public class StructureParameter implements Serializable {
	private Generator fGenerator;
	private MaskModifier fMask;
	private Quantizer fQuantizer;
	private Randomizer fRandomizer;
	private boolean fLocked = false;
	/**
	 * Values of the last generation, one per event.
	 */
	public transient double[] gValues;
	static final long serialVersionUID = -1395427340071012452L;
public StructureParameter() {
	super();
}
public void copyFromStructureParameter(StructureParameter pParameter) {
	// The generator is replaced by a copy; mask, quantizer and randomizer are copied into this
	// parameter's own parts, which the getters create when missing.
	fGenerator = pParameter.getGenerator().copyFromGenerator();
	getMask().copyFromMask(pParameter.getMask());
	getQuantizer().copyFromQuantizer(pParameter.getQuantizer());
	getRandomizer().copyFromRandomizer(pParameter.getRandomizer());
	fLocked = pParameter.getLocked();
}
/**
 * Lists the editable segments in the same order and under the same conditions as the chain in
 * generateValue.
 */
public void enumSegments(Vector pSegments, Vector pNames) {
	fGenerator.enumSegments(pSegments,pNames);
	if (fGenerator.acceptMask())
		getMask().enumSegments(pSegments,pNames);
	// hasQuantizer does not create a quantizer, so checking here leaves fQuantizer null when there
	// is none.
	if (hasQuantizer() && fGenerator.acceptQuantification())
		fQuantizer.enumSegments(pSegments,pNames);
	if (fRandomizer != null && fRandomizer.getOn())
		fRandomizer.enumSegments(pSegments,pNames);
}
/**
 * The value of the chain at time pTime.
 */
public double generateValue(double pTime) {
	double lValue = fGenerator.generateValue(pTime);
	if (fGenerator.acceptMask())
		lValue = getMask().generateValue(lValue,pTime);
	if (hasQuantizer() && fGenerator.acceptQuantification())
		lValue = fQuantizer.generateValue(lValue,pTime);
	if (fRandomizer != null && fRandomizer.getOn())
		lValue = fRandomizer.generateValue(lValue,pTime);
	return lValue;
}
/**
 * The time of the next event: pTime plus the value (the inter-onset time).
 * Throws TimeNullException when that does not move forward.
 */
public double generateTime(double pTime) throws TimeNullException {
	double lValue = generateValue(pTime);
	// A step that rounding swallows also throws, since lNext must be strictly past pTime; a NaN
	// value throws too, because !(NaN > 0) is true.
	double lNext = CSoundMath.roundAsDouble(pTime + lValue);
	if (!(lValue > 0) || !(lNext > pTime))
		throw new TimeNullException("time step not positive (" + lValue + ") at " + pTime);
	return lNext;
}
/**
 * Fills gValues with one value per event time; a locked parameter keeps its values.
 */
public void generateValues(int pNumber, double pStartTime, double pEndTime, double[] pTimes) throws InitErrorException, TimeNullException {
	// A locked parameter with at least pNumber values keeps them without a new init; gValues may
	// then be longer than pNumber.
	if (fLocked && gValues != null && gValues.length >= pNumber)
		return;
	// Init comes first so each part of the chain starts from pStartTime before any value is drawn.
	initForGeneration(pStartTime,pEndTime);
	gValues = new double[pNumber];
	// pTimes must hold at least pNumber times.
	for (int lCount = 0; lCount < pNumber; lCount++)
		gValues[lCount] = generateValue(pTimes[lCount]);
}
public Generator getGenerator() {
	return fGenerator;
}
public boolean getLocked() {
	return fLocked;
}
public MaskModifier getMask() {
	if (fMask == null)
		fMask = new MaskModifier();
	return fMask;
}
/**
 * Range of the values after the mask.
 */
public double getMaxValue() {
	return fGenerator.acceptMask() ? getMask().getMaxValue() : fGenerator.getMaxValue();
}
public double getMinValue() {
	return fGenerator.acceptMask() ? getMask().getMinValue() : fGenerator.getMinValue();
}
public Quantizer getQuantizer() {
	if (fQuantizer == null)
		fQuantizer = new Quantizer(new Param(1),new Param(1),new Param(0));
	return fQuantizer;
}
public Randomizer getRandomizer() {
	if (fRandomizer == null)
		fRandomizer = new Randomizer();
	return fRandomizer;
}
public boolean hasQuantizer() {
	return fQuantizer != null && fQuantizer.getOn();
}
public void initForGeneration(double pStartTime, double pEndTime) throws InitErrorException {
	fGenerator.initForGeneration(pStartTime,pEndTime);
	if (fGenerator.acceptMask())
		getMask().initForGeneration(pStartTime,pEndTime);
	if (hasQuantizer() && fGenerator.acceptQuantification())
		fQuantizer.initForGeneration(pStartTime,pEndTime);
	if (fRandomizer != null && fRandomizer.getOn())
		fRandomizer.initForGeneration(pStartTime,pEndTime);
}
/**
 * Starts afresh: no lock, no kept values.
 */
public void initLock() {
	fLocked = false;
	gValues = null;
}
public void moveToNewTime(double pTime) {
	fGenerator.moveToNewTime(pTime);
	// Every part that exists is moved, whether or not it is on or accepted, unlike the generation
	// chain.
	if (fMask != null)
		fMask.moveToNewTime(pTime);
	if (fQuantizer != null)
		fQuantizer.moveToNewTime(pTime);
	if (fRandomizer != null)
		fRandomizer.moveToNewTime(pTime);
}
public void setGenerator(Generator pGenerator) {
	fGenerator = pGenerator;
}
public void setLocked(boolean pLocked) {
	fLocked = pLocked;
}
public void setMask(MaskModifier pMask) {
	fMask = pMask;
}
public String toString() {
	// Empty when no generator is set.
	return fGenerator == null ? "" : fGenerator.toStringD();
}
}
