/*
 * Edits a choice parameter through a combo box: the box lists the choice names in order, and the
 * selected position is stored as the parameter's index.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.VrmlParam;
import hpkc.vrml.VrmlParamStringChoice;

import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
  * Allows the user to choose one string of a list VRML parameter.
  */
public class VrmlParamStringChoiceView extends VrmlParamView
{
	private JComboBox vChoices;

	public void createContent(VrmlParam inParam)
	{
		super.createContent(inParam);
		VrmlParamStringChoice vParam = (VrmlParamStringChoice)inParam;
		// A list width of zero or less falls back to 100 pixels.
		int vWidth = vParam.getListWidth();
		if (vWidth <= 0)
		{
			vWidth = 100;
		}
		vChoices = createComboBox(kLabelWidth + 10, 2, vWidth, 16);
		vChoices.setFont(kSmallFont);
		// Items are added in enumeration order, so combo position i is the same number that
		// setIndex and getIndex use.
		for (Enumeration vEnum = vParam.enumChoiceNames(); vEnum.hasMoreElements();)
		{
			vChoices.addItem(vEnum.nextElement());
		}
	}

	public void performCommand(JComponent inComponent)
	{
		if (inComponent == vChoices)
		{
			int vSelected = vChoices.getSelectedIndex();
			// getSelectedIndex gives -1 when nothing is selected, and the parameter is then left
			// as it is.
			if (vSelected >= 0)
			{
				((VrmlParamStringChoice)getVrmlParam()).setIndex(vSelected);
			}
			// Events from this combo stop here and are not passed to the superclass.
			return;
		}
		super.performCommand(inComponent);
	}

	public void refreshContent(VrmlParam inParam, VrmlParamsView inParent, CSoundComposer inComposer)
	{
		super.refreshContent(inParam, inParent, inComposer);
		lock();
		// JComboBox.setSelectedIndex accepts -1 to clear the selection, but throws
		// IllegalArgumentException for any other index outside the list.
		vChoices.setSelectedIndex(((VrmlParamStringChoice)inParam).getIndex());
		unLock();
	}
}
