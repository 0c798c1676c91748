/*
 * Draws from CSoundMath.linrand and multiplies the draw by a fixed factor, which may be negative.
 */
package hpkc.common;

/**
 * Linear (decreasing) distribution between 0 and 1.
 */
public class LinearProbabilityGenerator extends ProbabilityGenerator {
	private double fValue = 1;
	static final long serialVersionUID = 6131800993306364458L;
public LinearProbabilityGenerator() {
	super();
}
public Generator copyFromGenerator() {
	LinearProbabilityGenerator lGenerator = new LinearProbabilityGenerator();
	lGenerator.setValue(getValue());
	return lGenerator;
}
/**
 * The value scales the drawn number.
 */
public double generateValue(double pTime) {
	return CSoundMath.linrand() * fValue;
}
/**
 * The bounds run between 0 and the factor, so a factor of -2 gives a minimum of -2 and a maximum
 * of 0.
 */
public double getMaxValue() {
	return Math.max(0,fValue);
}
public double getMinValue() {
	return Math.min(0,fValue);
}
public int getProbabilityKind() {
	return kLinear;
}
public double getValue() {
	return fValue;
}
public void setValue(double pValue) {
	fValue = pValue;
}
public String toString() {
	return "linear";
}
public String toStringD() {
	return "linear " + fValue;
}
}
