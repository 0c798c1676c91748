/*
 * Edits the lower and upper bound of a range generator through two text fields, filled from the
 * generator in refreshContent and written back on each text change, one field per bound.
 */
package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.RangeGenerator;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class RandomGeneratorView extends GeneratorContentView
{
  private JTextField vValue1;
  private JTextField vValue2;

  public void createContent(StructureParameterView pParent)
  {
    super.createContent(pParent);
    vValue1 = createTextField(0, 0, 72, 20, "Lowest value", "L");
    vValue2 = createTextField(80, 0, 72, 20, "Highest value", "H");
  }

  public void refreshContent(Generator pGenerator)
  {
    super.refreshContent(pGenerator);
    lock();
    RangeGenerator g = (RangeGenerator)pGenerator;
    vValue1.setText(String.valueOf(g.getMinValue()));
    vValue2.setText(String.valueOf(g.getMaxValue()));
    unLock();
  }

  /**
   * When checkDoubleValue throws NumberFormatException the setter is skipped, so the generator
   * keeps its last valid bound while the text cannot be read as a number.
   */
  public void textChanged(JTextField pComponent, DocumentEvent pEvent)
  {
    if(pComponent == vValue1)
    {
      try
      {
        ((RangeGenerator)fGenerator).setMinValue(checkDoubleValue(vValue1));
      }
      catch(NumberFormatException e)
      {
      }
      return;
    }

    if(pComponent == vValue2)
    {
      try
      {
        ((RangeGenerator)fGenerator).setMaxValue(checkDoubleValue(vValue2));
      }
      catch(NumberFormatException e)
      {
      }
      return;
    }
  }

}
