/*
 * Snaps an incoming value in one of three modes chosen by fType. Grid mode rounds toward multiples
 * of a grid with adjustable strength and offset, each a Param. List mode picks the nearer of the
 * neighbouring values from a parsed list. Scale mode uses the same nearest-neighbour logic on
 * values supplied by a ScaleQuantizer. The getters create defaults on first use (grid 1, strength
 * 1, offset 0, list "1"), so a Quantizer built with the no-argument constructor still works.
 * initForGeneration must run before generateValue, because it prepares the active mode's Params or
 * fills the list that list and scale modes read.
 */
package hpkc.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * Title:        Hpkc<br/>
 * Description: Quantifier<br/>

 * @supplierCardinality 1
 * @clientCardinality 1
 */

public class Quantizer implements Serializable {

    //---------------------------------------------------------------------------
    // STORAGE
    //---------------------------------------------------------------------------

    private boolean fOn = false;

    /**
     * Defaults to grid mode; the value is matched in generateValue and initForGeneration.
     */
    private int fType = kGrid;

    private Param fGrid;

    private Param fStrength;

    private Param fOffset;


    /**
     * Holds the text for list mode, parsed into gGenValues by initForGeneration.
     */
    private String fValue;

    private ScaleQuantizer scale;


    //---------------------------------------------------------------------------
    // CLASS MEMBERS
    //---------------------------------------------------------------------------


    public final static transient int kGrid = 0;

    public final static transient int kList = 1;

    public final static transient int kScale = 2;

    /**
     * constructor
     */
    public Quantizer() {
    }

    /**
     * constructor
     */
    public Quantizer(Param paramGrid, Param paramStrength, Param paramOffset) {
        // The arguments are stored as given; a null stays null until the matching getter creates
        // its default.
        fGrid = paramGrid;
        fStrength = paramStrength;
        fOffset = paramOffset;
    }


    //---------------------------------------------------------------------------
    // INSTANCE MEMBERS (transient)
    //---------------------------------------------------------------------------


    private transient Vector gGenValues;


    //---------------------------------------------------------------------------
    // MEMBERS
    //---------------------------------------------------------------------------

    public void copyFromQuantizer(Quantizer paramQuantizer) {
        // Copies through the getters so each target Param or scale exists, filling this
        // quantizer's own objects rather than sharing the source's.
        fType = paramQuantizer.getType();
        getGrid().copyFromParam(paramQuantizer.getGrid());
        getStrength().copyFromParam(paramQuantizer.getStrength());
        getOffset().copyFromParam(paramQuantizer.getOffset());
        fOn = paramQuantizer.getOn();
        setValue(paramQuantizer.getValue());
        getScale().copyFromScale(paramQuantizer.getScale());
    }

    /**
     * Lists the grid, strength and offset segment functions whatever the mode, but only when the
     * quantizer is on and only for Params that are not constant.
     */
    public void enumSegments(Vector paramSegments, Vector paramSegmentDescription) {
        if (!fOn) return;

        if (!getGrid().isConstant()) {
            paramSegments.addElement(fGrid.getBpf());
            paramSegmentDescription.addElement("Quantifier - Grid");
        }

        if (!getStrength().isConstant()) {
            paramSegments.addElement(fStrength.getBpf());
            paramSegmentDescription.addElement("Quantifier - Strength");
        }


        if (!getOffset().isConstant()) {
            paramSegments.addElement(fOffset.getBpf());
            paramSegmentDescription.addElement("Quantifier - Offset");
        }

    }

    /**
     * A type code outside the three modes passes the input through unchanged.
     */
    public double generateValue(double paramValIn, double paramTime) {
        double valout = paramValIn;
        switch (fType) {
            case kGrid:
                valout = generateValueForGrid(paramValIn, paramTime);
                break;
            case kList:
                valout = generateValueForList(paramValIn, paramTime);
                break;
            case kScale:
                valout = generateValueForScale(paramValIn, paramTime);
                break;
        }
        return valout;
    }

    /**
     * Moves the input toward the nearer grid line by the strength fraction; grid 1, offset 0,
     * strength 1 and input 2.7 give remainder 0.7, which is at least 0.5, so 2.7 + 0.3 = 3.0, and
     * strength 0.5 gives 2.85.
     */
    public double generateValueForGrid(double paramValIn, double paramTime) {
        double valout;
        double grid = getGrid().generateValue(paramTime);
        double strength = getStrength().generateValue(paramTime);
        double offset = getOffset().generateValue(paramTime);
        // distance to the lower grid line, rounded to 5 decimals
        double remainder = Math.round((paramValIn + offset) % grid * Math.pow(10, 5)) * Math.pow(10, -5);

        // For a negative input Java's % gives a negative remainder, which always takes the lower
        // branch; -2.3 gives remainder -0.3 and result -2.0.
        if (remainder >= (grid / 2)) {
            valout = paramValIn + (grid - remainder) * strength;
        } else {
            valout = paramValIn - remainder * strength;
        }
        return valout;
    }

    public double generateValueForList(double paramValIn, double paramTime) {
        // Needs gGenValues from initForGeneration; list and scale modes both read it.
        int nbValues = gGenValues.size();

        if (nbValues == 1) {
            return ((Double) gGenValues.elementAt(0)).doubleValue();
        }

        double startValue = 0;
        double endValue = 0;

        // Stops at the first pair whose start or end is at least the input; if none is, the last
        // pair is kept, so with list 1 3 7 an input of 10 returns 7.
        for (int i = 0; i < nbValues - 1; i++) {
            startValue = ((Double) gGenValues.elementAt(i)).doubleValue();
            endValue = ((Double) gGenValues.elementAt(i + 1)).doubleValue();
            if ((paramValIn <= startValue) || (paramValIn <= endValue)) {
                break;
            }
        }

        // An input at or below the first value returns that value; with list 1 3 7 an input of 0
        // returns 1.
        if (paramValIn <= startValue) {
            return startValue;
        } else {
            // Picks the nearer neighbour, ties going down; with list 1 3 7 an input of 4 is below
            // the midpoint 5 and returns 3, while 6 returns 7.
            if (paramValIn <= startValue + ((endValue - startValue) / 2)) {
                return startValue;
            } else {
                return endValue;
            }
        }
    }

    /**
     * Scale mode differs from list mode only in where gGenValues comes from in initForGeneration.
     */
    public double generateValueForScale(double paramValIn, double paramTime) {
        return generateValueForList(paramValIn, paramTime);
    }

    public Param getGrid() {
        if (fGrid == null) {
            fGrid = new Param(1);
        }
        return fGrid;
    }

    /**
     * Both bounds return 0 whatever the time or settings.
     */
    public double getMaxValue(double paramTime) {
        return 0;
    }

    public double getMinValue(double paramTime) {
        return 0;
    }

    public Param getOffset() {
        if (fOffset == null) {
            fOffset = new Param(0);
        }
        return fOffset;
    }

    public boolean getOn() {
        return fOn;
    }

    public ScaleQuantizer getScale() {
        if (scale == null) {
            scale = new ScaleQuantizer();
        }
        return scale;
    }

    public Param getStrength() {
        if (fStrength == null) {
            fStrength = new Param(1);
        }
        return fStrength;
    }

    public int getType() {
        return fType;
    }

    public String getValue() {
        if (fValue == null) {
            fValue = String.valueOf(1);
        }
        return fValue;
    }

    /**
     * Prepares only the active mode; grid Params are initialised only in grid mode.
     */
    public void initForGeneration(double paramStartTime, double paramEndTime)
            throws InitErrorException {
        switch (fType) {
            case kGrid:
                getGrid().initForGeneration(paramStartTime, paramEndTime);
                getStrength().initForGeneration(paramStartTime, paramEndTime);
                getOffset().initForGeneration(paramStartTime, paramEndTime);
                break;
            case kList:
                // A null result from ListGenerator.parseValues becomes an InitErrorException, so
                // generation never starts with an unparsed list.
                gGenValues = ListGenerator.parseValues(getValue());
                if (gGenValues == null) {
                    throw new InitErrorException("error initializing parameter");
                }
                break;
            case kScale:
                gGenValues = getScale().initForGeneration(paramStartTime, paramEndTime);

                break;
        }
    }

    /**
     * Checks the fields directly instead of calling the getters, so advancing time never creates
     * default Params.
     */
    public void moveToNewTime(double paramTime) {
        if (fGrid != null) {
            fGrid.moveToNewTime(paramTime);
        }
        if (fOffset != null) {
            fOffset.moveToNewTime(paramTime);
        }
        if (fStrength != null) {
            fStrength.moveToNewTime(paramTime);
        }
    }

    public void setGrid(Param paramGrid) {
        fGrid = paramGrid;
    }

    public void setOffset(Param paramOffset) {
        fOffset = paramOffset;
    }

    public void setOn(boolean paramOn) {
        fOn = paramOn;
    }

    public void setStrength(Param paramStrength) {
        fStrength = paramStrength;
    }

    public void setType(int paramType) {
        fType = paramType;
    }

    public void setValue(String paramValue) {
        fValue = paramValue;
    }

    static final long serialVersionUID = 2114247647483618869l;
}
