/*
 * Emits an oscil line that reads a chosen envelope table once per note, because the frequency 1/p3
 * makes one table cycle last the whole note duration p3. The amplitude input scales the table
 * values. The table input offers a fixed list of named f-statement bodies, and the one selected by
 * its index is written to the score. Its function number is what the generated line references.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Enveloppe dans une table oscil
 */
public class EnveloppeTable extends Generator
{
	public static final transient String kOut = "out";
	public static final transient String kTable = "table";
	public static final transient String kAmp = "amplitude";

	public void generate(
		PrintWriter out,
		boolean afterAddedNode,
		Orchestra orchestra)
		throws IOException
	{
		ConnectorOut o = getConnectorOut(kOut);
		// The cast holds because handleRegisterConnectors registers a FunctionConnectorIn under
		// kTable. Its text is the function number assigned when its score line was generated, or
		// the text of the wired output when a function node is connected.
		FunctionConnectorIn function = (FunctionConnectorIn) getConnectorIn(kTable);
		ConnectorIn amplitude = getConnectorIn(kAmp);

		out.println(o.toString() +
			" oscil " + amplitude + 
			",1/p3," + 
			function);

	}

	public String getName()
	{
		return "Env table";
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
		FunctionConnectorIn function = new FunctionConnectorIn(kTable,0);
		function.addChoice ("lin - 1",		" 0 512  7 0 12 .99 500 0");
		function.addChoice ("lin - 2",		"0 512  7 0 1 0 49 .2 90  .6 40 .99 25  .9 45 .5  50 .25 50 .12 50 .06 50 .02 62 0");
		function.addChoice ("lin - 3",		"0 512  7 0 1 0 49 .2 100 .6 50 .99 150 .2 162 0");
		function.addChoice ("lin - 4",		"0 512 -7 0 1 0 49 .2 200 .5 100 .2 162 0");
		function.addChoice ("lin - 5",		"0 512  7 0 1 0 79 .5 60  .5 20 .99 120 .4 140 .6 92 0");
		function.addChoice ("lin - 6",		"0 512  7 0 1 0 149 .4 200 .99 50 .5 50 .24 62 0");
		function.addChoice ("exp - plucked",					"0  513   5  1024  512 1");
		function.addChoice ("exp - percussive",				"0  513   5  1 12 1024 500 1");
		function.addChoice ("exp - 50/50",					"0  513   5  1 256 1024 256 1");
		function.addChoice ("exp - five steps",				"0  513   5  1 100 250 100 500 100 750 100 1024 112 1");
		function.addChoice ("exp - twin peaks",				"0  513   5  1 100 1024 100 1 112 1 100 1024 100 1");
		function.addChoice ("exp - 1/5th delay",				"0  513   5  1 1 100 20 12 1024 400 1");
		function.addChoice ("exp - 1/4th delay",				"0  513   5  1 1 125 20 12 1024 375 1");
		function.addChoice ("exp - reverse",					"0  513   5  1 500 1024 12 1");
		function.addChoice ("exp - moderate",				"0  513   5  1 48 1024 300 900 164 1");
		function.addChoice ("sin", 						"0 8192 19 1 1 270 1");
		addConnectorIn (function);
		// Amplitude defaults to 1.0, which leaves the table values unscaled.
		ConnectorIn amplitude = new BaseDataConnectorIn (kAmp, 1.0);
		addConnectorIn(amplitude);
	}
}
