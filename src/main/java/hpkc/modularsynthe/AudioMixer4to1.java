package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Classe de déclaration du mixage de 4 signaux vers une sorite unique.
 * 
 * 
 * 
 */
public class AudioMixer4to1 extends InputOutput {

	public static final transient String kAmp = "Amplitude";

	public static final transient String kOut = "Out";

	public static final transient String kIn1 = "In1";

	public static final transient String kIn2 = "In2";

	public static final transient String kIn3 = "In3";

	public static final transient String kIn4 = "In4";

	public static final transient String kScale = "Scale";

	/**
	 * Methode de traduction de la notion de mixage audio en code CSound.
	 * 
	 * Cette classe propose un mixage de 4 entrées audios en une sortie audio.
	 * 
	 * Il s'agit d'un mixage audio à 4-1 dont les entrées sont :<br>
	 * - les 4 signaux d'entrée. <br>
	 * - l'amplitude du signal de sortie. <br>
	 * 
	 * @param out
	 *            - PrintWriter
	 * @param withScore
	 *            - boolean
	 * @param orchestra
	 *            - Orchestra
	 * @throws IOException
	 * 
	 * @see ModularModule#generate(PrintWriter,boolean,Orchestra)
	 * 
	 */
	public void generate(PrintWriter out, boolean withScore, Orchestra orchestra)
			throws IOException {

		ConnectorIn in1 = getConnectorIn(kIn1);
		ConnectorIn in2 = getConnectorIn(kIn2);
		ConnectorIn in3 = getConnectorIn(kIn3);
		ConnectorIn in4 = getConnectorIn(kIn4);
		ConnectorIn cAmplitude = getConnectorIn(kAmp);
		ConnectorOut cOut = getConnectorOut(kOut);

		String sSamples = new String();
		boolean hasSum = false;
		int iSample = 0;

		if (in1.getConnectorOut() != null) {
			sSamples = sSamples.concat(in1.toString());
			hasSum = true;
			iSample++;
		}

		if (in2.getConnectorOut() != null) {
			if (hasSum) {
				sSamples = sSamples.concat(" + ");
			}
			sSamples = sSamples.concat(in2.toString());
			hasSum = true;
			iSample++;
		}

		if (in3.getConnectorOut() != null) {
			if (hasSum) {
				sSamples = sSamples.concat(" + ");
			}
			sSamples = sSamples.concat(in3.toString());
			hasSum = true;
			iSample++;
		}

		if (in4.getConnectorOut() != null) {
			if (hasSum) {
				sSamples = sSamples.concat(" + ");
			}
			sSamples = sSamples.concat(in4.toString());
			hasSum = true;
			iSample++;
		}

		if (iSample != 0) {
			if (iSample != 1) {
				BooleanParameter p = (BooleanParameter) getDataParameter(kScale);

				if (!p.isState()) {
					out.println(cOut.toString() + " = ( " + sSamples
							+ " ) *  " + cAmplitude);
				} else {

					out.println(cOut.toString() + " = ( ( " + sSamples
							+ " ) / " + iSample + " ) *  " + cAmplitude);
				}
			} else {
				out.println(cOut.toString() + " = " + sSamples + " *  "
						+ cAmplitude);
			}
		}
	}

	/**
	 * Methode d'affectation du nom de la classe.
	 * 
	 * Le nom nommable sera <code>Audio mixer 4 to 1</code>.
	 * 
	 * @return <code>Audio mixer 4 to 1</code>.
	 * 
	 * @see ModularModule#getName()
	 */
	public String getName() {
		return "Audio mixer 4 to 1";
	}

	public int getWidthView() {
		return 110;
	}

	/**
	 * Methode d'enregistrement de l'entrée/sortie audio.
	 * 
	 * Cette instance défini les entrées audios <code>in1..4</code> ainsi que
	 * l'amplitude <code>Amplitude</code>. En sortie, elle propose une sortie
	 * audio <code>Out</code>.
	 * 
	 * Cette classe peut s'apparenter à un amplificateur audio 4-1.
	 * 
	 */
	public void handleRegisterConnectors() {
		addConnectorIn(new AmplitudeConnectorIn(kAmp, 1.));

		addConnectorIn(new AudioConnectorIn(kIn1));
		addConnectorIn(new AudioConnectorIn(kIn2));
		addConnectorIn(new AudioConnectorIn(kIn3));
		addConnectorIn(new AudioConnectorIn(kIn4));

		addConnectorOut(new AudioConnectorOut(kOut));

		addDataParameter(new BooleanParameter(kScale, false));
	}
}
