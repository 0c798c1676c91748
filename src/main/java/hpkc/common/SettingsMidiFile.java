package hpkc.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds the MIDI file export options and one InstrumentMidi per instrument in the order added;
 * Structure.generateMidiTrack reads the entry at its instrument index together with the
 * send-programs flag.
 */
public class SettingsMidiFile implements Serializable {
    private boolean fMidiFileGeneration = false;
	private boolean fSendPgms = false;
	/**
	 * Instrument number n maps to the n-th element, so entries must be added in instrument order.
	 */
	private Vector fInstrumentMidis = new Vector();
	private boolean fPlayer = false;

public SettingsMidiFile() {
	super();
}
    
	public void addInstrumentMidi(InstrumentMidi aInstrumentMidi) 
	{
		fInstrumentMidis.addElement( aInstrumentMidi );  
	}
    
	public boolean getGeneration() 
	{
		return fMidiFileGeneration;
	}
	
	/**
	 * aX is the instrument index; Vector.elementAt throws ArrayIndexOutOfBoundsException when no
	 * entry was added for it.
	 */
	public InstrumentMidi getInstrumentMidiAt(int aX) 
	{
		InstrumentMidi im = (InstrumentMidi)fInstrumentMidis.elementAt(aX);
		return im;  
	}
    
	public int getInstrumentsNumber() 
	{
		return fInstrumentMidis.size();
	}
	
	public boolean getPlayerMode() 
	{
		return fPlayer;
	}
	
	public boolean getSendPgms() 
	{
		return fSendPgms;
	}
	
	public void setGeneration( boolean aFlag ) 
	{
		fMidiFileGeneration = aFlag;
	}
     
	public void setPlayerMode( boolean aFlag ) 
	{
		fPlayer  = aFlag;
	}
 
	public void setSendPgms( boolean aFlag ) 
	{
		fSendPgms = aFlag;
	}
 
	/**
     * Version du format du fichier
     */
	static final long serialVersionUID = -87284452177888183L;
}
