package hpkc.commonview;

import hpkc.common.ProbabilityGenerator;

/**
 *    Shows the specific elements for a triangle probability generator.
 *    In fact there is no specific element for a triangle probability
 *    generator.
 */

public class TriangleProbContentView extends ProbabilityContentView {

/**
 * Only the shared probability fields are refreshed. A triangle generator has nothing extra.
 */
public void refreshContent(ProbabilityGenerator aGen) {
  super.refreshContent(aGen);
}

}
