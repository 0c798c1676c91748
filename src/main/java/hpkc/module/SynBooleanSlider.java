/*
 * Slider with an extra on/off flag. The generator and sound source code write a modulator term
 * from the slider only while getState is true; otherwise they write 0 or nothing.
 */
package hpkc.module;

import hpkc.moduleview.SynBooleanSliderView;
import hpkc.moduleview.SynParamView;

public class SynBooleanSlider extends SynSlider {
	private boolean fState;

	static final long serialVersionUID = -3877644324504492994L;

	public SynBooleanSlider() {
	}
	
	public SynBooleanSlider(
		String name,
		double value,
		boolean state,
		double min,
		double max,
		int step,
		int x,
		int y) {
		super(name, value, min, max, step, x, y);
		fState = state;
	}
	
	public SynParamView createView(){
		return new SynBooleanSliderView();
	}
	
	public boolean getState() {
		return fState;
	}

	public void setState(boolean state) {
		fState = state;
	}
}
