/*
 * Wraps geometry kept in an outside text file as a VRML shape: handleCreateNew registers a
 * file-name parameter, and generate writes the Shape header and appearance block, then copies
 * every line of the named file unchanged before the closing Shape brace. Nothing here parses the
 * file, so whatever it holds lands inside the Shape node as is.
 */
package hpkc.vrml;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class ExternalIndexedFaceSet extends VrmlPrimitiveGeometry {
    final static long serialVersionUID = -6517354184514308170L;
    public static final transient String kFilename = "file name";
    
    public ExternalIndexedFaceSet() {
        super();
    }
    
    public ExternalIndexedFaceSet(int id) {
        super(id);
    }
    public void generate(PrintWriter aOut, boolean compatibility, Scene scene) throws IOException {
        VrmlParamFile file = (VrmlParamFile) getVrmlParam(kFilename);
        
        aOut.println("    Shape {");
        aOut.println("      appearance  Appearance {");
        generateAppearance(aOut, compatibility);
        aOut.println("      }");
        
        FileInputStream fis = null;
        BufferedReader dis = null;

        // copy the external geometry file verbatim into the shape
        fis = new FileInputStream(file.getFileName());
        // InputStreamReader without a charset decodes with the platform default, and readLine
        // drops line terminators, which println then writes back using the writer's own line
        // separator.
        dis = new BufferedReader(new InputStreamReader(fis));
        String line = "";
        while ((line = dis.readLine())!= null) {
            aOut.println(line);
        }
        
        dis.close();
        aOut.println("    }");	
    }
    public String getDescription() {
        return "External IndexedFaceSet";
    }
    public void handleCreateNew() {
        super.handleCreateNew();
        addVrmlParam(new VrmlParamFile(kFilename, 1));
    }
}
