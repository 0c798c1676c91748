/*
 * Draws Gaussian random numbers; the deviation and the mean are each read from a Param at the draw
 * time. initForGeneration prepares both Params, and moveToNewTime advances both. Each Param that
 * varies over time exposes its breakpoint function through enumSegments. The two-argument
 * constructor stores the given Params as they are, while copyFromGenerator copies their values
 * into fresh Params.
 */
package hpkc.common;

/**
 * Gaussian distribution around a mean, with a deviation.
 */
public class GaussProbabilityGenerator extends ProbabilityGenerator {
	/**
	 * A default mean of 0.5 matches the centre of gaussrand, so the shift in generateValue is zero
	 * by default.
	 */
	private Param fMean = new Param(0.5);
	private Param fDeviation = new Param(1.0);
	static final long serialVersionUID = -6403925004512366853L;
public GaussProbabilityGenerator() {
	super();
}
public GaussProbabilityGenerator(Param pMean, Param pDeviation) {
	super();
	fMean = pMean;
	fDeviation = pDeviation;
}
/**
 * The no-argument constructor gives the copy its own Params, which then receive this generator's
 * values.
 */
public Generator copyFromGenerator() {
	GaussProbabilityGenerator lGenerator = new GaussProbabilityGenerator();
	lGenerator.getMean().copyFromParam(getMean());
	lGenerator.getDeviation().copyFromParam(getDeviation());
	return lGenerator;
}
public void enumSegments(java.util.Vector pSegments, java.util.Vector pTitles) {
	if (!fMean.isConstant()) {
		pSegments.addElement(fMean.getBpf());
		pTitles.addElement("Gauss generator - Mean");
		}
	if (!fDeviation.isConstant()) {
		pSegments.addElement(fDeviation.getBpf());
		pTitles.addElement("Gauss generator - Deviation");
		}
}
/**
 * gaussrand is centred on 0.5; the mean moves the centre.
 */
public double generateValue(double pTime) {
	// Example: with mean 0.8, a draw of 0.5 from gaussrand becomes 0.5 + 0.8 - 0.5 = 0.8. Both
	// Params are read at the same pTime.
	return CSoundMath.gaussrand(fDeviation.generateValue(pTime)) + fMean.generateValue(pTime) - 0.5;
}
public Param getDeviation() {
	return fDeviation;
}
public Param getMean() {
	return fMean;
}
public int getProbabilityKind() {
	return kGauss;
}
public void initForGeneration(double pStartTime, double pEndTime) throws InitErrorException {
	fMean.initForGeneration(pStartTime,pEndTime);
	fDeviation.initForGeneration(pStartTime,pEndTime);
}
public void moveToNewTime(double pTime) {
	fMean.moveToNewTime(pTime);
	fDeviation.moveToNewTime(pTime);
}
public void setDeviation(Param pDeviation) {
	fDeviation = pDeviation;
}
public void setMean(Param pMean) {
	fMean = pMean;
}
public String toString() {
	return "gaussian";
}
public String toStringD() {
	return new StringBuffer("gaussian mean=").append(fMean).append(" dev=").append(fDeviation).toString();
}
}
