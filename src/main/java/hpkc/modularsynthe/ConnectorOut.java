package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorOutView;

/**
 * Classe de gestion des connecteurs de sortie.
 * 
 * Cette classe permet de créer et gérer les connecteurs en sortie d'un composant modulable.
 * Elle déclare la méthode <code>createView()</code> qui doit être surchargée dans les classes
 * instanciées par cette dernière sinon elle retourne <code>null</code>. 
 * 
 * 
 */
public class ConnectorOut extends Connector {

	private int id;
	
	private ConnectorIn connectorIn;

	public ConnectorOut() {
		super();
	}

	public ConnectorOut(String name) {
		super(name);
	}

	public ConnectorOutView createView() {
		return null;
	}

	public ConnectorIn getConnectorIn() {
		return connectorIn;
	}

	public int getId() {
		return id;
	}

	public void setConnectorIn(ConnectorIn connectorIn) {
		this.connectorIn = connectorIn;
	}

	public void setId(int id) {
		this.id = id;
	}
}
