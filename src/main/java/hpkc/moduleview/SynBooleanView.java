/*
 * Shows a boolean parameter as a single checkbox beside its label, copying the model state in on
 * refresh and writing each toggle back through performCommand.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynBoolean;
import hpkc.module.SynParam;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class SynBooleanView extends SynParamView
{
	private JCheckBox vState;
	
public void createContent(int pX, int pY, SynParam pSynParam)
{
	super.createContent(pX, pY, pSynParam);
	int labelSize = pSynParam.getLabelSize();
	vState = createOnOff(labelSize + 5, 1);
	vState.setBackground(CompositePanel.kBkgColor);
	// The row is only as wide as the label plus about 20 pixels for the checkbox.
	setBounds(pX, pY, labelSize+25, 20);
}
public SynBoolean getSynBoolean()
{
	return (SynBoolean)getSynParam();
}
public void performCommand(JComponent pComponent)
{
	if (pComponent == vState) {
		getSynBoolean().setState(vState.isSelected());	
	} else
		super.performCommand(pComponent);	
}
public void refreshContent(int pX, int pY, SynParam pSynParam)
{
	super.refreshContent(pX, pY, pSynParam);
	lock();
	SynBoolean synBoolean = getSynBoolean();
	vState.setSelected(synBoolean.getState());
	unLock();
}
}
