/*
 * Shows the items of one DbGroup and lets the user add a module by class name or remove a user
 * module, saving the database after each change. The list rows follow the group's enumItems order.
 * performCommand maps the selected row back through getItems, then refreshContent rebuilds the
 * list.
 */
package hpkc.db;

import hpkc.commonview.CompositePanel;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 *    One tab of the module database: the modules of a group. A user module
 *    (a class name) can be added, and removed again; the database is saved.
 */

public class ModuleDbView extends CompositePanel {

	private DbGroup fGroup;
	private DefaultListModel vItems;
	private JList vList;
	private JTextField vClassName;
	private JButton vAdd;
	private JButton vRemove;

public ModuleDbView(DbGroup pGroup) {
	super();
	fGroup = pGroup;
}

public void createContent() {
	vItems = new DefaultListModel();
	vList = new JList(vItems);
	JScrollPane lScroll = new JScrollPane(vList);
	lScroll.setBounds(10, 10, 480, 300);
	add(lScroll);
	vClassName = createTextField2(10, 320, 220, 20, "Class name of a module to add", 90, "Class name");
	vAdd = createTextButton(330, 320, 70, 20, "Add");
	vRemove = createTextButton(405, 320, 90, 20, "Remove");
	refreshContent();
}

public void performCommand(JComponent pSource) {
	if (pSource == vAdd) {
		String lName = vClassName.getText().trim();
		// An empty name, a name already in the group, or an item that addItem refuses turns the
		// field red and leaves the group and list unchanged.
		if (lName.length() == 0 || fGroup.getItem(lName) != null || !fGroup.addItem(new DbItem(lName, true))) {
			vClassName.setForeground(Color.red);
			return;
		}
		vClassName.setForeground(Color.black);
		saveDb();
	} else if (pSource == vRemove) {
		int lIndex = vList.getSelectedIndex();
		if (lIndex < 0) return;
		DbItem lItem = (DbItem) fGroup.getItems().elementAt(lIndex);
		// Only removable items can be removed; Add creates its items with that flag set.
		if (!lItem.getRemovable()) return;
		fGroup.removeItem(lItem);
		saveDb();
	}
	refreshContent();
}

public void refreshContent() {
	lock();
	vItems.clear();
	Enumeration lItems = fGroup.enumItems();
	while (lItems.hasMoreElements()) {
		DbItem lItem = (DbItem) lItems.nextElement();
		String lDescription;
		try {
			lDescription = lItem.getDescription();
		} catch (ModuleCreationException e) {
			lDescription = "?";
		}
		// A row reads as the description, two spaces and the class name in parentheses, with ",
		// user" added for removable items. A description that fails to load shows as "?".
		vItems.addElement(lDescription + "  (" + lItem.getClassName() + (lItem.getRemovable() ? ", user" : "") + ")");
	}
	unLock();
}

private void saveDb() {
	try {
		Db.getDb().save();
	} catch (LoadException e) {
		System.out.println(e);
	}
}
}
