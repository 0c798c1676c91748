/*
 * A node whose only job is to own a FunctionConnectorOut holding a score function body, initially
 * " ". generate writes nothing, because the score line comes from that output's
 * handleGenerateFunction.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Fonction de l'orchestra csound
 */
public class Function extends InputOutput
{
	public static final transient String kF = "Function";

	public void generate(
		PrintWriter out,
		boolean afterAddedNode,
		Orchestra orchestra)
		throws IOException
	{
		
	}

	public String getName()
	{
		return "Function";
	}

	public int getWidthView()
	{
		return 250;
	}

	public void handleRegisterConnectors()
	{
		addConnectorOut(new FunctionConnectorOut(kF," "));
	}
}
