/*
 * Output connector for an extra score parameter. It prints ic followed by its id, the same
 * variable that ScoreParameter.generate declares.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorOutView;
import hpkc.modularsyntheview.ScoreParameterConnectorOutView;

public class ScoreParameterConnectorOut extends ConnectorOut {

    /**
     * Parameter number fixed at construction. It stays 0 when the no-arg constructor is used.
     */
    private int id;

    public ScoreParameterConnectorOut() {
    }

    public ScoreParameterConnectorOut(String name, int id) {
        super(name);
        this.id = id;
    }

    public ConnectorOutView createView() {
        return new ScoreParameterConnectorOutView();
    }

    public String toString() {
        return new StringBuffer("ic").append(id).toString();
    }
}
