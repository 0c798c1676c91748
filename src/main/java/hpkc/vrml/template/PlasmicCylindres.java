/*
 * Writes a single textured quadrilateral whose four corners come from point parameters, plus a
 * script that slides its texture as the viewer moves. handleCreateParams registers a background
 * texture and four points. generate reads them back by name and writes the Shape with a DEF-named
 * TextureTransform, then a Script that holds that node, then a ProximitySensor. generateRoutes
 * connects the sensor's position to the script. The Shape must be written before the Script,
 * because the Script's USE refers to the DEF name declared in the Shape.
 */
package hpkc.vrml.template;

import hpkc.vrml.SFPoint;
import hpkc.vrml.SFTextureTransform;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlParams;

import java.io.IOException;
import java.io.PrintWriter;

public class PlasmicCylindres extends VrmlTemplate {

	static final long serialVersionUID = 1511958033339595300L;
	private static final transient String kTextureFondName = "Background texture";
	private static final transient String kPointRight = "Point - right";
	private static final transient String kPointLeft = "Point - left";
	private static final transient String kPointDevant = "Point - front";
	private static final transient String kPointArriere = "Point - back";

	public PlasmicCylindres() {
	}

	public String getDescription() {
		return "Moving texture";
	}

	public String getImageLabel() {
		return (new StringBuffer()).append(VrmlParams.getImagesDirectory()).append("templateplasmic.jpg").toString();
	}

	public void handleCreateParams() {
		super.handleCreateParams();
		SFTextureTransform fond = new SFTextureTransform("Background texture", false, true, (new StringBuffer()).append(VrmlParams.getImagesDirectory()).append("bluerelief1.jpg").toString());
		fond.setEnableState(false);
		addVrmlParam(fond);
		// The four default points do not lie in one plane. Right and left sit at height 5, front
		// is lower at -5, and back is higher at 10 and further away.
		addVrmlParam(new SFPoint("Point - right", 10D, 5D, -10D));
		addVrmlParam(new SFPoint("Point - left", -10D, 5D, -10D));
		addVrmlParam(new SFPoint("Point - front", 0.0D, -5D, 0.0D));
		addVrmlParam(new SFPoint("Point - back", 0.0D, 10D, -20D));
	}

	public void generate(PrintWriter out, Scene scene, boolean relativePath) throws IOException {
		SFTextureTransform fond = (SFTextureTransform) getVrmlParam("Background texture");
		SFPoint right = (SFPoint) getVrmlParam("Point - right");
		SFPoint left = (SFPoint) getVrmlParam("Point - left");
		SFPoint devant = (SFPoint) getVrmlParam("Point - front");
		SFPoint arriere = (SFPoint) getVrmlParam("Point - back");
		out.println("Transform {");
		out.println("  children [");

		out.println("    Shape {");
		out.println("      appearance  Appearance {");
		if (!relativePath) {
			out.println((new StringBuffer()).append("        texture ImageTexture { url \"file:///").append(fond.getTextureFile(false)).append("\" }").toString());
		} else {
			out.println((new StringBuffer()).append("        texture ImageTexture { url \"").append(fond.getTextureFile(true)).append("\" }").toString());
		}
		out.println("        textureTransform DEF TextureFransformFond TextureTransform {");
		out.println("          center 0 0");
		out.println("          scale 1 1");
		out.println("        }");
		out.println("        material Material { diffuseColor 1 0.1 0.1 }");
		out.println("      }");
		out.println("      geometry IndexedFaceSet {");
		out.println("        coord Coordinate {");
		// The point list places front at index 0, left at 1, back at 2 and right at 3, with each
		// SFPoint's string form inserted directly. coordIndex 3,2,1,0 lists them as right, back,
		// left, front, and that order decides which side of the face counts as its front.
		out.println((new StringBuffer()).append("          point\t[ ").append(devant).append(", ").append(left).append(", ").append(arriere).append(", ").append(right).append(" ]").toString());
		out.println("        }");
		out.println("        coordIndex\t[ 3,2,1,0, -1 ]");
		out.println("        normal\tNULL");
		out.println("        creaseAngle\t0.5");
		out.println("      }");
		out.println("    }");
		out.println("  ]");
		out.println("}");

		out.println("DEF ScriptTexture Script {");
		out.println("  eventIn  SFVec3f moveTexture");
		out.println("  field    SFVec2f coords 0 0");
		// img holds the TextureTransform through the DEF name from the Shape above, which lets the
		// script set its translation directly.
		out.println("  field    SFNode  img USE TextureFransformFond");
		out.println("  url \"vrmlscript:");
		out.println("    function moveTexture(v) {");
		// The texture offset is 0.05 times the viewer's x and z position. At x=20, z=-10 it
		// becomes (1, -0.5), so every 20 units of movement slides the texture by one full image.
		out.println("      coords[0] = .05*v[0];");
		out.println("      coords[1] = .05*v[2];");
		out.println("      img.set_translation = coords;");
		out.println("    }");
		out.println("  \"");
		out.println("}");

		// The sensor only reports positions inside its 100-unit box centred on the origin, so the
		// texture stops moving once the viewer leaves that box.
		out.println("DEF P0 ProximitySensor { center 0 0 0 size 100 100 100 }");
	}

	public void generateRoutes(PrintWriter out, Scene scene) throws IOException {
		// Without this route the script never receives positions and the texture stays still.
		out.println("ROUTE P0.position_changed TO ScriptTexture.moveTexture");
	}
}
