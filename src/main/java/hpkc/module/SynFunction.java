/*
 * Base for table parameters; fFunction, the assigned table number, is not serialized.
 */
package hpkc.module;

public class SynFunction extends SynParam {
	
	protected transient int fFunction;
	public SynFunction(){};
	public SynFunction(String name, int width, int x) {
		super(name, width, x);
	}
}
