/*
 * Holds a controller's name and number, both fixed at construction. toString returns the name so
 * lists and combo boxes show it, and the fixed serialVersionUID keeps serialized data readable.
 */
package hpkc.db;

import java.io.Serializable;

/**
 * A named MIDI controller (control change number).
 */
public class MidiControler implements Serializable {
	private String fName;
	private int fNumber;
	static final long serialVersionUID = 6203785566245163105L;
public MidiControler(String pName, int pNumber) {
	super();
	fName = pName;
	fNumber = pNumber;
}
public String getName() {
	return fName;
}
public int getNumber() {
	return fNumber;
}
public String toString() {
	return fName;
}
}
