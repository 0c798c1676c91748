/*
 * Hosts a VrmlParamsView inside a scroll pane that fills this panel, builds both on the first
 * refresh, and then hands each template to the params view to lay out. The params view gets this
 * panel as its parent, so its flow revalidates and repaints this view. getViewHeight needs
 * refreshContent to have run first, because fViewPane is created there.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.template.VrmlTemplate;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JScrollPane;

public class VrmlTemplateView extends CompositePanel
{
	private VrmlParamsView fViewPane;
	private JScrollPane fScrollPane;

	public void createContent() {}
	
	public int getViewHeight() {
		return fViewPane.getViewHeight();
	}
	
	public void refreshContent(VrmlTemplate aTemplate, CSoundComposer aUniverse) {
		if (fScrollPane == null) {
			Rectangle r = getBounds();
			fViewPane = new VrmlParamsView();
			fViewPane.setOpaque(false);
			fScrollPane = new JScrollPane(fViewPane);
			fScrollPane.setOpaque(false);
			add(fScrollPane);
			// The scroll bar sizes are taken off the inner view's starting size, so a 600 by 400
			// panel with 15-pixel bars gives 585 by 385; the params view then resets its own
			// height to the sum of its rows.
			Dimension vds = fScrollPane.getVerticalScrollBar().getPreferredSize();
			Dimension hds = fScrollPane.getHorizontalScrollBar().getPreferredSize();
			fScrollPane.setBounds(0, 0, r.width, r.height);
			fScrollPane.setBackground(kBkgColor);
			fViewPane.setBounds(0, 0, r.width - vds.width, r.height - hds.height);
		}
		// The template is passed where the params view expects VrmlParams, and this panel becomes
		// the parent that the params view stores.
		fViewPane.refreshContent(aTemplate, aUniverse, this);
	}
}
