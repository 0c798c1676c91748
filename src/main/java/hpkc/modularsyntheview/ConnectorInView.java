/*
 * Base for input connector rows. When the panel's tool type is 2, moving the mouse marks the row
 * kOk if this input accepts the output picked first, and kNo if it does not.
 */
package hpkc.modularsyntheview;

import hpkc.modularsynthe.Connector;
import hpkc.modularsynthe.ConnectorIn;
import hpkc.modularsynthe.ConnectorOut;

import java.awt.event.MouseEvent;

public class ConnectorInView extends ConnectorView
{
	public void createContent
		(
			ModularModuleView	parent,
			Connector			conn
		)
	{
		super.createContent (parent, conn);
	}

	public ConnectorIn getConnectorIn ()
	{
		return (ConnectorIn)getConnector ();
	}

	public void mouseMoved (MouseEvent e)
	{
		switch (getModularModuleView ().getModulesPanelView ().getToolType ())
			{
			case 2:
				// The first connector picked is cast to ConnectorOut before accept is asked. Every
				// other tool type falls back to ConnectorView's rule.
				Connector src = getModularModuleView ().getModulesPanelView ().getFirstConnectorForConnection ();
				if (getConnectorIn ().accept ((ConnectorOut)src))
					{ setConnectorOperationStatus (kOk); }
				else
					{ setConnectorOperationStatus (kNo); }
				break;
			default:
				super.mouseMoved (e);
				break;
			}
		// The row repaints after every move so its jack icon reflects the new status.
		invalidate ();
		validate ();
		repaint ();
	}
}
