/*
 * Lists the scene's VRML objects as a column of info rows and can swap that list for a detail view
 * of one object. createContent must run before showVrmlObjectView, because it creates the
 * per-class view cache. refreshContent must run before the list methods, because it creates the
 * row vector and, on its first call, one row per object. Detail views are cached by the object's
 * runtime class name, so all objects of one class share a single view, refreshed for whichever
 * object is shown. Showing a detail view hides the rows and the previous view.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlObject;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;

public class ObjectsPage extends CompositePanel
{
	// -----------
	// Attributes
	// -----------
	private CSoundComposer fComposer;
	private Scene fScene;

	private Vector vVrmlObjectInfoViews;
	private CompositePanel vCurrent;
	private Hashtable fVrmlObjectViews;

	//-------
	// Life
	//-------
	public void createContent()
	{
		fVrmlObjectViews = new Hashtable();
	}

	public void createVrmlObjectInfoViews()
	{
		// Rows are 420 by 20 with a 25 step from y = 20, so three objects give rows at 20, 45 and
		// 70.
		int vX = 20;
		int vY = 20;
		Enumeration vEnum = fScene.enumVrmlObjects();
		while (vEnum.hasMoreElements())
		{
			// Only the number of objects matters here; each row is tied to an object later by its
			// position.
			vEnum.nextElement();
			VrmlObjectInfo vView = new VrmlObjectInfo();
			vView.setBounds(vX, vY, 420, 20);
			vView.createContent(this);
			vVrmlObjectInfoViews.addElement(vView);
			add(vView);
			vY += 25;
		}
	}

	public VrmlObjectView getVrmlObjectView(VrmlObject inVrmlObject)
	{
		String vVrmlObjectClassName = inVrmlObject.getClass().getName();
		VrmlObjectView vView = null;
		// A miss creates, sizes and adds the view once; a hit returns the shared view.
		vView = (VrmlObjectView)fVrmlObjectViews.get(vVrmlObjectClassName);
		if (vView == null)
		{
			vView = new VrmlObjectView();
			Rectangle vBounds = getBounds();
			// The view fills the panel below a 20-pixel top band.
			vView.setBounds(0, 20, vBounds.width, vBounds.height - 20);
			fVrmlObjectViews.put(vVrmlObjectClassName, vView);
			add(vView);
		}
		return vView;
	}

	//--------
	//Command
	//--------
	public void performCommand(JComponent inComponent)
	{
	}

	public void refreshContent(Scene inScene, CSoundComposer inComposer)
	{
		lock();
        fScene = inScene;
        fComposer = inComposer;
		if (vVrmlObjectInfoViews == null)
		{
			vVrmlObjectInfoViews = new Vector();
			// Rows are created only once, so objects added to the scene later get no row.
			createVrmlObjectInfoViews();
		}
        refreshVrmlObjectInfoViews();
       	showVrmlObjectInfoViews(true);
		unLock();
	}

	public void refreshVrmlObjectInfoViews()
	{
		if (vVrmlObjectInfoViews.size() != 0)
		{
			Enumeration vEnum = vVrmlObjectInfoViews.elements();
			int vI = 0;
			while (vEnum.hasMoreElements())
			{
				VrmlObjectInfo vView = (VrmlObjectInfo)vEnum.nextElement();
				// Row i is refreshed with index i, matching the enumeration order used when the
				// rows were created.
				vView.refreshContent(vI, fComposer);
				vI += 1;
			}
		}
	}

	public void showVrmlObjectInfoViews(boolean inShow)
	{
		if (vVrmlObjectInfoViews.size() != 0)
		{
			Enumeration vEnum = vVrmlObjectInfoViews.elements();
			int vI = 0;
			while (vEnum.hasMoreElements())
			{
				VrmlObjectInfo vInfo = (VrmlObjectInfo)vEnum.nextElement();
				vInfo.setVisible(inShow);
				vI += 1;
			}
		}
	}

	/**
	 * The view is refreshed before it becomes current, then layout is redone so the newly visible
	 * component is laid out and painted.
	 */
	public void showVrmlObjectView(VrmlObject inVrmlObject)
	{
		VrmlObjectView vView = getVrmlObjectView(inVrmlObject);
		vView.refreshContent(inVrmlObject, fComposer);
		if (vCurrent != null)
		{
			vCurrent.setVisible(false);
		}
		vCurrent = vView;
		showVrmlObjectInfoViews(false);
		vCurrent.setVisible(true);
		invalidate();
		validate();
		repaint();
	}


	/**
	 * Toggles only the current detail view and does nothing before one has been shown; the info
	 * rows are not touched.
	 */
	public void showVrmlObjectView(boolean inShow)
	{
		if (vCurrent != null)
		{
			vCurrent.setVisible(inShow);
		}
	}
}
