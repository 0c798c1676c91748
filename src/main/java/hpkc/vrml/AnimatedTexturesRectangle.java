/*
 * Builds a flat four-point textured surface as an IndexedFaceSet for the animated-texture object,
 * reading its corners from four point parameters that handleCreateNew registers.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Animated textures using a rectangle
 */
public class AnimatedTexturesRectangle extends AnimatedTextures {
    /** Always used when the serialized object is written to a file */
    static final long serialVersionUID = -6517354184514308170L;

    private static final transient String kPoint1 = "Point 1";
    private static final transient String kPoint2 = "Point 2";
    private static final transient String kPoint3 = "Point 3";
    private static final transient String kPoint4 = "Point 4";

    /**
     * Constructor
     */
    public AnimatedTexturesRectangle() {
    }

    public AnimatedTexturesRectangle(int index) {
	super(index);
    }

    public void generateGeometry( PrintWriter out ) throws IOException {
	// The keys must match the ones registered in handleCreateNew. With the defaults, the points
	// (-5,0,0), (0,-2,0), (5,0,0) and (0,2,0) make a diamond in the XY plane.
	SFPoint point1 = (SFPoint) getVrmlParam( kPoint1 );
	SFPoint point2 = (SFPoint) getVrmlParam( kPoint2 );
	SFPoint point3 = (SFPoint) getVrmlParam( kPoint3 );
	SFPoint point4 = (SFPoint) getVrmlParam( kPoint4 );

   	out.println( "      geometry\tIndexedFaceSet {" );
	out.println( "        coord Coordinate {" );
	out.println( "          point\t[ " + point1 + ", " + point2 + ", "
		     + point3 + ", " + point4 + " ]" );
	out.println( "        }" );
	// Two faces are listed: the second visits the same points in the reverse cyclic order, so the
	// surface is drawn facing both ways.
	out.println( "        coordIndex\t[ 0,1,2,3, -1, 2,1,0,3 -1  ]" );
	out.println( "        normal\tNULL" );
	out.println( "        creaseAngle\t0.5" );
	out.println( "        texCoord TextureCoordinate {" );
	// No texCoordIndex is given, so VRML reuses coordIndex. Point 1 maps to 0 0, point 2 to 1 0,
	// point 3 to 1 1 and point 4 to 0 1.
	out.println( "          point [ 0 0, 1 0, 1 1, 0 1 ]" );
	out.println( "        } " );
	out.println( "      }" );
    }


    /**
     * Returns a description string
     */
    public String getDescription() {
	return "Animated Textures - Polygon";
    }


    public void handleCreateNew() {
	super.handleCreateNew(); 
	addVrmlParam( new SFPoint( kPoint1, -5.0, 0.0, 0.0 ) );
	addVrmlParam( new SFPoint( kPoint2, 0.0, -2.0, 0.0 ) );
	addVrmlParam( new SFPoint( kPoint3, 5.0, 0.0, 0.0 ) );
	addVrmlParam( new SFPoint( kPoint4, 0.0, 2.0, 0.0 ) );
    }

}
