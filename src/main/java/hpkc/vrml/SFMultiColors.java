/*
 * Holds four RGB colours and three angles, each array created on first access. colorsAsString and
 * anglesAsString format them as VRML value lists.
 */
package hpkc.vrml;

import java.io.Serializable;

public class SFMultiColors implements Serializable {
	
	private double[] red;
	private double[] green;
	private double[] blue;
	
	private double[] fAngles;

	static final long serialVersionUID = 1699490712809626576L;

	public String anglesAsString() {
		// Called only to create the array if needed; the fields are read directly afterwards.
		getAngles();
		return new StringBuffer()
		.append(" ").append(fAngles[0])
		.append(" ").append(fAngles[1])
		.append(" ").append(fAngles[2])
		.toString();
	}
	/**
	 * Lists four colours separated by commas, e.g. all zero gives " 0.0 0.0 0.0, 0.0 0.0 0.0, ..."
	 * four times.
	 */
	public String colorsAsString() {
		getRed();getGreen();getBlue();
		return new StringBuffer()
		.append(" ").append(red[0])
		.append(" ").append(green[0])
		.append(" ").append(blue[0])
		.append(", ").append(red[1])
		.append(" ").append(green[1])
		.append(" ").append(blue[1])
		.append(", ").append(red[2])
		.append(" ").append(green[2])
		.append(" ").append(blue[2])
		.append(", ").append(red[3])
		.append(" ").append(green[3])
		.append(" ").append(blue[3])
		.toString();
	}
	public double getAngle(int i) {
		return getAngles()[i];
	}
	/**
	 * Default angles are 0.2, 1.1 and 1.57; valid indices are 0 to 2.
	 */
	public double[] getAngles() {
		if (fAngles == null) {
			fAngles = new double[3];
			fAngles[0] = 0.2d;
			fAngles[1] = 1.1d;
			fAngles[2] = 1.57d;
		}
		return fAngles;
	}
	/**
	 * A new colour array holds four zeros, so unset colours are black.
	 */
	public double[] getBlue() {
		if (blue == null) {
			blue = new double[4];
		}
		return blue;
	}
	public double getBlue(int i) {
		return getBlue()[i];
	}
	public double[] getGreen() {
		if (green == null) {
			green = new double[4];
		}
		return green;
	}
	public double getGreen(int i) {
		return getGreen()[i];
	}
	public double[] getRed() {
		if (red == null) {
			red = new double[4];
		}
		return red;
	}
	public double getRed(int i) {
		return getRed()[i];
	}
	public void setAngle(int i, double angle) {
		getAngles()[i] = angle;
	}
	public void setBlue(int i, double val) {
		getBlue()[i] = val;
	}
	/**
	 * Writes all three channels for slot i, which must be 0 to 3.
	 */
	public void setColor(int i, double r, double g, double b) {
		setRed(i, r); setGreen(i, g); setBlue(i, b);
	}
	public void setGreen(int i, double val) {
		getGreen()[i] = val;
	}
	public void setRed(int i, double val) {
		getRed()[i] = val;
	}
}
