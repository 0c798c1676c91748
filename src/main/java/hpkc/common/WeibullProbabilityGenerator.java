/*
 * Weibull-distributed random values whose S and T are Params that can vary over time, with
 * defaults of 0.5 and 2.0. Each value samples both Params at the event time and passes them to
 * CSoundMath.weibrand. initForGeneration and moveToNewTime pass through to both Params.
 */
package hpkc.common;

/**
 * Weibull distribution with spread S and shape T.
 */
public class WeibullProbabilityGenerator extends ProbabilityGenerator {
	private Param fS = new Param(0.5);
	private Param fT = new Param(2.0);
	static final long serialVersionUID = 2271838702915547418L;
public WeibullProbabilityGenerator() {
	super();
}
public WeibullProbabilityGenerator(Param pS, Param pT) {
	super();
	fS = pS;
	fT = pT;
}
public Generator copyFromGenerator() {
	// Values are copied into the new instance's own Params, so the copy doesn't share them with
	// this generator.
	WeibullProbabilityGenerator lGenerator = new WeibullProbabilityGenerator();
	lGenerator.getS().copyFromParam(getS());
	lGenerator.getT().copyFromParam(getT());
	return lGenerator;
}
public void enumSegments(java.util.Vector pSegments, java.util.Vector pTitles) {
	// Only a non-constant parameter offers its breakpoint function for editing, titled by which
	// parameter it is.
	if (!fS.isConstant()) {
		pSegments.addElement(fS.getBpf());
		pTitles.addElement("Weibull generator - S");
		}
	if (!fT.isConstant()) {
		pSegments.addElement(fT.getBpf());
		pTitles.addElement("Weibull generator - T");
		}
}
public double generateValue(double pTime) {
	return CSoundMath.weibrand(fS.generateValue(pTime),fT.generateValue(pTime));
}
public int getProbabilityKind() {
	return kWeibull;
}
public Param getS() {
	return fS;
}
public Param getT() {
	return fT;
}
public void initForGeneration(double pStartTime, double pEndTime) throws InitErrorException {
	fS.initForGeneration(pStartTime,pEndTime);
	fT.initForGeneration(pStartTime,pEndTime);
}
public void moveToNewTime(double pTime) {
	fS.moveToNewTime(pTime);
	fT.moveToNewTime(pTime);
}
public void setS(Param pS) {
	fS = pS;
}
public void setT(Param pT) {
	fT = pT;
}
public String toString() {
	return "weibull";
}
public String toStringD() {
	return new StringBuffer("weibull s=").append(fS).append(" t=").append(fT).toString();
}
}
