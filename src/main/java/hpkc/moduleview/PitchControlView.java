/*
 * Lets the user pick which module drives a PitchControl, shows a range slider, and shows the
 * chosen module's own editing view underneath. createContent(sv) must run first, because it builds
 * the chooser and stores the owning SoundSourceView. After that, refreshContent must be given a
 * PitchControl before newModuleInstance or switchTo are used, since both read fPitchControl.
 * Module views are cached by class name and added to this panel once; switchTo hides the previous
 * view and lays out the new one below the chooser row.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Module;
import hpkc.module.PitchControl;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Vue et saisie pour le PitchControl
 * @see hpkc.module.PitchControl 
 */
public class PitchControlView extends CompositePanel implements ModuleClassListener {

  /**
   * Set by refreshContent; newModuleInstance and switchTo both read it, so it must be set before
   * either runs.
   */
  private PitchControl fPitchControl;
  private ModuleView vCurrentView;
  /**
   * Maps a module's fully qualified class name to its view, so two modules of the same class share
   * one view that switchTo refreshes with the current module.
   */
  private Hashtable vViews = new Hashtable();
  private ModuleClassPanel vChoice;
  private SynSliderView vOutRange;
  private SoundSourceView fSoundSourceView;

  public PitchControlView() {
  }

  public void createContent(SoundSourceView sv) {
    setOpaque(false);
    fSoundSourceView = sv;
    // This panel is handed over as the listener, so a selection in the chooser comes back through
    // newModuleInstance.
    vChoice = new ModuleClassPanel("Modulators", this, false);
    Rectangle vue = getBounds();
    vChoice.setBounds(5, 2, 250, 20);
    add(vChoice);
    vChoice.createContent();
  }

  /**
   * On a cache miss the module builds its own view, which is stored and added as a child exactly
   * once; later calls for the same class return that instance.
   */
  public ModuleView getPitchControlView(Module m) {
    String name = m.getClass().getName();
    ModuleView view = null;
    view = (ModuleView) vViews.get(name);
    if (view == null) {
      view = (ModuleView) m.createView();
      vViews.put(name, view);
      add(view);
    }
    return view;
  }

  /**
   * If the cast, handleCreateNew or setModule throws, the error text is shown in a dialog and the
   * remaining steps are skipped.
   */
  public void newModuleInstance(Object o) {
    Module mod;
    try {
      mod = (Module) o;
      mod.handleCreateNew();
      fPitchControl.setModule(mod);
      refreshContent(fPitchControl);
      // The owner is notified last, so its label and title read the module just installed.
      fSoundSourceView.pitchControlHasChanged();
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, e.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
    }
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    ModuleViewPane.kFond12.paintIcon(this, g, 0, 0);
  }

  public void performCommand(JComponent o) {
    super.performCommand(o);
  }

  public void refreshContent(PitchControl pc) {
    fPitchControl = pc;
    lock();

    Module currentMod = fPitchControl.getModule();
    vChoice.refreshContent(currentMod);
    // Created on the first refresh only, then reused; it is placed at x=260, just right of the
    // chooser that spans x=5 to 255.
    if (vOutRange == null) {
      vOutRange = new SynSliderView();
      add(vOutRange);
    }
    vOutRange.refreshContent(260, 2, pc.getSynParam("range"));
    switchTo(getPitchControlView(currentMod));

    unLock();
  }

  /**
   * The view is placed at y=25, under the 20-pixel-high chooser row, and fills the rest of the
   * panel; for example, a 675x350 panel gives a 675x325 view. invalidate, validate and repaint
   * make the swap show at once.
   */
  public void switchTo(ModuleView v) {
    if (vCurrentView != null) {
      vCurrentView.setVisible(false);
    }
    vCurrentView = v;
    Module currentMod = fPitchControl.getModule();

    Rectangle vue = getBounds();
    vCurrentView.setBounds(0, 25, vue.width, vue.height - 25);
    vCurrentView.refreshContent(currentMod);
    vCurrentView.setVisible(true);
    invalidate();
    validate();
    repaint();
  }
}
