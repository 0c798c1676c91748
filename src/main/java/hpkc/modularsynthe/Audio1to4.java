package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Classe de déclaration de la répartition d'un signal audio vers 4 sorties,
 * chacune avec son propre niveau.
 * 
 * 
 * 
 */
public class Audio1to4 extends InputOutput {

	public static final transient String kOut1 = "out1";

	public static final transient String kIn = "in";

	public static final transient String kOut2 = "out2";

	public static final transient String kOut3 = "out3";

	public static final transient String kOut4 = "out4";

	public static final transient String kLevel1 = "level1";

	public static final transient String kLevel2 = "level2";

	public static final transient String kLevel3 = "level3";

	public static final transient String kLevel4 = "level4";

	public Audio1to4() {
		super();
	}

	/**
	 * Methode de traduction de la notion de mixage audio en code CSound.
	 * 
	 * Cette classe, mixe le signal afin d'être acheminé sur différentes
	 * sorties.
	 * 
	 * Il s'agit d'un mixage audio à 4 signaux de sortie dont les entrées sont
	 * :<br>
	 * - le signal d'entrée. <br>
	 * - le volume du signal de sortie (signal 1). <br>
	 * - le volume du signal de sortie (signal 2). <br>
	 * - le volume du signal de sortie (signal 3). <br>
	 * - le volume du signal de sortie (signal 4). <br>
	 * 
	 * Seules les sorties connectées génèrent du code.
	 * 
	 * @param out
	 *            - PrintWriter
	 * @param withScore
	 *            - boolean
	 * @param orchestra
	 *            - Orchestra
	 * @throws IOException
	 * 
	 * @see InputOutput#generate(PrintWriter,boolean,Orchestra)
	 * 
	 */
	public void generate(PrintWriter out, boolean withScore, Orchestra orchestra)
			throws IOException {

		ConnectorIn i = getConnectorIn(kIn);

		ConnectorOut cOut1 = getConnectorOut(kOut1);
		ConnectorOut cOut2 = getConnectorOut(kOut2);
		ConnectorOut cOut3 = getConnectorOut(kOut3);
		ConnectorOut cOut4 = getConnectorOut(kOut4);

		ConnectorIn level1 = getConnectorIn(kLevel1);
		ConnectorIn level2 = getConnectorIn(kLevel2);
		ConnectorIn level3 = getConnectorIn(kLevel3);
		ConnectorIn level4 = getConnectorIn(kLevel4);

		if (cOut1.getConnectorIn() != null) {
			out.println(cOut1.toString() + " = " + i + " * " + level1);
		}
		if (cOut2.getConnectorIn() != null) {
			out.println(cOut2.toString() + " = " + i + " * " + level2);
		}
		if (cOut3.getConnectorIn() != null) {
			out.println(cOut3.toString() + " = " + i + " * " + level3);
		}
		if (cOut4.getConnectorIn() != null) {
			out.println(cOut4.toString() + " = " + i + " * " + level4);
		}
	}

	/**
	 * Methode d'affectation du nom de la classe.
	 * 
	 * Le nom nommable sera <code>Audio 1-4</code>.
	 * 
	 * @return <code>Audio 1-4</code>.
	 * 
	 * @see ModularModule#getName()
	 */
	public String getName() {
		return "Audio 1-4";
	}

	public int getWidthView() {
		return 100;
	}

	/**
	 * Déclare l'entrée audio, les 4 sorties audio et leurs 4 niveaux.
	 */
	public void handleRegisterConnectors() {

		addConnectorIn(new AudioConnectorIn(kIn));

		addConnectorOut(new AudioConnectorOut(kOut1));
		addConnectorOut(new AudioConnectorOut(kOut2));
		addConnectorOut(new AudioConnectorOut(kOut3));
		addConnectorOut(new AudioConnectorOut(kOut4));

		addConnectorIn(new BaseDataConnectorIn(kLevel1, 1.));
		addConnectorIn(new BaseDataConnectorIn(kLevel2, 1.));
		addConnectorIn(new BaseDataConnectorIn(kLevel3, 1.));
		addConnectorIn(new BaseDataConnectorIn(kLevel4, 1.));

	}

}
