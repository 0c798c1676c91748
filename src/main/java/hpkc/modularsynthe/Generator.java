package hpkc.modularsynthe;

/**
 * Base of the modules that make a signal (oscillators, envelopes, noises,
 * sound files): the "Modular modules - Generators" list.
 */
public class Generator extends ModularModule {

	/**
	 * Fixed so that saved instruments holding these modules still deserialize.
	 */
	static final long serialVersionUID = 3150418276340215801L;

	public Generator() {
		super();
	}
}
