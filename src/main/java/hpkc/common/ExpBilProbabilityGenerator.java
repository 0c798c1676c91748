/*
 * Bilateral variant of the exp dec generator: it reuses the inherited lambda Param, its segments
 * and its time handling, and changes only the drawing formula, the kind and the label.
 */
package hpkc.common;

/**
 * Distribution "exp bil" between 0 and 1, shaped by a control value (lambda).
 */
public class ExpBilProbabilityGenerator extends ExpDecProbabilityGenerator {
	static final long serialVersionUID = 8740063212337436617L;
/**
 * Copies lambda into the new instance's own Param instead of handing over this instance's
 * reference.
 */
public Generator copyFromGenerator() {
	ExpBilProbabilityGenerator lGenerator = new ExpBilProbabilityGenerator();
	lGenerator.getControlValue().copyFromParam(getControlValue());
	return lGenerator;
}
public double generateValue(double pTime) {
	return CSoundMath.biexprand(getControlValue().generateValue(pTime));
}
public int getProbabilityKind() {
	return kExpBil;
}
public String toString() {
	return "exp bil";
}
}
