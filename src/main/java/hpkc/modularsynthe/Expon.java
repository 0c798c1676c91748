/*
 * Emits a Csound expon line that traces one exponential segment on the output. Its start level,
 * segment time and end level are data parameters set on the node, not inputs that can be wired.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Generateur de signal avec montée expon
 */
public class Expon extends Generator
{
	public static final transient String kOut = "Out";
	public static final transient String kStartLevel = "start level";
	public static final transient String kP1Time = "p1 time";
	public static final transient String kP1Level = "p1 level";
	
	public void generate(
		PrintWriter out,
		boolean afterAddedNode,
		Orchestra orchestra)
		throws IOException
	{
		ConnectorOut o = getConnectorOut(kOut);
		DataParameter startLevel = getDataParameter(kStartLevel);
		DataParameter p1Time = getDataParameter(kP1Time);
		DataParameter p1Level = getDataParameter(kP1Level);

		// With the defaults the segment goes from 1 to 0.1 over 0.1 s. Csound's expon needs
		// nonzero levels of the same sign.
		out.println(o.toString() + 
			" expon " + startLevel
			+ sep + p1Time + sep + p1Level);
	}

	public String getName()
	{
		return "expon";
	}
		
	public int getWidthView()
	{
		return 110;
	}

	public void handleRegisterConnectors()
	{
		// Paramètres
		addDataParameter(new DoubleParameter(kStartLevel,1));
		addDataParameter(new DoubleParameter(kP1Time,0.1));
		addDataParameter(new DoubleParameter(kP1Level,0.1));

		// Sortie
		addConnectorOut(new SignalConnectorOut(kOut));
	}
}
