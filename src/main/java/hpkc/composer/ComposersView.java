/*
 * Hosts the composer chooser and swaps in the editor panel that matches the structure's current
 * composer. refreshContent stores the structure and shows its composer. Picking a composer in the
 * ModuleClassPanel calls newModuleInstance, which installs it on the structure and refreshes.
 * Editor panels are built on first use and cached; switching hides the previous one rather than
 * removing it.
 */
package hpkc.composer;

import hpkc.common.Structure;
import hpkc.commonview.CompositePanel;
import hpkc.moduleview.ModuleClassListener;
import hpkc.moduleview.ModuleClassPanel;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class ComposersView extends CompositePanel implements ModuleClassListener
{
	private ModuleClassPanel	vComposerChoice;
	private ComposerView			vCurrent;
	private Structure				fStructure;
	private Hashtable 			vComposerViews = new Hashtable();

  public void createContent()
  {
		setBackground(kBkgColor);
    vComposerChoice = new ModuleClassPanel("Composers", this, true);
		vComposerChoice.setBounds(4,9,520,20);
    add(vComposerChoice);
   	vComposerChoice.createContent();
  }

  /**
   * Keyed by class name, so composers of the same class share one view, which refreshContent later
   * points at the current instance. A new view fills this panel below the chooser: a 930x500 panel
   * gives bounds (5,35,920,470).
   */
  public ComposerView getComposerView(Composer pComposer)
  {
    String lClassName = pComposer.getClass().getName();
    ComposerView lView = (ComposerView)vComposerViews.get(lClassName);
    if (lView != null) return lView;
    lView = pComposer.createView();
    Rectangle lBounds = getBounds();
    lView.setBounds(5,35,lBounds.width-10,lBounds.height-30);
    vComposerViews.put(lClassName, lView);
    lView.createContent();
    add(lView);
    return lView;
  }

  /**
   * Any failure, including a cast error or a structure not yet set by refreshContent, is reported
   * in an error dialog instead of propagating.
   */
  public void newModuleInstance(Object pObject)
  {
    try
    {
      Composer lComposer = (Composer)pObject;
      fStructure.setComposer(lComposer);
      refreshComposerView();
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
    }
  }

  public void performCommand(JComponent pComponent)
  {
		
  }

  public void refreshComposerView()
  {
    Composer lComposer = (Composer)fStructure.getComposer();
    ComposerView lView = getComposerView(lComposer);
  	if (lView != null)
  	{
			lView.refreshContent(fStructure, lComposer);
			if (vCurrent != null && vCurrent != lView) vCurrent.setVisible(false);
			vCurrent = lView;
			vCurrent.setVisible(true);
			vCurrent.invalidate();
			vCurrent.validate();
			vCurrent.repaint();
    }
  }
  
  public void refreshContent(Structure pStructure)
  {
  	fStructure = pStructure;
		lock();
  	Composer lComposer = fStructure.getComposer();
  	vComposerChoice.refreshContent(lComposer);
  	refreshComposerView();
		unLock();
  }
}
