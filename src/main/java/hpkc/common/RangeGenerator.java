/*
 * Returns a fresh random number between a lower and upper bound on each call, independent of time.
 * The bounds default to 1 and 2 and double as the generator's reported range.
 */
package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.RandomGeneratorView;

/**
 * Title:        Hpkc<br/>
 * Description: Param random generator<br/>
 * @stereotype functional_node
 */

public class RangeGenerator extends Generator {

    private double fMinValue = 1;

    private double fMaxValue = 2;

    /**
     * constructor
     */
    public RangeGenerator() {
    }

    /**
     * constructor
     */
    public RangeGenerator(double paramMinVal, double paramMaxVal) {
        fMinValue = paramMinVal;
        fMaxValue = paramMaxVal;
    }

    /**
     * Only the two bounds carry state, so they are all that is copied.
     */
    public Generator copyFromGenerator() {
        RangeGenerator lGenerator = new RangeGenerator();
        lGenerator.setMinValue(getMinValue());
        lGenerator.setMaxValue(getMaxValue());
        return lGenerator;
    }

    public GeneratorContentView createContentView() {
        return new RandomGeneratorView();
    }

    public double generateValue(double paramTime) {
        // Math.random is at least 0 and below 1, so with bounds 1 and 2 a draw of 0.25 gives 1.25
        // and the upper bound itself is never returned.
        return fMinValue + (fMaxValue - fMinValue) * Math.random();
    }

    public double getMaxValue() {
        return fMaxValue;
    }

    public double getMinValue() {
        return fMinValue;
    }

    public void setMaxValue(double paramMaxValue) {
        fMaxValue = paramMaxValue;
    }

    public void setMinValue(double paramMinValue) {
        fMinValue = paramMinValue;
    }

    public String toString() {
        return "range";
    }

    public String toStringD() {
        return "range " + fMinValue + " " + fMaxValue;
    }

    static final long serialVersionUID = 7331014273625615709l;

}
