package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Animated textures using a sphere
 */
public class AnimatedTexturesSphere extends AnimatedTextures {
    public static final transient String kRadius = "radius";

    /** Always used when the serialized object is written to a file */
    static final long serialVersionUID = -6517354184514308170L;

    /**
     * Constructor
     */
    public AnimatedTexturesSphere() {
    }

    public AnimatedTexturesSphere(int index) {
	super(index);
    }

    /**
     * Only the radius is configurable; handleCreateNew gives it a default of 1.0.
     */
    public void generateGeometry( PrintWriter out ) throws IOException {
	SFFloat radius = (SFFloat) getVrmlParam( kRadius );

   	out.println( "      geometry Sphere {" );
	out.println( "        radius " + radius );
	out.println( "      }" );
    }


    /**
     * Returns a description string
     */
    public String getDescription() {
	return "Animated Textures - Sphere";
    }


    public void handleCreateNew() {
	super.handleCreateNew();
	addVrmlParam( new SFFloat( kRadius, 1.0 ) );
    }
}
