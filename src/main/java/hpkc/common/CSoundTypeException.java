/*
 * Checked exception carrying an optional message and no other state.
 */
package hpkc.common;

public class CSoundTypeException extends Exception {

public CSoundTypeException() {
	super();
}

public CSoundTypeException(String s) {
	super(s);
}
}
