/*
 * Combo box listing the items of one named Db group, each as a label with a class name. Choosing
 * an entry instantiates that class through its no-argument constructor and passes the object to
 * the listener; refreshContent instead selects the entry whose class matches an existing object.
 * Bounds must be set before createContent, which sizes the combo box from them.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.db.Db;
import hpkc.db.DbItem;
import hpkc.db.ItemDescription;
import hpkc.db.LoadException;
import hpkc.db.ModuleCreationException;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.ListModel;

public  
class ModuleClassPanel extends CompositePanel
{
	private JComboBox vList;
	private String fGroupName;
	private ModuleClassListener fListener;
	private boolean fNormalFont;
public ModuleClassPanel(String S,ModuleClassListener F,boolean NormalFont)
{
	fGroupName=S;
	fListener=F;
	fNormalFont=NormalFont;
	}
/**
 * Instantiates the class named by the item and passes it to the listener.
 */
public void actionNewInstance(ModuleClassListItem I)
{
	try
	{
		Object O=null;
		// Class.newInstance needs an accessible no-argument constructor; each checked failure it
		// can throw is shown in a dialog and the listener is not called.
		O=Class.forName(I.getClassName()).newInstance();
		fListener.newModuleInstance(O);
	}
	catch (IllegalAccessException E)
	{
		JOptionPane.showMessageDialog(null,E.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
	}
	catch (InstantiationException E)
	{
		JOptionPane.showMessageDialog(null,E.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
	}
	catch (ClassNotFoundException E)
	{
		JOptionPane.showMessageDialog(null,E.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
	}
	}
public void buildList()
{
	int N=0;
	try
	{
		// A load or creation failure ends the loop quietly, keeping the entries added so far.
		Enumeration E=Db.getDb().getGroup(fGroupName).enumItems();
		while (E.hasMoreElements())
		{
			DbItem I=(DbItem)E.nextElement();
			vList.addItem(new ModuleClassListItem(I.getDescription(),I.getClassName()));
			N++;
		}
	}
	catch (LoadException E)
	{
	}
	catch (ModuleCreationException E)
	{}
	// At least 15 rows are shown once there are entries: 4 items give 15 rows, 20 items give 20.
	if (N!=0)
		vList.setMaximumRowCount(Math.max(15,N));

	}
public void createContent()
{
	setBackground(kBkgColor);
	Rectangle R=getBounds();
	vList=createComboBox(0,0,R.width,R.height);
	vList.setFont(kSmallFont);
	vList.setRenderer(new ModuleClassRenderer());
	if (!fNormalFont) vList.setFont(kSmallFont);
	buildList();
	}
public void performCommand(JComponent Value)
{
	if ( Value == vList )
	{
		ModuleClassListItem I=(ModuleClassListItem)vList.getSelectedItem();
		// Null when nothing is selected, as after refreshContent clears the selection for an
		// unlisted class.
		if (I!=null)
			actionNewInstance(I);
	}
	else super.performCommand(Value);
	}
/**
 * Selects the list entry matching the class of the given item.
 */
public void refreshContent(ItemDescription Value)
{
	lock();
	// Cleared first so that a class missing from the list leaves no entry selected; otherwise the
	// first match wins.
	vList.setSelectedIndex(-1);
	String Name=Value.getClass().getName();
	ListModel Model=vList.getModel();
	for (int I=0;I<Model.getSize();I++)
	{
		ModuleClassListItem Candidat=(ModuleClassListItem)Model.getElementAt(I);
		if (Candidat.getClassName().equals(Name))
		{
			vList.setSelectedIndex(I);
			break;
		}
	}
	unLock();
	}
public void setFont(Font Value)
{
	// setFont can run before createContent has built the list.
	if ( vList != null) vList.setFont(Value);
	}
}
