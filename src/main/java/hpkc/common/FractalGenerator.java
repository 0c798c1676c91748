/*
 * Iterates the logistic map. The growth factor p comes from a time-varying Param, and the seed X
 * is stored with the generator. initForGeneration resets the running state gX to the seed, so the
 * same p curve replays the same sequence. generateValue returns the current state and then
 * advances it.
 */
package hpkc.common;

import hpkc.commonview.FractalGeneratorView;
import hpkc.commonview.GeneratorContentView;

/**
 * Logistic map x = p(t).x.(1-x), started at X; values between 0 and 1.
 */
public class FractalGenerator extends Generator {
	private Param fP = new Param(3.7);
	private double fX = 0.5;
	/**
	 * Transient running state, not saved; it is valid only after initForGeneration.
	 */
	private transient double gX;
	static final long serialVersionUID = 3377251981655019544L;
public FractalGenerator() {
	super();
}
public boolean acceptMask() {
	return true;
}
public Generator copyFromGenerator() {
	FractalGenerator lGenerator = new FractalGenerator();
	lGenerator.getP().copyFromParam(getP());
	lGenerator.setX(getX());
	return lGenerator;
}
public GeneratorContentView createContentView() {
	return new FractalGeneratorView();
}
public void enumSegments(java.util.Vector pSegments, java.util.Vector pTitles) {
	if (!fP.isConstant()) {
		pSegments.addElement(fP.getBpf());
		pTitles.addElement("Fractal generator - P");
		}
}
public double generateValue(double pTime) {
	// The value returned is the state before this step, so the first call yields the seed itself.
	// Example: with X 0.5 and p 3.7, the first call returns 0.5 and stores 3.7*0.5*0.5 = 0.925.
	double lValue = gX;
	gX = fP.generateValue(pTime) * gX * (1.0 - gX);
	// If the map leaves [0,1] (p above 4 can cause this) or becomes NaN, the state restarts at the
	// seed clamped to [0,1].
	if (gX < 0 || gX > 1 || Double.isNaN(gX))
		gX = Math.min(1,Math.max(0,fX));
	return lValue;
}
public Param getP() {
	return fP;
}
public double getX() {
	return fX;
}
public void initForGeneration(double pStartTime, double pEndTime) throws InitErrorException {
	fP.initForGeneration(pStartTime,pEndTime);
	gX = fX;
}
public void moveToNewTime(double pTime) {
	fP.moveToNewTime(pTime);
}
public void setP(Param pP) {
	fP = pP;
}
public void setX(double pX) {
	fX = pX;
}
public String toString() {
	return "fractal";
}
public String toStringD() {
	return new StringBuffer("fractal p=").append(fP).append(" x=").append(fX).toString();
}
}
