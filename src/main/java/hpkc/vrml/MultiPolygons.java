/*
 * Describes a four-corner polygon element as a VRML Transform holding one textured IndexedFaceSet.
 * handleCreateNew runs the parent's setup first, then stores the corners as named point
 * parameters. handleGenerateTransforms later reads them back by the same keys and writes one
 * Transform for the given index, placed at the given offset. Its rotation and texture url are
 * bound with IS to fields of an enclosing prototype, so the text only works inside such a
 * prototype body.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class MultiPolygons extends MultiCurveGeometry {

	/**
	 * Lookup keys shared by handleCreateNew, which stores the corners, and
	 * handleGenerateTransforms, which reads them; both must use the same strings.
	 */
	private final static transient String kPoint1 = "Point 1";
	private final static transient String kPoint2 = "Point 2";
	private final static transient String kPoint3 = "Point 3";
	private final static transient String kPoint4 = "Point 4";

	static final long serialVersionUID = -6517354184514308170L;

	public MultiPolygons() {

	}
	public MultiPolygons(int index) {
		super(index);
	}

	public String getDescription() {
		return "Multi polygons";
	}
	public String getIndividualName() {
		return "MultiPolygon";
	}
	public String getOnName() {
		return "HpkcMultiPolygons";
	}
	public String getProtoName() {
		return "MultiPolygons";
	}

	/**
	 * Default corners form a diamond in the z=0 plane: left (-5,0), bottom (0,-2), right (5,0),
	 * top (0,2).
	 */
	public void handleCreateNew() {
		super.handleCreateNew();
		addVrmlParam(new SFPoint(kPoint1, -5.0d, 0.0d, 0.0d));
		addVrmlParam(new SFPoint(kPoint2, 0.0d, -2.0d, 0.0d));
		addVrmlParam(new SFPoint(kPoint3, 5.0d, 0.0d, 0.0d));
		addVrmlParam(new SFPoint(kPoint4, 0.0d, 2.0d, 0.0d));
	}
	public void handleGenerateTransforms(PrintWriter pw, int index, double offsetX, double offsetY, double offsetZ) throws IOException {

		SFPoint point1 = (SFPoint) getVrmlParam(kPoint1);
		SFPoint point2 = (SFPoint) getVrmlParam(kPoint2);
		SFPoint point3 = (SFPoint) getVrmlParam(kPoint3);
		SFPoint point4 = (SFPoint) getVrmlParam(kPoint4);

		// Index goes into the DEF name so copies don't clash, e.g. index 2 gives
		// MultiPolygonTransform2.
		pw.println("    DEF " + getIndividualName() +"Transform" + index + " Transform {");
		pw.println("      translation " + offsetX + " " + offsetY + " " + offsetZ );
		pw.println("      rotation IS rotationElement");
		pw.println("      children [");
		pw.println("        Shape { ");
		pw.println("          appearance  Appearance {");
		
		// The texture parameter is not added by this class; the ImageTexture line is written only
		// when its state is on.
		SFTextureTransform texture = (SFTextureTransform) getVrmlParam("texture");
		if (texture.getState()) {
		pw.println("             texture ImageTexture { url IS textureUrl }");}
		
		//generates the texture transformation node if necessary
		//----------------------------------------------------------------------------------
		handleGenerateTextureTransform(pw, index);
		//----------------------------------------------------------------------------------	

		pw.println("             material DEF " + getIndividualName() + "Material" + index + " Material {");
		// The Material body is left empty, so VRML default material values apply.
		pw.println("            }");
		pw.println("          }");
		pw.println("          geometry\tIndexedFaceSet {");
		pw.println("            coord Coordinate {");
		// Corner order here sets the coordinate indices: Point 1 is 0 through Point 4 is 3.
		pw.println("              point\t[ " + point1 + ", " + point2 + ", " + point3 + ", " + point4 + " ]");
		pw.println("            }");
		// Second face lists the same corners in reverse winding (2,1,0,3 is 3,2,1,0 rotated), so
		// the quad also has a face pointing the other way.
		pw.println("            coordIndex\t[ 0,1,2,3, -1, 2,1,0,3 -1  ]");
		pw.println("            normal\tNULL");
		pw.println("            creaseAngle\t0.5");
		pw.println("            texCoord TextureCoordinate {");
		// Maps corners 0..3 onto the texture square in the same order, so the whole image spans
		// the quad.
		pw.println("              point [ 0 0, 1 0, 1 1, 0 1 ]");
		pw.println("            } ");
		pw.println("          } ");
		pw.println("        }");
		//between this last "]" bracket and the following you must put the eventual
		//other individuals (like a shape with a sound closest to it for example)
		pw.println("      ]");
		pw.println("    }");
	}
}
