/*
 * Camera parameter with a fixed set of eight point slots, each either active or not. The slots are
 * created on first access through getPoints, and the query methods scan them in index order to
 * find or count active ones.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFCameraView;
import hpkc.vrml.view.VrmlParamView;

public class SFCamera extends VrmlParam {

	private SFCameraPoint[] fPoints;

	/**
	 * Number of slots; all loops and the array size use it, so indices run from 0 to 7.
	 */
	public final static transient int kN = 8;
	static final long serialVersionUID = 1699490712809626576L;

	public SFCamera() {}

	public SFCamera(String name) {
		super(name);
	}

	public VrmlParamView createView() {
		return new SFCameraView();
	}
	/**
	 * Returns null when no slot is active.
	 */
	public SFCameraPoint getFirstActifPoint() {
		for (int i = 0; i < kN; i++) {
			SFCameraPoint point = getPointAt(i);
			if (point.actif) {
				return point;
			}
		}
		return null;
	}
	public int getFirstActifPointAsIndex() {
		for (int i = 0; i < kN; i++) {
			if (getPointAt(i).actif) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * The scan starts after the given index and returns -1 when no later slot is active; passing
	 * -1 starts at slot 0.
	 */
	public int getNextActifPointAsIndex(int index) {
		for (int i = index + 1; i < kN; i++) {
			if (getPointAt(i).actif) {
				return i;
			}
		}
		return -1;
	}
	public int getNumberOfActifPoints() {
		int n = 0;
		for (int i = 0; i < kN; i++) {
			if (getPointAt(i).actif) {
				n++;
			}
		}
		return n;
	}
	public SFCameraPoint getPointAt(int index) {
		return getPoints()[index];
	}
	/**
	 * Lazily builds all slots as inactive at the origin with axis (1,1,1) and angle 0; each later
	 * call returns the same array.
	 */
	public SFCameraPoint[] getPoints() {
		if (fPoints == null) {
			fPoints = new SFCameraPoint[kN];
			for (int i = 0; i < kN; i++) {
				fPoints[i] = new SFCameraPoint(false, 0d, 0d, 0d, 1d, 1d, 1d, 0d);
			}
		}
		return fPoints;
	}
	/**
	 * Overwrites the slot in place rather than replacing it; an index outside 0..7 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setPointAt(int index, boolean actif, double x, double y, double z, double axex, double axey, double axez, double angle, double timerCycle) {
		SFCameraPoint fCurrentPoint = getPoints()[index];
		fCurrentPoint.actif = actif;
		fCurrentPoint.x = x;
		fCurrentPoint.y = y;
		fCurrentPoint.z = z;
		fCurrentPoint.axex = axex;
		fCurrentPoint.axey = axey;
		fCurrentPoint.axez = axez;
		fCurrentPoint.angle = angle;
		fCurrentPoint.timerCycle = timerCycle;
	}
}
