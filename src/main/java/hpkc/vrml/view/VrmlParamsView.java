/*
 * Stacks one view per VRML parameter vertically and sizes itself to their total height. The first
 * refreshContent creates a view for each parameter, in the order enumVrmlParams yields them, and
 * keeps them in fVrmlParamViews. Later calls walk that list and the parameters in step, refreshing
 * and placing each visible one. flow repeats only the placement, then makes the parent panel
 * revalidate and repaint. Views and parameters are paired by position, so the parameter list must
 * keep the length and order it had when the views were made.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.VrmlParam;
import hpkc.vrml.VrmlParams;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;

public class VrmlParamsView extends CompositePanel
{
	private VrmlParams fParams;
	private Vector fVrmlParamViews;
	private CompositePanel vParent;
	private boolean fInit;
	
	public void createContent(CompositePanel aParent) {
		setOpaque(false);
		vParent = aParent;
	}

	public void createVrmlParamsUI() {
		Enumeration params = fParams.enumVrmlParams();
		while(params.hasMoreElements()) {
			VrmlParam param = (VrmlParam)params.nextElement();
			// createView returns a JComponent, but flow and refreshContent cast each entry to
			// VrmlParamView, so every view made here must be of that type.
			JComponent v = param.createView();
			v.setOpaque(false);
			add(v);
			fVrmlParamViews.addElement(v);
		}
	}

	public void flow() {
		Enumeration views = fVrmlParamViews.elements();
		Enumeration params = fParams.enumVrmlParams();
		Rectangle r = getBounds();
		int x = r.width/2;
		int y = 0;
		// A hidden parameter still uses up its view so the pairing holds, but it gets no bounds
		// and adds no height; heights of 20, hidden and 150 give rows at y = 0 and y = 20 and a
		// total of 170.
		while(params.hasMoreElements()) {
			VrmlParamView v = (VrmlParamView)views.nextElement();
			VrmlParam param = (VrmlParam)params.nextElement();
			if (!param.isHiddenField()) {
				v.setBounds(0, y, r.width, v.getViewHeight());
				y += v.getViewHeight();
			}
		}
		// The panel keeps its position and width and takes the summed height, with the preferred
		// and minimum sizes set to match so an enclosing scroll pane can size to it.
		setBounds(r.x, r.y, r.width, y);
		Dimension d = new Dimension(r.width,y);
		setPreferredSize(d);
		setMinimumSize(d);
		vParent.invalidate();
		vParent.validate();
		vParent.repaint();
	}

	public int getViewHeight() {
		return fParams.getViewHeight();
	}
	
	public void refreshContent(VrmlParams aParams, CSoundComposer aUniverse, CompositePanel anEditorWindow) {
		fParams = aParams;
		lock();
		if (!fInit) {
			createContent(anEditorWindow);
			// The list has to exist before createVrmlParamsUI fills it, and fInit stops the views
			// from being built a second time.
			fVrmlParamViews = new Vector();
			createVrmlParamsUI();
			fInit = true;
		}
		Enumeration views = fVrmlParamViews.elements();
		Enumeration params = fParams.enumVrmlParams();
		Rectangle r = getBounds();
		int x = r.width/2;
		int y = 0;
		while(params.hasMoreElements()) {
			VrmlParamView v = (VrmlParamView)views.nextElement();
			VrmlParam param = (VrmlParam)params.nextElement();
			if (!param.isHiddenField()) {
				// Only visible rows are refreshed, so the view of a hidden parameter keeps
				// whatever it showed before.
				v.refreshContent(param, this, aUniverse);
				v.setBounds(0, y, r.width, v.getViewHeight());
				y += v.getViewHeight();
			}
		}
		setBounds(r.x, r.y, r.width, y);
		Dimension d = new Dimension(r.width,y);
		setPreferredSize(d);
		setMinimumSize(d);
		unLock();
	}
}
