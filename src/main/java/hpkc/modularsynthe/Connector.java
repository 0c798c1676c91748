package hpkc.modularsynthe;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Correspond aux ports d’un module : un nom, l'identifiant du module auquel il
 * appartient, et ses coordonnées x et y à l’intérieur du module.
 * 
 * 
 */
public class Connector implements Serializable {

	private int modularModuleId = -1;
	private String name;
	private int X;
	private int Y;

	/**
	 * Constructeur par défaut.
	 * 
	 */
	public Connector() {
		super();
	}

	/**
	 * Constructeur par nom.
	 * 
	 * @param name
	 *            - Le nom.
	 */
	public Connector(String name) {
		super();

		this.name = name;
	}

	/**
	 * Méthode de récupération d'un identifant de module.
	 * 
	 * @return I'identifant du module.
	 * 
	 * @see Connector#modularModuleId
	 */
	public int getModularModuleId() {
		return modularModuleId;
	}

	/**
	 * Méthode de récupération du nom du connecteur.
	 * 
	 * @return - this.name
	 * 
	 * @see Connector#name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Méthode de récupération de <code>X</code>.
	 * 
	 * Cette méthode représente la co-ordonnée en X dans le champ connecteur.
	 * 
	 * @return la co-ordonnée en X.
	 * 
	 * @see Connector#X
	 */
	public int getX() {
		return X;
	}

	/**
	 * Méthode de récupération de <code>Y</code>.
	 * 
	 * Cette méthode représente la co-ordonnée en Y dans le champ connecteur.
	 * 
	 * @return la co-ordonnée en Y.
	 * 
	 * @see Connector#Y
	 */
	public int getY() {
		return Y;
	}

	/**
	 * Methode de génération de code CSound pour les entrées.
	 * 
	 * Par défaut rien n'est écrit et l'identifiant reçu est retourné tel
	 * quel ; les classes héritantes peuvent la redéfinir.
	 * 
	 * @return sharpId
	 */
	public int handleGenerateFunction(PrintWriter out, int sharpId)
			throws IOException {

		return sharpId;
	}

	/**
	 * Méthode lui affectant un identifant de module.
	 * 
	 * @param i
	 */
	public void setModularModuleId(int i) {
		this.modularModuleId = i;
	}

	/**
	 * Méthode d'affectation du nom du connecteur.
	 * 
	 * @param string
	 * 
	 * @see Connector#name
	 */
	public void setName(String string) {
		this.name = string;
	}

	/**
	 * Méthode d'affectation de <code>X</code>.
	 * 
	 * Cette méthode représente la co-ordonnée en X dans le champ connecteur.
	 * 
	 * @param i
	 * 
	 * @see Connector#X
	 */
	public void setX(int i) {
		this.X = i;
	}

	/**
	 * Méthode d'affectation de <code>Y</code>.
	 * 
	 * Cette méthode représente la co-ordonnée en Y dans le champ connecteur.
	 * 
	 * @param i
	 * 
	 * @see Connector#Y
	 */
	public void setY(int i) {
		this.Y = i;
	}

}
