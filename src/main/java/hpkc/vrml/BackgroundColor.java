package hpkc.vrml;

import hpkc.vrml.view.BackgroundColorView;
import hpkc.vrml.view.VrmlParamView;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Corresponds to VRML97 Background node
 */
public class BackgroundColor extends VrmlParam {
    /** Always used when the serialized object is written to a file */
    static final long serialVersionUID = 3025065079365572848L;

    private SFMultiColors skyColor;
    private SFMultiColors groundColor;

    /**
     * Constructor
     */
    public BackgroundColor() {
    }

    /**
     * Constructor
     * @param paramName Parameter name but also the indication of its role
     */
    public BackgroundColor( String paramName ) {
	super( paramName );
    }

    /**
     * Create the view for the VrmlParam
     */
    public VrmlParamView createView() {
	return new BackgroundColorView();
    }

    /**
     * Generates the VRML for this parameter
     */
    public void generate( PrintWriter out ) throws IOException {
	// These locals hide the fields of the same name.
	SFMultiColors groundColor = getGroundColor();
	SFMultiColors skyColor = getSkyColor();

	out.println( "Background {" );
	out.println( "  groundAngle  [ " + groundColor.anglesAsString() + " ]" );
	out.println( "  groundColor  [ " + groundColor.colorsAsString() + " ]" );
	out.println( "  skyAngle  [ " + skyColor.anglesAsString() + " ]" );
	out.println( "  skyColor  [ " + skyColor.colorsAsString() + " ]" );
	out.println( "}" );
    }

    /**
     * Gets the ground multicolors
     * @return The ground multicolors
     */
    public SFMultiColors getGroundColor() {
	if ( groundColor == null ) {
	    groundColor = new SFMultiColors();
	    groundColor.setColor( 0, 0.4d, 0.4d, 0.4d );
	    groundColor.setColor( 1, 0.38d, 0.38d, 0.38d );
	    groundColor.setColor( 2, 0.4d, 0.4d, 0.4d );
	    groundColor.setColor( 3, 0.2d, 0.2d, 0.2d );
	}
	return groundColor;
    }

    /**
     * Gets the sky multicolors
     * @return The sky multicolors
     */
    public SFMultiColors getSkyColor() {
	// Built on first use. The defaults go from 0.6 grey at entry 0 to black at entry 3.
	if ( skyColor == null ) {
	    skyColor = new SFMultiColors();
	    skyColor.setColor( 0, 0.6d, 0.6d, 0.6d );
	    skyColor.setColor( 1, 0.4d, 0.4d, 0.4d );
	    skyColor.setColor( 2, 0.4d, 0.4d, 0.4d );
	    skyColor.setColor( 3, 0.0d, 0.0d, 0.0d );
	}
	return skyColor;
    }

    /**
     * Sets the ground multicolors
     * @param colors The ground colors
     */
    public void setGroundColor( SFMultiColors colors ) {
	// Null is accepted and brings back the defaults on the next get.
	groundColor = colors;
    }

    /**
     * Sets the sky multicolors
     * @param colors The sky colors
     */
    public void setSkyColor( SFMultiColors colors ) {
	skyColor = colors;
    }
}
