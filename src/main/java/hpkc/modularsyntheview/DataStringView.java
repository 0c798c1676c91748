/*
 * Edits a DataString with a 200-pixel text field and the parameter name to its right. Every text
 * change writes the whole field text to the parameter.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.DataParameter;
import hpkc.modularsynthe.DataString;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

public class DataStringView extends DataParameterView
{
	private JTextField	vValue;

	public void createContent
		(
			ModularModuleView	parent,
			DataParameter		dp
		)
	{
		super.createContent (parent, dp);
		Rectangle r = getBounds ();
		// The field spans x 2 to 202. The label starts at 204 and is r.width minus 208 wide,
		// leaving 4 pixels at the right.
		vValue = createTextField (2, 1, 200, 14, null, null);
		vValue.setFont (CompositePanel.kSmallFont);
		JLabel vName = createLabel (204, 1, r.width - 208, 14, dp.getName (), null);
		vName.setForeground (Color.black);
		vName.setFont (CompositePanel.kSmallFont);
		vName.setHorizontalAlignment (SwingConstants.LEFT);
		// String.valueOf turns a null value into the text "null".
		vValue.setText (String.valueOf (((DataString)dp).getValue ()));
	}

	/**
	 * This editor has no command of its own to handle, so every item goes to the base class.
	 */
	public void performCommand (JComponent item)
	{
		super.performCommand (item);
	}

	public void textChanged (JTextField item, DocumentEvent event)
	{
		// Only edits to vValue are stored; other fields are ignored.
		if (item == vValue)
			{ ((DataString)getDataParameter ()).setValue (vValue.getText ()); }
	}
}
