/*
 * Editor page for a Cauchy probability generator: two ParamViews, stacked at y 0 and y 20, show
 * its mean M and spread S.
 */
package hpkc.commonview;

import hpkc.common.CauchyProbabilityGenerator;
import hpkc.common.Param;
import hpkc.common.ProbabilityGenerator;

/**
 *    Shows the specific elements for a Cauchy probability generator:
 *    its mean and its spread.
 */

public class CauchyProbContentView extends ProbabilityContentView {

private ParamView fParamView1;
private ParamView fParamView2;

public void createContent(StructureParameterView view) {
  super.createContent();

  fParamView1 = createParamView(view, 0, 0, 450, 20, "M", "Mean");
  fParamView2 = createParamView(view, 0, 20, 450, 20, "S", "Spread");
}

public void refreshContent(ProbabilityGenerator aGen) {
  super.refreshContent(aGen);

  // Locked while the views are loaded, so listeners that check isLocked, as Change and Command do,
  // skip these updates.
  lock();

  // The generator has to be a CauchyProbabilityGenerator, or this cast throws ClassCastException.
  CauchyProbabilityGenerator aCauchyGen = (CauchyProbabilityGenerator) aGen;

  Param aParam = aCauchyGen.getMean();
  fParamView1.refreshContent(aParam);
  aParam = aCauchyGen.getSpread();
  fParamView2.refreshContent(aParam);
  unLock();
}

}
