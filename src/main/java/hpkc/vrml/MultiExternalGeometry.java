/*
 * Places a copy of user-supplied VRML text at each curve point. For every element,
 * handleGenerateTransforms writes a Transform and appearance the same way the sibling classes do,
 * then pastes the lines of the chosen file inside the Shape before closing it. The file is
 * reopened and read once per element, so its content appears in full for every element.
 */
package hpkc.vrml;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class MultiExternalGeometry extends MultiCurveGeometry {

    static final long serialVersionUID = -6517354184514308170L;

    public static final transient String kRadius = "radius";
    public static final transient String kFilename = "file name";

    public MultiExternalGeometry() {
        super();
    }
    public MultiExternalGeometry(int index) {
        super(index);
    }

    public String getDescription() {
        return "Multi external geometry";
    }

    public String getProtoName() {
        return "MultiGeometries";
    }

    public String getIndividualName() {
      return "MultiGeometry";
    }

    public String getOnName() {
        return "HpkcMultiGeometries";
    }

    public void handleCreateNew() {
        super.handleCreateNew();
        // The file parameter is the only setting this subclass adds on top of the inherited curve
        // parameters.
        this.addVrmlParam(new VrmlParamFile(kFilename, 1));
    }

    public void handleGenerateTransforms(PrintWriter fw, int i, double x, double y, double z) throws IOException {
        VrmlParamFile geometryFile = (VrmlParamFile) getVrmlParam(kFilename);
        fw.println("    DEF " + getIndividualName() + "Transform" + i + " Transform {");
        fw.println("      translation " + x + " " + y + " " + z);
        fw.println("      rotation IS rotationElement");
        fw.println("      children [");
        fw.println("        Shape { ");
        fw.println("          appearance  Appearance {");
        if (((SFTextureTransform) this.getVrmlParam("texture")).getState()) {
            fw.println("             texture ImageTexture { url IS textureUrl }");
        }
        handleGenerateTextureTransform(fw, i);
        fw.println("             material DEF " + getIndividualName() + "Material" + i + " Material {");
        fw.println("            }");
        fw.println("          }");

        // copy the external geometry file verbatim into the output
        BufferedReader geometry = new BufferedReader(new InputStreamReader(new FileInputStream(geometryFile.getFileName())));
        String geometryLine;
        // The lines land right after the Appearance, inside the Shape, so the file must hold
        // fields valid there, such as a geometry field.
        while ((geometryLine = geometry.readLine()) != null) {
            fw.println(geometryLine);
        }
        geometry.close();

        fw.println("        }");
        fw.println("      ]");
        fw.println("    }");
    }
}
