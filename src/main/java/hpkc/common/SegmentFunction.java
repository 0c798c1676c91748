/*
 * Describes a breakpoint curve as a string of numbers and evaluates it over a time span. In
 * time/value mode the string holds pairs of time and value. In points mode it holds a start and an
 * end value, stretched over the span given at generation time. setValue validates a string through
 * SegmentHelper before storing it. initForGeneration parses it into a transient SegmentHelper,
 * pads the curve to cover the span and, for the off interpolation, turns it into steps.
 * generateValue and generateTime read that helper, so initForGeneration must run first.
 */
package hpkc.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class SegmentFunction implements Serializable
{
	public static final transient int kTimeValues = 0;
	public static final transient int kPoints = 1;

	public static final transient String kTimeValuesS = "t";
	public static final transient String kPointsS = "p";

	/**
	 * Interpolation kinds index kIplDescription; kIplNumber equals that array's number of entries.
	 */
	public static final transient int kIplLinear = 0;
	public static final transient int kIplNum = 1;
	public static final transient int kIplCos = 2;
	public static final transient int kIplOff = 3;
	public static final transient int kIplNumber = 4;

	public static final transient String[] kIplDescription = new String[]
	{
		"linear", "exp", "cos", "off",
	};

	/**
	 * kTimeValues or kPoints; setValue validates against the current type, so set the type before
	 * the value.
	 */
	private int fType;

	/**
	 * Three time/value pairs: value 1 at time 0, 20 at time 10, 10 at time 20.
	 */
	private String fValue = new String( "0 1 10 20 20 10");

	private int fIplType;
	/**
	 * Passed with the type on every generateValue; toString shows it only for kIplNum.
	 */
	private double fIplValue = 1;

	/**
	 * Rebuilt by each initForGeneration and not serialized; it is null until then, so
	 * generateValue needs initForGeneration first.
	 */
	private transient SegmentHelper gGenValues;
	private transient double gStartTime;
	private transient double gEndTime;

	static final long serialVersionUID = -2196383841293626796L;

	public SegmentFunction()
	{
		super();
	}

	public SegmentFunction( int type_, String value_, int iplType_, double iplValue_ )
	{
		super();

		fType = type_;
		fValue = value_;
		fIplType = iplType_;
		fIplValue = iplValue_;
	}

	public void adaptParsedValueForIplOff( SegmentHelper sh )
	{
		Vector points = sh.getPoints();

		Vector newPoints = new Vector();

		// Each neighbouring pair of points becomes a flat step: (t0,v0),(t1,v0),(t1,v1),(t2,v1).
		// The last point supplies only the final time and its value is dropped. For example, 0 1
		// 10 20 20 10 becomes 0 1 10 1 10 20 20 20.
		for ( int i = 0, j = 1, size = points.size() - 2; i < size; i += 2, j += 2 )
		{
			Double value = (Double)points.elementAt( j );

			newPoints.addElement( (Double)points.elementAt( i ) );
			newPoints.addElement( value );
			Double time = (Double)points.elementAt( i + 2 );
			newPoints.addElement( new Double( time.doubleValue() ) );
			newPoints.addElement( value );
		}

		sh.setPoints( newPoints );
	}

	public Vector buildSegmentPoints( double startTime, double endTime )
	{
		// Numbers are read two at a time; the first non-numeric token ends the loop, keeping pairs
		// already built.
		StringTokenizer st = new StringTokenizer( getValue() );
		Vector v = new Vector();
		double v0 = 0;
		double v1 = 0;

		while ( st.hasMoreTokens() )
		{
			String s = st.nextToken();
			try
			{
				v0 = Double.valueOf( s ).doubleValue();
			}
			catch ( NumberFormatException nfe )
			{
				break;
			}

			if ( (s = st.nextToken()) != null )
			{
				try
				{
					v1 = Double.valueOf( s ).doubleValue();
				}
				catch ( NumberFormatException nfe )
				{
					break;
				}
			}
			else
				continue;

			// Points mode uses only the first pair, as values at startTime and endTime: 5 8 over 0
			// to 30 gives (0,5),(30,8).
			if ( getType() == kPoints )
			{
				v.addElement( new SegmentPoint( startTime, v0 ) );
				v.addElement( new SegmentPoint( endTime, v1 ) );
				break;
			}
			else
				v.addElement( new SegmentPoint(v0, v1 ) );
		}

		return v;
	}

	public void copyFromSegmentFunction( SegmentFunction sf )
	{
		fType = sf.getType();
		fValue = sf.getValue();
		fIplType = sf.getInterpolationType();
		fIplValue = sf.getInterpolationVal();
	}

	/**
	 * Treats the curve value as a duration: value 2 at time 10 returns 12.
	 */
	public double generateTime( double dStartTime )
	{
		return dStartTime + generateValue( dStartTime );
	}

	public double generateValue( double dStartTime )
	{
		return gGenValues.generateValue( dStartTime, fIplType, fIplValue );
	}

	/**
	 * Returns the interpolationType.
	 * @return int
	 */
	public int getInterpolationType()
	{
		return fIplType;
	}

	/**
	 * Returns the interpolationVal.
	 * @return double
	 */
	public double getInterpolationVal()
	{
		return fIplValue;
	}

	public double getMaxValue()
	{
		SegmentHelper sh = new SegmentHelper();

		double max = 0;
		boolean first = true;

		if ( sh.parseValues( getValue() ) )
		{
			Vector v = sh.getPoints();
			Double value;
			// In time/value mode this flag skips the times at even positions, so only values
			// count; the default string gives 20. In points mode both numbers count. A failed
			// parse returns 0.
			boolean yValue = true;

			for ( Enumeration e = v.elements(); e.hasMoreElements(); )
			{
				value = (Double)e.nextElement();

				if ( getType() == kPoints )
				{
					if ( first )
					{
						first = false;
						max = value.doubleValue();
					}
					else
						max = Math.max( value.doubleValue(), max );
				}
				else
				{
					if ( yValue )
					{
						yValue = false;
						continue;
					}

					yValue = true;

					if ( first )
					{
						first = false;
						max = value.doubleValue();
					}
					else
						max = Math.max( value.doubleValue(), max );
				}
			}
		}

		return max;
	}

	public double getMinValue()
	{
		SegmentHelper sh = new SegmentHelper();

		double min = 0;
		boolean first = true;

		if ( sh.parseValues( getValue() ) )
		{
			Vector v = sh.getPoints();
			Double value;
			// Mirrors getMaxValue with Math.min; the default string gives 1.
			boolean yValue = true;

			for ( Enumeration e = v.elements(); e.hasMoreElements(); )
			{
				value = (Double)e.nextElement();

				if ( getType() == kPoints )
				{
					if ( first )
					{
						first = false;
						min = value.doubleValue();
					}
					else
						min = Math.min( value.doubleValue(), min );
				}
				else
				{
					if ( yValue )
					{
						yValue = false;
						continue;
					}

					yValue = true;

					if ( first )
					{
						first = false;
						min = value.doubleValue();
					}
					else
						min = Math.min( value.doubleValue(), min );
				}
			}
		}

		return min;
	}

	/**
	 * Returns the segmentHelper.
	 * @return SegmentHelper
	 */
	public SegmentHelper getSegmentHelper()
	{
		return gGenValues;
	}

	/**
	 * Returns the type.
	 * @return int
	 */
	public int getType()
	{
		return fType;
	}

	/**
	 * Returns the value.
	 * @return String
	 */
	public String getValue()
	{
		return fValue;
	}

	public void initForGeneration( double dStartTime, double dEndTime )
		throws InitErrorException
	{
		gStartTime = dStartTime;
		gEndTime = dEndTime;

		gGenValues = new SegmentHelper();

		if ( gGenValues.parseValues( fValue ) )
		{
			Vector v = gGenValues.getPoints();

			// A two-number points curve becomes [start, a, end, b]: inserting at 0 then at 2 pairs
			// each value with a span edge, so 5 8 over 0 to 30 becomes 0 5 30 8.
			if ( fType == kPoints && v.size() == 2 )
			{
				v.insertElementAt( new Double( gStartTime ), 0 );
				v.insertElementAt( new Double( gEndTime ), 2 );
			}

			double firstTime = ((Double)v.elementAt(0)).doubleValue();
			double firstValue = ((Double)v.elementAt(1)).doubleValue();

			int size = v.size();
			double lastTime = ((Double)v.elementAt(size - 2)).doubleValue();
			double lastValue = ((Double)v.elementAt(size - 1)).doubleValue();

			// The value is inserted first so the start time lands in front of it, prepending the
			// pair (start, first value).
			if ( firstTime > gStartTime )
			{
				Double newStartTime = new Double( gStartTime );
				Double newValue = new Double( firstValue );

				v.insertElementAt( newValue, 0 );
				v.insertElementAt( newStartTime, 0 );
			}

			// Both inserts go before the original last value, so the tail reads (lastTime,
			// lastValue), (end, lastValue); the default string over 0 to 30 gains 30 10.
			if ( lastTime < gEndTime )
			{
				int i = v.size();
				Double newEndTime = new Double( gEndTime );
				Double newValue = new Double( lastValue );

				v.insertElementAt( newEndTime, i - 1 );
				v.insertElementAt( newValue, i - 1 );
			}

			switch ( fIplType )
			{
				// Step conversion runs after padding, so the added edge pairs become steps too.
				case kIplOff:
					adaptParsedValueForIplOff( gGenValues );
                    break;

                default:
                    break;
			}
		}
		else
			throw new InitErrorException( "error initializing paramater" );
	}

	public void moveToNewTime( double addTime )
	{
		// Points mode has no stored times, so it is left unchanged.
		if ( getType() != kPoints )
		{
			StringTokenizer st = new StringTokenizer( getValue() );
			String s = null;
			String newValue = "";

			double v = 0;

			while ( st.hasMoreTokens() )
			{
				s =  st.nextToken();
				try
				{
					v = Double.valueOf( s ).doubleValue();
				}
				catch ( NumberFormatException nfe )
				{
					break;
				}

				// Times are rewritten as doubles and values copied as-is: 0 1 10 20 shifted by 5
				// becomes 5.0 1 15.0 20, with a trailing space.
				v += addTime;
				newValue = newValue.concat( "" + v + " " + st.nextToken() + " " );
			}

			// setValue re-validates; if it rejects the rebuilt string, the old value stays.
			setValue( newValue );
		}
	}

	/**
	 * Sets the interpolationType.
	 * @param interpolationType The interpolationType to set
	 */
	public void setInterpolationType( int interpolationType )
	{
		fIplType = interpolationType;
	}

	/**
	 * Sets the interpolationVal.
	 * @param interpolationVal The interpolationVal to set
	 */
	public void setInterpolationVal( double interpolationVal )
	{
		fIplValue = interpolationVal;
	}

	/**
	 * Sets the type.
	 * @param type The type to set
	 */
	public void setType( int type )
	{
		fType = type;
	}

	/**
	 * Sets the value.
	 * @param newValue The value to set
	 */
	public boolean setValue( String newValue )
	{
		SegmentHelper sh = new SegmentHelper();

		boolean parsed = sh.parseValues( newValue );

		if ( parsed )
		{
			int size = sh.getSize();

			// Points mode needs exactly two numbers. Time/value mode needs an even count of at
			// least four, so two pairs. A rejected string leaves fValue unchanged and returns
			// false.
			if ( fType == kPoints )
			{
				if ( size != 2 )
					return false;
			}
			else if ( size % 2 != 0 || size <= 2 )
				return false;

			fValue = newValue;
		}

		return parsed;
	}

	public String toString()
	{
		String s = null;

		if ( fType == kPoints )
			s = " P ";
		else
			s = " T ";

		s = s.concat( fValue + " " );
		// fIplType must be 0 to 3 here, since kIplDescription has four entries.
		s = s.concat( kIplDescription[ fIplType ] );

		if ( fIplType == kIplNum )
			s = s.concat( " " + fIplValue );

		return s;
	}

}
