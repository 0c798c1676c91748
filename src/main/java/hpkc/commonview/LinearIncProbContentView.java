/*
 * Adds no widgets of its own, and refreshContent only passes the generator on to
 * ProbabilityContentView.
 */
package hpkc.commonview;

import hpkc.common.ProbabilityGenerator;

public class LinearIncProbContentView extends ProbabilityContentView {

	public void refreshContent(ProbabilityGenerator n) {
		super.refreshContent(n);
	}

}
