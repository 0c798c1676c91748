/*
 * Edits a text parameter through a 200-pixel text field: the field is filled from the parameter on
 * refresh, and every text change is written back to it.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.VrmlParam;
import hpkc.vrml.VrmlParamString;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
  * Allows the user to edit a string VRML parameter.
  */
public class VrmlParamStringView extends VrmlParamView
{
	private JTextField vText;

	public void createContent(VrmlParam inParam)
	{
		super.createContent(inParam);
		vText = createTextField(kLabelWidth + 10, 2, 200, 16, null, null);
		vText.setFont(kSmallFont);
	}

	public void refreshContent(VrmlParam inParam, VrmlParamsView inParent, CSoundComposer inComposer)
	{
		super.refreshContent(inParam, inParent, inComposer);
		lock();
		vText.setText(((VrmlParamString)inParam).getText());
		unLock();
	}

	public void textChanged(JTextField inField, DocumentEvent inEvent)
	{
		// Every change to the field sets the full text on the parameter. Changes in any other
		// field go to the superclass.
		if (inField == vText)
		{
			((VrmlParamString)getVrmlParam()).setText(vText.getText());
			return;
		}
		super.textChanged(inField, inEvent);
	}
}
