/*
 * Edits a DataFunctionChoice through a combo box filled with its choice names in enumeration
 * order. Choosing an entry stores its index as the function index.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.DataFunctionChoice;
import hpkc.modularsynthe.DataParameter;

import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class DataFunctionChoiceView extends DataParameterView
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
		DataFunctionChoice dfc = (DataFunctionChoice)dp;
		lock ();
		// i counts the names added so the drop-down shows at most 16 rows. For example, 5 names
		// give 5 rows, and 40 names give 16 rows with scrolling.
		int i = 0;
		Enumeration e = dfc.enumChoiceNames ();
		while (e.hasMoreElements ())
			{
				String name = (String)e.nextElement ();
				vList.addItem (name);
				i++;
			}
		// The list position of each name is used directly as the function index.
		vList.setSelectedIndex (dfc.getFunctionIndex ());
		vList.setMaximumRowCount (Math.min (i, 16));
		unLock ();
	}

	public void performCommand (JComponent item)
	{
	     if (item == vList)
	     	 { ((DataFunctionChoice)getDataParameter ()).setFunctionIndex (vList.getSelectedIndex ()); }
		// The base class also handles every item, including vList.
		super.performCommand (item);
	}
}
