/*
 * Shows a data input connector row, with a jack at the left, a text field with the connector's
 * value, and the name to the right. Typed numbers are written to the DataConnectorIn. Releasing
 * the mouse passes the input to the module view. Here connectionRemoved does nothing, so the value
 * field stays visible whether or not an output is connected.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;
import hpkc.modularsynthe.DataConnectorIn;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

public class BaseDataConnectorInView extends ConnectorInView
{
	/**
	 * textChanged compares the incoming field with this reference, so events from other fields are
	 * ignored.
	 */
	private JTextField	vValue;

	public void connectionRemoved ()
	{
	}

	public void createContent
		(
			ModularModuleView		parent,
			Connector				conn
		)
	{
		super.createContent (parent, conn);
		DataConnectorIn dataconn = (DataConnectorIn)conn;
		// The field starts at x 14, just past the jack, and is 40 wide. The name label starts at
		// 56, leaving a 2-pixel gap.
		vValue = createTextField (14, 1, 40, 14, null, null);
		vValue.setFont (CompositePanel.kSmallFont);
		JLabel vName = createLabel (56, 1, getBounds ().width - 56, 14, conn.getName (), null);
		vName.setForeground (Color.black);
		vName.setHorizontalAlignment (SwingConstants.LEFT);
		vName.setFont (CompositePanel.kSmallFont);
		lock ();
		// The field starts out showing the connector's current value. The text is set between lock
		// and unLock.
		vValue.setText (String.valueOf(((DataConnectorIn)conn).getValue()));
		connectionRemoved ();
		unLock ();
	}

	public void mouseReleased (MouseEvent e)
	{
		getModularModuleView ().mouseClickOnConnector (getConnectorIn ());
		connectionRemoved ();
	}

	public void paintComponent (Graphics g)
	{
		super.paintComponent (g);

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

	public void textChanged (JTextField vValue, DocumentEvent event)
	{
		if (vValue == this.vValue)
			{
				DataConnectorIn conn = (DataConnectorIn)getConnector ();
				try
					{
						// If the text does not parse and NumberFormatException is thrown, as for
						// empty text, the connector keeps its previous value.
						double value = checkDoubleValue (vValue);
						conn.setValue (value);
					}
				catch (NumberFormatException e)
					{
					}
				return;
			}
	}
}
