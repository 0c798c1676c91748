package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Classe de génération du code CSound pour un résonateur avec ses propres paramètres.
 * 
 * <p>
 * 	Cette classe défini un résonateur qui doit possèder :
 * </p>
 * 
 * <ul>
 * 		<li>il peut être en entrée d'un générateur (oscillateur)</li>
 * 		<li>il peut être en sortie d'un générateur (oscillateur)</li>
 *      <li>son unique entrée/sortie est son signal audio.</li>
 *      <li>ses connecteurs d'entrée sont une fréquence de résonnance et une largeur de bande.
 * 	</ul>
 * 
 * <p>
 * voir : 
 * {@link ModularModule#getName()} 
 * </p>
 * 
 *  
 *
 */
public class Areson extends Modifier {

	/**
	 * Le nom de la fréquence de résonnance
	 */
	public static final transient String kFreq = "frequency";

	/**
	 * Le nom de la largeur de bande.
	 */
	public static final transient String kBw = "bandwidth";

	/**
	 * Le nom du connecteur d’entrée.
	 */
	public static final transient String kIn = "In";

	/**
	 * Le nom du connecteur de sortie.
	 */
	public static final transient String kOut = "out";

	public void generate(PrintWriter out, boolean withScore, Orchestra orchestra) throws IOException {
		ConnectorIn freq = getConnectorIn(kFreq);
		ConnectorIn bw = getConnectorIn(kBw);

		ConnectorIn in = getConnectorIn(kIn);
		ConnectorOut cOut = getConnectorOut(kOut);

		out.println(cOut.toString() + " areson " + in + sep + freq + sep + bw);
		// réajuste le niveau de sortie sur celui du signal d'entrée
		out.println(cOut.toString() + " balance " + cOut.toString() + sep + in);
	}

	/**
	 * Methode de génération du nom de la classe.
	 * 
	 * Le nom de la classe visible par les utilisateurs est <code>areson</code>.
	 * 
	 * @return <code>areson</code>
	 */
	public String getName() {
		return "areson";
	}

	public int getWidthView() {
		return 110;
	}

	/**
	 * Méthode d'enregistrement des connecteurs.
	 * 
	 * CSound défini un résonateur comme suit :
	 * 
	 * <code>
	 * ares areson asig, kfco, kbw[, iskip]<br> 
	 * </code>
	 * 
	 * Cette classe défini :
	 * <ul>
	 * 		<li>le connecteur d’entrée de type fréquence {@link BaseDataConnectorIn} nommée <code>frequency</code></li>
	 * 		<li>le connecteur d’entrée de type bande passante nommée <code>bandwidth</code></li>
	 * 		<li>le connecteur entrée audio {@link AudioConnectorIn} de type nommée <code>In</code></li>
	 * 		<li>le connecteur de sortie audio {@link AudioConnectorOut} de type nommée <code>out</code></li>
	 * </ul>
	 */
	public void handleRegisterConnectors() {

		addConnectorIn(new BaseDataConnectorIn(kFreq, 2000.));
		addConnectorIn(new BaseDataConnectorIn(kBw, 100.));
		addConnectorIn(new AudioConnectorIn(kIn));
		addConnectorOut(new AudioConnectorOut(kOut));

	}
}
