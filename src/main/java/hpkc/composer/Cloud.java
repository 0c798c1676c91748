package hpkc.composer;

import java.io.Serializable;

// Describes a value evolving over time by
// 1 = the base value
// 2 = the gradient of the base value
// 3 = the maximum value
// 4 = the gradient of the maximum value
// 5 = the position of the peek value


public class Cloud implements Serializable
{
	static final long serialVersionUID = 4399262911526772900L;
	private double baseValue; // 1
	private double baseValueDelta; // 2
	private double maxValue; // 3
	private double maxValueDelta; // 4
	/**
	 * The view labels this field as a percentage times 100.
	 */
	private int peekPosition; // 5

	/**
	 * Arguments follow the numbered order 1 to 5 above.
	 */
	public Cloud(double bv, double bvd, double mv, double mvd, int p)
	{
		baseValue = bv;
		baseValueDelta = bvd;
		maxValue = mv;
		maxValueDelta = mvd;
		peekPosition = p;
	}
	
	/**
	 * Leaves every value at zero.
	 */
	public Cloud () {
		
	}
	
	public double getBaseValue() {
		return baseValue;
	}

	public double getBaseValueDelta() {
		return baseValueDelta;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public double getMaxValueDelta() {
		return maxValueDelta;
	}

	public int getPeekPosition() {
		return peekPosition;
	}

	public void setBaseValue(double newBaseValue) {
		baseValue = newBaseValue;
	}

	public void setBaseValueDelta(double newBaseValueDelta) {
		baseValueDelta = newBaseValueDelta;
	}

	public void setMaxValue(double newMaxValue) {
		maxValue = newMaxValue;
	}

	public void setMaxValueDelta(double newMaxValueDelta) {
		maxValueDelta = newMaxValueDelta;
	}

	public void setPeekPosition(int newPeekPosition) {
		peekPosition = newPeekPosition;
	}

}
