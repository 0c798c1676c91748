/*
 * Shows a randomizer as an on/off box with a segment-function editor below it that is visible only
 * while the randomizer is on.
 */
package hpkc.commonview;

import hpkc.common.Randomizer;

import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * View to randomize a parameter.
 */
public class RandomizerView extends CompositePanel
{
  private Randomizer fRandomizer;
  private JCheckBox vOnOff;
  private SegmentFunctionView vSegmentFunctionView;
  private StructureParameterView fParent;

  /**
   * The editor is sized to the panel's bounds less a 20-pixel margin at the left and top, so
   * bounds must be set before this call.
   */
  public void createContent(StructureParameterView pParent)
  {
    fParent = pParent;
    vOnOff = createOnOff(0,0, 120, 18, "Randomizer");
    vSegmentFunctionView = new SegmentFunctionView();
    Rectangle r = getBounds();
    vSegmentFunctionView.setBounds(20, 20, r.width - 20, r.height - 20);
    vSegmentFunctionView.createContent();
    add(vSegmentFunctionView);
  }

  /**
   * fRandomizer is set only by refreshContent, so that must run before any click is handled; the
   * refresh afterwards shows or hides the editor.
   */
  public void performCommand(JComponent pComponent)
  {
    if(pComponent == vOnOff)
    {
      fRandomizer.setOn(vOnOff.isSelected());
      refreshContent(fRandomizer);
      return;
    }
  }

  public void refreshContent(Randomizer pRandomizer)
  {
    fRandomizer = pRandomizer;
    lock();
    vOnOff.setSelected(fRandomizer.getOn());
    vSegmentFunctionView.refreshContent(fRandomizer.getValue());
    if(fRandomizer.getOn())
      vSegmentFunctionView.setVisible(true);
    else
      vSegmentFunctionView.setVisible(false);
    unLock();
  }

}
