/*
 * Raised by DbItem when a catalogued class can't be instantiated as an ItemDescription.
 */
package hpkc.db;

public class ModuleCreationException extends Exception {

public ModuleCreationException() {
	super();
}

public ModuleCreationException(String s) {
	super(s);
}
}
