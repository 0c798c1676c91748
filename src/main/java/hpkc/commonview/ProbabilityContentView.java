package hpkc.commonview;

import hpkc.common.ProbabilityGenerator;

/**
 *    Base of the views showing the specific elements of a probability law
 *    inside a ProbabilityGeneratorView.
 */

public class ProbabilityContentView extends CompositePanel {

protected ProbabilityGenerator fGenerator;

/**
 * Shows nothing itself.
 */
public void createContent() {
}

/**
 * Only keeps the generator for the views built on this class.
 */
public void refreshContent(ProbabilityGenerator aGen) {
  fGenerator = aGen;
}

}
