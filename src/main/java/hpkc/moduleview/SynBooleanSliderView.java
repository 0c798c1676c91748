/*
 * Edits a SynBooleanSlider as a single row: an on/off checkbox, a controller combo, a slider, and
 * a label showing the value. The combo's first item "C" stands for controller -1, and item n
 * stands for controller n-1. The slider and label are visible only when the controller is -1.
 * Moving the slider converts its pixel position back into the parameter value and updates the
 * label. performCommand and stateChanged write user input to the model, while refreshContent and
 * refreshConstantValueView copy the model back into the controls.
 */
package hpkc.moduleview;

import hpkc.common.CSoundMath;
import hpkc.commonview.Change;
import hpkc.commonview.CompositePanel;
import hpkc.module.SynBooleanSlider;
import hpkc.module.SynParam;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

public class SynBooleanSliderView extends SynParamView {

  private JComboBox vController;
  private JCheckBox vState;
  private JSlider vConstantValue; // slider sur la ligne principale
  private JLabel vLabelValue; //valeur de la position curseur slider sur la ligne principale

  public void createContent(int x, int y, SynParam ps) {
    super.createContent(x, y, ps);
    // The parameter's label width sets where the row's own controls begin.
    int offSet = ps.getLabelSize();
    vState = createOnOff(offSet + 5, 1);
    vController = createComboBox(offSet + 25, 1, 40, 18); // controller (midi) one per slider
    vController.setFont(CompositePanel.kSmallFont);
    // The maximum pixel count sets both the slider's width and its maximum, so the slider has one
    // position per pixel.
    int choice = ((SynBooleanSlider) ps).getMaxPixel();
    JPanel pan = new JPanel();
    pan.setOpaque(false);
    pan.setBounds(offSet + 70, 1, choice, 18);
    pan.setLayout(new BoxLayout(pan, BoxLayout.X_AXIS));

    vConstantValue = new JSlider(JSlider.HORIZONTAL);

    vConstantValue.setBounds(0, 0, choice, 18);
    vConstantValue.setMaximum(choice); // nombre de positions du slider
    vConstantValue.setMinimum(0);
    vConstantValue.putClientProperty("JSlider.isFilled", Boolean.TRUE);
    vConstantValue.setOpaque(false);

    pan.add(vConstantValue);
    vConstantValue.addChangeListener(new Change(this, vConstantValue));

    add(pan);

    //displays value of slider 
    vLabelValue = new JLabel();
    // The value label follows the slider, and the row is offSet+70+choice+100 wide; for example,
    // offSet 80 and choice 100 give 350.
    vLabelValue.setBounds(offSet + 70 + choice, 1, 100, 18);
    vLabelValue.setFont(CompositePanel.kSmallFont);
    vLabelValue.setForeground(Color.black);
    add(vLabelValue);
    setBounds(x, y, offSet + 70 + choice + 100, 20);
    //fill choice in combo box
    vController.addItem("C");
    for (int L = 0; L < 16; L++) {
      vController.addItem(String.valueOf(L + 1));
    }
    vController.setMaximumRowCount(17);
  }

  /**
   * Format the value displayed next to the slider;
   * the parameter value is appended when the max value is above 1
   * or the slider is wider than 100 pixels
   */
  public String getLabelValue() {
    SynBooleanSlider slider = getSynBooleanSlider();
    int max = slider.getMaxPixel();
    String maxV;
    // For example, with max value 1 and 100 pixels only the rounded constant is shown, while 200
    // pixels also appends the parameter value in parentheses.
    if (slider.getMaxValue() > 1 || max > 100) {
      maxV = CSoundMath.roundAsString(slider.getConstantValue()) + " (" + CSoundMath.roundAsString(slider.getValueAsParameter()) + ")";
    } else {
      maxV = CSoundMath.roundAsString(slider.getConstantValue()); //valeur du curseur
    }
    return maxV;
  }

  public SynBooleanSlider getSynBooleanSlider() {
    return (SynBooleanSlider) getSynParam();
  }

  public void performCommand(JComponent o) {
    if (o == vState) {
      getSynBooleanSlider().setState(vState.isSelected());
    } else if (o == vController) {
      // The combo index minus one becomes the controller, so "C" gives -1 and item "1" gives 0;
      // the slider is then shown or hidden to match.
      getSynBooleanSlider().setController(vController.getSelectedIndex() - 1);
      refreshConstantValueView();
    } else {
      super.performCommand(o);
    }
  }

  public void refreshConstantValueView() {
    lock();
    SynBooleanSlider ps = getSynBooleanSlider();
    // Controller -1 means constant mode, so the slider is set to the pixel derived from the model
    // and the label is updated.
    if (ps.getController() == -1) {
      // update graphical view
      double value = ps.getConstantValue();
      int pixel = ps.getPixelFromValue();
      vConstantValue.setValue(pixel);
      vConstantValue.setVisible(true);
      vLabelValue.setText(getLabelValue());
      vLabelValue.setVisible(true);
    }
    else {
      vConstantValue.setVisible(false);
      vLabelValue.setVisible(false);
    }
    unLock();
  }

  public void refreshContent(int x, int y, SynParam ps) {
    super.refreshContent(x, y, ps);
    lock();
    // This is the inverse of the mapping in performCommand: controller -1 selects index 0 ("C").
    vController.setSelectedIndex(getSynBooleanSlider().getController() + 1);
    vState.setSelected(getSynBooleanSlider().getState());
    refreshConstantValueView();
    unLock();
  }

  /**
   * Listener for the constant value slider on the main line
   */
  public void stateChanged(JComponent o, ChangeEvent e) {
    if (o == vConstantValue) {
      // The pixel is written to the model first, so getLabelValue reads the value just converted
      // from it.
      int pixel = ((JSlider) vConstantValue).getValue();
      SynBooleanSlider ps = getSynBooleanSlider();
      ps.setValueFromPixel(pixel);
      vLabelValue.setText(getLabelValue());
    }
  }
}
