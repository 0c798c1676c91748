/*
 * Emits one Csound linseg line that rises from 0 to 1 over the attack time in seconds and then
 * falls back to 0 over the rest of the note duration p3, so the two segments add up to p3.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Enveloppe Attack/Decay absolue p3
 */
public class EnveloppeADabsolute extends Generator
{
	public static final transient String kOut = "Out";
	public static final transient String kAttackTime = "Attack time";

	public void generate(
		PrintWriter out,
		boolean afterAddedNode,
		Orchestra orchestra)
		throws IOException
	{
		ConnectorOut o = getConnectorOut(kOut);
		ConnectorIn attackTime = getConnectorIn(kAttackTime);

		// With attack 0.1 and p3 = 2 the output climbs for 0.1 s and decays for 1.9 s.
		out.println(o.toString() +
			" linseg 0," +
			attackTime + ", 1" +
			", p3-" + attackTime + ", 0 ");
	}

	public String getName()
	{
		return "Env ad abs (p3)";
	}

	public int getWidthView()
	{
		return 110;
	}

	public void handleRegisterConnectors()
	{
		// Sortie
		addConnectorOut(new SignalConnectorOut(kOut));

		// Entrées
		ConnectorIn attack = new IConnectorIn(kAttackTime, 0.1);
		addConnectorIn(attack);
	}
}
