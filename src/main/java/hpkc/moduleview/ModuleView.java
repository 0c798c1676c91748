/*
 * Wraps a ModuleViewPane in a scroll pane and forwards module, height and parameter UI calls to
 * it. The pane is built on the first refreshContent, so getModule, getViewHeight and
 * createSynParamsUI need one first, and bounds must be set before it.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Module;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JScrollPane;

public 
class ModuleView extends CompositePanel {
	private ModuleViewPane fModuleViewPane;
	private JScrollPane fScrollPane;
public ModuleView() {
	}
public void createContent() {
	}
public void createSynParamsUI() {
	fModuleViewPane.createSynParamsUI();
	}
public Module getModule() {
	return fModuleViewPane.getModule();
	}
public int getViewHeight() {
	return fModuleViewPane.getViewHeight();
	}
/**
 * Builds the scrollable pane on first call, then refreshes it with the module.
 */
public void refreshContent(Module G) {
	if (fScrollPane==null) {
		Rectangle S=getBounds();
		fModuleViewPane=new ModuleViewPane();
		fScrollPane=new JScrollPane(fModuleViewPane);
		add(fScrollPane);
		Dimension DV=fScrollPane.getVerticalScrollBar().getPreferredSize();
		Dimension DH=fScrollPane.getHorizontalScrollBar().getPreferredSize();
		fScrollPane.setBounds(0,0,S.width,S.height);
		// The pane is narrowed and shortened by the scroll bars' preferred sizes so it fits inside
		// them.
		fModuleViewPane.setBounds(0,0,S.width-DV.width,S.height-DH.height);
		}
	fModuleViewPane.refreshContent(G);
	}
}
