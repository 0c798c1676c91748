/*
 * Supplies only the description "No scene"; all other behaviour comes from VrmlTemplate.
 */
package hpkc.vrml.template;

public class NoScene extends VrmlTemplate {

	static final long serialVersionUID = 3815371799205159982L;

	public NoScene() {
	}

	public String getDescription() {
		return "No scene";
	}
}
