/*
 * Edits one floating-point VRML parameter in a small text field. refreshContent shows the value,
 * and each text change is parsed back into the parameter's val field.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.SFFloat;
import hpkc.vrml.VrmlParam;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SFFloatView extends VrmlParamView
{
	// ------
	//Widget
	// ------
	private JTextField vValue;

	//-------
	// Life
	//-------
	public void createContent(VrmlParam inParam)
	{
		super.createContent(inParam);
		// Value
		int vX = kLabelWidth + 10;
		int vY = 2;
		final int kNullHeight = 16;
		final int kNullWidth = 60;
		// Sits in the value column 10 pixels after the label width, 60 by 16.
		vValue = createTextField(vX, vY, kNullWidth, kNullHeight, null, null);
		vValue.setFont(kSmallFont);
	}

	public void refreshContent(VrmlParam inParam, VrmlParamsView inParent, CSoundComposer inComposer)
	{
		super.refreshContent(inParam, inParent, inComposer);
		lock();
		SFFloat vParam = (SFFloat)inParam;
		vValue.setText(String.valueOf(vParam.val));
		unLock();
	}

	public void textChanged(JTextField inField, DocumentEvent inEvent)
	{
		SFFloat vSFFloat = (SFFloat) getVrmlParam();
		if (inField == vValue)
		{
			try
			{
				// Unparseable text leaves val at its last good value.
				vSFFloat.val = checkDoubleValue(vValue);
			} catch (NumberFormatException iE)
			{
			}
			// Its own field never reaches the base handler, even when parsing fails.
			return;
		}
		super.textChanged(inField, inEvent);
	}

}
