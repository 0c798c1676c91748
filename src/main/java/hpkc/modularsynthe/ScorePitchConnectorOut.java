/*
 * Output connector that always prints ipitch, the variable ScorePitch declares. Any linked input
 * refers to that value, whatever this connector's name.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorOutView;
import hpkc.modularsyntheview.ScorePitchConnectorOutView;

public class ScorePitchConnectorOut extends ConnectorOut {

    public ScorePitchConnectorOut() {
    }

    public ScorePitchConnectorOut(String name) {
        super(name);
    }

    public ConnectorOutView createView() {
        return new ScorePitchConnectorOutView();
    }

    public String toString() {
        return "ipitch";
    }
}
