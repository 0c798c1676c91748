/*
 * Shows the exponent of a decreasing exponential probability generator, read through
 * getControlValue, in one ParamView row at the top of the panel.
 */
package hpkc.commonview;

import hpkc.common.ExpDecProbabilityGenerator;
import hpkc.common.Param;
import hpkc.common.ProbabilityGenerator;

public class ExpDecProbContentView extends ProbabilityContentView {

	private ParamView	fParamView;


	public void createContent(StructureParameterView parent) {
		super.createContent();
		fParamView = createParamView(parent,0,0,450,20,"E","Exponent");
	}

	public void refreshContent(ProbabilityGenerator g) {
		super.refreshContent(g);
		lock();
		// The cast fails with ClassCastException for any other ProbabilityGenerator kind.
		ExpDecProbabilityGenerator generator = (ExpDecProbabilityGenerator)g;
		Param e = generator.getControlValue();
		fParamView.refreshContent(e);
		unLock();
	}

}
