/*
 * Edits a DataNumberList with a combo box of its item strings. The parameter's value is the
 * selected index, read when the view is created and written back on each selection.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.DataNumberList;
import hpkc.modularsynthe.DataParameter;

import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class DataNumberListView extends DataParameterView
{
	private JComboBox			vList;

	public void createContent
		(
			ModularModuleView	parent,
			DataParameter		dp
		)
	{
		super.createContent (parent, dp);
		Rectangle r = getBounds ();
		vList = createComboBox (5, 1, r.width - 10, 14);
		vList.setFont (CompositePanel.kSmallFont);
		DataNumberList dl = (DataNumberList)dp;
		lock ();
		int i = 0;
		// Each element is cast to String, so the items must be Strings.
		Enumeration e = dl.getItems ().elements ();
		while (e.hasMoreElements ())
			{
				String name = (String)e.nextElement ();
				vList.addItem (name);
				i++;
			}
		// The stored value is used as a position in the item list.
		vList.setSelectedIndex (dl.getValue ());
		// The drop-down shows up to 16 rows, for example 3 for three items.
		vList.setMaximumRowCount (Math.min (i, 16));
		unLock ();
	}

	public void performCommand (JComponent item)
	{
	     if (item == vList)
	     	 { ((DataNumberList)getDataParameter ()).setValue (vList.getSelectedIndex ()); }
		// The base class also handles every item.
		super.performCommand (item);
	}
}
