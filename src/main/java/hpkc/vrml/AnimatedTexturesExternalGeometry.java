package hpkc.vrml;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * Animated textures using external geometry
 */
public class AnimatedTexturesExternalGeometry extends AnimatedTextures {
    public static final transient String kFilename = "file name";

    /** Always used when the serialized object is written to a file */
    static final long serialVersionUID = -6517354184514308170L;

    /**
     * Constructor
     */
    public AnimatedTexturesExternalGeometry() {
    }

    public AnimatedTexturesExternalGeometry(int index) {
	super(index);
    }

    /**
     * Copies the named file into the Shape line by line, unchanged. The file must hold a complete
     * geometry field like the ones the other subclasses print. It is read in the platform default
     * charset.
     */
    public void generateGeometry( PrintWriter out ) throws IOException {
   	VrmlParamFile filenameParam =(VrmlParamFile)getVrmlParam(kFilename);
	BufferedReader in = new BufferedReader( new InputStreamReader(
	    new FileInputStream(filenameParam.getFileName())) );
	String buffer = null;
	while ( (buffer = in.readLine()) != null) {
	    out.println(buffer);
	}
	in.close();
    }


    /**
     * Returns a description string
     */
    public String getDescription() {
	return "Animated Textures - External geometry";
    }

    /**
     * Handle Create New action
     */
    public void handleCreateNew() {
	super.handleCreateNew(); 
	addVrmlParam( new VrmlParamFile( kFilename, 1) );
    }
}
