package hpkc.common;

import hpkc.commonview.GeneratorContentView;

import java.io.Serializable;
import java.util.Vector;

/**
 * Base of the value generators of a StructureParameter.
 * The defaults apply when a subclass does not override them.
 */
public abstract class Generator implements Serializable {
	static final long serialVersionUID = -1803456622218364087L;
public Generator() {
	super();
}
public boolean acceptMask() {
	return false;
}
public boolean acceptQuantification() {
	return true;
}
/**
 * Deep copy; subclasses with a state override it.
 */
public Generator copyFromGenerator() {
	try {
		// Needs a no-argument constructor. On any failure the copy is null, and no field state is
		// carried over.
		return (Generator)getClass().getDeclaredConstructor().newInstance();
	}catch (Exception pE) {
		return null;
		}
}
public GeneratorContentView createContentView() {
	// No editing view by default.
	return null;
}
public void enumSegments(Vector pSegments,Vector pNames) {
}
public double generateValue(double pTime) {
	return 0;
}
/**
 * The default range 0..1 fits the probability generators; other ranges must override both bounds.
 */
public double getMaxValue() {
	return 1;
}
public double getMinValue() {
	return 0;
}
public void initForGeneration(double pStartTime,double pEndTime) throws InitErrorException {
}
public void moveToNewTime(double pTime) {
}
public String toStringD() {
	return toString();
}
}
