/*
 * Places one VRML cylinder at each curve point. MultiCurveGeometry walks the curve and calls
 * handleGenerateTransforms for each element, which writes a named Transform containing a Shape
 * with an optional texture, a material and a Cylinder sized by two parameters added at creation.
 * The inherited translation interpolators route into that Transform by its name.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class MultiCylinders extends MultiCurveGeometry {

    static final long serialVersionUID = -6517354184514308170L;

    public static final transient String kHeight = "height";
    public static final transient String kRadius = "radius";


    public MultiCylinders() {
        super();
    }
    public MultiCylinders(int index) {
        super(index);
    }

    public String getDescription() {
        return "Multi cylinders";
    }

    public String getProtoName() {
        return "MultiCylinders";
    }

    public String getIndividualName() {
      return "MultiCylinder";
    }

    public String getOnName() {
        return "HpkcMultiCylinders";
    }

    public void handleCreateNew() {
        super.handleCreateNew();
        // Registers height and radius after the inherited parameters, both defaulting to 1.0.
        this.addVrmlParam(new SFFloat(kHeight, 1.0));
        this.addVrmlParam(new SFFloat(kRadius, 1.0));
    }

    public void handleGenerateTransforms(PrintWriter fw, int i, double x, double y, double z) throws IOException {
        SFFloat radius = (SFFloat) getVrmlParam(kRadius);
        SFFloat height = (SFFloat) getVrmlParam(kHeight);
        // Produces MultiCylinderTransform plus the element index; generateTranslationEvolutions
        // routes its interpolator output to this exact name, and the Material name below follows
        // the same pattern.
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
        fw.println("          geometry Cylinder {");
        // The height and radius are inserted by string concatenation, so the output text is
        // whatever the string form of SFFloat gives.
        fw.println("            height " + height);
        fw.println("            radius " + radius);
        fw.println("          }");
        fw.println("        }");
        fw.println("      ]");
        fw.println("    }");
    }
}
