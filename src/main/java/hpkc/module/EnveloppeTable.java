/*
 * Lets the user pick one of several predefined envelope shapes, then reads the chosen table once
 * per note into kctrl. The shapes are function-table argument strings held by a SynFunctionChoice
 * named table. That parameter is concatenated into the oscili line as its table argument.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Enveloppe read from a predefined function table
 */
public class EnveloppeTable extends Module {

	static final long serialVersionUID = -2742416024012137075L;

	public void generate(PrintWriter out) throws IOException {
		SynParam value = getSynParam("table");

		// A frequency of 1/p3 makes oscili cover the table once over the note; for a 4 s note it
		// is 0.25 Hz.
		out.println("kctrl\toscili\t" + "1,1/p3," + value);
	}
	public String getDescription() {
		return "Enveloppe Table";
	}

	public String getShortDescription() {
		return "Env Table";
	}
	public void handleCreateNew() {
		// The parameter's name, table, must match the lookup in generate.
		SynFunctionChoice sc = new SynFunctionChoice("table", 0, 40, 150, 1);

		// Each choice pairs a menu label with f statement arguments. The lin entries use GEN 7
		// straight segments over 512 points, and the minus sign in lin - 4 skips normalisation.
		// The exp entries use GEN 5 over 513 points and start and end at 1, not 0, because GEN 5
		// values must be nonzero. sin uses GEN 19 over 8192 points.
		sc.addChoice("lin - 1", " 0 512  7 0 12 .99 500 0");
		sc.addChoice(
			"lin - 2",
			"0 512  7 0 1 0 49 .2 90  .6 40 .99 25  .9 45 .5  50 .25 50 .12 50 .06 50 .02 62 0");
		sc.addChoice("lin - 3", "0 512  7 0 1 0 49 .2 100 .6 50 .99 150 .2 162 0");
		sc.addChoice("lin - 4", "0 512 -7 0 1 0 49 .2 200 .5 100 .2 162 0");
		sc.addChoice("lin - 5", "0 512  7 0 1 0 79 .5 60  .5 20 .99 120 .4 140 .6 92 0");
		sc.addChoice("lin - 6", "0 512  7 0 1 0 149 .4 200 .99 50 .5 50 .24 62 0");
		sc.addChoice("exp - plucked", "0  513   5  1024  512 1");
		sc.addChoice("exp - percussive", "0  513   5  1 12 1024 500 1");
		sc.addChoice("exp - 50/50", "0  513   5  1 256 1024 256 1");
		sc.addChoice("exp - five steps", "0  513   5  1 100 250 100 500 100 750 100 1024 112 1");
		
		sc.addChoice("exp - twin peaks", "0  513   5  1 100 1024 100 1 112 1 100 1024 100 1");
		sc.addChoice("exp - 1/5th delay", "0  513   5  1 1 100 20 12 1024 400 1");
		sc.addChoice("exp - 1/4th delay", "0  513   5  1 1 125 20 12 1024 375 1");
		sc.addChoice("exp - reverse", "0  513   5  1 500 1024 12 1");
		sc.addChoice("exp - moderate", "0  513   5  1 48 1024 300 900 164 1");
		sc.addChoice("sin", "0 8192 19 1 1 270 1");

		addSynParam(sc);
	}

}
