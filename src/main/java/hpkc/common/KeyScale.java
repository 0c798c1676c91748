package hpkc.common;

import java.io.Serializable;

/**
 * A named scale on one key: its notes as semitones (0..23).
 */
public class KeyScale implements Serializable {
	private String fName;
	private int[] fValue;
	static final long serialVersionUID = -1161537325004452707L;
public KeyScale(String pName, int[] pValue) {
	super();
	fName = pName;
	// The array is kept as given, so the caller's later changes show through.
	fValue = pValue;
}
public String getName() {
	return fName;
}
public int[] getValue() {
	return fValue;
}
public String toString() {
	return fName;
}
}
