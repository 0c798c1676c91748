/*
 * Input connector for k-rate signals. It accepts SignalConnectorOut or IConnectorOut and prints
 * the linked output's name.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorInView;
import hpkc.modularsyntheview.SignalConnectorInView;

public class SignalConnectorIn extends ConnectorIn {

    public SignalConnectorIn() {
    }

    public SignalConnectorIn(String name) {
        super(name);
    }

    public boolean accept(ConnectorOut connectorOut) {
        if ((connectorOut instanceof SignalConnectorOut) ||
                (connectorOut instanceof IConnectorOut)) {
            return true;
        }
        return false;
    }

    public ConnectorInView createView() {
        return new SignalConnectorInView();
    }

    public String toString() {
        ConnectorOut connectorOut = getConnectorOut();
        if (connectorOut == null) {
            // Unlinked: returns null. Java string concatenation in the callers' generate lines
            // turns it into the text null.
            return null;
        }
        return connectorOut.toString();
    }
}
