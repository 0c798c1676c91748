/*
 * Describes a cylinder primitive for VRML output: handleCreateNew registers height and radius
 * float parameters, both starting at 1.0, and generate reads them back by the same keys to write a
 * Shape node with an appearance block and a Cylinder geometry.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class Cylindre extends VrmlPrimitiveGeometry {
	
	final static long serialVersionUID = -6517354184514308170L;
	public static final transient String	kHeight = "height";
	public static final transient String	kRadius = "radius";

public Cylindre() {
	
}

public Cylindre(int id) {
	super(id);
}
public void generate(PrintWriter aOut, boolean compatibility, Scene scene) throws IOException {	
	SFFloat	radius = (SFFloat)getVrmlParam(kRadius);
	SFFloat	height = (SFFloat)getVrmlParam(kHeight);

	aOut.println("    Shape {");
	aOut.println("      appearance  Appearance {");
	generateAppearance(aOut, compatibility);
	aOut.println("      }");
	aOut.println("      geometry Cylinder {");
	// Height and radius go out as separate fields, each through the string form of its parameter.
	aOut.println("        height " + height);
	aOut.println("        radius " + radius);
	aOut.println("      }");
	aOut.println("    }");
}
public String getDescription() {
	return "Cylinder";
}
public void handleCreateNew() {
	super.handleCreateNew();
	addVrmlParam(new SFFloat(kHeight, 1.));
	addVrmlParam(new SFFloat(kRadius, 1.));
}
}
