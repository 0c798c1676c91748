/*
 * Keeps a breakpoint envelope as a flat vector of Double values alternating time and value, and
 * evaluates it at a given time by finding the enclosing pair of breakpoints and interpolating
 * between them with a chosen curve shape. Points come from addPoint, addPointAt, setPoints or
 * parseValues, and generateValue scans them in stored order, so times are expected to ascend.
 */
package hpkc.common;

import java.util.StringTokenizer;
import java.util.Vector;

public class SegmentHelper {
    /**
     * Element 2k holds a time and element 2k+1 its value; the field is null after a failed
     * parseValues, in which case generateValue returns 1.0.
     */
    private transient Vector fPoints = new Vector();

    public void addPoint( double aT, double aV )
    {
        fPoints.addElement(new Double( aT ) );
        fPoints.addElement(new Double( aV ) );
    }

    /**
     * anIndex counts elements, not points, so it must be even to keep the time/value alternation:
     * the third point goes in at index 4.
     */
    public void addPointAt( int anIndex, double aT, double aV )
    {
        fPoints.insertElementAt(new Double( aT ), anIndex );
        fPoints.insertElementAt(new Double( aV ), anIndex + 1 );
    }

public double generateValue(double point, int waitMode, double parabolicZoom) {
	if( fPoints == null) return 1.0;
	double value;
	double startsx = 0.0;
	double startsy = 0.0;
	double endsx = 0.0;
	double endsy = 0.0;
	int endIndex;
	int size = fPoints.size();
	// The first segment whose closed interval contains point wins. With fewer than two points, or
	// a point outside every segment, startsy and endsy stay 0.0 and the result is 0.0.
	for( endIndex = 0; endIndex < (size-2); endIndex +=2 ) 
		{startsx = ((Double)fPoints.elementAt(endIndex)).doubleValue();
		 endsx = ((Double)fPoints.elementAt(endIndex+2)).doubleValue();
		 if( point >= startsx && point <= endsx )
		 	{startsy = ((Double)fPoints.elementAt(endIndex+1)).doubleValue();
			 endsy = ((Double)fPoints.elementAt(endIndex+3)).doubleValue();
			 break;
			}
		}
		 
	value = interpolate(point, startsx, startsy, endsx, endsy,
	                    waitMode, parabolicZoom);	
	return	value;
}

    public Vector getPoints()
    {
        return fPoints;
    }

    public int getSize()
    {
        return fPoints.size();
    }

/**
 * Modes 0 and 3 are linear, 2 is cosine and 1 is a power curve; any other mode, or a flat segment,
 * returns startsy, while a zero-width segment returns endsy.
 */
public double interpolate( double x, double startsx, double startsy, double endsx, 
                           double endsy, int waitMode, double parabolicZoom) {
    double value = startsy;
    if( startsx == endsx )
	    value = endsy;
	else if(( startsy == endsy) )
			;
		else switch(waitMode)
			{
		// linear interpolation
		case 0:
		case 3: 
			// From (0,0) to (10,5) at x=4 this gives (5*4 + 0 - 0)/10 = 2.
			value = ((endsy -startsy)*x + (startsy*endsx) - (endsy*startsx) ) / ( endsx -startsx );	
			break;
					
		// cosine interpolation
		case 2:		    
			value = (startsy + endsy + (startsy-endsy)* Math.cos( Math.PI*(x-startsx)/(endsx-startsx)))/2.0;					
			break;

		// parabolic interpolation
		case 1:
			double range = endsx - startsx;
			// Falling segments shift the exponent by one, so a zoom of 2 falls linearly and a zoom
			// of 0.5 falls with exponent 1.5.
			if(endsy > startsy){
			    value = startsy + ( Math.pow( (x-startsx), parabolicZoom ) / Math.pow( range, parabolicZoom ) )* (endsy - startsy);
			}else{
			    double tmpZoom ;
			    if(parabolicZoom > 1)
			        tmpZoom = parabolicZoom-1;
			    else
			        tmpZoom = parabolicZoom+1;
			    value = startsy + ( Math.pow( (x-startsx), tmpZoom ) / Math.pow( range, tmpZoom ) )* (endsy - startsy);
			}

			break;
			}
	return value ;
}

    /**
     * Appends each whitespace-separated number to the existing points and stops at the first token
     * Double.valueOf rejects; an empty string or a bad token returns false and sets fPoints to
     * null, discarding the earlier points as well.
     */
    public boolean parseValues( String aValues )
    {
        StringTokenizer lexeur = new StringTokenizer( aValues );

        String stringValue;
        double value;
        boolean bonnesValeurs = false;
        while( lexeur.hasMoreTokens() )
        {
            stringValue = lexeur.nextToken();
            boolean valide;
            try {
                value = Double.valueOf( stringValue ).doubleValue();

                fPoints.addElement(new Double( value ) );
                valide = true;
            } catch( NumberFormatException e) {
                valide = false;
            }
            if( !valide ) {
               bonnesValeurs = false;
               break;
            }
            bonnesValeurs = true;
       }

       if( !bonnesValeurs || fPoints.size() == 0 )
       {
            fPoints = null;
       }
       return bonnesValeurs;
    }

    public void setPoints( Vector aPoints ) {
        fPoints = aPoints;
    }



}
