/*
 * Presents a choice parameter as a combo box filled from the model's choice names. The selected
 * position is the model's index in both directions: it is read on refresh and written back on
 * selection.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynChoice;
import hpkc.module.SynFunctionChoice;
import hpkc.module.SynParam;

import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class SynChoiceView extends SynParamView
{
	private JComboBox vChoices;

public void createContent(int pX, int pY, SynParam pSynParam)
{
	super.createContent(pX, pY, pSynParam);
	SynChoice synChoice = getSynChoice();
	int labelSize = synChoice.getLabelSize();
	int listSize = synChoice.getListSize();
	vChoices = createComboBox(labelSize + 5, 1, listSize, 18);
	vChoices.setFont(CompositePanel.kSmallFont);
	int count = 0;
	for (Enumeration e = synChoice.enumChoiceNames(); e.hasMoreElements(); ) {
		String item = (String)e.nextElement();
		vChoices.addItem(item);
		count++;
	}
	// At most 16 rows drop down at once, so a 20-name list scrolls while a 5-name list shows all
	// 5.
	vChoices.setMaximumRowCount(Math.min(count, 16));
	setBounds(pX, pY, labelSize+listSize+10, 20);
}
public SynChoice getSynChoice()
{
	return (SynChoice)getSynParam();
}
public SynFunctionChoice getSynFunctionChoice()
{
	return (SynFunctionChoice)getSynParam();
}
public void performCommand(JComponent pComponent)
{
	if (pComponent == vChoices) {
		// The combo index maps one-to-one onto the model index because the items were added in
		// enumeration order.
		getSynChoice().setIndex(vChoices.getSelectedIndex());
	} else
		super.performCommand(pComponent);
}
public void refreshContent(int pX, int pY, SynParam pSynParam)
{
	super.refreshContent(pX, pY, pSynParam);
	lock();
	int index = getSynChoice().getIndex();
	vChoices.setSelectedIndex(index);
	unLock();
}
}
