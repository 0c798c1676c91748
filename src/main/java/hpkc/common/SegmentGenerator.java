/*
 * Wraps one SegmentFunction and forwards value generation, range queries, time shifts and
 * initialization to it. copyFromGenerator builds a new generator with its own SegmentFunction. It
 * copies only the type, value string and interpolation settings, so transient generation state is
 * not carried over and the copy needs its own initForGeneration.
 */
package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.SegmentGeneratorView;

import java.util.Vector;

public class SegmentGenerator extends Generator
{
	private SegmentFunction fValue = new SegmentFunction();

	static final long serialVersionUID = -6643311780533278805L;

	public SegmentGenerator()
	{
		super();
	}

	public SegmentGenerator( SegmentFunction segment_ )
	{
		super();

		// Stores the given function itself, so changes through either reference affect both.
		fValue = segment_;
	}

	public Generator copyFromGenerator()
	{
		SegmentGenerator rc = new SegmentGenerator();

		rc.getValue().copyFromSegmentFunction( getValue() );

		return rc;
	}

	public GeneratorContentView createContentView()
	{
		return new SegmentGeneratorView();
	}

	public void enumSegments( Vector v, Vector names )
	{
		// Appends to both vectors together so they stay parallel by index.
		v.addElement( getValue() );
		names.addElement( "Segment generator" );
	}

	public double generateValue( double dStartTime )
	{
		return fValue.generateValue( dStartTime );
	}

	public double getMaxValue()
	{
		return fValue.getMaxValue();
	}

	public double getMinValue()
	{
		return fValue.getMinValue();
	}

	/**
	 * Returns the value.
	 * @return SegmentFunction
	 */
	public SegmentFunction getValue()
	{
		return fValue;
	}

	public void initForGeneration( double dStartTime, double dEndTime )
		throws InitErrorException
	{
		getValue().initForGeneration( dStartTime, dEndTime );
	}

	public void moveToNewTime( double addTime )
	{
		fValue.moveToNewTime( addTime );
	}

	/**
	 * Sets the value.
	 * @param newValue The value to set
	 */
	public void setValue( SegmentFunction newValue )
	{
		fValue = newValue;
	}

	public String toString()
	{
		return "segment";
	}

	public String toStringD()
	{
		return "segment " + getValue();
	}

}
