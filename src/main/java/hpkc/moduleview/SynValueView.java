/*
 * Edits a SynValue parameter with a combo box and a text field. The combo box offers "C"
 * (constant) or controllers 1..16, and the text field holds the constant and is shown only while
 * no controller is selected. refreshContent loads the model into both widgets between lock and
 * unLock. performCommand and textChanged write the user's edits back into the model.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynParam;
import hpkc.module.SynValue;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SynValueView extends SynParamView
{
	private JComboBox vController;
	private JTextField vConstantValue;

public void createContent(int pX, int pY, SynParam pSynParam)
{
	super.createContent(pX, pY, pSynParam);
	int labelSize = pSynParam.getLabelSize();
	vController = createComboBox(labelSize + 5, 1, 40, 18);
	vController.setFont(CompositePanel.kSmallFont);
	vConstantValue = createTextField(labelSize + 50, 1, 60, 18, null, null);
	setBounds(pX, pY, labelSize + 120, 20);
	vController.addItem("C");
	for (int i = 0; i < 16; i++)
		vController.addItem(String.valueOf(i+1));
	vController.setMaximumRowCount(17);
}
public SynValue getSynValue()
{
	return (SynValue)getSynParam();
}
public void performCommand(JComponent pComponent)
{
	if (pComponent == vController) {
		// Index 0 is "C", so subtracting 1 stores -1 for a constant and 0..15 for controllers
		// 1..16; e.g. choosing "3" (index 3) stores controller 2.
		getSynValue().setController(vController.getSelectedIndex() - 1);
		refreshConstantValueView();
	} else
		super.performCommand(pComponent);
}
public void refreshConstantValueView()
{
	lock();
	SynValue synValue = getSynValue();
	if (synValue.getController() == -1) {
		vConstantValue.setText(synValue.toString());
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
	// The inverse of performCommand: controller -1 selects index 0 ("C") and controller 2 selects
	// "3".
	vController.setSelectedIndex(getSynValue().getController() + 1);
	refreshConstantValueView();
	unLock();
}
public void textChanged(JTextField field, DocumentEvent e)
{
	if (field == vConstantValue) {
		try {
			// Text that does not parse is ignored, so the model keeps its previous constant until
			// the field holds a valid number.
			getSynValue().setConstantValue(checkDoubleValue(field));
		} catch (NumberFormatException ex) { }
	}
}
}
