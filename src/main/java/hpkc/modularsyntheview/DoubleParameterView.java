/*
 * Shows a double-valued parameter as a small text field followed by the parameter's name, and
 * writes each valid edit back to the parameter. createContent builds both widgets once and fills
 * the field from the parameter; textChanged then handles every later edit of that field.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.DataParameter;
import hpkc.modularsynthe.DoubleParameter;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

// La ParameterView d'un parameter double : permet de
// saisir une valeur double

public class DoubleParameterView extends DataParameterView {

    // La zone de saisie de la valeur double
    private JTextField vValue;

    public void createContent(
        ModularModuleView aModuleView,
        DataParameter aParameter)
    {
        super.createContent(aModuleView, aParameter);
        // The name label takes the width left after the 44 pixels used by the 40-pixel field and
        // its margin, e.g. a 120-pixel view leaves 76 pixels for the name.
        Rectangle bounds = getBounds();
        vValue =
            createTextField(
                2,
                1,
                40,
                14,
                null,
                null);
        vValue.setFont(CompositePanel.kSmallFont);
        // Nom du parameter double
        JLabel l =
            createLabel(
                44,
                1,
                bounds.width - 44,
                14,
                aParameter.getName(),
                null);
        l.setForeground(Color.black);
        l.setFont(CompositePanel.kSmallFont);
        l.setHorizontalAlignment(JLabel.LEFT);
        DoubleParameter p = (DoubleParameter)aParameter;
        lock();
        // On affiche la valeur du parameter
        vValue.setText(String.valueOf(p.getValue()));
        unLock();
    }
    
    public void performCommand(JComponent aJComponent) {
        super.performCommand(aJComponent);
    }

    public void textChanged(JTextField aJTextField, DocumentEvent e) {
        if (aJTextField == vValue) {
            DoubleParameter p =
                (DoubleParameter)getDataParameter();
            // If the text does not parse, the NumberFormatException is dropped, setValue is not
            // reached and the parameter keeps its previous value until a parsable text is typed.
            try {
                p.setValue(checkDoubleValue(aJTextField));
            } catch (NumberFormatException nfe) {
            }
        }
    }
}
