/*
 * Describes a sphere element as a VRML Transform around one Sphere shape. handleCreateNew adds a
 * radius parameter after the parent's defaults, and handleGenerateTransforms reads it back to
 * write one Transform per call, named with the given index and placed at the given offset.
 * Rotation and texture url are bound with IS to fields of an enclosing prototype.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class MultiSpheres extends MultiCurveGeometry {

	/**
	 * Public key under which handleCreateNew stores the radius and handleGenerateTransforms looks
	 * it up.
	 */
	public final static transient String kRadius = "radius";
	static final long serialVersionUID = -6517354184514308170L;

	public MultiSpheres() {

	}
	public MultiSpheres(int index) {
		super(index);
	}

	public String getDescription() {
		return "Multi spheres";
	}
	public String getIndividualName() {
		return "MultiSphere";
	}
	public String getOnName() {
		return "HpkcMultiSpheres";
	}
	public String getProtoName() {
		return "MultiSpheres";
	}

	public void handleCreateNew() {
		super.handleCreateNew();
		// Runs after the parent setup, so the radius is added to parameters the parent has already
		// registered.
		addVrmlParam(new SFFloat(kRadius, 1.0d));
	}
	public void handleGenerateTransforms(PrintWriter pw, int index, double offsetX, double offsetY, double offsetZ) throws IOException {

		SFFloat radius = (SFFloat) getVrmlParam(kRadius);

		pw.println("    DEF " + getIndividualName() +"Transform" + index + " Transform {");
		pw.println("      translation " + offsetX + " " + offsetY + " " + offsetZ );
		pw.println("      rotation IS rotationElement");
		pw.println("      children [");
		pw.println("        Shape { ");
		pw.println("          appearance  Appearance {");
		
		SFTextureTransform texture = (SFTextureTransform) getVrmlParam("texture");
		// ImageTexture is written only when the texture parameter's state is on; otherwise the
		// Appearance has no texture node.
		if (texture.getState()) {
		pw.println("             texture ImageTexture { url IS textureUrl }");}
		
		//generates the texture transformation node if necessary
		//----------------------------------------------------------------------------------
		handleGenerateTextureTransform(pw, index);
		//----------------------------------------------------------------------------------	

		pw.println("             material DEF " + getIndividualName() + "Material" + index + " Material {");
		pw.println("            }");
		pw.println("          }");
		pw.println("          geometry\tSphere {");
		// SFFloat prints its double with String.valueOf, so the default radius writes "radius
		// 1.0".
		pw.println("            radius " + radius);
		pw.println("          }");
		pw.println("        }");
		//between this last "]" bracket and the following you must put the eventual
		//other individuals (like a shape with a sound closest to it for example)
		pw.println("      ]");
		pw.println("    }");
	}
}
