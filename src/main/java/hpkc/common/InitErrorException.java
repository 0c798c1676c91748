/*
 * Checked exception that initForGeneration methods throw when a generator cannot be prepared; it
 * carries an optional message.
 */
package hpkc.common;

public class InitErrorException extends Exception {
	static final long serialVersionUID = 5104360843918213301L;
public InitErrorException() {
	super();
}
public InitErrorException(String pMessage) {
	super(pMessage);
}
}
