/*
 * Edits a fog parameter on one row: an on/off checkbox, a colour button and a visibility-range
 * field. The colour follows the same path as the colour view: 0-to-1 components become an AWT
 * Color on refresh, and a colour chosen in the dialog is scaled back by 1/255 and rounded. The
 * checkbox and visibility field write straight into the parameter, and any other component goes to
 * the base view.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.common.CSoundMath;
import hpkc.vrml.SFFog;
import hpkc.vrml.VrmlParam;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SFFogView extends VrmlParamView
{
	// ------
	//Widget
	// ------
	private JButton vEdit;
	private JCheckBox vState;
	private JTextField vVisibility;

	private Color fC;

	//-------
	// Life
	//-------
	public void createContent(VrmlParam inParam)
	{
		super.createContent(inParam);
		int vX = kLabelWidth + 10;
		int vY = 2;
		final int kNullHeight = 16;
		final int kNullWidth = 50;
		vState = createOnOff(vX, vY);

		// Offsets from the value column: checkbox at 0, colour button at +30, visibility field at
		// +110.
		vEdit = createTextButton(vX + 30, vY, kNullWidth, kNullHeight, null);
		vVisibility = createTextField4(vX + 110, vY, 60, 16, null, 80, "visibility range", kSmallFont);
	}

	//--------
	//Command
	//--------
	public void performCommand(JComponent inComponent)
	{
		SFFog vParam = (SFFog)getVrmlParam();
		if (inComponent == vState)
		{
			vParam.setState(vState.isSelected());
		}
		else
		if (inComponent == vEdit)
		{
			String vTitle = "Edit " + vParam.getName();
			Color vC = JColorChooser.showDialog(this, vTitle, fC);
			// Cancelling the chooser keeps the current colour.
			if (vC != null)
			{
			    fC =vC;
			    vParam.red = CSoundMath.roundAsDouble(fC.getRed()/255.0);
			    vParam.green = CSoundMath.roundAsDouble(fC.getGreen()/255.0);
			    vParam.blue = CSoundMath.roundAsDouble(fC.getBlue()/255.0);
			    vEdit.setBackground(fC);
			}
		}
		else
		{
			super.performCommand(inComponent);
		}
	}

	public void refreshContent(VrmlParam inParam, VrmlParamsView inParent, CSoundComposer inComposer)
	{
		super.refreshContent(inParam, inParent, inComposer);
		lock();
		SFFog vParam = (SFFog)getVrmlParam();
		vState.setSelected(vParam.getState());
		vVisibility.setText(String.valueOf(vParam.getVisibility()));
        // Components outside 0.0 to 1.0 make this constructor throw IllegalArgumentException.
        fC = new Color((float)vParam.red, (float)vParam.green, (float)vParam.blue);
        vEdit.setBackground(fC);
		unLock();
	}

	//---------
	//Callback
	//---------
	public void textChanged(JTextField inField, DocumentEvent inEvent)
	{
		SFFog vSFFog = (SFFog) getVrmlParam();
		if (inField == vVisibility)
		{
			try
			{
				// Text that fails to parse leaves the stored visibility unchanged.
				vSFFog.setVisibility(checkDoubleValue(vVisibility));
			} catch (NumberFormatException iE)
			{
			}
		}
		else
		{
			super.textChanged(inField, inEvent);
		}
	}

}
