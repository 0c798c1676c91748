/*
 * Common base panel for connector rows. It stores the model connector and owning module view,
 * listens to its own mouse and motion events, and keeps an operation status of kNo, kOk or
 * kPending. Subclasses read that status in paintComponent to choose the jack icon. Mouse movement
 * sets the status from the panel's tool type, and leaving the row resets it to kNo and repaints.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

public class ConnectorView extends CompositePanel
	implements MouseInputListener
{
	private Connector				fConn;
	private ModularModuleView		fParent;
	/**
	 * The status stays kNo (0) until a mouse event or the setter changes it.
	 */
	private int						connectorOperationStatus;

	public static final int kNo = 0;
	public static final int kOk = 1;
	public static final int kPending = 2;

	public static final int kHeight = 14;
	public static final int kLineHeight = 16;

	public ConnectorView ()
	{
	}

	/**
	 * This hook does nothing here. DataConnectorInView overrides it to show or hide its value
	 * field.
	 */
	public void connectionRemoved ()
	{
	}

	public void createContent
		(
			ModularModuleView	parent,
			Connector			conn
		)
	{
		// The listeners are attached only in this method, so no mouse handler runs before fConn
		// and fParent are set.
		fConn = conn;
		fParent = parent;
		setBackground (Color.lightGray);
		addMouseListener (this);
		addMouseMotionListener (this);
		lock ();
		unLock ();
	}

	public Connector getConnector ()
	{
		return fConn;
	}

	public int getConnectorOperationStatus ()
	{
		return connectorOperationStatus;
	}

	public ModularModuleView getModularModuleView ()
	{
		return fParent;
	}

	public void mouseClicked (MouseEvent e)
	{
	}

	public void mouseDragged (MouseEvent e)
	{
	}

	public void mouseEntered (MouseEvent e)
	{
	}

	public void mouseExited (MouseEvent e)
	{
		connectorOperationStatus = kNo;
		invalidate ();
		validate ();
		repaint ();
	}

	public void mouseMoved (MouseEvent e)
	{
		// Tool type 3 marks the row kOk, and every other type gives kNo. This method does not
		// repaint; the subclass overrides repaint after calling it.
		switch (getModularModuleView ().getModulesPanelView ().getToolType ())
			{
			case 3:
				connectorOperationStatus = kOk;
				break;
			default:
				connectorOperationStatus = kNo;
				break;
			}
	}

	public void mousePressed (MouseEvent e)
	{
	}

	public void mouseReleased (MouseEvent e)
	{
	}

	public void setConnectorOperationStatus (int connectorOperationStatus)
	{
		this.connectorOperationStatus = connectorOperationStatus;
	}
}
