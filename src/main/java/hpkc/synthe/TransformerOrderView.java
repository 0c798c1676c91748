/*
 * Swing panel that shows an instrument's ring-modulation on/off checkbox, a button that opens the
 * ring-modulation editor, and two filter editors, and writes checkbox changes back into the
 * instrument. createContent must run first: it stores the parent view, which getRingModulationView
 * needs, and it builds the widgets that refreshContent and performCommand compare against.
 * refreshContent then binds an HPKInstrument, which performCommand and
 * displayRingModulationInNavigator read. The filter and ring-modulation views are created once on
 * first request and reused. The ring-modulation editor is added to the parent view hidden and is
 * shown through the parent's showView.
 */
package hpkc.synthe;

import hpkc.commonview.CompositePanel;
import hpkc.moduleview.FilterView;
import hpkc.moduleview.RingModulationView;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class TransformerOrderView extends CompositePanel {

   private HPKInstrument fInstrument;
   private RingModulationView vRingMod;
   private JButton vRingModButton;
   private JCheckBox vRingModState;
   private HPKInstrumentView fParent;
   private FilterView vFilter1, vFilter2;

   public static final ImageIcon kFond = new ImageIcon("images/fondm6.jpg");

   /**
    * Because the three sub-views are created here, later getter calls just return them. Filter
    * widths come from this panel's current bounds, so the panel should be sized before this call.
    */
   public void createContent(HPKInstrumentView pIV) {
      fParent = pIV;
      vRingModState = createOnOff(5, 5);
      vRingModButton = createImageButton(24, 5, "images/ringmod", null);
      getRingModulationView();
      getFilter1View();
      getFilter2View();
   }

   public void displayRingModulationInNavigator() {
      // The editor is reloaded from the bound instrument before it is shown, so refreshContent
      // must have run first.
      getRingModulationView().refreshContent(fInstrument.getRingMod());
      fParent.showView(vRingMod, "ringmod", "Ring modulation");
   }

   public FilterView getFilter1View() {
      if (vFilter1 == null) {
         Rectangle r = getBounds();

         vFilter1 = new FilterView();
         // Filter 1 sits at y 35 and filter 2 at y 85, each 40 high, which leaves a 10-pixel gap
         // between them.
         vFilter1.setBounds(5, 35, r.width - 5, 40);
         vFilter1.createContent(fParent, 1);
         add(vFilter1);
      }

      return vFilter1;
   }

   public FilterView getFilter2View() {
      if (vFilter2 == null) {
         Rectangle r = getBounds();

         vFilter2 = new FilterView();
         vFilter2.setBounds(5, 85, r.width - 5, 40);
         vFilter2.createContent(fParent, 2);
         add(vFilter2);
      }

      return vFilter2;
   }

   public RingModulationView getRingModulationView() {
      if (vRingMod == null) {
         Rectangle r = fParent.getBounds();

         vRingMod = new RingModulationView();
         // These are fixed coordinates in the parent view's space, not this panel's, because the
         // view is added to fParent.
         vRingMod.setBounds(335, 340, 675, 350);
         vRingMod.createContent();
         vRingMod.setVisible(false);
         fParent.add(vRingMod);
      }

      return vRingMod;
   }

   public void paintComponent(Graphics g) {
      super.paintComponent(g);
      kFond.paintIcon(this, g, 0, 0);
   }

   public void performCommand(JComponent pComp) {
      // Components are matched by identity against the stored widgets, and any other component is
      // ignored.
      if (pComp == vRingModState) {
         fInstrument.getRingMod().setState(vRingModState.isSelected());
      } else if (pComp == vRingModButton) {
         displayRingModulationInNavigator();
      }
   }

   public void refreshContent(HPKInstrument pInstrument) {
      fInstrument = pInstrument;
      lock();
      getRingModulationView().refreshContent(pInstrument.getRingMod());
      vRingModState.setSelected(pInstrument.getRingMod().getState());
      // Filter views are refreshed only if they already exist, while the ring-modulation view is
      // created on demand by its getter.
      if (vFilter1 != null) {
         vFilter1.refreshContent(pInstrument.getFilter1());
      }
      if (vFilter2 != null) {
         vFilter2.refreshContent(pInstrument.getFilter2());
      }
      unLock();
   }

}
