/*
 * Adds views for a Weibull generator's S and T coefficients, stacked at y 0 and 20, and refreshes
 * them from the generator.
 */
package hpkc.commonview;

import hpkc.common.Param;
import hpkc.common.ProbabilityGenerator;
import hpkc.common.WeibullProbabilityGenerator;

/**
 *    Shows the specific elements for a Weibull probability generator:
 *    its coefficients S and T.
 */

public class WeibullProbContentView extends ProbabilityContentView {

private ParamView fParamView1;
private ParamView fParamView2;

public void createContent(StructureParameterView view) {
  super.createContent();

  fParamView1 = createParamView(view, 0, 0, 450, 20, "S", "Coefficient S");
  fParamView2 = createParamView(view, 0, 20, 450, 20, "T", "Coefficient T");
}

public void refreshContent(ProbabilityGenerator aGen) {
  super.refreshContent(aGen);

  lock();

  // The cast requires a WeibullProbabilityGenerator, and createContent must already have run so
  // that both parameter views exist.
  WeibullProbabilityGenerator aWeibullGen = (WeibullProbabilityGenerator) aGen;

  Param aParam = aWeibullGen.getS();
  fParamView1.refreshContent(aParam);
  aParam = aWeibullGen.getT();
  fParamView2.refreshContent(aParam);
  unLock();
}

}
