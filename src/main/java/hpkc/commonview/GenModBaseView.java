/*
 * Base for generator views, keeping the parent from createContent and the StructureParameter last
 * passed to refreshContent for subclasses.
 */
package hpkc.commonview;

import hpkc.common.StructureParameter;

public class GenModBaseView extends CompositePanel {

	protected StructureParameterView	vParent;

	protected StructureParameter			fStructureParameter;


	public void createContent(StructureParameterView structureParameterView) {
		vParent = structureParameterView;
	}

	public void refreshContent(StructureParameter s) {
		fStructureParameter = s;
	}

}
