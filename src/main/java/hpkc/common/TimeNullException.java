/*
 * Checked exception thrown when a generated time step fails to move the time forward.
 */
package hpkc.common;

public class TimeNullException extends Exception {
	static final long serialVersionUID = -2286591733502318872L;
public TimeNullException() {
	super();
}
public TimeNullException(String pMessage) {
	super(pMessage);
}
}
