/*
 * Plays numeric patterns as a sequence: eight slots each hold a whitespace-separated list of
 * numbers and an on flag. initForGeneration parses every slot that is on and starts at the first
 * of them. Each generateValue call then returns the next number of the current pattern, and after
 * the last one it jumps to a randomly chosen slot that is on. The parsed lists and playback
 * position are transient, so they are rebuilt by initForGeneration, which must run before
 * generation.
 */
package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.RandomPatternGeneratorView;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Title:        Hpkc<br/>
 * Description: Param random generator<br/>
 * @stereotype functional_node
 */

public class RandomPatternGenerator extends Generator {
    /**
     * Index i of fValue and fOn describe the same slot; both arrays are sized for exactly eight
     * slots.
     */
    private String[] fValue = new String[8];

    private boolean[] fOn = new boolean[8];

    private transient Vector[] gGenValues = null;

    private transient int gPattern;

    private transient int gCycle;

    /**
     * constructor
     */
    public RandomPatternGenerator() {
        // Every slot starts with the single value 1, and only slot 0 is on, so a new generator has
        // one playable pattern.
        for (int i = 0; i < 8; i++) {
            fValue[i] = new String("1");
            fOn[i] = false;
        }
        fOn[0] = true;
    }

    public boolean acceptQuantification() {
        return false;
    }

    /**
     * The arrays are cloned so that toggling or editing slots in the copy does not change this
     * generator.
     */
    public Generator copyFromGenerator() {
        RandomPatternGenerator randomPatternGenerator = new RandomPatternGenerator();
        randomPatternGenerator.setValue((String[]) getValue().clone());
        randomPatternGenerator.setOn((boolean[]) getOn().clone());
        return randomPatternGenerator;
    }

    public GeneratorContentView createContentView() {
        return new RandomPatternGeneratorView();
    }

    public double generateValue(double paramTime) {
        // Ignores paramTime; output depends only on how many values have already been taken.
        int size = gGenValues[gPattern].size();

        double val = ((Double) gGenValues[gPattern].elementAt(gCycle)).doubleValue();
        gCycle++;
        if (gCycle == size) {
            int newPattern;
            // Draws uniformly among all eight slots and repeats until it hits one that is on, so
            // at least one slot must be on; the same pattern can be picked again.
            do {
                newPattern = (int) (Math.random() * 8);
            } while (!fOn[newPattern]);
            gPattern = newPattern;
            gCycle = 0;
        }
        return val;
    }

    public double getMaxValue() {
        // The first value found seeds the maximum so all-negative patterns are handled; 0 is
        // returned when no slot is on.
        boolean first = true;
        double maxVal = 0;
        for (int i = 0; i < 8; i++) {
            if (fOn[i]) {
                Enumeration elts = parseValues(fValue[i]).elements();
                while (elts.hasMoreElements()) {
                    Double val = (Double) elts.nextElement();
                    if (first) {
                        maxVal = val.doubleValue();
                        first = false;
                    } else {
                        maxVal = Math.max(maxVal, val.doubleValue());
                    }
                }
            }
        }
        return maxVal;
    }

    /**
     * Mirrors getMaxValue over the slots that are on; the first value seeds the minimum.
     */
    public double getMinValue() {
        boolean first = true;
        double minVal = 0;
        for (int i = 0; i < 8; i++) {
            if (fOn[i]) {
                Enumeration elts = parseValues(fValue[i]).elements();
                while (elts.hasMoreElements()) {
                    Double val = (Double) elts.nextElement();
                    if (first) {
                        minVal = val.doubleValue();
                        first = false;
                    } else {
                        minVal = Math.min(minVal, val.doubleValue());
                    }
                }
            }
        }
        return minVal;
    }

    /**
     * Returns the stored array itself, so changes by the caller change this generator.
     */
    public boolean[] getOn() {
        return fOn;
    }

    public boolean getOnAt(int paramIx) {
        return fOn[paramIx];
    }

    public String[] getValue() {
        return fValue;
    }

    public String getValueAt(int paramIx) {
        return fValue[paramIx];
    }

    public void initForGeneration(double paramStartTime, double paramEndTime) throws InitErrorException {
        // The array is transient, so it is null after deserialization and recreated here.
        if (gGenValues == null) {
            gGenValues = new Vector[8];
        }
        for (int i = 0; i < 8; i++) {
            if (fOn[i]) {
                gGenValues[i] = parseValues(fValue[i]);
                if (gGenValues[i] == null) {
                    throw new InitErrorException("error initializing parameter");
                }
            }
        }

        // Playback restarts at the first value of the lowest-numbered slot that is on.
        gCycle = 0;
        for (int i = 0; i < 8; i++) {
            if (fOn[i]) {
                gPattern = i;
                break;
            }
        }
    }

    /**
     * Splits on whitespace; "60 64 67" gives the three doubles 60, 64 and 67, while any token that
     * is not a number, or a string with no tokens, gives null.
     */
    public static Vector parseValues(String paramStrWithValues) {
        Vector valuesVect = new Vector();
        boolean valuesOK = false;
        StringTokenizer tok = new StringTokenizer(paramStrWithValues);
        while (tok.hasMoreTokens()) {
            String value = tok.nextToken();
            try {
                double doubleVal = Double.valueOf(value).doubleValue();
                valuesVect.addElement(new Double(doubleVal));
                valuesOK = true;
            } catch (NumberFormatException ex) {
                return null;
            }
        }
        if ((!valuesOK) || (valuesVect.size() == 0)) {
            valuesVect = null;
        }
        return valuesVect;
    }

    /**
     * Keeps the caller's array; the generator expects eight entries.
     */
    public void setOn(boolean[] paramOn) {
        fOn = paramOn;
    }

    public void setOnAt(boolean onValue, int paramIx) {
        fOn[paramIx] = onValue;
    }

    public void setValue(String[] paramValue) {
        fValue = paramValue;
    }

    public void setValueAt(String paramVal, int paramIx) {
        fValue[paramIx] = paramVal;
    }

    public String toString() {
        return "random patterns";
    }

    public String toStringD() {
        return "random patterns";
    }

    static final long serialVersionUID = 2633481305209392560l;
}
