/*
 * One editor row for a parameter: an icN label, fields for default, minimum, maximum and
 * description, and a switch for useDefaultValue. createContent has to run before refreshContent,
 * which binds a parameter and fills the fields; from then on each field edit is written straight
 * into the bound parameter.
 */
package hpkc.csoundsynthe;

import hpkc.commonview.CompositePanel;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class CsoundInstrumentParameterView extends CompositePanel {
public CsoundInstrumentParameterView() {
    super();
}
public void createContent(int number) {
    createLabel(5,2,30,20,new StringBuffer("ic")
        .append(number).toString(),null);
    vDefaultValue = createTextField2(45,2,50,20,"Default value",50,"default");
                vUseDefaultValue = createOnOff(150,2);
    vMinimum = createTextField2(180,2,50,20,"Minimum value",40,"min");
    vMaximum = createTextField2(280,2,50,20,"Maximum value",40,"max");
    vDescription = createTextField2(370,2,320,20,"Parameter description",100,"description");
}
public void performCommand(JComponent co) {
    // Handled before the superclass and returned from, so super.performCommand never sees this
    // switch.
    if (co==vUseDefaultValue) {
                fParameter.useDefaultValue = vUseDefaultValue.isSelected();
                return;
                }
    super.performCommand(co);
}
public void refreshContent(CsoundInstrumentParameter p) {
    lock();
    fParameter = p;
    vUseDefaultValue.setSelected(fParameter.useDefaultValue);
    // The numbers are shown in Java's double form, for example "0.0".
    vDefaultValue.setText(String.valueOf(fParameter.defaultValue));
    vMinimum.setText(String.valueOf(fParameter.minimum));
    vMaximum.setText(String.valueOf(fParameter.maximum));
    vDescription.setText(fParameter.getDescription());
    unLock();
}
public void textChanged(JTextField co,DocumentEvent e) {
    if (co == vDescription) {
        fParameter.setDescription(vDescription.getText());
        return;
    }
    if (co == vDefaultValue) {
        // Text that fails to parse leaves the previous value in place, so a half-typed number does
        // not clear the field's value.
        try {
                                fParameter.defaultValue = checkDoubleValue(vDefaultValue);
        } catch (NumberFormatException nfe) {
        }
        return;
    }
    if (co == vMinimum) {
        try {
                                fParameter.minimum = checkDoubleValue(vMinimum);
        } catch (NumberFormatException nfe) {
        }
        return;
    }
    if (co == vMaximum) {
        try {
                                fParameter.maximum = checkDoubleValue(vMaximum);
        } catch (NumberFormatException nfe) {
        }
        return;
    }
}
private CsoundInstrumentParameter fParameter;
private JTextField vDescription;
private JTextField vMaximum;
private JTextField vMinimum;
private JTextField vDefaultValue;
        private JCheckBox vUseDefaultValue;
}
