/*
 * Base for output connector rows. With tool type 2, hovering marks the row kOk only while no first
 * connector has been picked. Releasing the mouse hands this output to the module view, and the
 * jack icon is painted flush with the right edge.
 */
package hpkc.modularsyntheview;

import hpkc.modularsynthe.Connector;
import hpkc.modularsynthe.ConnectorOut;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class ConnectorOutView extends ConnectorView
{
	public void createContent
		(
			ModularModuleView	parent,
			Connector			conn
		)
	{
		super.createContent (parent, conn);
	}

	public ConnectorOut getConnectorOut ()
	{
		return (ConnectorOut)getConnector ();
	}

	public void mouseMoved (MouseEvent e)
	{
		switch (getModularModuleView ().getModulesPanelView ().getToolType ())
			{
			case 2:
				Connector src = getModularModuleView ().getModulesPanelView ().getFirstConnectorForConnection ();
				// An output counts only as the first pick, so once a first connector is chosen
				// every output shows kNo.
				if (src == null)
					{ setConnectorOperationStatus (kOk); }
				else
					{ setConnectorOperationStatus (kNo); }
				break;
			default:
				super.mouseMoved (e);
				break;
			}
		// The row repaints after every move so the icon matches the status just set, including
		// statuses set by the base-class branch.
		invalidate ();
		validate ();
		repaint ();
	}

	public void mouseReleased (MouseEvent e)
	{
		getModularModuleView ().mouseClickOnConnectorOut (getConnectorOut ());
	}

	public void paintComponent (Graphics g)
	{
		super.paintComponent (g);

		// The icon x is width minus 14, so on a 120-pixel row it starts at 106. Input rows draw
		// theirs at x 0 instead.
		Rectangle r = getBounds ();
		switch (getConnectorOperationStatus ())
			{
			case ConnectorView.kNo:
				ModularInstrumentView.kJackF.paintIcon (this, g, r.width - 14, 1);
				break;
			case ConnectorView.kOk:
				ModularInstrumentView.kJackFi.paintIcon (this, g, r.width - 14, 1);
				break;
			case ConnectorView.kPending:
				ModularInstrumentView.kJackFi.paintIcon (this, g, r.width - 14, 1);
				break;
			}
	}
}
