/*
 * Probability generator drawing from CSoundMath.unirand and ignoring the time; it has no state, so
 * copyFromGenerator returns a new instance.
 */
package hpkc.common;

/**
 * Uniform distribution between 0 and 1.
 */
public class UniProbabilityGenerator extends ProbabilityGenerator {
	static final long serialVersionUID = -2975538472214350912L;
public UniProbabilityGenerator() {
	super();
}
public Generator copyFromGenerator() {
	return new UniProbabilityGenerator();
}
public double generateValue(double pTime) {
	return CSoundMath.unirand();
}
public int getProbabilityKind() {
	return kUni;
}
public String toString() {
	return "uniform";
}
}
