/*
 * Describes a box primitive for VRML output: handleCreateNew registers three float size
 * parameters, each starting at 1.0, and generate later looks them up by the same keys to write a
 * Shape node with an appearance block and a Box geometry.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class Box extends VrmlPrimitiveGeometry {
	
	final static long serialVersionUID = 7421684916959986986L;
	public static final transient String	kSizeX = "size x";
	public static final transient String	kSizeY = "size y";
	public static final transient String	kSizeZ = "size z";

public Box() {
	
}

public Box(int id) {
	super(id);
}
public void generate(PrintWriter aOut, boolean compatibility, Scene scene) throws IOException {	
	SFFloat	size_x = (SFFloat)getVrmlParam(kSizeX);
	SFFloat	size_y = (SFFloat)getVrmlParam(kSizeY);
	SFFloat	size_z = (SFFloat)getVrmlParam(kSizeZ);

	aOut.println("    Shape {");
	aOut.println("      appearance  Appearance {");
	generateAppearance(aOut, compatibility);
	aOut.println("      }");
	aOut.println("      geometry Box {");
	// The three size parameters are joined by their string forms into the single size field, in x,
	// y, z order.
	aOut.println("        size " + size_x + " " + size_y + " " + size_z);
	aOut.println("      }");
	aOut.println("    }");
}
public String getDescription() {
	return "Box";
}
public void handleCreateNew() {
	super.handleCreateNew();
	addVrmlParam(new SFFloat(kSizeX, 1.));
	addVrmlParam(new SFFloat(kSizeY, 1.));
	addVrmlParam(new SFFloat(kSizeZ, 1.));
}
}
