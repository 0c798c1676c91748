/*
 * Holds one named on/off flag for a module, with a view to edit it; AudioMixer4to1 reads its
 * "Scale" flag through isState and, when true, divides its summed inputs by their count.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.BooleanParameterView;
import hpkc.modularsyntheview.DataParameterView;

public class BooleanParameter extends DataParameter {
	static final long serialVersionUID = 2471499125145739918L;
	
	private boolean state;
	
	/**
	 * Leaves the state at false, Java's default for boolean, and sets no name.
	 */
	public BooleanParameter() {}
	
	public BooleanParameter(String name, boolean state) {
		super(name);
		this.state = state;
	}

	public DataParameterView createView() {
		return new BooleanParameterView();
	}
	
	public boolean isState() {
		return state;
	}

	public void setState(boolean value) {
		state = value;
	}

	@Override
	public boolean isHiddenField() {
		return false;
	}
}
