/*
 * Edits a boolean VRML parameter with a single on/off checkbox placed after the label column,
 * pushing clicks into the parameter and pulling its state back on refresh. Components it does not
 * own go to the base view.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.SFBoolean;
import hpkc.vrml.VrmlParam;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class SFBooleanView extends VrmlParamView
{
	// ------
	//Widget
	// ------
	private JCheckBox vState;

	//-------
	// Life
	//-------
	public void createContent(VrmlParam inParam)
	{
		super.createContent(inParam);
		// Placed 10 pixels right of the shared label column.
		vState = createOnOff(kLabelWidth + 10, 2);
	}

	//--------
	//Command
	//--------
	public void performCommand(JComponent inComponent)
	{
		if (inComponent == vState)
		{
			SFBoolean vParam = (SFBoolean)getVrmlParam();
			vParam.setState(vState.isSelected());
		}
		else
		{
			super.performCommand(inComponent);
		}
	}

	public void refreshContent(VrmlParam inParam, VrmlParamsView inParent, CSoundComposer inComposer)
	{
		// The base refresh runs first so that getVrmlParam returns inParam before the cast below.
		super.refreshContent(inParam, inParent, inComposer);
		lock();
		SFBoolean vParam = (SFBoolean)getVrmlParam();
		vState.setSelected(vParam.getState());
		unLock();
	}
}
