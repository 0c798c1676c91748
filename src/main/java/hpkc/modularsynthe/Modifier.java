package hpkc.modularsynthe;

/**
 * Base of the modules that transform an audio signal (filters, distortions,
 * waveguides): the "Modular modules - Modifiers" list.
 */
public class Modifier extends ModularModule {

	/**
	 * Fixed so that saved instruments holding these modules still deserialize.
	 */
	static final long serialVersionUID = -5206623837245946123L;

	public Modifier() {
		super();
	}
}
