/*
 * Holds one pitch as an octave plus a semitone (0 to 11) and an invalid flag that starts true, so
 * even Note(o,n) stays invalid until setInvalid(false).
 */
package hpkc.composer;

import java.io.Serializable;

public class Note implements Serializable
{
	private int fOctave = 2;
	private int fNote = 0;
	private boolean fInvalid = true;
	
	public final static transient int kInvalid = -1;
	
	public Note()
	{
	}

	public Note(int pO, int pN)
	{
		fOctave = pO;
		fNote = pN;
	}
	
	/**
	 * Octave 3 with note 7 gives 3*12+7 = 43; an invalid note gives -1.
	 */
	public double getCsoundNote()
	{
		if (fInvalid) return kInvalid;
		return fOctave * 12 + fNote;
	}

	public boolean getInvalid()
	{
		return fInvalid;
	}

	public int getNote()
	{
		return fNote;
	}

	public int getOctave()
	{
		return fOctave;
	}

	public void setInvalid(boolean pInvalid)
	{
		fInvalid = pInvalid;
	}

	public void setNote(int pNote)
	{
		fNote = pNote;
	}

	public void setOctave(int pOctave)
	{
		fOctave = pOctave;
	}

	static final long serialVersionUID = 7062047471332605769L;
}
