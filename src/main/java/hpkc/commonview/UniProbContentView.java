package hpkc.commonview;

import hpkc.common.ProbabilityGenerator;

/**
 *    Shows the specific elements for a uniform probability generator.
 *    In fact there is no specific element for a uniform probability
 *    generator.
 */

public class UniProbContentView extends ProbabilityContentView {

/**
 * Only the shared probability fields are refreshed. A uniform generator has nothing extra.
 */
public void refreshContent(ProbabilityGenerator aGen) {
  super.refreshContent(aGen);
}

}
