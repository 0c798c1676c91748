package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Classe pour déclarer un ADSR, c'est à dire un filtre qui sera une roue libre appliquée à un son.
 * 
 * <p>
 * L'acronyme ADSR signifie <code>Attack Decay Sustain Release</code>. 
 * Il correspond à une caractéristique importante dans les synthétiseurs analogiques. 
 * Il permet de déterminer l'évolution temporelle du son dès qu'une note est jouée : 
 * </p>
 * 
 * <ul>

 * 	<li>attack : correspond à la montée du son au maximum ;</li>
 * 	<li>decay : correspond à la descente du son vers son plateau (sustain) ;</li>
 * 	<li>sustain : correspond à la valeur du son pendant la durée d'appui de la touche ;</li>
 * 	<li>release : correspond à la descente du son vers le zéro une fois la touche relachée.</li>
 * 	<li>delay : correspond au début du son. Le délai de l'ADSR.</li>
 * 	</ul>
 * <p>
 * Cette classe génére du code CSound pour effectuer cette opération.
 * </p>
 * 
 * voir {@link #generate(PrintWriter, boolean, Orchestra)}
 * 
 *
 */
public class Adsr extends Generator {

	/**
	 * le nom de l'option 'Attack' qui correspond à la montée du son au maximum.
	 */
	public static final transient String kAttack = "Attack";
	/**
	 * le nom de l'option 'Decay' qui correspond à la descente du son vers son plateau (sustain).
	 */
	public static final transient String kDecay = "Decay";
	/**
	 * le nom de l'option 'Sustain' qui correspond à la valeur du son pendant la durée d'appui de la touche.
	 */
	public static final transient String kSustain = "Sustain";
	/**
	 * le nom de l'option 'Release' qui correspond à la descente du son vers le zéro une fois la touche relachée..
	 */
	public static final transient String kRelease = "Release";
	/**
	 * le nom de l'option 'Delay' correspond au début du son. Le délai de l'ADSR.
	 */
	public static final transient String kDelay = "Delay";

	/**
	 * Le générateur ne possède qu'un seul connecteur de sortie, 
	 * nomme ses paramètres <code>Out</code>.
	 */
	public static final transient String kOut = "Out";

	/**
	 * Méthode de création du code CSound.
	 * 
	 * voir {@link ModularModule#generate(PrintWriter, boolean, Orchestra)}
	 */
	public void generate(PrintWriter out, boolean withScore, Orchestra orchestra) throws IOException {
		ConnectorIn att = getConnectorIn(kAttack);
		ConnectorIn dec = getConnectorIn(kDecay);
		ConnectorIn sus = getConnectorIn(kSustain);
		ConnectorIn rel = getConnectorIn(kRelease);
		ConnectorIn del = getConnectorIn(kDelay);
		ConnectorOut cOut = getConnectorOut(kOut);

		out.println(cOut.toString() + " adsr " + att + ", " + dec + ", " + sus + ", " + rel + ", " + del);
	}

	/**
	 * Méthode de génération du nom technique du connecteur.
	 * 
	 * @return <code>Adsr</code>
	 */
	public String getName() {
		return "Adsr";
	}

	public int getWidthView() {
		return 110;
	}

	/**
	 * Méthode de déclaration des connecteurs.
	 * Il est déclaré 5 entrées et 1 sortie.
	 */
	public void handleRegisterConnectors() {
		addConnectorIn(new IConnectorIn(kAttack, 0.1));
		addConnectorIn(new IConnectorIn(kDecay, 0.1));
		addConnectorIn(new IConnectorIn(kSustain, 0.1));
		addConnectorIn(new IConnectorIn(kRelease, 0.1));
		addConnectorIn(new IConnectorIn(kDelay, 0.0));
		addConnectorOut(new SignalConnectorOut(kOut));
	}

}
