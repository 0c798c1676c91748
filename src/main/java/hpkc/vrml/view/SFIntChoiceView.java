/*
 * Lets the user pick one of a parameter's numbered textures from a combo box. The items are built
 * once in createContent from the count on the parameter passed in, and the zero-based selection
 * index is stored as the parameter's index. refreshContent selects the stored index, so it must be
 * below that item count.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.SFIntChoice;
import hpkc.vrml.VrmlParam;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class SFIntChoiceView extends VrmlParamView
{
	// ------
	//Widget
	// ------
	private JComboBox vChoices;

	//-------
	// Life
	//-------
	public void createContent(VrmlParam inParam)
	{
		super.createContent(inParam);
		int vX = kLabelWidth + 10;
		int vY = 2;
		final int kNullHeight = 16;
		final int kNullWidth = 100;

		SFIntChoice vSFIntChoice = (SFIntChoice)inParam;
		vChoices = createComboBox(vX, vY, kNullWidth, kNullHeight);
		vChoices.setFont(kSmallFont);
		// With itemNumber 4 the list is "Texture 1" to "Texture 4"; zero or less gives an empty
		// list.
		int vSize = vSFIntChoice.itemNumber;
		for (int vI = 1; vI <= vSize; vI++)
		{
			vChoices.addItem("Texture " + vI);
		}
	}

	//--------
	//Command
	//--------
	public void performCommand(JComponent inComponent)
	{
		if (inComponent == vChoices)
		{
			SFIntChoice vParam = (SFIntChoice)getVrmlParam();
			int vSelected = vChoices.getSelectedIndex();
			// Choosing "Texture 3" stores index 2; a cleared selection stores -1.
			vParam.index = vSelected;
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
		SFIntChoice vParam = (SFIntChoice)getVrmlParam();
		// JComboBox throws IllegalArgumentException for an index below -1 or at or above the item
		// count.
		vChoices.setSelectedIndex(vParam.index);
		unLock();
	}
}
