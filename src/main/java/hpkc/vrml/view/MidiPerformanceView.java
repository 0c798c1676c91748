/*
 * Edits one MIDI performance: its program-change number plus one row per MIDI layer beneath a
 * "Program N" label. The label and layer rows are created on the first refreshContent call only
 * and refreshed from the performance's layers on every call, matched by position. Editing the
 * program number stores it on the performance and copies it to every layer.
 */
package hpkc.vrml.view;

import hpkc.commonview.CompositePanel;
import hpkc.vrml.VrmlMidiLayer;
import hpkc.vrml.VrmlMidiPerformance;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class MidiPerformanceView extends CompositePanel
{

	// -----------
	// Attributes
	// -----------
	private VrmlMidiPerformance fPerformance;

	private Vector vMidiLayerViews;
	// -------
	// Widget
	// -------
	private JTextField vPgm;

	public void createContent()
	{
	    // Non-opaque so the page behind shows through between the rows.
	    setOpaque(false);
		vPgm = createTextField4(80, 1, 25, 18, null, 150, "Activated by program change", kSmallFont);
	}

	public void performCommand(JComponent inComponent)
	{
	}

	public void refreshContent(VrmlMidiPerformance inPerformance)
	{
		lock();
		fPerformance = inPerformance;
		vPgm.setText(String.valueOf(fPerformance.getPgm()));
		// The label text uses the index of the performance given on this first call and is not
		// updated on later refreshes.
		if (vMidiLayerViews == null)
		{
			JLabel vLabel = createLabel(10, 1, 60, 18, "Program " + fPerformance.getIndex(), null);
			vLabel.setHorizontalAlignment(JLabel.LEFT);
			vLabel.setForeground(Color.black);
			vMidiLayerViews = new Vector();
			// One view per layer, stacked vertically
			int vX = 0;
			int vY = 20;
			Rectangle vBounds = getBounds();
			Enumeration vEnum = fPerformance.enumMidiLayers();
			while (vEnum.hasMoreElements())
			{
				VrmlMidiLayer vLayer = (VrmlMidiLayer) vEnum.nextElement();
				MidiLayerView vView = new MidiLayerView();
				// Rows are 20 high with a 20 step starting at y = 20, so they sit edge to edge:
				// 20, 40, 60.
				vView.setBounds(vX, vY, vBounds.width, 20);
				vView.createContent();
				add(vView);
				vMidiLayerViews.addElement(vView);
				vY += 20;
			}
		}
		// Refresh widgets When inPerformance is changing
		Enumeration vEnum = fPerformance.enumMidiLayers();
		Enumeration vViews = vMidiLayerViews.elements();
		while (vEnum.hasMoreElements())
		{
			VrmlMidiLayer vLayer = (VrmlMidiLayer) vEnum.nextElement();
			// The layer count must not grow after the first refresh, or this runs past the last
			// view.
			MidiLayerView vView = (MidiLayerView) vViews.nextElement();
			vView.refreshContent(vLayer);
		}
		unLock();
	}

	public void textChanged(JTextField inField, DocumentEvent inEvent)
	{
		try
		{
			// Accepted values are 0 to 64, stored without any offset, unlike the device numbers on
			// the layers page.
			if (inField == vPgm)
			{
				fPerformance.setPgm(checkIntValueWithRange(vPgm, 0, 64));
				// Update layer pgm with the new value
				Enumeration vEnum = fPerformance.enumMidiLayers();
				while (vEnum.hasMoreElements())
				{
					VrmlMidiLayer vLayer = (VrmlMidiLayer) vEnum.nextElement();
					// The value is read back from the performance, so each layer gets exactly what
					// setPgm stored.
					vLayer.setPgm(fPerformance.getPgm());
				}
			}
		} catch (NumberFormatException iE)
		{
		}
	}
}
