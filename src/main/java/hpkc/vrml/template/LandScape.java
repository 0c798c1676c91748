/*
 * Registers only the inherited parameters and writes nothing from generate, so choosing this
 * template adds a description and preview image but no scene nodes.
 */
package hpkc.vrml.template;

import hpkc.vrml.Scene;
import hpkc.vrml.VrmlParams;

import java.io.IOException;
import java.io.PrintWriter;

public class LandScape extends VrmlTemplate {

	static final long serialVersionUID = 3449659585252205195L;

	public LandScape() {
	}

	public String getDescription() {
		return "Landscape";
	}

	public String getImageLabel() {
		return (new StringBuffer()).append(VrmlParams.getImagesDirectory()).append("templatelandscape.jpg").toString();
	}

	public void handleCreateParams() {
		super.handleCreateParams();
	}

	public void generate(PrintWriter out, Scene scene, boolean relativePath) throws IOException {
	}
}
