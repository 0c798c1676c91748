/*
 * Shows a Gaussian probability generator's mean and deviation as two stacked ParamView rows, the
 * mean at y=0 and the deviation at y=20.
 */
package hpkc.commonview;

import hpkc.common.GaussProbabilityGenerator;
import hpkc.common.Param;
import hpkc.common.ProbabilityGenerator;

public class GaussProbContentView extends ProbabilityContentView {

	private ParamView	fParamView1;
	private ParamView	fParamView2;


	public void createContent(StructureParameterView parent) {
		super.createContent();
		fParamView1 = createParamView(parent,0,0,450,20,"M","Mean");
		fParamView2 = createParamView(parent,0,20,450,20,"D","Deviation");
	}

	public void refreshContent(ProbabilityGenerator g) {
		super.refreshContent(g);
		lock();
		// The cast fails with ClassCastException for any other ProbabilityGenerator kind.
		GaussProbabilityGenerator generator = (GaussProbabilityGenerator)g;
		Param p = generator.getMean();
		fParamView1.refreshContent(p);
		p = generator.getDeviation();
		fParamView2.refreshContent(p);
		unLock();
	}

}
