/*
 * Base panel for parameter editors. createContent stores the parameter and owning module view and
 * sets a light gray background. Subclasses call it first and then read the parameter through
 * getDataParameter.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.DataParameter;

import java.awt.Color;

public class DataParameterView extends CompositePanel
{
	private DataParameter			fDataParameter;
	private ModularModuleView		fParent;

	public void createContent
		(
			ModularModuleView	parent,
			DataParameter		dp
		)
	{
		// Both getters return null until createContent has run.
		fDataParameter = dp;
		fParent = parent;
		setBackground (Color.lightGray);
		lock ();
		unLock ();
	}

	public DataParameter getDataParameter ()
	{
		return fDataParameter;
	}

	public ModularModuleView getModularModuleView ()
	{
		return fParent;
	}
}
