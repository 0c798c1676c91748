/*
 * Adds random spread to an incoming value, with the spread width over time given by a
 * SegmentFunction created on first use. The value is centred on the input and scaled by the width
 * at the current time. Time initialisation and advancing are forwarded to that segment function;
 * fOn is only stored and copied here.
 */
package hpkc.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * Title:        Hpkc<br/>
 * Description: Randomizer<br/>

 * @supplierCardinality 1
 * @clientCardinality 1
 */

public class Randomizer implements Serializable {

    //---------------------------------------------------------------------------
    // STORAGE
    //---------------------------------------------------------------------------


    private boolean fOn = false;

    private SegmentFunction fValue;

    /**
     * constructor
     */
    public Randomizer() {
    }


    //---------------------------------------------------------------------------
    // MEMBERS
    //---------------------------------------------------------------------------

    public void copyFromRandomizer(Randomizer paramRandomizer) {
        // Fills this randomizer's own segment function from the other one instead of sharing it.
        getValue().copyFromSegmentFunction(paramRandomizer.getValue());
        fOn = paramRandomizer.getOn();
    }

    /**
     * Lists no segment functions.
     */
    public void enumSegments(Vector paramSegments, Vector paramSegmentDescription) {
    }

    public double generateValue(double paramValIn, double paramTime) {
        double val = getValue().generateValue(paramTime);
        // The draw from CSoundMath.unirand is shifted down by 0.5 and doubled before scaling;
        // input 10, width 3 and a draw of 0.75 give 10 + 0.5 × 3 = 11.5.
        return paramValIn + ((CSoundMath.unirand() - 0.5) * 2 * val);
    }

    /**
     * Reports the range of the width function, not of the randomized output; paramTime is ignored.
     */
    public double getMaxValue(double paramTime) {
        return getValue().getMaxValue();
    }

    public double getMinValue(double paramTime) {
        return getValue().getMinValue();
    }

    public boolean getOn() {
        return fOn;
    }

    public SegmentFunction getValue() {
        if (fValue == null) {
            fValue = new SegmentFunction();
        }
        return fValue;
    }

    public void initForGeneration(double paramStartTime, double paramEndTime) throws InitErrorException {
        getValue().initForGeneration(paramStartTime, paramEndTime);
    }

    public void moveToNewTime(double paramTime) {
        getValue().moveToNewTime(paramTime);
    }

    public void setOn(boolean paramOn) {
        fOn = paramOn;
    }

    static final long serialVersionUID = 2114247647483618869l;
}
