/*
 * Places one VRML box at each curve point. The inherited curve walk in MultiCurveGeometry computes
 * each position and calls handleGenerateTransforms, which writes a named Transform holding a Box
 * with an appearance, sized by three parameters registered at creation. The inherited translation
 * interpolators route into that Transform by the name built from getIndividualName and the element
 * index, so both must use the same pattern.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class MultiBoxes extends MultiCurveGeometry {

    static final long serialVersionUID = -6517354184514308170L;

    public static final transient String kSizeX = "size x";
    public static final transient String kSizeY = "size y";
    public static final transient String kSizeZ = "size z";


    public MultiBoxes() {
        super();
    }
    public MultiBoxes(int index) {
        super(index);
    }

    public String getDescription() {
        return "Multi boxes";
    }

    public String getProtoName() {
        return "MultiBoxes";
    }

    public String getIndividualName() {
      return "MultiBox";
    }

    public String getOnName() {
        return "HpkcMultiBoxes";
    }

    public void handleCreateNew() {
        super.handleCreateNew();
        // Adds the three box edge lengths after the inherited curve parameters, each defaulting to
        // 1.0, so a new object draws unit cubes.
        this.addVrmlParam(new SFFloat(kSizeX, 1.0));
        this.addVrmlParam(new SFFloat(kSizeY, 1.0));
        this.addVrmlParam(new SFFloat(kSizeZ, 1.0));
    }

    public void handleGenerateTransforms(PrintWriter fw, int i, double x, double y, double z) throws IOException {
        SFFloat sizeX = (SFFloat) getVrmlParam(kSizeX);
        SFFloat sizeY = (SFFloat) getVrmlParam(kSizeY);
        SFFloat sizeZ = (SFFloat) getVrmlParam(kSizeZ);
        // Produces MultiBoxTransform plus the index, e.g. MultiBoxTransform2 for the third
        // element; generateTranslationEvolutions routes its interpolator output to exactly this
        // name.
        fw.println("    DEF " + getIndividualName() + "Transform" + i + " Transform {");
        fw.println("      translation " + x + " " + y + " " + z);
        fw.println("      rotation IS rotationElement");
        fw.println("      children [");
        fw.println("        Shape { ");
        fw.println("          appearance  Appearance {");
        // The ImageTexture line is written only while the texture parameter is switched on, but
        // the texture transform call below runs either way.
        if (((SFTextureTransform) this.getVrmlParam("texture")).getState()) {
            fw.println("             texture ImageTexture { url IS textureUrl }");
        }
        handleGenerateTextureTransform(fw, i);
        fw.println("             material DEF " + getIndividualName() + "Material" + i + " Material {");
        fw.println("            }");
        fw.println("          }");
        fw.println("          geometry Box {");
        fw.println("            size " + sizeX + " " + sizeY + " " + sizeZ);
        fw.println("          }");
        fw.println("        }");
        fw.println("      ]");
        fw.println("    }");
    }
}
