/*
 * Emits a Csound gain line that rescales the audio input so its RMS level follows the gain input.
 * The gain input defaults to 1 and can be wired from another node.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Réglage de l'amplitude audio avec un paramètre
 */
public class Gain extends InputOutput
{
	public static final transient String kSourceIn = "in";
	public static final transient String kSourceOut = "out";
	public static final transient String kGain = "gain";

	public void generate(
		PrintWriter out,
		boolean afterAddedNode,
		Orchestra orchestra)
		throws IOException
	{
		ConnectorIn in = getConnectorIn(kSourceIn);
		ConnectorOut o = getConnectorOut(kSourceOut);
		ConnectorIn f = getConnectorIn(kGain);

		// o and in are concatenated directly, which calls their toString just like the explicit
		// calls in the other nodes.
		out.println(o + " gain " + in + sep + f);
	}

	public String getName()
	{
		return "gain";
	}

	public int getWidthView()
	{
		return 80;
	}

	public void handleRegisterConnectors()
	{
		// Entrées
		addConnectorIn(new AudioConnectorIn(kSourceIn));

		// Sortie
		addConnectorOut(new AudioConnectorOut(kSourceOut));

		// Paramètres
		addConnectorIn(new BaseDataConnectorIn(kGain, 1));
	}
}
