/*
 * Holds one step of an analog-style sequence: an on/off state, an amplitude, a pitch index and a
 * duration index into the kD table; the setters store values as given, so callers keep them in
 * range.
 */
package hpkc.composer;

import java.io.Serializable;

public class AnalogSequencerStep implements Serializable
{
	static final long serialVersionUID = 5211727139346700832L;
	private boolean state; // true =~ on  or false =~ off
	private int amplitude = 70;
	private int duration = 7; // [0, 11]  <-> kD[i] duration 
	final static public transient int kD0d = 0, kD0 = 1, kD1d = 2, kD1 = 3, kD2d = 4, kD2 = 5, kD3d = 6, kD3 = 7;
	final static public transient int kD4d = 8, kD4 = 9, kD5d = 10, kD5 = 11;
	/**
	 * Entry i is the length for duration index i, and the kD constants above name those indexes:
	 * the default duration 7 (kD3) maps to 40.
	 */
	final static public transient int [] kD = {480,320,240,160,120,80,60,40,30,20,15,10};
	private int note; // [0, 24]
	
	public int getAmplitude() {
		return amplitude;
	}

	public int getDuration() {
		return duration;
	}

	public int getNote() {
		return note;
	}

	public boolean getState() {
		return state;
	}

	public void setAmplitude(int newAmplitude) {
		amplitude = newAmplitude;
	}

	public void setDuration(int newDuration) {
		duration = newDuration;
	}

	public void setNote(int newNote) {
		note = newNote;
	}

	public void setState(boolean newState) {
		state = newState;
	}

}
