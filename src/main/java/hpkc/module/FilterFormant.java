/*
 * Writes Csound code for a vowel formant filter: five bandpass filters tuned from a chosen table
 * are summed and level-matched to the input. The bandwidth slider sets each band's width in
 * proportion to its centre frequency, and enabled modulators widen all bands together through kbw.
 * generate finds parameters by the names handleCreateNew registers, casts the modulator entries to
 * SynBooleanSlider, and puts the formant entry's string form into the table calls.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FilterFormant extends AFilter {
	static final transient String kFormant = "formant";
	static final transient String kBandwidth = "bandwitdth";
	static final transient String kModulator1bw = "Modulator1 on bandwidth";
	static final transient String kModulator2bw = "Modulator2 on bandwidth";
	static final transient String kModulator3bw = "Modulator3 on bandwidth";
	
	static final long serialVersionUID = -8222787081377220281L;

	public boolean acceptModulator1() {
		return true;
	}

	public boolean acceptModulator2() {
		return true;
	}

	public boolean acceptModulator3() {
		return true;
	}

	public void generate(PrintWriter out) throws IOException {
		SynParam p1 = getSynParam(kBandwidth);
		SynParam p2 = getSynParam(kFormant);
		SynBooleanSlider isLFO1bw = (SynBooleanSlider)getSynParam(kModulator1bw);
		SynBooleanSlider isLFO2bw = (SynBooleanSlider)getSynParam(kModulator2bw);
		SynBooleanSlider isLFO3bw = (SynBooleanSlider)getSynParam(kModulator3bw);
		out.println("; Formant filter");
		// kbw starts at 0, so with no modulator enabled the factor (1+kbw) is 1.
		out.println("kbw = 0");
		if (isLFO1bw.getState()) {
			out.println("kbw = kbw + (kmodul1*" + isLFO1bw + ")");
		}
		if (isLFO2bw.getState()) {
			out.println("kbw = kbw + (kmodul2*" + isLFO2bw + ")");
		}
		if (isLFO3bw.getState()) {
			out.println("kbw = kbw + (kmodul3*" + isLFO3bw + ")");
		}
		// Table entries 0 to 4 are read as formant frequencies and entries 5 to 9 as relative
		// amplitudes, so each choice's table must hold at least ten values.
		out.println("iformant1 table 0, " + p2 + " ; 1st formant frequency");
		out.println("iformant2 table 1, " + p2 + "   ; 2nd");
		out.println("iformant3 table 2, " + p2 + "   ; 3rd");
		out.println("iformant4 table 3, " + p2 + "   ; 4th");
		out.println("iformant5 table 4, " + p2 + "   ; 5th");
		out.println("iamp1 table 5, " + p2 + "   ; relative amplitude of 1st formant");
		out.println("iamp2 table 6, " + p2);
		out.println("iamp3 table 7, " + p2);
		out.println("iamp4 table 8, " + p2);
		out.println("iamp5 table 9, " + p2);
		out.println(";  5 BANDPASS FILTERS TO SUPPLY THE 5 FORMANTS");
		// Bandwidth is a per-band factor times the slider times the formant frequency times
		// (1+kbw). For example, slider 0.5, a first formant at 600 Hz and kbw 0 give 1.2*0.5*600 =
		// 360 Hz. The factors shrink from 1.2 to 0.7 for higher formants.
		out.println("a2 reson iamp1*asig, iformant1, 1.2 * " + p1 + " * iformant1 * ( 1+kbw), 1");
		out.println("a3 reson iamp2*asig, iformant2, 1.05 * " + p1 + " * iformant2 * ( 1+kbw) ,1");
		out.println("a4 reson iamp3*asig, iformant3, .9 * " + p1 + " * iformant3 * ( 1+kbw) ,1");
		out.println("a5 reson iamp4*asig, iformant4, .8 * " + p1 + " * iformant4 * ( 1+kbw) ,1");
		out.println("a6 reson iamp5*asig, iformant5, .7 * " + p1 + " * iformant5 * ( 1+kbw) ,1");
		out.println("aformants  = a2 + a3 + a4 + a5 + a6");
		out.println("asig  balance aformants , asig   ; restore amplitude lost in filtering");

	}

	public String getDescription() {
		return "Formant Filter";
	}

	public void handleCreateNew() {
		// Bandwidth defaults to 0.5 within 0.01..10.
		addSynParam(new SynSlider(kBandwidth, 0.5, 0.01, 10.0, 400, 150, 1));
		SynFunctionChoice ch;
		ch = new SynFunctionChoice(kFormant, 0, 150, 150, 1);
		// Each choice pairs a vowel label with a table string, and the generated code reads the
		// selected one through the table opcode.
		ch.addChoice("male A", "0 16 -2 609 1000 2450 2700 3240 1. .25 .063 .07 .004");
		ch.addChoice("male E", "0 16 -2 400 1700 2300 2900 3400 1. .125 .18 .07 .01");
		ch.addChoice("male IY", "0 16 -2 238 1741 2450 2900 4000 1. .01 .029 .01 .001");
		ch.addChoice("male O", "0 16 -2 325 700 2550 2850 3100 1. .063 .002 .007 .002");
		ch.addChoice("male OO", "0 16 -2 360 750 2400 2675 2950 1. .063 .001 .003 .001");
		ch.addChoice("male U", "0 16 -2 415 1400 2200 2800 3300 1. .063 .027 .015 .002");
		ch.addChoice("male ER", "0 16 -2 300 1600 2150 2700 3100 1. .037 .063 .031 .005");
		ch.addChoice("male UH", "0 16 -2 400 1050 2200 2650 3100 1. .064 .011 .009 .001");
		ch.addChoice("female A", "0 16 -2 650 1100 2860 3300 4500 1. .16 .05 .063 .012");
		ch.addChoice("female E", "0 16 -2 500 1750 2450 3350 5000 1. .125 .1 .041 .005");
		ch.addChoice("female IY", "0 16 -2 330 2000 2800 3650 5000 1. .042 .08 .11 .012");
		ch.addChoice("female O", "0 16 -2 400 840 2800 3250 4500 1. .063 .003 .004 .001");
		ch.addChoice("female OO", "0 16 -2 280 650 2200 3450 4500 1. .015 .001 .001 .001");
		ch.addChoice("user", "0 16 -2 609 1000 2450 2700 3240 1. .25 .063 .07 .004");
		addSynParam(ch);
		
		// Modulator switches start false with amount 1 and range 0..10.
		addSynParam(new SynBooleanSlider(kModulator1bw, 1.0 , false, 0.0, 10.0, 350, 150, 1));
		addSynParam(new SynBooleanSlider(kModulator2bw, 1.0 , false, 0.0, 10.0, 350, 150, 1));
		addSynParam(new SynBooleanSlider(kModulator3bw, 1.0 , false, 0.0, 10.0, 350, 150, 1));

	}
}
