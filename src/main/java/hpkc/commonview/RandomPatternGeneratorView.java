/*
 * Edits eight patterns of a random pattern generator, each row holding an on/off box and a text
 * field. Text is parsed with RandomPatternGenerator.parseValues, shown red when rejected and
 * stored only when accepted. Box clicks are passed to the generator unless they would leave no
 * pattern switched on.
 */
package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.RandomPatternGenerator;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * View for a random pattern generator.
 */
public class RandomPatternGeneratorView extends GeneratorContentView
{
  private JTextField[] vValue;
  private JCheckBox[] vOn;

  public boolean checkValue(String pValue, int pIndex)
  {
    if(RandomPatternGenerator.parseValues(pValue) == null)
    {
      vValue[pIndex].setForeground(Color.red);
      return false;
    }
    vValue[pIndex].setForeground(Color.black);
    return true;
  }

  public void createContent(StructureParameterView pParent)
  {
    super.createContent(pParent);
    vValue = new JTextField[8];
    vOn = new JCheckBox[8];
    for(int i = 0; i < 8; i++)
    {
      // Rows are 20 pixels apart, so the eight rows take the top 160 pixels.
      vOn[i] = createOnOff(0, i * 20);
      vValue[i] = createTextField(20, i * 20, 200, 20, null, null);
    }
    Rectangle r = getBounds();
    // Resizes to the height given by getHeight, keeping the position and width.
    setBounds(r.x, r.y, r.width, getHeight());
  }

  public int getHeight()
  {
    return 220;
  }

  /**
   * True when no box is ticked, reading the boxes as they stand at the moment of the call.
   */
  public boolean isLast()
  {
    int count;
    count = 0;
    for(int i = 0; i < 8; i ++)
    {
      if(vOn[i].isSelected())
        count++;
    }
    if(count == 0)
      return true;
    return false;
  }

  public void performCommand(JComponent pComponent)
  {
    for(int i = 0; i < 8; i ++)
    {
      if(pComponent == vOn[i])
      {
        // At least one pattern must stay selected
        if(isLast())
        {
          // The box is ticked again and the generator is not told, so that pattern stays on.
          lock();
          vOn[i].setSelected(true);
          unLock();
        }
        else
          ((RandomPatternGenerator)fGenerator).setOnAt(vOn[i].isSelected(), i);
        return;
      }
    }
  }

  public void refreshContent(Generator pGenerator)
  {
    super.refreshContent(pGenerator);
    lock();
    RandomPatternGenerator g = (RandomPatternGenerator)pGenerator;
    for(int i = 0; i < 8; i++)
    {
      if(g.getOnAt(i))
        vOn[i].setSelected(true);
      else
        vOn[i].setSelected(false);
      vValue[i].setText(g.getValueAt(i));
    }
    unLock();
  }

  public void textChanged(JTextField pComponent, DocumentEvent pEvent)
  {
    for(int i = 0; i < 8; i++)
    {
      if(pComponent == vValue[i])
      {
        RandomPatternGenerator g = (RandomPatternGenerator)fGenerator;
        String v = vValue[i].getText();
        // Rejected text is only coloured red; the generator keeps its previous value for that row.
        if(checkValue(v, i) == true)
          g.setValueAt(v, i);
        return;
      }
    }
  }

}
