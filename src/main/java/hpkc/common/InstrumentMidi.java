/*
 * MIDI settings of one instrument: its channel, its program and a lazily built array of MidiCtrl
 * objects, one per controller index. Parameter labels are delegated to the owning instrument.
 */
package hpkc.common;

import java.io.Serializable;

/**
 * MIDI settings of an instrument: channel (0-based), program and one controller per parameter.
 */
public class InstrumentMidi implements Serializable {
	private Instrument fInstrument;
	private int fChannel;
	private int fPgm;
	private MidiCtrl[] fMidiCtrls;
	static final long serialVersionUID = 4958221347512920376L;
public InstrumentMidi(Instrument pInstrument, int pChannel, int pPgm) {
	super();
	fInstrument = pInstrument;
	fChannel = pChannel;
	fPgm = pPgm;
}
public int getChannel() {
	return fChannel;
}
public MidiCtrl getMidiController(int pIndex) {
	// The array is built on first access with kControllersNumber entries; a pIndex outside that
	// range throws ArrayIndexOutOfBoundsException.
	if (fMidiCtrls == null) {
		fMidiCtrls = new MidiCtrl[CSoundComposer.kControllersNumber];
		for (int lCount = 0; lCount < fMidiCtrls.length; lCount++)
			fMidiCtrls[lCount] = new MidiCtrl();
		}
	return fMidiCtrls[pIndex];
}
public String getParameterDescription(int pIndex) {
	return fInstrument.getParameterDescription(pIndex);
}
public int getPgm() {
	return fPgm;
}
public void setChannel(int pChannel) {
	fChannel = pChannel;
}
public void setPgm(int pPgm) {
	fPgm = pPgm;
}
}
