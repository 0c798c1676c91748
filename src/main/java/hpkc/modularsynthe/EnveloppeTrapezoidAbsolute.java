/*
 * Emits one Csound linseg line for a trapezoid with absolute times in seconds. The output rises
 * from 0 to 1 over the attack time, holds at 1 for whatever p3 leaves after attack and decay, then
 * falls to 0 over the decay time.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Enveloppe Attack/Plat/Decay absolue p3 sans sustain
 */
public class EnveloppeTrapezoidAbsolute extends Generator
{
	public static final transient String kOut = "Out";
	public static final transient String kAttackTime = "Attack time";
	public static final transient String kDecayTime = "Decay time";

	public void generate(
		PrintWriter out,
		boolean afterAddedNode,
		Orchestra orchestra)
		throws IOException
	{
		ConnectorOut o = getConnectorOut(kOut);
		ConnectorIn attackTime = getConnectorIn(kAttackTime);
		ConnectorIn decayTime = getConnectorIn(kDecayTime);

		// The hold length is p3-(decay+attack); with attack 0.1, decay 0.1 and p3 = 2 it holds for
		// 1.8 s, and the three segments sum to p3.
		out.println(o.toString() +
			" linseg 0," +
			attackTime + ", 1, p3-(" + decayTime + "+" + attackTime + "), 1, " +
			decayTime + ", 0"); 
	}

	public String getName()
	{
		return "Env trapez abs (p3)";
	}

	public int getWidthView()
	{
		return 130;
	}

	public void handleRegisterConnectors()
	{
		// Sortie
		addConnectorOut(new SignalConnectorOut(kOut));

		// Entrées
		ConnectorIn attack = new IConnectorIn(kAttackTime, 0.1);
		addConnectorIn(attack);	
		ConnectorIn decay = new IConnectorIn(kDecayTime, 0.1);
		addConnectorIn(decay);		
	}
}
