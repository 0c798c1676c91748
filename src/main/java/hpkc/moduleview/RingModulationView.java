/*
 * Edits a RingMod transformer, whose second input is either a set of sound generators or an
 * oscillator. Two toggle buttons share a ButtonGroup, so exactly one mode is shown as selected. In
 * generator mode, four checkboxes edit a bitmask of kSource flags; in oscillator mode, waveform,
 * pitch and amplitude controls are shown. refreshContent builds the controls on its first call and
 * then copies the model into them. performCommand writes user clicks back to the model, and showUI
 * shows or hides the oscillator controls to match the mode.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.RingMod;
import hpkc.module.Transformer;
import hpkc.synthe.HPKInstrument;

import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

public class RingModulationView extends TransformerView {

  private JCheckBox[] vInput2;
  private JToggleButton vOscInput2;
  private JToggleButton vSoundGenInput2;
  private SynFunctionChoiceView vOndes;
  private SynSliderView vPitch;
  private SynSliderView vAmp;

  public RingModulationView() {
  }

  public void createContent() {
    super.createContent();
    // The shared group makes the generator toggle and the oscillator toggle mutually exclusive.
    ButtonGroup gr = new ButtonGroup();
    vSoundGenInput2 = createToggleButton(10, 0, "images/toggle", null, gr);

    JComponent label = createLabel(30, 0, 160, 20, "Use Sound Generators as input2", null);
    label.setFont(CompositePanel.kSmallFont);
    label.setForeground(Color.black);

    vSoundGenInput2.setFont(CompositePanel.kSmallFont);

    // Checkbox J corresponds to HPKInstrument.kSource[J]; both performCommand and refreshContent
    // rely on this index match.
    vInput2 = new JCheckBox[4];
    vInput2[0] = createOnOff(200, 0);
    vInput2[1] = createOnOff(225, 0);
    vInput2[2] = createOnOff(250, 0);
    vInput2[3] = createOnOff(275, 0);

    vOscInput2 = createToggleButton(420, 0, "images/toggle", null, gr);
    vOscInput2.setBorder(null);

    label = createLabel(440, 0, 115, 20, "Use Oscillator as input2", null);
    label.setFont(CompositePanel.kSmallFont);
    label.setForeground(Color.black);

    // These three are added without a position; refreshContent places them at y=20, 40 and 60
    // below the toggle row.
    vOndes = new SynFunctionChoiceView();
    add(vOndes);

    vPitch = new SynSliderView();
    add(vPitch);

    vAmp = new SynSliderView();
    add(vAmp);

  }

  /**
   * A checkbox click XORs kSource[I] into the mask, flipping just those bits and leaving the other
   * sources as they were. The method then returns, so the superclass never sees that click.
   */
  public void performCommand(JComponent o) {
    RingMod mod = (RingMod) getTransformer();
    int I = 0;
    while (I < 4) {
      if (o == vInput2[I]) {
        mod.setInput2(mod.getInput2() ^ HPKInstrument.kSource[I]);
        return;
      }
      I++;
    }

    // After the mode changes, showUI shows or hides the oscillator controls to match.
    if (o == vOscInput2) {
      mod.setOscillatorAsInput2(true);
      showUI();
    } else {
      if (o == vSoundGenInput2) {
        mod.setOscillatorAsInput2(false);
        showUI();
      } else {
        super.performCommand(o);
      }
    }
  }

  public void refreshContent(Transformer t_mod) {
    super.refreshContent(t_mod);
    RingMod mod = (RingMod) t_mod;
    lock();
    // vInput2 is still null only when createContent has never run, so the first refresh builds the
    // controls.
    if (vInput2 == null) {
      createContent();
    }
    if (mod.isOscillatorAsInput2()) {
      vOscInput2.setSelected(true);
    } else {
      vSoundGenInput2.setSelected(true);
    }
    int I = mod.getInput2();
    for (int J = 0; J < 4; J++) {
      // A box is ticked only when every bit of kSource[J] is present in the mask; a partial
      // overlap leaves it unticked.
      if ((I & HPKInstrument.kSource[J]) == HPKInstrument.kSource[J]) {
        vInput2[J].setSelected(true);
      } else {
        vInput2[J].setSelected(false);
      }
    }
    showUI();
    vOndes.refreshContent(0, 20, mod.getSynParam("onde"));
    vPitch.refreshContent(0, 40, mod.getSynParam("pitch"));
    vAmp.refreshContent(0, 60, mod.getSynParam("amp"));
    unLock();
  }

  /**
   * Oscillator waveform, pitch and amplitude controls are visible only in oscillator mode; the
   * validate and repaint calls make the change appear immediately.
   */
  public void showUI() {
    RingMod mod = (RingMod) getTransformer();
    if (mod.isOscillatorAsInput2()) {
      vPitch.setVisible(true);
      vAmp.setVisible(true);
      vOndes.setVisible(true);
    } else {
      vPitch.setVisible(false);
      vAmp.setVisible(false);
      vOndes.setVisible(false);
    }
    invalidate();
    validate();
    repaint();
  }

}
