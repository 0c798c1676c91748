/*
 * Builds and maintains the editing panel for a cloud composer: a timing column on the left, a
 * duration column on the right, on/off switches under the inherited update button, and two
 * CloudView panels for pitch and amplitude. createContent runs once to build the controls.
 * refreshContent then copies the composer's values into the fields and hands its pitch and
 * amplitude clouds to the two CloudViews. Each later edit reaches textChanged, which parses the
 * edited field and writes the value back into the composer held by the superclass.
 */
package hpkc.composer;

import hpkc.common.Structure;
import hpkc.commonview.CompositePanel;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

public class ComposerCloudView extends ComposerView
{
	private JTextField vFirstDuration;
	private JTextField vDeltaDuration;
	private JTextField vFirstTime;
	private JTextField vNextTime;
	private JTextField vNextTimeDelta;
	private JComboBox vPitchGeneratorType;
	private JTextField vMinEventTime;
	private JTextField vMaxEventTime;
	private JTextField vMaxEventDuration;
	private JTextField vMinEventDuration;
	private CloudView vPitch;
	private CloudView vAmplitude;
	
  /**
   * Calls super.createContent first so the inherited update button at (740,2) exists; the four
   * on/off switches at x=750 are stacked below it at y 30, 60, 90 and 120. Only pitch gets
   * generator and mask checkboxes here, so ComposerView.performCommand treats the time, duration
   * and amplitude ones as selected.
   */
  public void createContent()
  {
  	super.createContent();
  	JLabel lTemp1 = new JLabel("Events timing");
    lTemp1.setBounds(15,10,100,20);
  	lTemp1.setHorizontalAlignment(SwingConstants.LEFT);
  	lTemp1.setForeground(Color.black);
  	add(lTemp1);
  	vFirstTime = createTextField2(10,30,60,20,null,200,"First Cloud time");
  	vNextTime = createTextField2(10,50,60,20,null,200,"Next Cloud at");
  	vNextTimeDelta = createTextField2(10,70,60,20,null,200,"Next Cloud at - evolution");
  	vMinEventTime = createTextField2(10,90,60,20,null,200,"Event time Range generator, min");
  	vMaxEventTime = createTextField2(10,110,60,20,null,200,"Event time Range generator, max");
    addUpdateTimeOnOff(750, 30);
  	lTemp1 = new JLabel("Events duration");
    lTemp1.setBounds(375,10,100,20);
  	lTemp1.setHorizontalAlignment(SwingConstants.LEFT);
  	lTemp1.setForeground(Color.black);
  	add(lTemp1);
  	vFirstDuration = createTextField2(300,30,60,20,null,300,"First Cloud length");
  	vDeltaDuration = createTextField2(300,50,60,20,null,300,"Cloud length evolution ");
  	vMinEventDuration = createTextField2(300,70,60,20,null,300,"Event duration Range generator, min");
  	vMaxEventDuration = createTextField2(300,90,60,20,null,300,"Event duration Range generator, max ");
    addUpdateDurationOnOff(750, 60);
    addUpdatePitchOnOff(750, 90);
    // The pitch cloud spans y 190 to 340, which is why its two checkboxes sit just below at y=350;
    // the amplitude cloud has the same size, placed to its right at x=365.
    vPitch = new CloudView();
    vPitch.setBounds(5,190,350,150);
    vPitch.createContent("Pitch events cloud");
    add(vPitch);
    addUpdatePitchGenCheckBox(10, 350);
    addUpdatePitchMaskCheckBox(170, 350);
    addUpdateAmplitudeOnOff(750, 120);
    vAmplitude = new CloudView();
    vAmplitude.setBounds(365,190,350,150);
    vAmplitude.createContent("Amplitude events cloud");
    add(vAmplitude);
  }

  /**
   * Paints the kFond15 icon after the default painting but before Swing paints the child
   * components, so it lies behind the two section headings; each icon starts 10 pixels left of its
   * label.
   */
  public void paintComponent(Graphics pG) 
  {
  	super.paintComponent(pG);
    CompositePanel.kFond15.paintIcon(this, pG, 5, 10);
    CompositePanel.kFond15.paintIcon(this, pG, 365, 10);
  }
  
  public void performCommand(JComponent pComponent)
  {
  	super.performCommand(pComponent);
  }
  
  /**
   * The superclass call comes first so getComposer() returns pComposer when later edits reach
   * textChanged. The cast means pComposer must be a ComposerCloud.
   */
  public void refreshContent(Structure pStructure, Composer pComposer)
  {
  	super.refreshContent(pStructure, pComposer);
		lock();
		ComposerCloud lComposer = (ComposerCloud)pComposer;
		vFirstTime.setText(String.valueOf(lComposer.getTimeFirst()));
		vNextTime.setText(String.valueOf(lComposer.getNextTime()));
		vNextTimeDelta.setText(String.valueOf(lComposer.getNextTimeDelta()));
		vFirstDuration.setText(String.valueOf(lComposer.getFirstDuration()));
		vDeltaDuration.setText(String.valueOf(lComposer.getDeltaDuration()));
  	vMinEventTime.setText(String.valueOf(lComposer.getMinEventTime()));
  	vMaxEventTime.setText(String.valueOf(lComposer.getMaxEventTime()));
  	vMinEventDuration.setText(String.valueOf(lComposer.getMinEventDuration()));
  	vMaxEventDuration.setText(String.valueOf(lComposer.getMaxEventDuration()));
  	vPitch.refreshContent(lComposer.getPitchCloud());
  	vAmplitude.refreshContent(lComposer.getAmplitudeCloud());
		unLock();
  }

  /**
   * Compares by identity to find which field changed and stops at the first match. If
   * checkDoubleValue throws NumberFormatException, the setter is never reached, so the composer
   * keeps its previous value until a parsable number is typed; fields not listed here change
   * nothing.
   */
  public void textChanged(JTextField pTextField, DocumentEvent pEvent)
  {
  	try
  	{
	  	ComposerCloud lComposer = (ComposerCloud)getComposer();
			if (pTextField == vFirstTime)
			{
				lComposer.setTimeFirst(checkDoubleValue(vFirstTime));
				return;
			}
			if (pTextField == vNextTime)
			{
				lComposer.setNextTime(checkDoubleValue(vNextTime));
				return;
			}
			if (pTextField == vNextTimeDelta)
			{
				lComposer.setNextTimeDelta(checkDoubleValue(vNextTimeDelta));
				return;
			}
			if (pTextField == vFirstDuration)
			{
				lComposer.setFirstDuration(checkDoubleValue(vFirstDuration));
				return;
			}
			if (pTextField == vDeltaDuration)
			{
				lComposer.setDeltaDuration(checkDoubleValue(vDeltaDuration));
				return;
			}
			if (pTextField == vMinEventTime)
			{
				lComposer.setMinEventTime(checkDoubleValue(vMinEventTime));
				return;
			}
			if (pTextField == vMaxEventTime)
			{
				lComposer.setMaxEventTime(checkDoubleValue(vMaxEventTime));
				return;
			}
			if (pTextField == vMinEventDuration)
			{
				lComposer.setMinEventDuration(checkDoubleValue(vMinEventDuration));
				return;
			}
			if (pTextField == vMaxEventDuration)
			{
				lComposer.setMaxEventDuration(checkDoubleValue(vMaxEventDuration));
				return;
			}
  	}
		catch (NumberFormatException e)
		{
		}
  }

}
