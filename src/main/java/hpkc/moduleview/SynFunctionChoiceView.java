/*
 * Presents a function choice as a combo box of function names. When the selected entry is named
 * "user", a free-text field also appears, holding that entry's function value. Selecting stores
 * the function index and toggles the field, and typing in the field stores its text against the
 * selected index. Refresh reads both back from the model.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynFunctionChoice;
import hpkc.module.SynParam;

import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SynFunctionChoiceView extends SynParamView
{
	private JComboBox vFunctions;
	private JTextField vUser;

public void createContent(int pX, int pY, SynParam pSynParam)
{
	super.createContent(pX, pY, pSynParam);
	SynFunctionChoice synFunctionChoice = getSynFunctionChoice();
	int labelSize = synFunctionChoice.getLabelSize();
	int listSize = synFunctionChoice.getListSize();
	vFunctions = createComboBox(labelSize + 5, 1, listSize, 18);
	vFunctions.setFont(CompositePanel.kSmallFont);
	int count = 0;
	for (Enumeration e = synFunctionChoice.enumChoiceNames(); e.hasMoreElements(); ) {
		String item = (String)e.nextElement();
		vFunctions.addItem(item);
		count++;
	}
	vFunctions.setMaximumRowCount(Math.min(count, 16));
	// The user field starts hidden; the row is widened by 255 pixels only when the model reports
	// hasUser, so the field has room to appear.
	vUser = createTextField(labelSize + 10 + listSize, 1, 250, 18, null, null);
	vUser.setFont(CompositePanel.kSmallFont);
	vUser.setVisible(false);
	if (synFunctionChoice.hasUser())
		setBounds(pX, pY, labelSize+265+listSize, 20);
	else
		setBounds(pX, pY, labelSize+listSize+10, 20);
}
public SynFunctionChoice getSynFunctionChoice()
{
	return (SynFunctionChoice)getSynParam();
}
public void performCommand(JComponent pComponent)
{
	if (pComponent == vFunctions) {
		SynFunctionChoice synFunctionChoice = getSynFunctionChoice();
		int index = vFunctions.getSelectedIndex();
		synFunctionChoice.setFunctionIndex(index);
		String value = synFunctionChoice.getName(index);
		if (value.equals("user")) {
			vUser.setVisible(true);
			// The field is loaded from the model each time "user" is chosen, so it shows that
			// entry's stored value and not leftover text.
			vUser.setText(synFunctionChoice.getFunctionValue(index));
		} else
			vUser.setVisible(false);
		// The field's visibility may have changed, so the panel is laid out and painted again.
		invalidate();
		validate();
		repaint();
	} else
		super.performCommand(pComponent);
}
public void refreshContent(int pX, int pY, SynParam pSynParam)
{
	super.refreshContent(pX, pY, pSynParam);
	lock();
	SynFunctionChoice synFunctionChoice = getSynFunctionChoice();
	int index = synFunctionChoice.getFunctionIndex();
	vFunctions.setSelectedIndex(index);
	String value = synFunctionChoice.getName(index);
	if (value.equals("user")) {
		vUser.setVisible(true);
		vUser.setText(synFunctionChoice.getFunctionValue(index));
	} else
		vUser.setVisible(false);
	unLock();
}
public void textChanged(JTextField field, DocumentEvent e)
{
	if (field == vUser) {
		SynFunctionChoice synFunctionChoice = getSynFunctionChoice();
		int index = vFunctions.getSelectedIndex();
		String value = field.getText();
		// The text is stored under the combo's current index, which is the "user" entry while the
		// field is shown.
		synFunctionChoice.setFunctionValue(index, value);
	}
}
}
