package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Classe de génération du code CSound pour un filtre avec ses propres
 * paramètres.
 * 
 * <p>
 * Cette classe défini un filtre <code>bandreject</code> qui doit posséder :
 * </p>
 * 
 * <ul>
 * <li>il peut être en entrée d'un générateur (oscillateur)</li>
 * <li>il peut être en sortie d'un générateur (oscillateur)</li>
 * <li>son unique entrée/sortie est son signal audio.</li>
 * <li>ses connecteurs d'entrée sont une fréquence centrale et une largeur de
 * bande.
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
public class Butterbr extends Modifier {

	/**
	 * Le nom de la fréquence centrale.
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

	public void generate(PrintWriter out, boolean withScore, Orchestra orchestra)
			throws IOException {
		ConnectorIn freq = getConnectorIn(kFreq);
		ConnectorIn bw = getConnectorIn(kBw);

		ConnectorIn in = getConnectorIn(kIn);
		ConnectorOut cOut = getConnectorOut(kOut);

		out.println(cOut.toString() + " butterbr " + in + sep + freq + sep + bw);
	}

	/**
	 * Le nom de la classe qui vas apparaître sur le composant.
	 * 
	 * @return <code>butterbr</code>
	 */
	public String getName() {
		return "butterbr";
	}

	public int getWidthView() {
		return 110;
	}

	/**
	 * Cette méthode défini les connecteurs du filtre coupe bande.
	 * 
	 * voir {@link ModularModule#handleRegisterConnectors()}
	 * 
	 */
	public void handleRegisterConnectors() {

		addConnectorIn(new BaseDataConnectorIn(kFreq, 2000.));
		addConnectorIn(new BaseDataConnectorIn(kBw, 100.));
		addConnectorIn(new AudioConnectorIn(kIn));
		addConnectorOut(new AudioConnectorOut(kOut));

	}
}
