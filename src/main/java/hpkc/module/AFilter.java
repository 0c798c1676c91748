/*
 * Base module for filters that accepts none of the three modulators, because each acceptModulator
 * method returns false; Distor inherits this.
 */
package hpkc.module;

/**
 * Filter base class
 */
public class AFilter extends Module {

	private int fIndex;

	static final long serialVersionUID = -3061721065680510042L;

	public boolean acceptModulator1() {
		return false;
	}

	public boolean acceptModulator2() {
		return false;
	}

	public boolean acceptModulator3() {
		return false;
	}
}
