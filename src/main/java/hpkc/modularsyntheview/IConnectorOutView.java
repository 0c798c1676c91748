/*
 * Shows an output connector only as its name, right-aligned in white on the shared gray
 * background; it has no editable field.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;

import java.awt.Color;

import javax.swing.JLabel;

// ConnectorOutView definissant comment sera vu un composant IConnectorOut
// dans un panel.

public class IConnectorOutView extends ConnectorOutView {
    
    public void createContent(
        ModularModuleView aModuleView, 
        Connector aConnector) 
    {
        super.createContent(aModuleView, aConnector);
        // Affichage du nom du connecteur
        JLabel l =
            createLabel(
                0,
                1,
                getBounds().width - 14 - 2,
                14,
                aConnector.getName(),
                null);
        l.setForeground(Color.white);
        l.setFont(CompositePanel.kSmallFont);
        setBackground(CompositePanel.kGrayColor);
        l.setHorizontalAlignment(JLabel.RIGHT);
        lock();
        unLock();
    }
}
