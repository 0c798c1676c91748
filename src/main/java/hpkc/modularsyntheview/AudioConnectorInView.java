/*
 * Draws an audio input connector row, with a jack icon at the left edge and the connector's name
 * in small blue text beside it. Releasing the mouse hands the input connector to the owning module
 * view.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AudioConnectorInView extends ConnectorInView
{
	public void createContent
		(
			ModularModuleView		parent,
			Connector				conn
		)
	{
		super.createContent (parent, conn);
		// The label starts at x 19, clear of the jack icon drawn at x 0. Its width is the panel
		// width less 14 and 5, so a 120-pixel row gives a 101-pixel label.
		JLabel vValue = createLabel (19, 1, getBounds ().width - 14 - 5, 14, conn.getName (), null);
		vValue.setForeground (Color.blue);
		vValue.setFont (CompositePanel.kSmallFont);
		vValue.setHorizontalAlignment (SwingConstants.LEFT);
		lock ();
		unLock ();
	}

	public void mouseReleased (MouseEvent e)
	{
		getModularModuleView ().mouseClickOnConnector (getConnectorIn ());
	}

	public void paintComponent (Graphics g)
	{
		super.paintComponent (g);

		// kOk and kPending both show the filled jack, and kNo shows the plain one. Any other
		// status paints no icon.
		switch (getConnectorOperationStatus ())
			{
			case ConnectorView.kNo:
				ModularInstrumentView.kJackF.paintIcon (this, g, 0, 1);
				break;
			case ConnectorView.kOk:
				ModularInstrumentView.kJackFi.paintIcon (this, g, 0, 1);
				break;
			case ConnectorView.kPending:
				ModularInstrumentView.kJackFi.paintIcon (this, g, 0, 1);
				break;
			}
	}
}
