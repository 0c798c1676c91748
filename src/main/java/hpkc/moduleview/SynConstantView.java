/*
 * Edits a numeric constant in one 60-pixel text field: refresh puts the model's string form into
 * the field, and each text change is parsed and stored back.
 */
package hpkc.moduleview;

import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SynConstantView extends SynParamView
{
	private JTextField vConstantValue;
	
public void createContent(int pX, int pY, SynParam pSynParam)
{
	super.createContent(pX, pY, pSynParam);
	int labelSize = pSynParam.getLabelSize();
	vConstantValue = createTextField(labelSize + 5, 1, 60, 18, null, null);
	setBounds(pX, pY, labelSize + 75, 20);
}
public SynConstant getSynConstant()
{
	return (SynConstant)getSynParam();
}
public void refreshContent(int pX, int pY, SynParam pSynParam)
{
	super.refreshContent(pX, pY, pSynParam);
	lock();
	SynConstant synConstant = getSynConstant();
	vConstantValue.setText(synConstant.toString());
	unLock();
}
public void textChanged(JTextField field, DocumentEvent e)
{
	if (field == vConstantValue) {
		SynConstant synConstant = getSynConstant();
		try {
			double value = checkDoubleValue(field);
			// Text that cannot be parsed raises NumberFormatException, which is swallowed, so the
			// stored constant stays unchanged until the text parses again.
			synConstant.setConstantValue(value); 
		} catch (NumberFormatException ex) { }
	}
}
}
