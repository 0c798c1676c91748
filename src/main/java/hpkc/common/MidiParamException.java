/*
 * Checked exception for a MIDI controller setting that cannot be resolved, such as a controller
 * number out of range or no controller selected.
 */
package hpkc.common;

public class MidiParamException extends Exception {
	static final long serialVersionUID = 7715029417146035562L;
public MidiParamException() {
	super();
}
public MidiParamException(String pMessage) {
	super(pMessage);
}
}
