/*
 * Base row for parameter editors: the first refreshContent stores the parameter and runs
 * createContent once, which subclasses extend after the name label is added.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynParam;

import java.awt.Color;

import javax.swing.JLabel;

public class SynParamView extends CompositePanel
{
	private SynParam fSynParam;
	private JLabel vName;
	private boolean fInit;
	
public void createContent(int pX, int pY, SynParam pSynParam)
{
	setOpaque(false);
	if (pSynParam.getLabelSize() != 0) {
		// The name is read from fSynParam, which refreshContent sets before calling here.
		vName = createLabel(0, 1, pSynParam.getLabelSize(), 18, fSynParam.getName(), null);
		vName.setFont(CompositePanel.kSmallFont);
		vName.setForeground(Color.black);
	}
	fInit = true;
}
public SynParam getSynParam()
{
	return fSynParam;
}
public int getViewHeight()
{
	return 20;
}
public void refreshContent(int pX, int pY, SynParam pSynParam)
{
	lock();	
	fSynParam = pSynParam;
	if (!fInit)
		createContent(pX, pY, pSynParam);
	unLock();
}
}
