/*
 * Provides the base panel shared by composer editors: an "update Structure" button plus optional
 * on/off switches and generator/mask checkboxes for four event aspects, namely time, duration,
 * pitch and amplitude. Subclasses call createContent, then whichever add methods they need; any
 * control never added stays null. refreshContent stores the structure and composer. Pressing the
 * update button makes performCommand call the composer's update method for each aspect whose
 * switch is on, passing the generator and mask flags.
 */
package hpkc.composer;

import hpkc.common.Structure;
import hpkc.commonview.CompositePanel;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class ComposerView extends CompositePanel
{
	/**
	 * Set only by refreshContent; performCommand dereferences it, so refreshContent must run
	 * before the update button is pressed with any switch on.
	 */
	private Composer							fComposer;
	private Structure							fStructure;
	private JButton								vUpdate;
	private JCheckBox							vUpdateTime;
	private JCheckBox							vUpdateDuration;
	private JCheckBox							vUpdatePitch;
	private JCheckBox							vUpdateAmplitude;
	private JCheckBox							vUpdateTimeGen;
	private JCheckBox							vUpdateTimeMask;
	private JCheckBox							vUpdateDurationGen;
	private JCheckBox							vUpdateDurationMask;
	private JCheckBox							vUpdatePitchGen;
	private JCheckBox							vUpdatePitchMask;
	private JCheckBox							vUpdateAmplitudeGen;
	private JCheckBox							vUpdateAmplitudeMask;

  /**
   * Every generator and mask checkbox starts selected, so by default an update touches both.
   */
  public void addUpdateAmplitudeGenCheckBox(int pX, int pY)
  {
    vUpdateAmplitudeGen = createTextCheckBox(pX, pY, 150, 20, "update generator");
    vUpdateAmplitudeGen.setSelected(true);
  }

  public void addUpdateAmplitudeMaskCheckBox(int pX, int pY)
  {
    vUpdateAmplitudeMask = createTextCheckBox(pX, pY, 150, 20, "update mask");
    vUpdateAmplitudeMask.setSelected(true);
  }

  public void addUpdateAmplitudeOnOff(int pX, int pY)
  {
    vUpdateAmplitude = createOnOff(pX, pY, 160, 20, "update event amplitude");
  }

  public void addUpdateDurationGenCheckBox(int pX, int pY)
  {
    vUpdateDurationGen = createTextCheckBox(pX, pY, 150, 20, "update generator");
    vUpdateDurationGen.setSelected(true);
  }

  public void addUpdateDurationMaskCheckBox(int pX, int pY)
  {
    vUpdateDurationMask = createTextCheckBox(pX, pY, 150, 20, "update mask");
    vUpdateDurationMask.setSelected(true);
  }

  public void addUpdateDurationOnOff(int pX, int pY)
  {
    vUpdateDuration = createOnOff(pX, pY, 160, 20, "update event duration");
  }

  public void addUpdatePitchGenCheckBox(int pX, int pY)
  {
    vUpdatePitchGen = createTextCheckBox(pX, pY, 150, 20, "update generator");
    vUpdatePitchGen.setSelected(true);
  }

  public void addUpdatePitchMaskCheckBox(int pX, int pY)
  {
    vUpdatePitchMask = createTextCheckBox(pX, pY, 150, 20, "update mask");
    vUpdatePitchMask.setSelected(true);
  }

  public void addUpdatePitchOnOff(int pX, int pY)
  {
    vUpdatePitch = createOnOff(pX, pY, 160, 20, "update event pitch");
  }

  public void addUpdateTimeGenCheckBox(int pX, int pY)
  {
    vUpdateTimeGen = createTextCheckBox(pX, pY, 150, 20, "update generator");
    vUpdateTimeGen.setSelected(true);
  }

  public void addUpdateTimeMaskCheckBox(int pX, int pY)
  {
    vUpdateTimeMask = createTextCheckBox(pX, pY, 150, 20, "update mask");
    vUpdateTimeMask.setSelected(true);
  }

  public void addUpdateTimeOnOff(int pX, int pY)
  {
    vUpdateTime = createOnOff(pX, pY, 160, 20, "update event time");
  }

  /**
   * Makes the panel transparent so the parent's background shows through, and adds the update
   * button that performCommand watches.
   */
  public void createContent()
  {
		setOpaque(false);
  	vUpdate = createTextButton(740,2,180,20,"update Structure");
  }

  public Composer getComposer()
  {
  	return fComposer;
  }

  /**
   * Aspects run in a fixed order (time, duration, pitch, amplitude), each only when its switch
   * exists and is selected. A missing generator or mask checkbox counts as selected; the time
   * branch gets the same result by keeping the initial true values. So for ComposerCloudView,
   * which adds only pitch checkboxes, the time, duration and amplitude updates pass true, true.
   */
  public void performCommand(JComponent pComponent)
  {
  	if (pComponent == vUpdate)
  	{
    	boolean lGen = true;
    	boolean lMask = true;
  		if (vUpdateTime != null && vUpdateTime.isSelected())
  		{
    	  if (vUpdateTimeGen != null) lGen = vUpdateTimeGen.isSelected();
    	  if (vUpdateTimeMask != null) lMask = vUpdateTimeMask.isSelected();
  			fComposer.updateEventTime(fStructure, lGen, lMask);
  		}
  		if (vUpdateDuration != null && vUpdateDuration.isSelected())
  		{
    	  lGen = vUpdateDurationGen == null || vUpdateDurationGen.isSelected();
    	  lMask = vUpdateDurationMask == null || vUpdateDurationMask.isSelected();
  			fComposer.updateEventDuration(fStructure, lGen, lMask);
  		}
  		if (vUpdatePitch != null && vUpdatePitch.isSelected())
  		{
    	  lGen = vUpdatePitchGen == null || vUpdatePitchGen.isSelected();
    	  lMask = vUpdatePitchMask == null || vUpdatePitchMask.isSelected();
  			fComposer.updateEventPitch(fStructure, lGen, lMask);
  		}
  		if (vUpdateAmplitude != null && vUpdateAmplitude.isSelected())
  		{
    	  lGen = vUpdateAmplitudeGen == null || vUpdateAmplitudeGen.isSelected();
    	  lMask = vUpdateAmplitudeMask == null || vUpdateAmplitudeMask.isSelected();
  			fComposer.updateEventAmplitude(fStructure, lGen, lMask);
  		}
  		return;
  	}
  }

  public void refreshContent(Structure pStructure, Composer pComposer)
  {
  	fComposer = pComposer;
  	fStructure = pStructure;
	}

}
