/*
 * Shows an audio output connector row with its name right-aligned in small blue text. The right
 * edge is left free for the jack that ConnectorOutView paints at width minus 14.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AudioConnectorOutView extends ConnectorOutView
{
	public void createContent
		(
			ModularModuleView		parent,
			Connector				conn
		)
	{
		super.createContent (parent, conn);
		// The label spans x 0 to width minus 16, so on a 120-pixel row it ends 2 pixels before the
		// jack at 106.
		JLabel vValue = createLabel (0, 1, getBounds ().width - 14 - 2, 14, conn.getName (), null);
		vValue.setForeground (Color.blue);
		vValue.setFont (CompositePanel.kSmallFont);
		// This runs after super.createContent, so dark gray replaces the light gray set there.
		setBackground(Color.darkGray);
		vValue.setHorizontalAlignment (SwingConstants.RIGHT);
		lock ();
		unLock ();
	}
}
