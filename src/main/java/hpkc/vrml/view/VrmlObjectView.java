/*
 * Shows a title and a scrolling VrmlParamsView for one VRML object. The widgets are built lazily
 * on the first refreshContent, and their sizes come from the panel's bounds at that moment, so
 * setBounds must run first. Each later call only updates the title and passes the object and
 * composer on to the params view.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.VrmlObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
  * Allows the user to edit the parameters of a VRML object.
  */
public class VrmlObjectView extends CompositePanel
{
	private VrmlParamsView fViewPane;
	private JScrollPane fScrollPane;
	private JLabel vTitle;

	public VrmlObjectView() {}

	public void refreshContent(VrmlObject aObject, CSoundComposer aComposer) {
		// The scroll pane doubles as the "already built" flag, so the widgets are created once and
		// reused.
		if (fScrollPane == null) {
			Rectangle r = getBounds();
			vTitle = createLabel(10, 0, 400, 20, "", null);
			vTitle.setHorizontalAlignment(JLabel.LEFT);
			vTitle.setForeground(Color.black);
			fViewPane = new VrmlParamsView();
			fViewPane.setOpaque(false);
			fScrollPane = new JScrollPane(fViewPane);
			fScrollPane.setOpaque(false);
			add(fScrollPane);
			Dimension vds = fScrollPane.getVerticalScrollBar().getPreferredSize();
			Dimension hds = fScrollPane.getHorizontalScrollBar().getPreferredSize();
			fScrollPane.setBounds(0, 20, r.width, r.height - 20);
			fScrollPane.setBackground(kBkgColor);
			// The inner view leaves room for both scroll bars. For example, 400×300 bounds with
			// 15-pixel bars give a 400×280 scroll pane and a 385×265 params view.
			fViewPane.setBounds(0, 0, r.width - vds.width, r.height - 20 - hds.height);
		}
		vTitle.setText("Object " + (aObject.getIndex() + 1) + " - " + aObject.getDescription());
		fViewPane.refreshContent(aObject, aComposer, this);
	}
}
