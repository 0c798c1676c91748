/*
 * Edits a Cloud's five values through text fields. refreshContent binds the panel to a Cloud and
 * writes its values into the fields under lock(), and textChanged parses the edited field back
 * into the matching setter. createContent must run first to build the fields, and refreshContent
 * before any edit, since textChanged writes to the bound Cloud.
 */
package hpkc.composer;

import hpkc.commonview.CompositePanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

public class CloudView extends CompositePanel
{
	private Cloud fCloud;
	private JTextField vBaseValue;
	private JTextField vBaseValueDelta;
	private JTextField vMaxValue;
	private JTextField vMaxValueDelta;
	private JTextField vPeekPosition;

	public void createContent (String title)
	{
		Rectangle r = getBounds();
		JLabel l = new JLabel(title);
		l.setBounds(15, 10, r.width - 20, 20);
		l.setHorizontalAlignment(SwingConstants.LEFT); 
		l.setForeground(Color.black);
		add(l);

		// Fields are stacked 20 pixels apart, from y=30 for the base value down to y=110 for the
		// peek position.
		vBaseValue = createTextField2(10, 180 - 150, 60, 20, null, 200, "Base value");
		vBaseValueDelta = createTextField2(10, 200 - 150, 60, 20, null, 200, "Base value evolution");
		vMaxValue = createTextField2(10, 220 - 150, 60, 20, null, 200, "Peek Value");
		vMaxValueDelta = createTextField2(10, 240 - 150, 60, 20, null, 200, "Peek Value evolution");
		vPeekPosition = createTextField2(10, 260 - 150, 60, 20, null, 200, "Peek value position (% * 100)");
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		kFond15.paintIcon(this, g, 0, 0);
	}

	public void performCommand(JComponent source)
	{
		super.performCommand(source);
	}

	public void refreshContent(Cloud m)
	{
		fCloud = m;
		lock();
		vBaseValue.setText(String.valueOf(fCloud.getBaseValue()));
		vBaseValueDelta.setText(String.valueOf(fCloud.getBaseValueDelta()));
		vMaxValue.setText(String.valueOf(fCloud.getMaxValue()));
		vMaxValueDelta.setText(String.valueOf(fCloud.getMaxValueDelta()));
		vPeekPosition.setText(String.valueOf(fCloud.getPeekPosition()));
		unLock();
	}

	/**
	 * Only the field that changed is written back, and the method returns at the first matching
	 * field.
	 */
	public void textChanged(JTextField source, DocumentEvent e)
	{
		try {

			if (source == vBaseValue) {
				fCloud.setBaseValue(checkDoubleValue(vBaseValue));
				return;
			}

			if (source == vBaseValueDelta) {
				fCloud.setBaseValueDelta(checkDoubleValue(vBaseValueDelta));
				return;
			}

			if (source == vMaxValue) {
				fCloud.setMaxValue(checkDoubleValue(vMaxValue));
				return;
			}

			if (source == vMaxValueDelta) {
				fCloud.setMaxValueDelta(checkDoubleValue(vMaxValueDelta));
				return;
			}

			// The peek position is read as an int, while the other four values are read as
			// doubles.
			if (source == vPeekPosition) {
				fCloud.setPeekPosition(checkIntValue(vPeekPosition));
				return;
			}
		}
		catch (NumberFormatException nfe) {
		}
	}
}
