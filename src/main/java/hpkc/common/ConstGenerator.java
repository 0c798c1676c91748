package hpkc.common;

import hpkc.commonview.ConstGeneratorView;
import hpkc.commonview.GeneratorContentView;

/**
 * Generator produisant une valeur constante.
 */
public class ConstGenerator extends Generator {
	/**
	 * Valeur à produire à l'instant t.
	 */
	private double fValue = 1;
	static final long serialVersionUID = -3506362231357777475L;
/**
 * Constructeur par défaut.
 */
public ConstGenerator() {
	super();
}
/**
 * Constructeur à affectation globale des informations.
 *
 * @param pValue la valeur de la constante
 */
public ConstGenerator(double pValue) {
	super();
	this.fValue = pValue;
}
/**
 * Notifie si un objet enregistre des valeurs quantifiées ou non (ici non).
 *
 * @return false
 */
public boolean acceptQuantification() {
	// There are no generated values to quantify.
	return false;
}
/**
 * Produit une copie de l'objet stocké dans la variable fValue
 *
 * @return  une copie d'un objet ConstGenerator
 */
public Generator copyFromGenerator() {
	// The copy is a new instance holding the same value, so changing one never affects the other.
	return new ConstGenerator(this.getValue());
}
/**
 * Créer un ContentView pour l'objet.
 *
 * @return le ContentView associé
 */
public GeneratorContentView createContentView() {
	return new ConstGeneratorView();
}
/**
 * Retourne la valeur de la constante.
 *
 * @param pTime le temps de génération (ignoré)
 * @return la valeur de la constante
 */
public double generateValue(double pTime) {
	// pTime is ignored. The minimum, maximum and generated value are always the same number.
	return fValue;
}
public double getMaxValue() {
	return fValue;
}
public double getMinValue() {
	return fValue;
}
/**
 * Retourne la valeur de la constante.
 *
 * @return la valeur de la constante
 */
public double getValue() {
	return fValue;
}
/**
 * Affecte une nouvelle valeur à la constante.
 *
 * @param pValue la nouvelle valeur de la constante
 */
public void setValue(double pValue) {
	this.fValue = pValue;
}
/**
 * Créé une chaîne de caractère décrivant le Generator.
 *
 * @return la chaîne constant
 */
public String toString() {
	return "constant";
}
/**
 * Description détaillée de l'objet ConstGenerator. Similaire à toString dans cet
 * objet.
 */
public String toStringD() {
	return toString();
}
}
