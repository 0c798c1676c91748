/*
 * Base for generator content panels, keeping the parent StructureParameterView that createContent
 * supplies.
 */
package hpkc.commonview;

public class GenModBaseContentView extends CompositePanel {

	protected StructureParameterView	vParent;


	public void createContent(StructureParameterView structureParameterView) {
		vParent = structureParameterView;
	}

	/**
	 * Asks the parent; before createContent sets one, the answer is true.
	 */
	public boolean isTimeEvent() {
		if (vParent != null)
			return vParent.isTimeEvent();
		else
			return true;
	}

}
