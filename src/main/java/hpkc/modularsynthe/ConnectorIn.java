package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorInView;

/**
 * classe pour gérer les connecteurs d'entrées d'un composant modulable.
 * 
 */
public class ConnectorIn extends Connector {

	private ConnectorOut connectorOut;

	/**
	 * Constructeur par défaut.
	 * 
	 * @see Connector#Connector()
	 */
	public ConnectorIn() {
		super();
	}

	/**
	 * Constructeur par nom.
	 * 
	 * @param name
	 *            - The name of the object
	 * 
	 * @see Connector#Connector(String)
	 * 
	 */
	public ConnectorIn(String name) {
		super(name);
	}

	/**
	 * Methode permettant d'accepter la connexion.
	 * 
	 * Cette méthode retourne <code>false</code> par défaut. Elle est implémentée dans les classes
	 * héritantes, par conséquent elle est non traitée ici.
	 * 
	 * @return <code>false</code>
	 */
	public boolean accept(ConnectorOut cOut) {
		return false;
	}

	/**
	 * Methode de création de la vue associée.
	 * 
	 * Cette méthode retourne <code>null</code> par défaut. Elle est implémentée dans les classes
	 * héritantes, par conséquent elle est non traitée ici.
	 * 
	 * @return <code>null</code>
	 */
	public ConnectorInView createView() {
		return null;
	}

	/**
	 * Methode de récupération du connecteur de sortie.
	 * 
	 * @return ConnectorOut
	 */
	public ConnectorOut getConnectorOut() {
		return this.connectorOut;
	}

	/**
	 * Methode d'affectation du connecteur de sortie.
	 * 
	 * @param ConnectorOut
	 *            - connectorOut
	 */
	public void setConnectorOut(ConnectorOut connectorOut) {
		this.connectorOut = connectorOut;
	}

}
