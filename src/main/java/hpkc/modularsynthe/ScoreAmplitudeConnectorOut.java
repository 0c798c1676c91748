package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorOutView;
import hpkc.modularsyntheview.ScoreAmplitudeConnectorOutView;

/**
 * Output connector that always prints p5, whatever its name or owning module. Any input linked to
 * it inserts the fifth score field into the emitted line.
 */
public class ScoreAmplitudeConnectorOut extends ConnectorOut {

    public ScoreAmplitudeConnectorOut() {
    }

    public ScoreAmplitudeConnectorOut(String name) {
        super(name);
    }

    public ConnectorOutView createView() {
        return new ScoreAmplitudeConnectorOutView();
    }

    public String toString() {
        return "p5";
    }
}
