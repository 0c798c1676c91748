/*
 * Shows a boolean parameter as a checkbox, a controller selector and a constant-value field that
 * is visible only while the selector is on "C". refreshContent copies state, controller and value
 * from the model into the widgets. performCommand and textChanged write the user's edits back.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynBooleanValue;
import hpkc.module.SynParam;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SynBooleanValueView extends SynParamView
{
	private JCheckBox vState;
	private JComboBox vController;
	private JTextField vConstantValue;
	
public void createContent(int pX, int pY, SynParam pSynParam)
{
	super.createContent(pX, pY, pSynParam);
	int labelSize = pSynParam.getLabelSize();
	vState = createOnOff(labelSize + 5, 1);
	vController = createComboBox(labelSize + 30, 1, 40, 18);
	vController.setFont(CompositePanel.kSmallFont);
	vConstantValue = createTextField(labelSize + 75, 1, 60, 18, null, null);
	setBounds(pX, pY, labelSize + 145, 20);
	// Entry 0 "C" stands for controller -1 and entries "1".."16" for controllers 0..15, so 17 rows
	// show the whole list without scrolling.
	vController.addItem("C");
	for (int i = 0; i < 16; i++)
		vController.addItem(String.valueOf(i+1));
	vController.setMaximumRowCount(17);
}
public SynBooleanValue getSynBooleanValue()
{
	return (SynBooleanValue)getSynParam();
}
public void performCommand(JComponent pComponent)
{
	if (pComponent == vState) {
		getSynBooleanValue().setState(vState.isSelected());	
	} else
	if (pComponent == vController) {
		// Selected index minus one gives the controller, e.g. picking "3" at index 3 stores
		// controller 2; the value field is then shown or hidden to match.
		getSynBooleanValue().setController(vController.getSelectedIndex() - 1);
		refreshConstantValueView();
	} else
		super.performCommand(pComponent);	
}
public void refreshConstantValueView()
{
	lock();
	SynBooleanValue synBooleanValue = getSynBooleanValue();
	if (synBooleanValue.getController() == -1) {
		vConstantValue.setText(synBooleanValue.toString());
		vConstantValue.setVisible(true);
	} else
		vConstantValue.setVisible(false);
	invalidate();
	validate();
	repaint();
	unLock();
}
public void refreshContent(int pX, int pY, SynParam pSynParam)
{
	super.refreshContent(pX, pY, pSynParam);
	lock();
	SynBooleanValue synBooleanValue = getSynBooleanValue();
	vState.setSelected(synBooleanValue.getState());
	vController.setSelectedIndex(synBooleanValue.getController() + 1);
	refreshConstantValueView();	
	unLock();
}
public void textChanged(JTextField field, DocumentEvent e)
{
	if (field == vConstantValue) {
		SynBooleanValue synBooleanValue = getSynBooleanValue();
		try {
			double value = checkDoubleValue(field);
			// Text that fails checkDoubleValue throws NumberFormatException, which is dropped, so
			// the model keeps its last parsed value while the user is still typing.
			synBooleanValue.setConstantValue(value);
		} catch (NumberFormatException ex) { }
	}
}
}
