/*
 * Holds a fixed group of kNotesNumber notes, built lazily on first access; every accessor ignores
 * an index at or above that count, and getNoteAt then returns null.
 */
package hpkc.composer;

import java.io.Serializable;

public class Chord implements Serializable
{
	static final long serialVersionUID = 5196318203941239158L;
	final static public transient int kNotesNumber = 4;

	private Note [] fNotes;
	
	public Note getNoteAt(int i) {
		if (i < kNotesNumber)
			return getNotes() [i];
		else
			return null;
	}

	private Note [] getNotes() {
		// Built on first use, so a chord created empty still returns kNotesNumber default Note
		// objects.
		if (fNotes == null) {
			fNotes = new Note [kNotesNumber];
			for (int i = 0; i < kNotesNumber; i++)
				fNotes [i] = new Note ();
		};
		return fNotes;
	}

	public void setInvalidNoteAt(int i, boolean newInvalid)
	{
		if (i < kNotesNumber) {
			getNotes() [i].setInvalid(newInvalid);
		}
	}

	public void setNoteAt(int i, int octave, int note)
	{
		if (i < kNotesNumber) {
			getNotes() [i].setOctave(octave);
			getNotes() [i].setNote(note);
		}
	}
}
