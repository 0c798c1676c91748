/*
 * Shows a function output connector as one text field holding its value, on a dark gray
 * background, and passes each edit of that field to the connector as raw text.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;
import hpkc.modularsynthe.FunctionConnectorOut;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

// ConnectorOutView definissant comment sera vu un composant
// FunctionConnectorOut dans un panel.

public class FunctionConnectorOutView extends ConnectorOutView {

    // Le nom + la valeur du FunctionConnectorOut
    JTextField vValue;
    
    public void createContent(
        ModularModuleView aModuleView,
        Connector aConnector)
    {
        super.createContent(aModuleView, aConnector);
        vValue =
            createTextField(
                2,
                1,
                getBounds().width - 14 - 2,
                14,
                null,
                null);
        vValue.setFont(CompositePanel.kSmallFont);
        setForeground(Color.white);
        setBackground(Color.darkGray);
        vValue.setText(
            String.valueOf(
                ((FunctionConnectorOut)aConnector).getValue()));
        lock();
        unLock();
    }

    public void textChanged(JTextField aJTextField, DocumentEvent e) {
        if (aJTextField == vValue) {
            FunctionConnectorOut fc = (FunctionConnectorOut)getConnector();
            try {
                // The text is handed over unparsed; if the connector throws a
                // NumberFormatException the exception is dropped and nothing else happens here.
                fc.setValue(aJTextField.getText());
            } catch (NumberFormatException nfe) {
            }
        }
    }	
}
