package hpkc.modularsynthe;

/**
 * Base of the modules that route signals (outputs, mixers, splitters,
 * converters): the "Modular modules - Input/output" list.
 */
public class InputOutput extends ModularModule {

	/**
	 * Fixed so that saved instruments holding these modules still deserialize.
	 */
	static final long serialVersionUID = 7718053069211457362L;

	public InputOutput() {
		super();
	}
}
