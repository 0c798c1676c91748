/*
 * Emits a Csound cross-synthesis step that merges two groups of oscillator outputs into aoutcm.
 * Each group is a bit mask tested against HPKInstrument.kSource. getSourceString turns a mask into
 * an averaged sum of aout variable names. generate prints nothing unless both masks name at least
 * one of the four sources. handleCreateNew must run first, so that generate finds its window,
 * window size and amount parameters.
 */
package hpkc.module;

import hpkc.synthe.HPKInstrument;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * CrossMorphing cross-synthesizes two groups of source outputs
 */

public class CrossMorphing extends Module {

	// Parameters

	public static final transient String kWindow = "window";
	public static final transient String kAmount = "cross synthesis amount";
	public static final transient String kWindowSize = "window size";
	/**
	 * Source masks for the two sides; by default side A holds only the first source and side B
	 * only the second.
	 */
	private int sourceA = HPKInstrument.kSource[0];
	public int sourceB = HPKInstrument.kSource[1];

	public void generate(PrintWriter out) throws IOException {
		SynFixedFunction win = (SynFixedFunction) getSynParam(kWindow);
		SynChoiceString winSize = (SynChoiceString) getSynParam(kWindowSize);
		SynSlider amount = (SynSlider) getSynParam(kAmount);

		String sourceStringA = getSourceString(getSourceA());
		String sourceStringB = getSourceString(getSourceB());

		// With an empty mask on either side there is nothing to cross, so nothing is printed, not
		// even the blank separator line.
		if ((sourceStringA == null) || (sourceStringB == null)) {
			return;
		}

		// crossmorphing
		out.println();
		out.println("; Cross morphing");
		// cross2 takes both signals, the chosen window size, an overlap of 4, the window table and
		// the amount that biases between the two spectra.
		out.println("acr cross2 " + sourceStringA + ", " + sourceStringB + ", " + winSize + ", 4, " + win + ", " + amount);
		// balance rescales the crossed signal to the power of side B; kdclick is read here but not
		// defined by this module.
		out.println("aoutcm balance acr, " + sourceStringB);
		out.println("aoutcm = aoutcm * kdclick");
	}

	public String getDescription() {
		return "Cross-Morphing";
	}

	public String getShortDescription() {
		return "cross-morph";
	}

	public int getSourceA() {
		return sourceA;
	}
	public int getSourceB() {
		return sourceB;
	}
	/**
	 * Tests the four kSource bits in order, using first to decide whether a + separator is needed.
	 * Example: a mask with the first and third bits gives aout1+aout3 with count 2, returned as
	 * (aout1+aout3)/2. A single bit returns the bare name, and a mask with none of the four bits
	 * returns null.
	 */
	public String getSourceString(int sources) {
		String sourceName = new String();

		boolean first = true;

		int count = 0;

		if ((sources & HPKInstrument.kSource[0]) == HPKInstrument.kSource[0]) {
			sourceName = sourceName.concat("aout1");
			first = false;
			++count;
		}

		if ((sources & HPKInstrument.kSource[1]) == HPKInstrument.kSource[1]) {
			if (first) {
				sourceName = sourceName.concat("aout2");
				first = false;
			} else {
				sourceName = sourceName.concat("+aout2");
			}
			++count;
		}

		if ((sources & HPKInstrument.kSource[2]) == HPKInstrument.kSource[2]) {
			if (first) {
				sourceName = sourceName.concat("aout3");
				first = false;
			} else {
				sourceName = sourceName.concat("+aout3");
			}
			++count;
		}

		if ((sources & HPKInstrument.kSource[3]) == HPKInstrument.kSource[3]) {
			if (first) {
				sourceName = sourceName.concat("aout4");
				first = false;
			} else {
				sourceName = sourceName.concat("+aout4");
			}
			++count;
		}

		if (count != 0) {
			if (count == 1) {
				return sourceName;
			} else {
				return new StringBuffer("(").append(sourceName).append(")/").append(count).toString();
			}
		} else {
			return null;
		}
	}

	public void handleCreateNew() {

		addSynParam(new SynFixedFunction(kWindow, "0   8192   20   1 ", 1));

		// Offers six window sizes, powers of two from 2048 to 65536; the chosen one is printed
		// into the cross2 line.
		SynChoice sc = new SynChoiceString(kWindowSize, 0, 200, 100, 1);
		sc.addChoice("2048");
		sc.addChoice("4096");
		sc.addChoice("8192");
		sc.addChoice("16384");
		sc.addChoice("32768");
		sc.addChoice("65536");
		addSynParam(sc);


		// Amount of cross morphing
		addSynParam(
			new SynSlider(
				kAmount,
				1.0f,
				0.f,
				1.f,
				200,
				400 - 200,
				1));
	}
	/**
	 * The setters accept any int; only the four kSource bits are ever read from it.
	 */
	public void setSourceA(int s) {
		sourceA = s;
	}
	public void setSourceB(int s) {
		sourceB = s;
	}

	/**
	 * Index n selects an entry of kSource, so it must be 0 to 3; sourceBuse applies the same test
	 * to side B.
	 */
	public boolean sourceAuse(int n) {
		if ((getSourceA() & HPKInstrument.kSource[n]) == HPKInstrument.kSource[n]) {
			return true;
		} else {
			return false;
		}
	}
	public boolean sourceBuse(int n) {
		if ((getSourceB() & HPKInstrument.kSource[n]) == HPKInstrument.kSource[n]) {
			return true;
		} else {
			return false;
		}
	}
}
