/*
 * Holds the radius, colour, location and intensity of a VRML PointLight as named parameters and
 * writes them as one DEF'd PointLight node. handleCreateNew must run before generate, because
 * generate looks each parameter up by its key and casts it.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class PointLight extends VrmlObject {

	public final static transient String kRadius = "radius";
	public final static transient String kColor = "color";
	public final static transient String kLocation = "location";
	public final static transient String kIntensity = "intensity";
	static final long serialVersionUID = -612669390810126894L;

	public PointLight() {
	}

	public PointLight(int index) {
		super(index);
	}

	public void generate(PrintWriter pw, boolean isAudioProcess, Scene scene) throws IOException {

		SFFloat radius = (SFFloat) getVrmlParam(kRadius);
		ISFVec3f location = (ISFVec3f) getVrmlParam(kLocation);
		ISFColor color = (ISFColor) getVrmlParam(kColor);
		ISFFloat intensity = (ISFFloat) getVrmlParam(kIntensity);

		// DEF number is the index plus one, e.g. index 0 writes HpkcLight1.
		pw.println("  DEF HpkcLight"+ (getIndex() + 1) + " PointLight {");
		pw.println("    radius " + radius);
		pw.println("    location " + location);
		pw.println("    color " + color);
		pw.println("    intensity " + intensity);
		pw.println("}");
	}
	public String getDescription() {
		return "Point Light";
	}

	public void handleCreateNew() {
		addVrmlParam(new SFFloat(kRadius, 1.0d));
		// Extra string arguments go to the interactive parameter types; generate only prints each
		// value through its toString.
		addVrmlParam(new ISFColor(kColor, "ILightColor", "HpkcLight", "color", 1.0d, 1.0d, 1.0d));
		addVrmlParam(new ISFVec3f(kLocation, "ILightPosition", "HpkcLight", "location", 0d, 0d, 0d));
		addVrmlParam(new ISFFloat(kIntensity, "IIntensity", "HpkcLight", "intensity", 1.0d));
	}
}
