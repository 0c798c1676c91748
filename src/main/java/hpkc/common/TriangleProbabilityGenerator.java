/*
 * Probability generator drawing from CSoundMath.trirand and ignoring the time; it has no state, so
 * copyFromGenerator just returns a new instance.
 */
package hpkc.common;

/**
 * Triangular distribution between 0 and 1.
 */
public class TriangleProbabilityGenerator extends ProbabilityGenerator {
	static final long serialVersionUID = 4417006453318127756L;
public TriangleProbabilityGenerator() {
	super();
}
public Generator copyFromGenerator() {
	return new TriangleProbabilityGenerator();
}
public double generateValue(double pTime) {
	return CSoundMath.trirand();
}
public int getProbabilityKind() {
	return kTriangle;
}
public String toString() {
	return "triangle";
}
}
