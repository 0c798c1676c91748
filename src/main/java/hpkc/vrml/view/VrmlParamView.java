/*
 * Base row for one VRML parameter: a name label on the left and a dark separator line along the
 * bottom, with subclasses placing their editors to the right of kLabelWidth. refreshContent stores
 * the parent and the parameter, then builds the content on the first call only.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.VrmlParam;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;

public class VrmlParamView extends CompositePanel
{
	private VrmlParamsView vParent;
	private VrmlParam fVrmlParam;
	private JLabel vName;
	private boolean fInit;
	public static transient int kLabelWidth = 200;
	
	public void createContent(VrmlParam aParam) {
		// This reads the stored field, not the argument, so refreshContent must set fVrmlParam
		// before this runs, and a null name leaves the row without a label.
		if (fVrmlParam.getName() != null) {
			vName = createLabel(0, 1, kLabelWidth, 18, fVrmlParam.getName(), null);
			vName.setFont(kSmallFont);
			vName.setForeground(Color.black);
		}
		fInit = true;
	}

	public int getViewHeight() {
		return 20;
	}
	
	public VrmlParam getVrmlParam() {
		return fVrmlParam;
	}

	public VrmlParamsView getVrmlParamsView() {
		return vParent;
	}
	
	public void paintComponent(Graphics g)	{
		super.paintComponent(g);
		Rectangle r = getBounds();
		g.setColor(Color.darkGray);
		// The line lies one pixel above the bottom edge and is inset 10 pixels at each side.
		g.drawLine(10,r.height-1,r.width-10,r.height-1);
	}

	public void refreshContent(VrmlParam aParam, VrmlParamsView aParent, CSoundComposer aUniverse) {
		lock();
		vParent = aParent;
		fVrmlParam = aParam;
		// createContent sets fInit, so later refreshes only swap the parameter and parent without
		// building the label again.
		if (!fInit) {
			createContent(aParam);
		}
		unLock();
	}
}
