/*
 * Keeps an ordered list of structures and drives output for them. Csound text, MIDI tracks, value
 * generation and lock setup each walk the list in order and delegate to each Structure. List
 * position therefore fixes part numbers and track order. The end time comes from a stored fixed
 * length or from the latest end among active structures, chosen by useLength.
 */
package hpkc.common;

import hpkc.midifile.MidiFile;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class for score.
 */
public class Score implements Serializable
{
	/**
	 * Order matters: a structure's Csound part number is its position plus one.
	 */
	private Vector fStructures = new Vector();

	/**
	 * Used as the end time only while useLength is true.
	 */
	private double length;
	private boolean useLength;

	static final long serialVersionUID = -2316497232646024653L;

	public void addStructure( Structure newStructure )
	{
		fStructures.addElement( newStructure );
	}

	public void changeStructure( Structure newStructure, int i )
	{
		getStructures().setElementAt( newStructure, i );
	}

	public Enumeration enumStructures()
	{
		return fStructures.elements();
	}

	public void generateCsound(
		PrintWriter theWriter, boolean allParts, int part )
		throws IOException, InitErrorException, TimeNullException
	{
		if ( allParts )
		{
			// generate for all structures, numbered from 1
			theWriter.println();
			// Numbering starts at 1, so each part number equals list index plus one, the same rule
			// as the single-part branch.
			int i = 1;
			for( Enumeration e = fStructures.elements(); e.hasMoreElements();)
			{
				Structure structure = (Structure)e.nextElement();
				structure.generateCsound( theWriter, i );
				i++;
			}
		}
		else
		{
			// Only the structure at index part is written, numbered part + 1 to match the
			// all-parts numbering; an index outside the list throws.
			theWriter.println();
			((Structure)fStructures.elementAt( part ))
				.generateCsound( theWriter, part + 1 );
		}
	}

	public void generateMidiFile( String midiFileName, Settings settings )
		throws IOException, MidiParamException
	{
		MidiFile midiFile = new MidiFile(
			(short)1, (short)480, 500000 );

		// Every structure adds its track to this one file, which is written only after all of them
		// succeed.
		for( Enumeration e = fStructures.elements(); e.hasMoreElements();)
			((Structure)e.nextElement()).generateMidiTrack( midiFile, settings );

		midiFile.write( midiFileName );
	}

	public void generateValues()
		throws InitErrorException, TimeNullException
	{
		for( Enumeration e = fStructures.elements(); e.hasMoreElements();)
			((Structure)e.nextElement()).generateValues();
	}

	/**
	 * Returns the length.
	 * @return double
	 */
	public double getLength()
	{
		return length;
	}

	public double getMaxEndTime()
	{
		// Starting at 0 means an empty list, or one with no active structure, yields 0; inactive
		// structures never extend the end.
		double maxEndTime = 0;

		if ( !isUseLength() )
		{
			for( Enumeration e = fStructures.elements(); e.hasMoreElements();)
			{
				Structure structure = (Structure)e.nextElement();

				if ( structure.isActive() )
					maxEndTime = Math.max( maxEndTime, structure.getMaxEndTime() );
			}
		}
		else
			maxEndTime = getLength();

		return CSoundMath.roundAsDouble( maxEndTime );
	}

	public int getNumberOfStructure()
	{
		return fStructures.size();
	}

	public Structure getStructure( int i )
	{
		return (Structure)fStructures.elementAt( i );
	}

	public Vector getStructures()
	{
		// Creates the list if the field is null; the other methods read fStructures directly.
		if ( fStructures == null )
			fStructures = new Vector();

		return fStructures;
	}

	public void initLock()
	{
		for( Enumeration e = fStructures.elements(); e.hasMoreElements();)
			((Structure)e.nextElement()).initLock();
	}

	/**
	 * Returns the useLength.
	 * @return boolean
	 */
	public boolean isUseLength()
	{
		return useLength;
	}

	public boolean okToGenerate( int i )
	{
		// Becomes true as soon as any active structure uses instrument i; inactive ones never
		// count.
		boolean ok = false;

		for( Enumeration e = fStructures.elements(); e.hasMoreElements();)
		{
			Structure s = (Structure)e.nextElement();

			if ( s.isActive() && s.getInstrument() == i )
			{
				ok = true;
				break;
			}
		}

		return ok;
	}

	/**
	 * Sets the length.
	 * @param length The length to set
	 */
	public void setLength( double length )
	{
		this.length = length;
	}

	/**
	 * Sets the useLength.
	 * @param useLength The useLength to set
	 */
	public void setUseLength( boolean useLength )
	{
		this.useLength = useLength;
	}

}
