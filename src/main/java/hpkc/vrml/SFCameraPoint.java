/*
 * Mutable record for one camera position: an active flag, position, rotation axis, angle and cycle
 * time. Its string getters format these values for VRML fields.
 */
package hpkc.vrml;

import java.io.Serializable;

public class SFCameraPoint implements Serializable {

	public boolean actif;
	public double x;
	public double y;
	public double z;
	public double axex;
	public double axey;
	public double axez;
	public double angle;
	/**
	 * The eight-argument constructor does not set this field, so it stays at 10.
	 */
	public double timerCycle = 10;
	static final long serialVersionUID = 1699490712809626576L;

	public SFCameraPoint() {}

	public SFCameraPoint(boolean actif, double x, double y, double z, double axex, double axey, double axez, double angle) {
		this.actif = actif;
		this.x = x;
		this.y = y;
		this.z = z;
		this.axex = axex;
		this.axey = axey;
		this.axez = axez;
		this.angle = angle;
	}

	/**
	 * Each value is preceded by a space, e.g. axis (0,1,0) with angle 1.57 gives " 0.0 1.0 0.0
	 * 1.57".
	 */
	public String getOrientation() {
		return new StringBuffer()
		.append(" ").append(axex)
		.append(" ").append(axey)
		.append(" ").append(axez)
		.append(" ").append(angle)
		.toString();
	}
	public String getPosition() {
		return new StringBuffer()
		.append(" ").append(x)
		.append(" ").append(y)
		.append(" ").append(z)
		.toString();
	}
	public String getTimerCycle() {
		return new StringBuffer()
		.append(" ").append(timerCycle)
		.toString();
	}
}
