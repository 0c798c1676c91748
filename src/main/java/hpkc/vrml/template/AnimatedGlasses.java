/*
 * Writes a VRML floor made of four square tiles, each cycling through four textures over time.
 * handleCreateParams registers four multi-texture parameters and an orientation value. generate
 * reads them back by name and writes one QuadranFondSwitch instance per parameter inside a single
 * rotated Transform. generateRoutes sends one shared touch event to each instance's start time,
 * and generateProtos writes the two PROTO definitions those instances use. VRML requires a PROTO
 * to be declared before it is instantiated and a DEF name to exist before a ROUTE names it, so the
 * protos and the instances must come ahead of the routes in the output.
 */
package hpkc.vrml.template;

import hpkc.vrml.SFFloat;
import hpkc.vrml.SFMultiTextures;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlParams;

import java.io.IOException;
import java.io.PrintWriter;

public class AnimatedGlasses extends VrmlTemplate {

	static final long serialVersionUID = 8434819410566297046L;
	private static final transient String kAnimatedTexture1 = "Animated Texture 1";
	private static final transient String kAnimatedTexture2 = "Animated Texture 2";
	private static final transient String kAnimatedTexture3 = "Animated Texture 3";
	private static final transient String kAnimatedTexture4 = "Animated Texture 4";
	private static final transient String kAnimatedTextureSize = "Animated Texture - size";
	private static final transient String kAngle = "Animated Texture - orientation";

	public AnimatedGlasses() {
	}

	public String getDescription() {
		return "Animated textures";
	}

	/**
	 * The preview image path is the configured images directory followed by a fixed file name.
	 */
	public String getImageLabel() {
		return (new StringBuffer()).append(VrmlParams.getImagesDirectory()).append("templateglasses.jpg").toString();
	}

	public void handleCreateParams() {
		super.handleCreateParams();
		// The count of 4 must stay in step with generate, which reads indexes 0 to 3, and with the
		// four t fields of the QuadranFondSwitch proto.
		addVrmlParam(new SFMultiTextures("Animated Texture 1", 4, 2D, 1.0D, 1.0D));
		addVrmlParam(new SFMultiTextures("Animated Texture 2", 4, 3D, 1.0D, 1.0D));
		addVrmlParam(new SFMultiTextures("Animated Texture 3", 4, 5D, 1.0D, 1.0D));
		addVrmlParam(new SFMultiTextures("Animated Texture 4", 4, 1.5D, 1.0D, 1.0D));
		// This value is written as the angle of a rotation about the X axis. VRML angles are in
		// radians, so 0.57 tilts the floor by roughly 33 degrees.
		addVrmlParam(new SFFloat("Animated Texture - orientation", 0.57D));
	}

	public void generate(PrintWriter out, Scene scene, boolean relativePath) throws IOException {
		// Each name passed here must match, character for character, the name registered for that
		// parameter in handleCreateParams.
		SFMultiTextures animatedTexture1 = (SFMultiTextures) getVrmlParam("Animated Texture 1");
		SFMultiTextures animatedTexture2 = (SFMultiTextures) getVrmlParam("Animated Texture 2");
		SFMultiTextures animatedTexture3 = (SFMultiTextures) getVrmlParam("Animated Texture 3");
		SFMultiTextures animatedTexture4 = (SFMultiTextures) getVrmlParam("Animated Texture 4");
		SFFloat angle = (SFFloat) getVrmlParam("Animated Texture - orientation");

		out.println("Transform {");
		// All four tiles sit under this one rotation, so they tilt together as a single plane.
		out.println((new StringBuffer()).append("  rotation 1 0 0 ").append(angle).toString());
		out.println("  children [");

		// Each QuadranFond square spans x 0..10 and z -10..0 in its own space, so the four
		// translations tile a 20 by 20 floor centred on the origin. Q1 covers x 0..10, z -10..0;
		// Q2 covers x -10..0, z -10..0; Q3 covers x -10..0, z 0..10; and Q4 covers x 0..10, z
		// 0..10.
		out.println("DEF Q1 QuadranFondSwitch {");
		out.println("  translation 0 0 0");
		out.println((new StringBuffer()).append("  cycle ").append(animatedTexture1.getTimerCycle()).toString());
		if (!relativePath) {
			out.println((new StringBuffer()).append("  t1 \"file:///").append(animatedTexture1.getTextureFileAt(0, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t2 \"file:///").append(animatedTexture1.getTextureFileAt(1, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t3 \"file:///").append(animatedTexture1.getTextureFileAt(2, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t4 \"file:///").append(animatedTexture1.getTextureFileAt(3, false)).append("\" ").toString());

		} else {
			out.println((new StringBuffer()).append("  t1 \"").append(animatedTexture1.getTextureFileAt(0, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t2 \"").append(animatedTexture1.getTextureFileAt(1, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t3 \"").append(animatedTexture1.getTextureFileAt(2, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t4 \"").append(animatedTexture1.getTextureFileAt(3, true)).append("\" ").toString());
		}

		// scaleXY feeds the TextureTransform scale inside QuadranFond, so values above 1 repeat
		// the image across the tile.
		out.println((new StringBuffer()).append("  scaleXY ").append(animatedTexture1.getScaleX()).append(" ").append(animatedTexture1.getScaleY()).toString());
		out.println("}");

		// This block matches Q1 apart from its translation and parameter. Each block's DEF name
		// must match one of the ROUTE targets in generateRoutes.
		out.println("DEF Q2 QuadranFondSwitch {");
		out.println("  translation -10 0 0");
		out.println((new StringBuffer()).append("  cycle ").append(animatedTexture2.getTimerCycle()).toString());
		if (!relativePath) {
			out.println((new StringBuffer()).append("  t1 \"file:///").append(animatedTexture2.getTextureFileAt(0, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t2 \"file:///").append(animatedTexture2.getTextureFileAt(1, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t3 \"file:///").append(animatedTexture2.getTextureFileAt(2, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t4 \"file:///").append(animatedTexture2.getTextureFileAt(3, false)).append("\" ").toString());

		} else {
			out.println((new StringBuffer()).append("  t1 \"").append(animatedTexture2.getTextureFileAt(0, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t2 \"").append(animatedTexture2.getTextureFileAt(1, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t3 \"").append(animatedTexture2.getTextureFileAt(2, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t4 \"").append(animatedTexture2.getTextureFileAt(3, true)).append("\" ").toString());
		}
		out.println((new StringBuffer()).append("  scaleXY ").append(animatedTexture2.getScaleX()).append(" ").append(animatedTexture2.getScaleY()).toString());
		out.println("}");

		out.println("DEF Q3 QuadranFondSwitch {");
		out.println("  translation -10 0 10");
		out.println((new StringBuffer()).append("  cycle ").append(animatedTexture3.getTimerCycle()).toString());
		if (!relativePath) {
			out.println((new StringBuffer()).append("  t1 \"file:///").append(animatedTexture3.getTextureFileAt(0, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t2 \"file:///").append(animatedTexture3.getTextureFileAt(1, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t3 \"file:///").append(animatedTexture3.getTextureFileAt(2, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t4 \"file:///").append(animatedTexture3.getTextureFileAt(3, false)).append("\" ").toString());
		} else {
			out.println((new StringBuffer()).append("  t1 \"").append(animatedTexture3.getTextureFileAt(0, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t2 \"").append(animatedTexture3.getTextureFileAt(1, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t3 \"").append(animatedTexture3.getTextureFileAt(2, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t4 \"").append(animatedTexture3.getTextureFileAt(3, true)).append("\" ").toString());
		}
		out.println((new StringBuffer()).append("  scaleXY ").append(animatedTexture3.getScaleX()).append(" ").append(animatedTexture3.getScaleY()).toString());
		out.println("}");

		out.println("DEF Q4 QuadranFondSwitch {");
		out.println("  translation 0 0 10");
		out.println((new StringBuffer()).append("  cycle ").append(animatedTexture4.getTimerCycle()).toString());
		if (!relativePath) {
			out.println((new StringBuffer()).append("  t1 \"file:///").append(animatedTexture4.getTextureFileAt(0, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t2 \"file:///").append(animatedTexture4.getTextureFileAt(1, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t3 \"file:///").append(animatedTexture4.getTextureFileAt(2, false)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t4 \"file:///").append(animatedTexture4.getTextureFileAt(3, false)).append("\" ").toString());
		} else {
			out.println((new StringBuffer()).append("  t1 \"").append(animatedTexture4.getTextureFileAt(0, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t2 \"").append(animatedTexture4.getTextureFileAt(1, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t3 \"").append(animatedTexture4.getTextureFileAt(2, true)).append("\" ").toString());
			out.println((new StringBuffer()).append("  t4 \"").append(animatedTexture4.getTextureFileAt(3, true)).append("\" ").toString());
		}
		out.println((new StringBuffer()).append("  scaleXY ").append(animatedTexture4.getScaleX()).append(" ").append(animatedTexture4.getScaleY()).toString());
		out.println("}");

		// Closes the children list and the outer rotated Transform opened at the start of
		// generate.
		out.println("]");
		out.println("}");
	}

	/**
	 * All four switches receive the same touchTime, so their timers share one start time and their
	 * texture sequences advance in step. Renaming a DEF in generate must be mirrored here.
	 */
	public void generateRoutes(PrintWriter out, Scene scene) throws IOException {
		out.println("ROUTE waitSensor.touchTime TO Q1.startTime");
		out.println("ROUTE waitSensor.touchTime TO Q2.startTime");
		out.println("ROUTE waitSensor.touchTime TO Q3.startTime");
		out.println("ROUTE waitSensor.touchTime TO Q4.startTime");
	}

	public void generateProtos(PrintWriter out) throws IOException {
		// Parent protos are written first. QuadranFond then precedes QuadranFondSwitch, because
		// the second instantiates the first and VRML needs a PROTO declared before use.
		super.generateProtos(out);
		// Defines one textured 10 by 10 square lying flat in the XZ plane. Its four texture
		// coordinates map the whole image once onto the square before scaleTexture is applied.
		out.println("PROTO QuadranFond [");
		out.println("  exposedField MFString textureUrl \"void.jpg\" ");
		out.println("  exposedField SFVec3f  translation 0 0 0");
		out.println("  exposedField SFVec2f   scaleTexture 1 1");
		out.println("]");
		out.println("{");
		out.println("Transform {");
		out.println("  translation IS translation");
		out.println("  children [");
		out.println("    Shape { ");
		out.println("      appearance  Appearance {");
		out.println("        texture ImageTexture { url IS textureUrl }");
		out.println("        textureTransform TextureTransform {");
		out.println("          center 0 0");
		out.println("          scale IS scaleTexture");
		out.println("        }");
		out.println("        material Material { diffuseColor 1 1 1 }");
		out.println("      }");
		out.println("      geometry\tIndexedFaceSet {");
		out.println("        coord Coordinate {");
		out.println("          point [ 10 0 0, 10 0 -10, 0 0 -10, 0 0 0 ]");
		out.println("        }");
		out.println("        coordIndex\t[ 0,1,2,3,-1  ]");
		out.println("        creaseAngle\t0.5");
		out.println("        texCoord TextureCoordinate {");
		out.println("          point [ 1 0, 1 1, 0 1, 0 0 ]");
		out.println("        } ");
		out.println("      }");
		out.println("    }");
		out.println("  ]");
		out.println("}");
		out.println("}");

		// Wraps four QuadranFond squares in a Switch, one per texture, all sharing the same
		// position and scale, so only one square is visible at a time.
		out.println("PROTO QuadranFondSwitch [");
		out.println("  exposedField SFVec3f  \ttranslation 0 0 0");
		out.println("  exposedField SFTime\t\tcycle 10");
		out.println("  exposedField MFString t1 \"ta10.jpg\"");
		out.println("  exposedField MFString t2 \"ta10.jpg\"");
		out.println("  exposedField MFString t3 \"ta10.jpg\"");
		out.println("  exposedField MFString t4 \"ta10.jpg\"");
		out.println("  exposedField SFVec2f   scaleXY 1 1");
		out.println("  eventIn\t\tSFTime\t\tstartTime");
		out.println("]");

		out.println("{");
		out.println("Transform {");
		out.println("  children DEF evolutionSwitch Switch {");
		// Choice 0 shows t1 until the timer delivers its first cycle event to the script.
		out.println("    whichChoice\t0");
		out.println("    choice [");
		out.println("      QuadranFond { textureUrl IS t1 translation IS translation scaleTexture IS scaleXY }");
		out.println("      QuadranFond { textureUrl IS t2 translation IS translation scaleTexture IS scaleXY }");
		out.println("      QuadranFond { textureUrl IS t3 translation IS translation scaleTexture IS scaleXY }");
		out.println("      QuadranFond { textureUrl IS t4 translation IS translation scaleTexture IS scaleXY }");
		out.println("    ]");
		out.println("  }");
		out.println("}");
		// With loop TRUE, the sensor emits cycleTime once per cycle interval, starting from the
		// routed startTime. The default t fields and cycle only apply when an instance leaves them
		// out.
		out.println("DEF evolutionTimer TimeSensor {");
		out.println("  cycleInterval IS cycle");
		out.println("  startTime IS startTime");
		out.println("  stopTime 1");
		out.println("  loop TRUE");
		out.println("}");
		out.println("DEF evolutionScript Script {");
		out.println("  eventOut\t  SFInt32\t  out");
		out.println("  eventIn\t  SFTime\t  cycleTime");
		// count starts at -1 so the first cycle event moves it to 0. The script then ping-pongs
		// instead of wrapping, producing outputs 0,1,2,3,2,1,0,1,… because inc flips to -1 on
		// reaching 3 and back to 1 on reaching 0. A texture count other than four would also need
		// the 3 changed.
		out.println("  field\t  SFInt32\t  count\t-1");
		out.println("  field\t  SFInt32\t  inc 1");
		out.println("  url \"vrmlscript:");
		out.println("    function cycleTime(time) {");
		out.println("      count=count+inc;");
		out.println("      if ( inc == 1 && count == 3 )");
		out.println("        inc = -1;");
		out.println("      else");
		out.println("        if ( inc == -1 && count == 0 )");
		out.println("          inc = 1;");
		out.println("      out=count;");
		out.println("    }");
		out.println("  \" ");
		out.println("}");
		// These two routes close the loop: each timer cycle advances count, and the script output
		// selects which choice of evolutionSwitch is visible.
		out.println("ROUTE evolutionTimer.cycleTime TO evolutionScript.cycleTime");
		out.println("ROUTE evolutionScript.out TO evolutionSwitch.set_whichChoice");
		out.println("}");
	}
}
