package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * CLasse d'amplification à large bande.
 * 
 * <p>
 * Cette classe a pour vocation de génèrer du code CSound pour définir un amplificateur à large bande.
 * </p>
 * 
 * <p>
 * Cette classe possède :<br/>
 * <br /> 1 connecteur d'entrée : <code>In</code>.
 * <br /> 1 connecteur de sortie : <code>Out</code>.
 * <br /> 1 paramètre : <code>Amplitude</code>.
 * </p>
 * 
 * @see ModularModule#generate(PrintWriter, boolean, Orchestra)
 *
 */
public class AmplifierKrateMono extends InputOutput {

	/**
	 * Le nom du paramètre'Amplitude'.
	 */
	public static final transient String kAmp = "Amplitude";
	/**
	 * Le nom du connecteur de sortie <code>Out</code>.
	 */
	public static final transient String kOut = "Out";
	/**
	 * Le nom du connecteur d'entrée <code>In</code>.
	 */
	public static final transient String kIn = "In";

	private double amplitude;
	private double max;

	/**
	 * Méthode de génération du code CSound.
	 * 
	 * <p>CSound défini l'amplification large bande ainsi :</p>
	 * 
	 * <code>Out = In * Amplitude</code>
	 * 
	 * @see ModularModule#generate(PrintWriter, boolean, Orchestra)
	 */
	public void generate(PrintWriter out, boolean withScore, Orchestra orchestra) throws IOException {
		ConnectorIn cIn = getConnectorIn(kIn);
		ConnectorIn cAmplitude = getConnectorIn(kAmp);
		ConnectorOut cOut = getConnectorOut(kOut);

		out.println(cOut.toString() + " = " + cIn + " *  " + cAmplitude);
	}

	/**
	 * Méthode de récupération de <code>amplitude</code>.
	 * 
	 * @return double - <code>amplitude</code>.
	 * 
	 * @see AmplifierKrateMono#amplitude
	 */
	public double getAmplitude() {
		return amplitude;
	}

	/**
	 * Méthode de récupération du <code>maximum</code> de l'ampllitude.
	 * 
	 * @return double - <code><code>amplitude</code> maximum</code>.
	 * 
	 * @see AmplifierKrateMono#max
	 */
	public double getMax() {
		return max;
	}

	/**
	 * Getter du nom du composant graphique.
	 * 
	 * @return <code>signal amplifier</code>
	 * 
	 * @see ModularModule#getName()
	 */
	public String getName() {
		return "signal amplifier";
	}

	/**
	 * Getter de la taille du composant graphique.
	 * 
	 * @return <code>130</code>
	 * 
	 * @see ModularModule#getWidthView()
	 */
	public int getWidthView() {
		return 130;
	}

	/**
	 * Méthode de déclaration des connecteurs.
	 * 
	 * @see ModularModule#handleRegisterConnectors()
	 */
	public void handleRegisterConnectors() {
		addConnectorIn(new DataConnectorIn(kAmp, 1.));
		addConnectorIn(new SignalConnectorIn(kIn));
		addConnectorOut(new SignalConnectorOut(kOut));
	}

	/**
	 * Méthode d'affectation de la valeur du paramètre <code>amplitude</code>.
	 * 
	 * @param - double
	 * @see AmplifierKrateMono#amplitude
	 */
	public void setAmplitude(double amplitude) {
		this.amplitude = amplitude;
	}

	/**
	 * Méthode d'affectation de la valeur du paramètre <code>max</code>
	 * 
	 * @param - double - max.
	 */
	public void setMax(double max) {
		this.max = max;
	}

}
