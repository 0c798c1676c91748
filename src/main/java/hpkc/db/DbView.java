/*
 * Swing panel that shows each catalogue group from Db.getDb as a tab holding a ModuleDbView. The
 * panel is built by createContent and reset to its first tab by refreshContent.
 */
package hpkc.db;

import hpkc.commonview.CompositePanel;

import java.util.Enumeration;

import javax.swing.JTabbedPane;

public class DbView extends CompositePanel {

	private JTabbedPane vTabbedPane;

public DbView(){
	super();
}

/**
 * Must run before refreshContent, which uses vTabbedPane. When getDb throws, even after rebuilding
 * the catalogue, the exception is printed and no tabs are added on this pass.
 */
public void createContent(){
	vTabbedPane = new JTabbedPane();
	vTabbedPane.setBounds(40, 20, 700, 450);
	add(vTabbedPane);
	
	try {
		Enumeration groups = Db.getDb().enumGroups();

		while (groups.hasMoreElements()) {
			DbGroup group = (DbGroup)groups.nextElement();
			ModuleDbView vDbView = new ModuleDbView(group);
			vDbView.setBounds(0, 0, 500, 400);
			vDbView.createContent();
			vTabbedPane.addTab(group.getName(), null, vDbView);
		}
	} catch (LoadException e) {
		System.out.println(e);
	};

	// Guarded because setSelectedIndex(0) on an empty JTabbedPane throws.
	if (vTabbedPane.getTabCount() > 0)
		vTabbedPane.setSelectedIndex(0);
}

/**
 * Selects the first tab again and lays out and repaints the tabbed pane.
 */
public void refreshContent(){
	if (vTabbedPane.getTabCount() > 0)
		vTabbedPane.setSelectedIndex(0);
	vTabbedPane.invalidate();
	vTabbedPane.validate();
	vTabbedPane.repaint();
}
}
