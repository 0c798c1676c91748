/*
 * Shows the quantizer settings of a structure parameter: an on/off box, a Grid, List or Scale type
 * selector, and a QuantizerContentView below them for the chosen type. refreshContent decides from
 * hasQuantizer() whether the selector and content are shown, and performCommand writes the user's
 * changes into the quantizer before refreshing.
 */
package hpkc.commonview;

import hpkc.common.Quantizer;
import hpkc.common.StructureParameter;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class QuantizerView extends GenModBaseView
{
  private JCheckBox vOnOff;
  private JComboBox vType;
  private QuantizerContentView vQuantizerContentView;

  public void createContent(StructureParameterView pParent)
  {
    super.createContent(pParent);
    vOnOff = createOnOff(0,0, 120, 18, "Quantification");
    // Items are added in the order of the quantizer type numbers, so the selected index is passed
    // on as the type unchanged.
    vType = createComboBox(0, 20, 100, 20);
    vType.addItem("Grid");
    vType.addItem("List");
    vType.addItem("Scale");
    vQuantizerContentView = new QuantizerContentView();
    // Bounds are set before createContent because that method reads getBounds to size its rows.
    vQuantizerContentView.setBounds(10, 40, 400, 70);
    add(vQuantizerContentView);
    vQuantizerContentView.createContent(pParent);
  }

  public void performCommand(JComponent pComponent)
  {
    if(pComponent == vOnOff)
    {
      fStructureParameter.getQuantizer().setOn(vOnOff.isSelected());
      // The whole view is refreshed so the selector and content appear or disappear with the new
      // on state.
      refreshContent(fStructureParameter);
      return;
    }

    if(pComponent == vType)
    {
      Quantizer q = fStructureParameter.getQuantizer();
      q.setType(vType.getSelectedIndex());
      vQuantizerContentView.refreshContent(q);
      return;
    }

  }

  public void refreshContent(StructureParameter pStructureParameter)
  {
    Quantizer q;

    super.refreshContent(pStructureParameter);
    lock();
    if(pStructureParameter.hasQuantizer() == false)
    {
      vOnOff.setSelected(false);
      vType.setVisible(false);
      vQuantizerContentView.setVisible(false);
    }
    else
    {
      vOnOff.setSelected(true);
      q = pStructureParameter.getQuantizer();
      vType.setVisible(true);
      // A type other than 0 to 2 leaves the selection as it was.
      switch(q.getType())
      {
        case 0:
          vType.setSelectedIndex(0);
          break;
        case 1:
          vType.setSelectedIndex(1);
          break;
        case 2:
          vType.setSelectedIndex(2);
          break;
      }
      vQuantizerContentView.refreshContent(q);
      vQuantizerContentView.setVisible(true);
    }
    unLock();
  }

}
