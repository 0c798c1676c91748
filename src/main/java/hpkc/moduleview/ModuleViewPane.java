/*
 * Holds one parameter view per SynParam of a module, built on the first refreshContent, and lays
 * them out in two columns on every refresh, then sets its height and preferred size to the
 * laid-out content so the enclosing scroll pane can scroll it.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Module;
import hpkc.module.SynParam;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;

public 
class ModuleViewPane extends CompositePanel {
	private Module fModule;
	private boolean fInit;
	private Vector fSynParamViews;
	public static final ImageIcon kFond12=new ImageIcon("images/fondm12.jpg");
public ModuleViewPane() {
	}
public void createContent() {
	}
public void createSynParamsUI() {
	Enumeration EE=fModule.enumSynParams();
	while (EE.hasMoreElements()) {
		SynParamView W=((SynParam)EE.nextElement()).createView();
		add(W);
		fSynParamViews.addElement(W);
		}
	}
public Module getModule() {
	return fModule;
	}
public int getViewHeight() {
	return fModule.getViewHeight();
	}
/**
 * Lays out the parameter views: left-positioned ones are stacked in the left
 * column, the others are placed in the right column beside the last left one.
 */
public void refreshContent(Module G) {
	fModule=G;
	lock();
	if ( !fInit) {
		createContent();
		fSynParamViews=new Vector();
		createSynParamsUI();
		fInit=true;
		}
	// Views pair with SynParams by position, so the module must enumerate at least as many params,
	// in the same order, as the one they were built from; a hidden param still uses up its view.
	Enumeration EE=fSynParamViews.elements();
	Enumeration EEE=fModule.enumSynParams();
	Rectangle S=getBounds();
	int hr=S.width/2;
	int yl=0;
	int yr=0;
	int y=0;
	while (EEE.hasMoreElements()) {
		SynParamView W=(SynParamView)EE.nextElement();
		SynParam P=(SynParam)EEE.nextElement();
		if ( !P.isHiddenField()) {
			// Left params of heights 20 and 30 go at y 0 and 20, leaving yl at 50; a right param
			// after them goes at x hr, y 20, and the pane becomes 50 high.
			if ( P.getPos()==1) {
				W.refreshContent(0,yl,P);
				int h=W.getViewHeight();
				y=yl;
				yl+=h;
				}
			else 
				W.refreshContent(hr,y,P);
			}
		}
	int h=Math.max(y,yl);
	setBounds(S.x,S.y,S.width,h);
	Dimension d=new Dimension(S.width,h);
	setPreferredSize(d);
	setMinimumSize(d);
	unLock();
	}
}
