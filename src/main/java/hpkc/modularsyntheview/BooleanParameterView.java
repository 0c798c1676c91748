/*
 * Edits a BooleanParameter with an on/off check box and the parameter name beside it. Toggling the
 * box writes its state to the parameter, and the base class then also handles the command.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.BooleanParameter;
import hpkc.modularsynthe.DataParameter;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class BooleanParameterView extends DataParameterView
{
	private JCheckBox		vState;

	public void createContent
		(
			ModularModuleView	parent,
			DataParameter		dp
		)
	{
		super.createContent (parent, dp);
		Rectangle r = getBounds ();
		// The box sits at x 5. The name label starts at 27 and fills the rest of the row, for
		// example 93 pixels of a 120-pixel row.
		vState = createOnOff (5, 1);
		JLabel vName = createLabel (27, 1, r.width - 27, 14, dp.getName (), null);
		vName.setForeground (Color.black);
		vName.setFont (CompositePanel.kSmallFont);
		vName.setHorizontalAlignment (SwingConstants.LEFT);
		BooleanParameter bp = (BooleanParameter)dp;
		lock ();
		// The box starts out matching the parameter's current state.
		vState.setSelected (bp.isState 	());
		unLock ();
	}

	public void performCommand (JComponent item)
	{
	     if (item == vState)
	     	 { ((BooleanParameter)getDataParameter ()).setState (vState.isSelected ()); }
		// This runs for every item, including vState after its state has been stored.
		super.performCommand (item);
	}
}
