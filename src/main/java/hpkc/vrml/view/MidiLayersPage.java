/*
 * Shows the scene's MIDI input and output device numbers and one stacked panel per MIDI
 * performance, and writes edits back into the scene. The panels are built on the first
 * refreshContent call and reused on later calls, each time refreshed from the scene's performances
 * in order. Device numbers are shown one-based while the scene stores them zero-based, so
 * refreshContent adds one and textChanged subtracts one.
 */
package hpkc.vrml.view;

import hpkc.commonview.CompositePanel;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlMidiPerformance;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class MidiLayersPage extends CompositePanel
{
	// -----------
	// Attributes
	// -----------
	private Scene fScene;

	/**
	 * Built lazily on the first refresh; its order matches the scene's performance enumeration,
	 * which later refreshes rely on.
	 */
	private Vector vMidiPerformanceViews;
	// -------
	// Widget
	// -------
	private JTextField vMidiIn;
	private JTextField vMidiOut;
	private JTextField vMidiDeviceIn;
	private JTextField vMidiDeviceOut;

	public void createContent()
	{
		vMidiIn = createTextField2Black(10, 5, 40, 20, "Midi In device", 90, "Midi In device");
		vMidiOut = createTextField2Black(150, 5, 40, 20, "Midi Out device", 90, "Midi out device");
	}

	public void performCommand(JComponent inButton)
	{
	}

	public void refreshContent(Scene inScene)
	{
		lock();
		fScene = inScene;
		// Stored index 0 is shown as "1".
		vMidiIn.setText(String.valueOf(fScene.getMidiIn() + 1));
		vMidiOut.setText(String.valueOf(fScene.getMidiOut() + 1));
		// After this block runs once, the scene must not enumerate more performances than there
		// are views, or vViews.nextElement below runs past the end.
		if (vMidiPerformanceViews == null)
		{
			vMidiPerformanceViews = new Vector();
			// One view per performance, stacked vertically
			int vX = 0;
			int vY = 30;
			Rectangle vBounds = getBounds();
			Enumeration vEnum = fScene.enumMidiPerformances();
			while (vEnum.hasMoreElements())
			{
				VrmlMidiPerformance vPerf = (VrmlMidiPerformance) vEnum.nextElement();
				MidiPerformanceView vView = new MidiPerformanceView();
				// Each panel is 100 high with a 110 step, so panels start at y = 30, 140, 250 and
				// leave a 10-pixel gap.
				vView.setBounds(vX, vY, vBounds.width, 100);
				vView.createContent();
				add(vView);
				vMidiPerformanceViews.addElement(vView);
				vY += 110;
			}
		}
		// Refresh each view with its performance
		Enumeration vEnum = fScene.enumMidiPerformances();
		Enumeration vViews = vMidiPerformanceViews.elements();
		while (vEnum.hasMoreElements())
		{
			VrmlMidiPerformance vPerf = (VrmlMidiPerformance) vEnum.nextElement();
			MidiPerformanceView vView = (MidiPerformanceView) vViews.nextElement();
			vView.refreshContent(vPerf);
		}
		unLock();
	}

	/**
	 * A field entry of 1 to 256 becomes a scene index of 0 to 255; text that raises
	 * NumberFormatException leaves the scene unchanged.
	 */
	public void textChanged(JTextField inField, DocumentEvent inEvent)
	{
		try
		{
			if (inField == vMidiIn)
			{
				int vValue = checkIntValueWithRange(vMidiIn, 1, 256);
				fScene.setMidiIn(vValue - 1);
				return;
			}
			if (inField == vMidiOut)
			{
				int vValue = checkIntValueWithRange(vMidiOut, 1, 256);
				fScene.setMidiOut(vValue - 1);
				return;
			}
		} catch (NumberFormatException iE)
		{
		}
	}
}
