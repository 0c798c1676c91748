/*
 * Edits a quantizer in one of three modes chosen by its type: 0 shows grid, strength and offset
 * parameter rows, 1 shows one text field holding a list of values, and 2 shows a scale view
 * created on first use. The widgets of all modes share this panel and refreshContent switches
 * which are visible. Text typed in list mode reaches the quantizer only when
 * ListGenerator.parseValues accepts it.
 */
package hpkc.commonview;

import hpkc.common.ListGenerator;
import hpkc.common.Param;
import hpkc.common.Quantizer;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class QuantizerContentView extends GenModBaseContentView
{
  protected Quantizer fQuantizer;
  private ParamView vGrid;
  private ParamView vStrength;
  private ParamView vOffset;
  private JTextField vValue;
  private ScaleView vScale;

  public boolean checkValue(String pValue)
  {
    if(ListGenerator.parseValues(pValue) == null)
      return false;
    return true;
  }

  public void createContent(StructureParameterView pParent)
  {
    super.createContent(pParent);
    Rectangle r = getBounds();
    vGrid = createParamView(pParent, 0, 0, r.width, 20, "G", "Grid values");
    vStrength = createParamView(pParent, 0, 20, r.width, 20, "S", "Attirance strength, 1=exact");
    vOffset = createParamView(pParent, 0, 40, r.width, 20, "O", "Grid values offset");
    // The list field sits where the grid row does; for types 0 to 2 refreshContent shows at most
    // one of the two.
    vValue = createTextField(0, 0, r.width, 20, null, null);
  }

  /**
   * Created on the first call and reused afterwards; its fixed 400 by 70 bounds cover the same
   * area as the other modes' widgets.
   */
  public ScaleView getScaleView()
  {
    if(vScale == null)
    {
      vScale = new ScaleView();
      vScale.setBounds(0,0,400,70);
      vScale.createContent();
      add(vScale);
    }
    return vScale;
  }

  public void refreshContent(Quantizer pQuantizer)
  {
    Param gp;

    lock();
    fQuantizer = pQuantizer;
    // A type other than 0, 1 or 2 matches no case and leaves every widget's visibility unchanged.
    switch(fQuantizer.getType())
    {
      case 0:
        gp = fQuantizer.getGrid();
        vGrid.refreshContent(gp);
        gp = fQuantizer.getStrength();
        vStrength.refreshContent(gp);
        gp = fQuantizer.getOffset();
        vOffset.refreshContent(gp);
        vValue.setVisible(false);
        getScaleView().setVisible(false);
        vGrid.setVisible(true);
        vStrength.setVisible(true);
        vOffset.setVisible(true);
        break;
      case 1:
        getScaleView().setVisible(false);
        vValue.setText(fQuantizer.getValue());
        vValue.setVisible(true);
        vGrid.setVisible(false);
        vStrength.setVisible(false);
        vOffset.setVisible(false);
        break;
      case 2:
        getScaleView().setVisible(true);
        getScaleView().refreshContent(fQuantizer.getScale());
        vValue.setVisible(false);
        vGrid.setVisible(false);
        vStrength.setVisible(false);
        vOffset.setVisible(false);
        break;
    }
    unLock();
    // The layout is redone after the switch because the set of visible widgets may have changed.
    invalidate();
    validate();
    repaint();
  }

  /**
   * The parameter has the same name as the field, so the test compares against this.vValue.
   * Rejected text turns red and is not stored, so the quantizer keeps its last accepted list.
   */
  public void textChanged(JTextField vValue, DocumentEvent pEvent)
  {
    if(vValue == this.vValue)
    {
      String value = this.vValue.getText();
      if(checkValue(value) == true)
      {
        fQuantizer.setValue(value);
        vValue.setForeground(Color.black);
      }
      else
      {
        vValue.setForeground(Color.red);
      }
      return;
    }
  }
}
