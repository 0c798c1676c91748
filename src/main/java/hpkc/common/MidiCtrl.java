package hpkc.common;

import hpkc.midifile.MidiTool;

import java.io.Serializable;

/**
 * The MIDI controller a structure parameter is sent to.
 * Type indexes MidiTool.kCtrlNames: 0 not used, 1 user (the value is the CC number).
 */
public class MidiCtrl implements Serializable {
	/**
	 * Defaults to not used, so getCtrlValue throws until a type is set.
	 */
	private int fType = MidiTool.kCtrlNotUsed;
	private int fValue = 0;
	static final long serialVersionUID = -5716020716151474931L;
public MidiCtrl() {
	super();
}
public int getCtrlValue() throws MidiParamException {
	if (fType == MidiTool.kCtrlUser) {
		// User numbers must fit a MIDI controller number, 0..127.
		if (fValue < 0 || fValue > 127)
			throw new MidiParamException("controller number out of range: " + fValue);
		return fValue;
		}
	// Not used, below it or past the table throws. Any other type reads its number from kCtrls.
	if (fType <= MidiTool.kCtrlNotUsed || fType >= MidiTool.kCtrls.length)
		throw new MidiParamException("no controller");
	return MidiTool.kCtrls[fType];
}
public int getType() {
	return fType;
}
public int getValue() {
	return fValue;
}
public void setType(int pType) {
	fType = pType;
}
public void setValue(int pValue) {
	fValue = pValue;
}
}
