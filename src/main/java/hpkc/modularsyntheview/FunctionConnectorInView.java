/*
 * Draws a function input connector as a jack icon plus either the function's name, when an output
 * is connected, or a combo box of selectable functions, when none is. createContent builds both
 * widgets and then calls connectionRemoved to pick the visible one; mouseReleased calls it again
 * after every click. Picking a combo entry stores its index in the connector before the parent's
 * performCommand runs.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;
import hpkc.modularsynthe.FunctionConnectorIn;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

// ConnectorInView definissant comment sera vu un composant
// FunctionConnectorIn dans un panel.

public class FunctionConnectorInView extends ConnectorInView {

    // Le nom de la fonction quand elle est liee au FunctionConnectorOut
    private JLabel vName;
    
    // La liste des chioix de fonction quand le FunctionConnectorIn n'a
    // pas de FunctionConnectorOut
    private JComboBox vList;

    /**
     * Exactly one of the two widgets is shown; both are dereferenced here, so createContent must
     * have run first.
     */
    public void connectionRemoved() {
        if (getConnectorIn().getConnectorOut() == null) {
            // Il n'y a plus de j'ai plus de connectorOut
            vName.setVisible(false);
            vList.setVisible(true);
        } else {
            // J'ai un connectorOut
            vName.setVisible(true);
            vList.setVisible(false);
        }        
    }
    
    public void createContent(
        ModularModuleView aModuleView,
        Connector aConnector)
    {
        super.createContent(aModuleView, aConnector);
        // The widgets start at x 16, leaving the left edge to the jack icon that paintComponent
        // draws at x 0.
        Rectangle bounds = getBounds();
        // Liste des noms de fonction
        vList =
            createComboBox(
                16,
                1,
                bounds.width - 14 - 4,
                14);
        vList.setFont(CompositePanel.kSmallFont);
        FunctionConnectorIn fci = (FunctionConnectorIn)aConnector;
        lock();
        int nb = 0;
        Enumeration ee = fci.enumChoiceNames();
        String name = null;
        while (ee.hasMoreElements()) {
            name = (String)ee.nextElement();
            vList.addItem(name);
            nb++;
        }
        vList.setSelectedIndex(fci.getFunctionIndex());
        // The visible row count is capped at 16: 20 function names give 16 rows, 5 names give 5.
        vList.setMaximumRowCount(Math.min(nb, 16));
        vName =
            createLabel(
                16,
                1,
                bounds.width - 14 - 2,
                14,
                fci.getName(),
                null);
        vName.setForeground(Color.black);
        vName.setHorizontalAlignment(JLabel.LEFT);
        vName.setFont(CompositePanel.kSmallFont);
        // Called last, once both widgets exist, so the initial visibility matches whether the
        // connector already has an output.
        connectionRemoved();
        unLock();
    }

    public void mouseReleased(MouseEvent e) {
        // The click goes to the module view first, since it may connect or disconnect this input,
        // and the visibility is then recomputed from the result.
        getModularModuleView().mouseClickOnConnector(getConnectorIn());
        connectionRemoved();
    }
    
    public void paintComponent(Graphics g) {    
        super.paintComponent(g);
        // Status 0 draws the plain jack icon, 1 and 2 the other one; any other value draws no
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
    
    public void performCommand(JComponent aJComponent) {
        if (aJComponent == vList) {
            ((FunctionConnectorIn)getConnectorIn()).setFunctionIndex(
                vList.getSelectedIndex());
        }
        // Appel api
        super.performCommand(aJComponent);
    }
}
