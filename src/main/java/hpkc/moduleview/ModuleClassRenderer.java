/*
 * Renders entries in the module choosers: a ModuleClassListItem shows its label, and any other
 * value goes to the default renderer unchanged. The list's own font replaces the default
 * renderer's font so the rows match the list.
 */
package hpkc.moduleview;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows the label of each module class in the module choosers.
 */
public class ModuleClassRenderer extends DefaultListCellRenderer
{
	static final long serialVersionUID = 4186032551627339402L;

public Component getListCellRendererComponent(JList pList, Object pValue, int pIndex, boolean pSelected, boolean pFocus)
{
	Object lValue = pValue instanceof ModuleClassListItem ? ((ModuleClassListItem)pValue).getLabel() : pValue;
	Component lComponent = super.getListCellRendererComponent(pList, lValue, pIndex, pSelected, pFocus);
	lComponent.setFont(pList.getFont());
	return lComponent;
}
}
