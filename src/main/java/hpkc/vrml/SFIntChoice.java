/*
 * Selection parameter holding how many choices exist and which one is picked.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFIntChoiceView;
import hpkc.vrml.view.VrmlParamView;

public class SFIntChoice extends VrmlParam {

	public int itemNumber;
	/**
	 * Chosen position; nothing here checks it against itemNumber.
	 */
	public int index;
	static final long serialVersionUID = 1699490712809626576L;

	public SFIntChoice() {}

	public SFIntChoice(String name, int itemNumber, int itemSelectedIndex) {
		super(name);
		this.itemNumber = itemNumber;
		this.index = itemSelectedIndex;
	}

	public VrmlParamView createView() {
		return new SFIntChoiceView();
	}
}
