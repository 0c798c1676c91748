/*
 * Edits a colour parameter through a button whose background shows the colour and opens a colour
 * chooser. The parameter stores red, green and blue as doubles, which refreshContent turns into an
 * AWT Color kept in fC. A chosen colour is scaled back to that form and written into the
 * parameter.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.common.CSoundMath;
import hpkc.vrml.SFColor;
import hpkc.vrml.VrmlParam;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;

public class SFColorView extends VrmlParamView
{
	// ------
	//Widget
	// ------
	private JButton vEdit;

	/**
	 * Last colour shown; it is the chooser's starting colour and is rebuilt from the parameter on
	 * every refresh.
	 */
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
		vEdit = createTextButton(vX, vY, kNullWidth, kNullHeight, null);
	}

	//--------
	//Command
	//--------
	public void performCommand(JComponent inComponent)
	{
		if (inComponent == vEdit)
		{
			SFColor vParam = (SFColor)getVrmlParam();
            String vTitle = "Edit " + vParam.getName();
			Color vColor = JColorChooser.showDialog(this, vTitle, fC);
			// A cancelled dialog returns null, which leaves the parameter and button unchanged.
			if (vColor != null)
			{
			    fC =vColor;
			    // Each 8-bit channel is divided by 255.0 and rounded: a red of 255 gives 1.0 and 0
			    // gives 0.0.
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
		SFColor vParam = (SFColor)inParam;
        // The float Color constructor requires each component to be in 0.0 to 1.0 and throws
        // IllegalArgumentException otherwise.
        fC = new Color((float)vParam.red, (float)vParam.green, (float)vParam.blue);
        vEdit.setBackground(fC);
		unLock();
	}
}
