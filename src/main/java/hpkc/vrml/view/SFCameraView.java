/*
 * Edits a camera parameter made of camera points with eight toggle buttons on the first row and
 * the selected point's fields on the second. The button group keeps exactly one button selected,
 * and fIndex holds that point's position, 0 to 7. Every edit reads or writes the point at fIndex,
 * so a toggle click first changes fIndex and then reloads the fields. Each button's icon shows
 * whether its point is active and is swapped between two images whenever that flag changes or the
 * view refreshes.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.SFCamera;
import hpkc.vrml.SFCameraPoint;
import hpkc.vrml.VrmlParam;

import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.DocumentEvent;

public class SFCameraView extends VrmlParamView
{
	// ------
	//Widget
	// ------
	private JToggleButton[] vPoints;
	/**
	 * Zero-based index of the point being edited; button labels are one-based, so button "3" sets
	 * it to 2.
	 */
	private int fIndex;
	private JCheckBox vActif;
	private JTextField vTimer;
	private JTextField vX;
	private JTextField vY;
	private JTextField vZ;
	private JTextField vAxeX;
	private JTextField vAxeY;
	private JTextField vAxeZ;
	private JTextField vAngle;

	//-------
	// Life
	//-------
	public void createContent(VrmlParam inParam)
	{
		super.createContent(inParam);

    	final int kNumber = 8;
	    final int kToggleWidth = 60;
		vPoints = new JToggleButton[kNumber];
		ButtonGroup vGroup = new ButtonGroup();
		Insets vInsets = new Insets(0, 0, 0, 0);
		for (int vI = 0; vI < kNumber; vI++)
		{
			// Buttons are 60 wide and laid out left to right: button index 3 starts at kLabelWidth
			// + 190.
			vPoints[vI] = createTextToggleButton(kLabelWidth + 10 + vI * kToggleWidth, 2, kToggleWidth, 16, String.valueOf(vI + 1), null, vGroup);
			vPoints[vI].setIcon(new ImageIcon("images/oeuil.jpg"));
			vPoints[vI].setMargin(vInsets);
			vPoints[vI].setFont(kSmallFont);
		}
		// The second row starts at y = 21, just below the 16-high buttons, which is why the view
		// reports a height of 40 for two rows.
		int vRow = 21;
		final int kSmallWidth = 40;
		final int kSmallHeight = 16;
		final int kMediumWidth = 50;

		vTimer = createTextField4(kLabelWidth + 530, vRow, kMediumWidth, kSmallHeight, null, 40, "cycle", kSmallFont);
		vActif = createOnOff(kLabelWidth + 10, vRow);
		vX = 	 createTextField4(kLabelWidth + 40, vRow, kSmallWidth, kSmallHeight, null, 10, "x", kSmallFont);
		vY = 	 createTextField4(kLabelWidth + 100, vRow, kSmallWidth, kSmallHeight, null, 10, "y", kSmallFont);
		vZ = 	 createTextField4(kLabelWidth + 160, vRow, kSmallWidth, kSmallHeight, null, 10, "z", kSmallFont);

		vAxeX = 	 createTextField4(kLabelWidth + 220, vRow, kSmallWidth, kSmallHeight, null, 30, "axe x", kSmallFont);
		vAxeY = 	 createTextField4(kLabelWidth + 300, vRow, kSmallWidth, kSmallHeight, null, 30, "axe y", kSmallFont);
		vAxeZ = 	 createTextField4(kLabelWidth + 380, vRow, kSmallWidth, kSmallHeight, null, 30, "axe z", kSmallFont);
		vAngle = 	 createTextField4(kLabelWidth + 460, vRow, kSmallWidth, kSmallHeight, null, 30, "angle", kSmallFont);
	}

	public int getViewHeight()
	{
		return 40;
	}

	//--------
	//Command
	//--------
	public void performCommand(JComponent inComponent)
	{
		// ToggleButton
		for (int vI = 0; vI < vPoints.length; vI++)
		{
			if (inComponent == vPoints[vI])
			{
				fIndex = vI;
				refreshSFCameraPoint();
				return;
			}
		}
		if (inComponent == vActif)
		{
			SFCamera vSFCamera = (SFCamera) getVrmlParam();
			// Only the point at fIndex and its own button icon change.
			SFCameraPoint vPoint = vSFCamera.getPointAt(fIndex);
			vPoint.actif = vActif.isSelected();
			if (vPoint.actif)
			{
				vPoints[fIndex].setIcon(new ImageIcon("images/oeuilh.jpg"));
			}
			else
			{
				vPoints[fIndex].setIcon(new ImageIcon("images/oeuil.jpg"));
			}
		}
		else
		{
			super.performCommand(inComponent);
		}
	}

	public void refreshContent(VrmlParam inParam, VrmlParamsView inParent, CSoundComposer inComposer)
	{
		super.refreshContent(inParam, inParent, inComposer);
		lock();
		SFCamera vSFCamera = (SFCamera) inParam;
		// Every refresh goes back to the first point, whichever button was selected before.
		fIndex = 0;
		vPoints[0].setSelected(true);
		unLock();
		// Called after unLock because refreshSFCameraPoint takes the lock itself.
		refreshSFCameraPoint();
		refreshToggleButtons();
	}

	public void refreshSFCameraPoint()
	{
		lock();
		SFCamera vSFCamera = (SFCamera) getVrmlParam();
		SFCameraPoint vPoint = vSFCamera.getPointAt(fIndex);
		vActif.setSelected(vPoint.actif);
		vTimer.setText(String.valueOf(vPoint.timerCycle));
		vX.setText(String.valueOf(vPoint.x));
		vY.setText(String.valueOf(vPoint.y));
		vZ.setText(String.valueOf(vPoint.z));
		vAxeX.setText(String.valueOf(vPoint.axex));
		vAxeY.setText(String.valueOf(vPoint.axey));
		vAxeZ.setText(String.valueOf(vPoint.axez));
		vAngle.setText(String.valueOf(vPoint.angle));
		unLock();
	}

	/**
	 * The camera must supply a point for each of the eight positions, since getPointAt is called
	 * for 0 to 7.
	 */
	public void refreshToggleButtons()
	{
		SFCamera vSFCamera = (SFCamera) getVrmlParam();
		for (int vI = 0; vI < vPoints.length; vI++)
		{
			SFCameraPoint vPoint = vSFCamera.getPointAt(vI);
			if (vPoint.actif)
			{
				vPoints[vI].setIcon(new ImageIcon("images/oeuilh.jpg"));
			}
			else
			{
				vPoints[vI].setIcon(new ImageIcon("images/oeuil.jpg"));
			}
		}
	}

	public void textChanged(JTextField inField, DocumentEvent inEvent)
	{
		// The target point is looked up before the field is matched, so an edit always goes to the
		// point chosen by the last toggle click.
		SFCamera vSFCamera = (SFCamera) getVrmlParam();
		SFCameraPoint vPoint = vSFCamera.getPointAt(fIndex);
		try
		{
			if (inField == vTimer)
			{
				vPoint.timerCycle = checkDoubleValue(vTimer);
				return;
			}
			if (inField == vX)
			{
				vPoint.x = checkDoubleValue(vX);
				return;
			}
			if (inField == vY)
			{
				vPoint.y = checkDoubleValue(vY);
				return;
			}
			if (inField == vZ)
			{
				vPoint.z = checkDoubleValue(vZ);
				return;
			}

			if (inField == vAxeX)
			{
				vPoint.axex = checkDoubleValue(vAxeX);
				return;
			}
			if (inField == vAxeY)
			{
				vPoint.axey = checkDoubleValue(vAxeY);
				return;
			}
			if (inField == vAxeZ)
			{
				vPoint.axez = checkDoubleValue(vAxeZ);
				return;
			}
			if (inField == vAngle)
			{
				vPoint.angle = checkDoubleValue(vAngle);
				return;
			}

		} catch (NumberFormatException iE)
		{
		}
		// Reached for fields not matched above, and also when a matched field's text throws
		// NumberFormatException.
		super.textChanged(inField, inEvent);
	}
}
