/*
 * K-rate output connector. Its printed name is k followed by the module id and then the connector
 * id, with nothing between them.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorOutView;
import hpkc.modularsyntheview.SignalConnectorOutView;

public class SignalConnectorOut extends ConnectorOut {

    public SignalConnectorOut() {
    }

    public SignalConnectorOut(String name) {
        super(name);
    }

    public ConnectorOutView createView() {
        return new SignalConnectorOutView();
    }


    public String toString() {
        // The two ids are placed directly side by side, so module 3 with connector 2 prints k32.
        return new StringBuffer("k").append(getModularModuleId()).
                append(getId()).toString();
    }
}
