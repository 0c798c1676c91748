package hpkc.modularsynthe;

import hpkc.modularsyntheview.AudioConnectorInView;
import hpkc.modularsyntheview.ConnectorInView;

/**
 * Classe pour représenter et manipuler les entrées audio.
 * 
 * <p>
 * Cette classe permet de transformer les composants graphiques en code CSound.
 * </p>
 * 
 * 
 */
public class AudioConnectorIn extends ConnectorIn {

	/**
	 * Constructeur par défaut.
	 * 
	 */
	public AudioConnectorIn() {
		super();
	}

	/**
	 * Constructeur par nom.
	 * 
	 * @param name
	 *            - String
	 */
	public AudioConnectorIn(String name) {
		super(name);
	}

	/**
	 * Méthode vérifiant si l'objet est un connecteur de sortie.
	 * 
	 * <p>
	 * Vérifie si l'objet est une instance de la classe
	 * {@link AudioConnectorOut}. IL s'agit d'un objet de sortie.
	 * </p>
	 * 
	 * @param cOut
	 *            - ConnectorOut
	 * 
	 * @return boolean - <code>true</code> si l'objet est une instance de
	 *         {@link AudioConnectorOut} sinon <code>false</code>
	 * 
	 * @see ConnectorIn#accept(ConnectorOut)
	 */
	public boolean accept(ConnectorOut cOut) {
		if (cOut instanceof AudioConnectorOut) {
			return true;
		}

		return false;
	}

	/**
	 * Méthode de création de la vue graphique.
	 * 
	 * <p>
	 * Cette méthode appel le gestionnaire de vue pour réaliser l'objet
	 * graphique.
	 * </p>
	 * 
	 * @return ConnectorInView
	 */
	public ConnectorInView createView() {
		return new AudioConnectorInView();
	}

	/**
	 * Méthode permettant de définir le nom du connecteur d'entrée.
	 * 
	 * @return le nom du connecteur de sortie relié, ou <code>null</code> s'il
	 *         n'y en a pas
	 */
	public String toString() {
		ConnectorOut cOut = getConnectorOut();

		if (cOut == null) {
			return null;
		}

		return cOut.toString();
	}

}
