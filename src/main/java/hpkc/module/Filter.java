/*
 * Wraps one filter and three modulators and writes their Csound code as a single filter section.
 * The modulators are written first, so the filter code can read the kmodul1 to kmodul3 values they
 * produce. Controller descriptions and function-table numbering are delegated in the same order:
 * filter first, then modulators one to three. All four parts stay null until handleCreateNew or
 * setFilter fills them, so one of those must run before other calls.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Filter extends Transformer {
	private AFilter fFilter;
	private Modulator fModulator1;
	private Modulator fModulator2;
	private Modulator fModulator3;
	
	static final long serialVersionUID = 2026149906505394193L;

	public void generate(PrintWriter out) throws IOException {
		// When the state flag is off, nothing is written, so the section is left out of the
		// instrument.
		if (getState()) {
			out.println("; Filter section");
	
			// bipolar modulator output is rescaled to 0..1
			fModulator1.generate(out);
			if (fModulator1.getModule().isNeg()) {
				// Example: -1 maps to 0, 0 to 0.5 and 1 to 1.
				out.println("kmodul1 = (kmodul1+1)/2");
			}
			fModulator2.generate(out);
			if (fModulator2.getModule().isNeg()) {
				out.println("kmodul2 = (kmodul2+1)/2");
			}
			fModulator3.generate(out);
			if (fModulator3.getModule().isNeg()) {
				out.println("kmodul3 = (kmodul3+1)/2");
			}
			fFilter.generate(out);
		}
	}


	/**
	 * Asks the filter first, then each modulator in turn. A modulator's answer is prefixed with
	 * the filter description, e.g. "12 db Filter - " followed by that text. Returns null when no
	 * part claims the controller.
	 */
	public String getControllerDescription(int controller) {
		String result = fFilter.getControllerDescription(controller);
		if (result != null) {
			return result;
		}
		String aux = fFilter.getDescription() + " - ";
		result = fModulator1.getControllerDescription(controller);
		if (result != null) {
			return aux + result;
		}
		result = fModulator2.getControllerDescription(controller);
		if (result != null) {
			return aux + result;
		}
		result = fModulator3.getControllerDescription(controller);
		if (result != null) {
			return aux + result;
		}
		return result;
	}

	public AFilter getFilter() {
		return fFilter;
	}

	public Modulator getModulator1() {
		return fModulator1;
	}

	public Modulator getModulator2() {
		return fModulator2;
	}

	public Modulator getModulator3() {
		return fModulator3;
	}

	public void handleCreateNew() {
		// The default filter is FilterE.
		fFilter = new FilterE();
		fFilter.handleCreateNew();

		fModulator1 = new Modulator(1);
		fModulator1.handleCreateNew();
		fModulator2 = new Modulator(2);
		fModulator2.handleCreateNew();
		fModulator3 = new Modulator(3);
		fModulator3.handleCreateNew();
	}

	public int handleGenerateFunctions(PrintWriter out, int functionNumber) throws IOException {
		// Each call receives the number returned by the previous one, so table numbers are
		// threaded through the filter, then modulators 1 to 3, and the last value is returned.
		int result = fFilter.handleGenerateFunctions(out, functionNumber);
		
		result = fModulator1.handleGenerateFunctions(out, result);
		result = fModulator2.handleGenerateFunctions(out, result);
		return fModulator3.handleGenerateFunctions(out, result);
	}

	public void setFilter(AFilter newFilter) {
		fFilter = newFilter;
	}

}
