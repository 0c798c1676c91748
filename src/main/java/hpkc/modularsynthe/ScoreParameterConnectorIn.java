/*
 * Input connector that rescales a score parameter. It links only to ScoreParameterConnectorOut.
 * When linked, it prints the ic variable multiplied by (max - min)/127 plus min. When unlinked, it
 * prints min.
 */
package hpkc.modularsynthe;

import hpkc.common.CSoundMath;
import hpkc.modularsyntheview.ConnectorInView;
import hpkc.modularsyntheview.ScoreParameterConnectorInView;

public class ScoreParameterConnectorIn extends SignalConnectorIn {

    /**
     * Lower bound of the output range. It is also the text used when nothing is linked.
     */
    private double min;
    private double max;

    public ScoreParameterConnectorIn() {
    }

    public ScoreParameterConnectorIn(String name, double min, double max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    /**
     * This overrides SignalConnectorIn, which also takes SignalConnectorOut and IConnectorOut.
     * Here only score parameter outputs are admitted.
     */
    public boolean accept(ConnectorOut connectorOut) {
        if (connectorOut instanceof ScoreParameterConnectorOut) {
            return true;
        }
        return false;
    }

    public ConnectorInView createView() {
        return new ScoreParameterConnectorInView();
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public String toString() {
        // The cast relies on accept having let only ScoreParameterConnectorOut link here.
        ScoreParameterConnectorOut connectorOut = (ScoreParameterConnectorOut)getConnectorOut();
        if (connectorOut == null) {
            // Unlinked: the lower bound is printed with Java's double formatting, for example 0.0
            // for a min of 0.
            return String.valueOf(getMin());
        }
        double rmin = getMin();
        double rmax = getMax();
        // scale the 0..127 score value into the min..max range
        double mulValue = (rmax - rmin) / 127;
        mulValue = CSoundMath.roundAsDouble(mulValue);
        return connectorOut.toString() + " * " + mulValue + " + " + rmin;
    }
}
