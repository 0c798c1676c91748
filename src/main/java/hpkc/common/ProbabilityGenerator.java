/*
 * Base for generators that draw random values from a named distribution. The integer codes match
 * the positions in kDescriptions, and subclasses report their own code through getProbabilityKind
 * and supply the value drawing; this base declares the output range as 0 to 1.
 */
package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.ProbabilityGeneratorView;

/**
 * Title:        Hpkc<br/>
 * Description: Param random generator<br/>
 * {@link SegmentFunction}<br/>
 * {@link ParameterModel}<br/>
 * {@link MaskGenerator}<br/>
 * @stereotype functional_node
 * 
 */

public class ProbabilityGenerator extends Generator {

  /**
   * Each code is the index of its label in kDescriptions, so the two lists must stay in the same
   * order.
   */
  public final static transient int kUni = 0;
  public final static transient int kLinear = 1;
  public final static transient int kLinearInc = 2;
  public final static transient int kTriangle = 3;
  public final static transient int kExpDec = 4;
  public final static transient int kExpInc = 5;
  public final static transient int kExpBil = 6;
  public final static transient int kGauss = 7;
  public final static transient int kCauchy = 8;
  public final static transient int kBeta = 9;
  public final static transient int kWeibull = 10;

  public final static transient String[] kDescriptions = {"uniform", "linear", "linear inc", "triangle", "exp dec",
      "exp inc", "exp bil", "gaussian", "cauchy", "beta", "weibull"};

  public ProbabilityGenerator() {
  }

  public boolean acceptMask() {
    return true;
  }

  public GeneratorContentView createContentView() {
    return new ProbabilityGeneratorView();
  }

  public double getMaxValue() {
    return 1;
  }

  public double getMinValue() {
    return 0;
  }

  /**
   * Reports uniform by default; subclasses override it, for example to return kLinearInc.
   */
  public int getProbabilityKind() {
    return kUni;
  }

  static final long serialVersionUID = 8453138276897177031l;
}
