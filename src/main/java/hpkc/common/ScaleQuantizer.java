/*
 * Turns a chosen scale, key and octave span into an ascending list of semitone numbers for
 * generation. A shared table of twelve scales is built lazily on the first call to getScales. Each
 * scale holds twelve transposed key scales, and the make methods each append one scale to that
 * table. An instance stores only four integers: scale index, key, base octave and range. These are
 * serialized, while the static table is rebuilt on demand. initForGeneration looks up the selected
 * key scale and stacks it over range octaves, starting at baseOctave.
 */
package hpkc.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ScaleQuantizer implements Serializable
{
	/**
	 * Position in the table built by getScales, in the order its make calls run: 0 is Major
	 * Pentatonic, 2 is Major, 11 is Octantonic 2; getScale throws for values outside 0 to 11.
	 */
	private int scale;

	/**
	 * Passed unchanged to Scale.getKeyScale to pick one of the twelve transpositions of the
	 * selected scale.
	 */
	private int key;

	/**
	 * Octave of the lowest note; each octave adds 12, so the default 5 makes key C start at 60.
	 */
	private int baseOctave = 5;

	/**
	 * Number of stacked octaves in initForGeneration; 0 or less yields an empty list.
	 */
	private int range = 3;

	public static final transient int kMajor = 0;
	public static final transient int kHarmonicMinor = 1;
	public static final transient int kMelodicMinor = 2;

	public static final transient int kOctaveBase = 5;
	public static final transient int kOctaveRange = 3;

	/**
	 * Statics are not part of serialized object state, so the table is never saved and getScales
	 * rebuilds it after loading.
	 */
	public static transient Vector kScales;

	/**
	 * Parallel to kKeyValues: the same index gives a key's name and its root in semitones above C,
	 * listed in circle-of-fifths order, so both arrays must keep the same length and order.
	 */
	public static final transient String[] kKeyNames = new String[] {
		"C", "G", "D", "A", "E", "B", "Gb", "Db", "Ab", "Eb", "Bb", "F" };

	public static final transient int kKeyValues[] = new int[] {
		0, 7, 2, 9, 4, 11, 6, 1, 8, 3, 10, 5 };

	static final long serialVersionUID = 3792813470329881275L;

	/**
	 * Copies the scale index, not the Scale object, so both quantizers refer to the same shared
	 * table entry.
	 */
	public void copyFromScale( ScaleQuantizer rhs )
	{
		scale = rhs.getScaleAsIndex();
		baseOctave = rhs.getBaseOctave();
		range = rhs.getRange();
		key = rhs.getKey();
	}

	public static Enumeration enumScales()
	{
		return getScales().elements();
	}

	public int getBaseOctave()
	{
		return baseOctave;
	}

	/**
	 * Returns the key.
	 * @return int
	 */
	public int getKey()
	{
		return key;
	}

	public int getRange()
	{
		return range;
	}

	public Scale getScale()
	{
		return (Scale)getScales().elementAt( scale );
	}

	/**
	 * Returns the scale index.
	 * @return int
	 */
	public int getScaleAsIndex()
	{
		return scale;
	}

	private static Vector getScales()
	{
		// kScales must exist before the make calls, since each appends to it; their call order
		// fixes each scale's index.
		if ( kScales == null )
		{
			kScales = new Vector();

			makeMajorPentatonic();
			makeMinorPentatonic();
			makeMajor();
			makeMinorHarmonic();
			makeBlues();

			makeMinorNatural();
			makeMinorMelodic();
			makeMyxolidian();
			makeDorian();
			makeLocrian();
			makeAcoustic();
			makeOctatonic2();
		}

		return kScales;
	}

	public Vector initForGeneration( double startTime, double endTime )
	{
		Vector v = new Vector();

		// Roots are not reduced modulo 12, so in key B the major scale runs 11, 13, 15, 16, 18,
		// 20, 22; each octave still starts above the previous one's last note.
		int[] s = getScale().getKeyScale( key ).getValue();

		// Octaves form the outer loop, so values come out ascending. C major with baseOctave 5 and
		// range 3 gives 60, 62, 64, 65, 67, 69, 71, 72 and so on up to 95, 21 values in all.
		for ( int r = 0; r < range; r++ )
			for ( int i = 0; i < s.length; i++ )
				v.addElement( new Double( s[i] + baseOctave * 12 + r * 12 ) );

		return v;
	}

	/**
	 * Each make method needs kScales already created and appends a new Scale on every call, so
	 * calling one outside getScales adds a duplicate at a later index.
	 */
	public static void makeAcoustic()
	{
		Scale scale = new Scale( "Acoustic" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			// ai is scratch space: Java evaluates the initializer left to right, so each
			// assignment reads the previous element and the literal receives running sums of the
			// steps 2,2,2,1,2,1; key D gives 2, 4, 6, 8, 9, 11, 12.
			int [] ai = new int[7];
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 2, ai[2] = ai[1] + 2, ai[3] = ai[2] + 2, ai[4] = ai[3] + 1, ai[5] = ai[4] + 2, ai[6] = ai[5] + 1 } );
		}

		kScales.addElement( scale );
	}

	public static void makeBlues()
	{
		Scale scale = new Scale( "Blues" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			int [] ai = new int[6];
			// Six notes from steps 3,2,1,1,3; in C: 0, 3, 5, 6, 7, 10.
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 3, ai[2] = ai[1] + 2, ai[3] = ai[2] + 1, ai[4] = ai[3] + 1, ai[5] = ai[4] + 3 } );
		}

		kScales.addElement( scale );
	}

	public static void makeDorian()
	{
		Scale scale = new Scale( "Dorian" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			int [] ai = new int[7];
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 2, ai[2] = ai[1] + 1, ai[3] = ai[2] + 2, ai[4] = ai[3] + 2, ai[5] = ai[4] + 2, ai[6] = ai[5] + 1 } );
		}

		kScales.addElement( scale );
	}

	public static void makeLocrian()
	{
		Scale scale = new Scale( "Locrian" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			int [] ai = new int[7];
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 1, ai[2] = ai[1] + 2, ai[3] = ai[2] + 2, ai[4] = ai[3] + 1, ai[5] = ai[4] + 2, ai[6] = ai[5] + 2 } );
		}

		kScales.addElement( scale );
	}

	public static void makeMajor()
	{
		Scale scale = new Scale( "Major" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			int [] ai = new int[7];
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 2, ai[2] = ai[1] + 2, ai[3] = ai[2] +1, ai[4] = ai[3] + 2, ai[5] = ai[4] + 2, ai[6] = ai[5] + 2 } );
		}

		kScales.addElement( scale );
	}

	public static void makeMajorPentatonic()
	{
		Scale scale = new Scale( "Major Pentatonic" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			int [] ai = new int[5];
			// Five notes from steps 2,2,3,2; in C: 0, 2, 4, 7, 9.
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 2, ai[2] = ai[1] + 2, ai[3] = ai[2] + 3, ai[4] = ai[3] + 2 } );
		}

		kScales.addElement( scale );
	}

	public static void makeMinorHarmonic()
	{
		Scale scale = new Scale( "Minor Harmonic" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			int [] ai = new int[7];
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 2, ai[2] = ai[1] + 1, ai[3] = ai[2] + 2, ai[4] = ai[3] + 2, ai[5] = ai[4] + 1, ai[6] = ai[5] + 3 } );
		}

		kScales.addElement( scale );
	}

	public static void makeMinorMelodic()
	{
		Scale scale = new Scale( "Minor Melodic" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			int [] ai = new int[7];
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 2, ai[2] = ai[1] + 1, ai[3] = ai[2] + 2, ai[4] = ai[3] + 2, ai[5] = ai[4] + 2, ai[6] = ai[5] + 2 } );
		}

		kScales.addElement( scale );
	}

	public static void makeMinorNatural()
	{
		Scale scale = new Scale( "Minor Natural" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			int [] ai = new int[7];
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 2, ai[2] = ai[1] + 1, ai[3] = ai[2] + 2, ai[4] = ai[3] + 2, ai[5] = ai[4] + 1, ai[6] = ai[5] + 2 } );
		}

		kScales.addElement( scale );
	}

	public static void makeMinorPentatonic()
	{
		Scale scale = new Scale( "Minor Pentatonic" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			int [] ai = new int[5];
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 3, ai[2] = ai[1] + 2, ai[3] = ai[2] + 2, ai[4] = ai[3] + 3 } );
		}

		kScales.addElement( scale );
	}

	public static void makeMyxolidian()
	{
		Scale scale = new Scale( "Myxolidian" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			int [] ai = new int[7];
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 2, ai[2] = ai[1] + 2, ai[3] = ai[2] +1, ai[4] = ai[3] + 2, ai[5] = ai[4] + 2, ai[6] = ai[5] + 1 } );
		}

		kScales.addElement( scale );
	}

	public static void makeOctatonic2()
	{
		Scale scale = new Scale( "Octantonic 2" );

		for ( int i = 0, size = kKeyValues.length; i < size; i++ )
		{
			int [] ai = new int[8];
			// Eight notes alternating steps 1 and 2; in C: 0, 1, 3, 4, 6, 7, 9, 10.
			scale.addKeyScale( kKeyNames[i],
				new int[] { ai[0] = kKeyValues[i], ai[1] = ai[0] + 1, ai[2] = ai[1] +2, ai[3] = ai[2] + 1, ai[4] = ai[3] + 2, ai[5] = ai[4] + 1, ai[6] = ai[5] + 2, ai[7] = ai[6] + 1 } );
		}

		kScales.addElement( scale );
	}

	public void setBaseOctave( int newBaseOctave )
	{
		baseOctave = newBaseOctave;
	}

	/**
	 * Sets the key.
	 * @param key The key to set
	 */
	public void setKey( int key )
	{
		this.key = key;
	}

	public void setRange( int newRange )
	{
		range = newRange;
	}

	public void setScale( int newScale )
	{
		// No range check happens here; a bad index only fails later, in getScale.
		scale = newScale;
	}
}
