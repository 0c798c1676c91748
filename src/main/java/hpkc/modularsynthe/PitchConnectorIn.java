/*
 * Input connector for a pitch value. It links only to a score pitch output. When linked, it prints
 * that output's name. When unlinked, it prints its own stored number, so the generator's emitted
 * line still gets a constant pitch argument.
 */
package hpkc.modularsynthe;

import hpkc.common.CSoundMath;
import hpkc.modularsyntheview.ConnectorInView;
import hpkc.modularsyntheview.PitchConnectorInView;

public class PitchConnectorIn extends ConnectorIn {

    /**
     * Used only while no output is linked. It starts at 440 and can be changed by setValue.
     */
    private double value = 440; //Default 

    public PitchConnectorIn() {
    }

    public PitchConnectorIn(String name) {
        super(name);
    }

    public boolean accept(ConnectorOut connectorOut) {
        if (connectorOut instanceof ScorePitchConnectorOut) {
            return true;
        }
        return false;
    }

    public ConnectorInView createView() {
        return new PitchConnectorInView();
    }

    public double getValue() {
        return value;
    }

    public boolean isKrate() {
        return true;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String toString() {
        ConnectorOut connectorOut = getConnectorOut();
        // Unlinked case: the stored number is formatted by CSoundMath.roundAsString, so the line
        // gets a literal.
        if (connectorOut == null) {
            return CSoundMath.roundAsString(value);
        }
        return connectorOut.toString();
    }
}
