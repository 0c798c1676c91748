/*
 * Draws each value from CSoundMath.linrandPlus and reports itself as the kLinearInc distribution;
 * it has no settings, so a copy is just a new instance.
 */
package hpkc.common;

/**
 * Title:        Hpkc<br/>
 * Description: Param random linear generator<br/>
 * @stereotype functional_node
 */

public class RLinearProbabilityGenerator extends ProbabilityGenerator {
  /**
   * constructor
   */

  public RLinearProbabilityGenerator() {
  }

  public Generator copyFromGenerator() {
    return new RLinearProbabilityGenerator();
  }

  public double generateValue(double paramTime) {
    return CSoundMath.linrandPlus();
  }

  public int getProbabilityKind() {
    return kLinearInc;
  }

  public String toString() {
    return "linear inc";
  }

  public String toStringD() {
    return "linear inc";
  }

  static final long serialVersionUID = -5519444264745326875l;
}
