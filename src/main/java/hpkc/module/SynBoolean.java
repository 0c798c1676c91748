/*
 * Parameter holding one on/off state, given at construction and changed through setState; the
 * no-argument constructor leaves it false.
 */
package hpkc.module;

import hpkc.moduleview.SynBooleanView;
import hpkc.moduleview.SynParamView;

public class SynBoolean extends SynParam {
	private boolean fState;

	static final long serialVersionUID = 8542268180099293027L;

	public SynBoolean() {
	}
	public SynBoolean(String name, boolean state, int x, int y) {
		super(name, x, y);
		fState = state;
	}
	
	public SynParamView createView(){
		return new SynBooleanView();
	}
	
	public boolean getState() {
		return fState;
	}

	public void setState(boolean state) {
		fState = state;
	}

}
