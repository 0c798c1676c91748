package hpkc.modularsynthe;

import hpkc.modularsyntheview.AudioConnectorOutView;
import hpkc.modularsyntheview.ConnectorOutView;

/**
 * Classe pour représenter et manipuler les sorties audio.
 * 
 * <p>
 * Cette classe permet de transformer les composants graphiques en code CSound.
 * </p>
 * 
 * 
 */
public class AudioConnectorOut extends ConnectorOut {

	/**
	 * Constructeur par défaut.
	 * 
	 */
	public AudioConnectorOut() {
		super();
	}

	/**
	 * Constructeur par nom.
	 * 
	 * @param name
	 *            - The name of the object
	 * 
	 * @see ConnectorOut#ConnectorOut(String)
	 */
	public AudioConnectorOut(String name) {
		super(name);
	}

	/**
	 * Méthode de création de la vue graphique.
	 * 
	 * <p>
	 * Cette méthode appel le gestionnaire de vue pour réaliser l'objet
	 * graphique.
	 * </p>
	 * 
	 * @return ConnectorOutView
	 */
	public ConnectorOutView createView() {
		return new AudioConnectorOutView();
	}

	/**
	 * Méthode permettant de définir le nom du connecteur de sortie.
	 * 
	 * @return le nom du connecteur de sortie
	 */
	public String toString() {
		return "ao" + getModularModuleId() + getId();
	}

}
