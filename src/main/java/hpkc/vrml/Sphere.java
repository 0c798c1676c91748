/*
 * A VRML primitive sphere with one radius parameter, which handleCreateNew adds with value 1.0.
 * generate writes a Shape node with the inherited appearance and a Sphere geometry whose radius is
 * that parameter's text form.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class Sphere extends VrmlPrimitiveGeometry {
	
	final static long serialVersionUID = 3160275948177368621L;
	public static final transient String	kRadius = "radius";

public Sphere() {
	
}

public Sphere(int id) {
	super(id);
}
public void generate(PrintWriter aOut, boolean compatibility, Scene scene) throws IOException {	
	SFFloat	radius = (SFFloat)getVrmlParam(kRadius);

	aOut.println("    Shape {");
	aOut.println("      appearance  Appearance {");
	generateAppearance(aOut, compatibility);
	aOut.println("      }");
	aOut.println("      geometry Sphere {");
	aOut.println("        radius " + radius);
	aOut.println("      }");
	aOut.println("    }");
}
public String getDescription() {
	return "Sphere";
}
public void handleCreateNew() {
	super.handleCreateNew();
	addVrmlParam(new SFFloat(kRadius, 1.));
}
}
