package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Classe de génération du code CSound pour un filtre avec ses propres
 * paramètres.
 * 
 * <p>
 * Cette classe défini un filtre passe haut qui doit posséder :
 * </p>
 * 
 * <ul>
 * <li>il peut être en entrée d'un générateur (oscillateur)</li>
 * <li>il peut être en sortie d'un générateur (oscillateur)</li>
 * <li>son unique entrée/sortie est son signal audio.</li>
 * <li>son connecteur d'entrée de réglage est une fréquence de coupure.
 * </ul>
 * 
 * <p>
 * voir :
 * {@link ModularModule#getName()}
 * </p>
 * 
 * 
 * 
 */
public class Butterhp extends Modifier {

	/**
	 * Le nom de la fréquence de coupure.
	 */
	public static final transient String kFreq = "frequency";

	/**
	 * Le nom du connecteur d’entrée.
	 */
	public static final transient String kIn = "In";

	/**
	 * Le nom du connecteur de sortie.
	 */
	public static final transient String kOut = "out";

	public void generate(PrintWriter out, boolean withScore, Orchestra orchestra)
			throws IOException {
		ConnectorIn freq = getConnectorIn(kFreq);

		ConnectorIn in = getConnectorIn(kIn);
		ConnectorOut cOut = getConnectorOut(kOut);

		out.println(cOut.toString() + " butterhp " + in + sep + freq);
	}

	/**
	 * Le nom de la classe qui vas apparaître sur le composant.
	 * 
	 * @return <code>butterhp</code>
	 */
	public String getName() {
		return "butterhp";
	}

	public int getWidthView() {
		return 110;
	}

	/**
	 * Cette méthode défini les connecteurs du filtre passe haut.
	 * 
	 * voir {@link ModularModule#handleRegisterConnectors()}
	 * 
	 */
	public void handleRegisterConnectors() {

		addConnectorIn(new BaseDataConnectorIn(kFreq, 2000.));
		addConnectorIn(new AudioConnectorIn(kIn));
		addConnectorOut(new AudioConnectorOut(kOut));

	}
}
