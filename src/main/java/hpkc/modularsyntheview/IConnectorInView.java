package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;
import hpkc.modularsynthe.DataConnectorIn;
import hpkc.modularsynthe.IConnectorIn;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

// ConnectorInView definissant comment sera vu un composant
// IConnectorIn dans un panel.

public class IConnectorInView extends ConnectorInView {

    // Si la connexion n'a pas de IConnectorOut connecte :
    // le nom du connecteur + la valeur
    private JTextField vValue;
    
    /**
     * The typed value is shown only while no output is connected; with an output connected, the
     * connected output supplies the value and the field is hidden.
     */
    public void connectionRemoved() {
        if (getConnectorIn().getConnectorOut() == null) {
            // Il n'y a plus de j'ai plus de connectorOut =>
            // je montre une valeur a saisir que je n'affichai peut
            // etre plus.
            vValue.setVisible(true);
        } else {
            // Le calcul de cette valeur est donnee par la sortie connectee
            // a ce connecteur.
            vValue.setVisible(false);
        }        
    }
    
    public void createContent(
        ModularModuleView aModuleView,
        Connector aConnector)
    {
        super.createContent(aModuleView, aConnector);
        DataConnectorIn dc = (DataConnectorIn)aConnector;
        // Field at x = 14, 40 pixels wide, so it ends at x = 54; the name label starts at x = 56
        // and fills the rest of the row.
        vValue =
            createTextField(
                14,
                1,
                40,
                14,
                null,
                null);
        vValue.setFont(CompositePanel.kSmallFont);
        JLabel l =
            createLabel(
                56,
                1,
                getBounds().width - 56,
                14,
                aConnector.getName(),
                null);
        l.setForeground(new Color(230, 106, 0));
        l.setHorizontalAlignment(JLabel.LEFT);
        l.setFont(CompositePanel.kSmallFont);
        lock();
        vValue.setText(
            String.valueOf(
                ((DataConnectorIn)aConnector).getValue()));
        // Sets the starting visibility from the current connection state.
        connectionRemoved();
        unLock();
    }

    /**
     * The click may add or remove a connection, so visibility is recomputed after the module view
     * has handled it.
     */
    public void mouseReleased(MouseEvent e) {
        getModularModuleView().mouseClickOnConnector(getConnectorIn());
        connectionRemoved();
    }
    
	public void paintComponent(Graphics g) {    
        super.paintComponent(g);
        // Status 0 draws kJackF; statuses 1 and 2 both draw kJackFi; any other status draws no
        // icon.
        switch(getConnectorOperationStatus()) {
            case 0 :
                ModularInstrumentView.kJackF.paintIcon(this, g, 0, 1);
                break;
            case 1 :
                ModularInstrumentView.kJackFi.paintIcon(this, g, 0, 1);
                break;
            case 2 :
                ModularInstrumentView.kJackFi.paintIcon(this, g, 0, 1);
                break;
        }
    }
    
    /**
     * Only this view's field is handled; text rejected by checkDoubleValue leaves the connector's
     * value unchanged.
     */
    public void textChanged(JTextField aJTextField, DocumentEvent e) {
        if (aJTextField == vValue) {
            IConnectorIn ic = (IConnectorIn)getConnector();
            try {
                ic.setValue(checkDoubleValue(aJTextField));
            } catch (NumberFormatException nfe) {
            }
        }
    }	
}
