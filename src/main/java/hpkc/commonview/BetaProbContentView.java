/*
 * Editor page for a beta probability generator: two ParamViews, stacked at y 0 and y 20, show its
 * coefficients A and B.
 */
package hpkc.commonview;

import hpkc.common.BetaProbabilityGenerator;
import hpkc.common.Param;
import hpkc.common.ProbabilityGenerator;

/**
 *    Shows the specific elements for a beta probability generator:
 *    its coefficients A and B.
 */

public class BetaProbContentView extends ProbabilityContentView {

private ParamView fParamView1;
private ParamView fParamView2;

public void createContent(StructureParameterView view) {
  super.createContent();

  fParamView1 = createParamView(view, 0, 0, 450, 20, "A", "Coefficient A");
  fParamView2 = createParamView(view, 0, 20, 450, 20, "B", "Coefficient B");
}

public void refreshContent(ProbabilityGenerator aGen) {
  super.refreshContent(aGen);

  // Locked while the views are loaded, so listeners that check isLocked, as Change and Command do,
  // skip these updates.
  lock();

  // The generator has to be a BetaProbabilityGenerator, or this cast throws ClassCastException.
  BetaProbabilityGenerator aBetaGen = (BetaProbabilityGenerator) aGen;

  Param aParam = aBetaGen.getA();
  fParamView1.refreshContent(aParam);
  aParam = aBetaGen.getB();
  fParamView2.refreshContent(aParam);
  unLock();
}

}
