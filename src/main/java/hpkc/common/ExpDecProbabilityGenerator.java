/*
 * Draws exponentially distributed numbers through CSoundMath.exprand, with lambda read from a
 * Param at each draw time. The Param is prepared by initForGeneration and advanced by
 * moveToNewTime. When lambda varies over time, enumSegments exposes its breakpoint function for
 * editing. The exp inc and exp bil subclasses inherit all of this lambda handling.
 */
package hpkc.common;

/**
 * Distribution "exp dec" between 0 and 1, shaped by a control value (lambda).
 * Base of the "exp inc" and "exp bil" distributions, which share its control value.
 */
public class ExpDecProbabilityGenerator extends ProbabilityGenerator {
	/**
	 * Defaults to a constant lambda of 1.0.
	 */
	private Param fControlValue = new Param(1.0);
	static final long serialVersionUID = 4520618843530027501L;
public ExpDecProbabilityGenerator() {
	super();
}
public Generator copyFromGenerator() {
	ExpDecProbabilityGenerator lGenerator = new ExpDecProbabilityGenerator();
	lGenerator.getControlValue().copyFromParam(getControlValue());
	return lGenerator;
}
/**
 * A constant lambda has no curve to edit, so nothing is added. Otherwise a bpf and a title are
 * appended as a pair, and the title uses toString so that subclasses get their own labels.
 */
public void enumSegments(java.util.Vector pSegments, java.util.Vector pTitles) {
	if (!fControlValue.isConstant()) {
		pSegments.addElement(fControlValue.getBpf());
		pTitles.addElement(toString() + " generator - Lambda");
		}
}
public double generateValue(double pTime) {
	return CSoundMath.exprand(fControlValue.generateValue(pTime));
}
public Param getControlValue() {
	return fControlValue;
}
public int getProbabilityKind() {
	return kExpDec;
}
public void initForGeneration(double pStartTime, double pEndTime) throws InitErrorException {
	fControlValue.initForGeneration(pStartTime,pEndTime);
}
public void moveToNewTime(double pTime) {
	fControlValue.moveToNewTime(pTime);
}
public String toString() {
	return "exp dec";
}
public String toStringD() {
	return new StringBuffer(toString()).append(" lambda=").append(fControlValue).toString();
}
}
