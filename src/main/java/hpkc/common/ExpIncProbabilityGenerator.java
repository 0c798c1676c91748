/*
 * Mirror of the exp dec distribution: it draws through the inherited generator and flips the
 * result around 1, using the same lambda Param.
 */
package hpkc.common;

/**
 * Distribution "exp inc" between 0 and 1, shaped by a control value (lambda).
 */
public class ExpIncProbabilityGenerator extends ExpDecProbabilityGenerator {
	static final long serialVersionUID = -3350913180036118541L;
public Generator copyFromGenerator() {
	ExpIncProbabilityGenerator lGenerator = new ExpIncProbabilityGenerator();
	lGenerator.getControlValue().copyFromParam(getControlValue());
	return lGenerator;
}
public double generateValue(double pTime) {
	// 1 - x turns a draw near 0 into one near 1; for example, a draw of 0.1 becomes 0.9.
	return 1.0 - super.generateValue(pTime);
}
public int getProbabilityKind() {
	return kExpInc;
}
public String toString() {
	return "exp inc";
}
}
