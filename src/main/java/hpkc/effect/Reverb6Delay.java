/*
 * Writes orchestra lines for a reverb of six variable delay lines, cross-fed through a six-by-six
 * gain matrix, with each output passing a high-shelf filter before it feeds back; it reads and
 * replaces the mono asig. generate defines settings from the four parameters plus a fixed quality
 * factor, then calls traitement, whose lines need itime, idens, ifc, ipfco and iq already defined.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;

public class Reverb6Delay extends Effect {
	private final static transient String kDecayTime =  "decay time";
	private final static transient String kReverbDensity =  "reverb density";
	private final static transient String kFilterFreq =  "filter frequency";
	private final static transient String kPreFilter =  "pre filter";
	

	static final long serialVersionUID = -2558016884844446694L;

	public void generate(PrintWriter pw, int effectNumber, boolean initDelay)
		throws IOException {
		SynParam decayTime = getSynParam(kDecayTime);
		SynParam reverbDensity = getSynParam(kReverbDensity);
		SynParam filterFrequency = getSynParam(kFilterFreq);
		SynParam preFilter = getSynParam(kPreFilter);
		
		pw.println("idur     =       p3           ; Duration");
		pw.println("itime    =       " + decayTime + "           ; Decay time in milliseconds");
		pw.println("idens    =       " + reverbDensity + "           ; Reverb density");
		pw.println("ifc      =       " + filterFrequency + "          ; Filter frequency");
		pw.println("ipfco    =       " + preFilter + "          ; Pre filter");
		// sqrt(.5) is about 0.707 and is the quality of every shelf filter.
		pw.println("iq       =       sqrt(.5)     ; Quality factor");
		
		traitement(pw,effectNumber, initDelay);
	}

	public void handleCreateNew() {
		addSynParam(new SynConstant(Reverb6Delay.kDecayTime, 10.0, 200, 1));
		// Density runs from 0.5 to 1 and scales every matrix gain; filter frequency is a 0.5 to
		// 1.5 multiplier on the shelf frequencies, not a value in Hz.
		addSynParam(new SynSliderConstant(Reverb6Delay.kReverbDensity, 1.0, 0.5, 1.0, 200, 200, 1));
		addSynParam(new SynSliderConstant(Reverb6Delay.kFilterFreq, 1.0, 0.5, 1.5, 200, 200, 1));
		// Pre filter is the input low-pass cutoff in Hz, from 1000 to 18000 with default 2000.
		addSynParam(new SynSliderConstant(Reverb6Delay.kPreFilter, 2000.0, 1000.0, 18000.0, 200, 200, 1));
	}

	public String getDescription() {
		return "Reverb 6 Delay (Eric Lamb)";
	}

	public void traitement(PrintWriter pw, int effectNumber, boolean initDelay) throws IOException {
		pw.println("a1       init    0            ; Initialize the six feedback channels");
		pw.println("a2       init    0");
		pw.println("a3       init    0");
		pw.println("a4       init    0");
		pw.println("a5       init    0");
		pw.println("a6       init    0");
		// Each base time is itime plus a random extra of up to three quarters of itime, so the
		// default 10 gives six times between 10 and 17.5 that can differ on each init.
		pw.println(" itim1 = rnd(itime * .75) + itime ;Generate six random times based ");
		pw.println(" itim2 = rnd(itime * .75) + itime;\ton the input time.");
		pw.println(" itim3 = rnd(itime * .75) + itime ");
		pw.println(" itim4 = rnd(itime * .75) + itime ");
		pw.println(" itim5 = rnd(itime * .75) + itime ");
		pw.println(" itim6 = rnd(itime * .75) + itime ");
		// Each line's time wobbles by 5% of its base, at its own rate between 0.50 and 0.56 and
		// its own start phase, read from table 1.
		pw.println(" at1 oscil itim1 * .05, .50, 1, .2 ;Low frequency oscillators ");
		pw.println(" at2 oscil itim2 * .05, .56, 1, .4 ;\tfor the variable delays ");
		pw.println(" at3 oscil itim3 * .05, .54, 1, .6 ; are used to prevent \"ringing\"");
		pw.println("at4      oscil   itim4*.05, .51, 1, .7 ; If these are set too fast");
		pw.println("at5      oscil   itim5*.05, .53, 1, .9 ; or too deep there will be");
		pw.println("at6      oscil   itim6*.05, .55, 1     ; flanging or pitch shifting.");
		// At defaults the worst case is 17.5 + 0.875 + 5 = 23.375 against the 1000 maximum given
		// to vdelay3; since 1.75 × 1.05 × itime + 5 must stay within 1000, itime can reach about
		// 541.
		pw.println("atim1    =       itim1+at1+5           ; Add some offset to the delays");
		pw.println("atim2    =       itim2+at2+5");
		pw.println("atim3    =       itim3+at3+5");
		pw.println("atim4    =       itim4+at4+5");
		pw.println("atim5    =       itim5+at5+5");
		pw.println("atim6    =       itim6+at6+5");
		// Row n weights the six feedback signals into line n; at full density the first row's
		// magnitudes add up to 1.86, and idens 0.5 halves every gain.
		pw.println("ig11     =       .45*idens             ; Feedback matrix");
		pw.println("ig12     =       .33*idens             ; just some random numbers");
		pw.println("ig13     =      -.31*idens             ; an person could try experimenting");
		pw.println("ig14     =      -.29*idens             ; with these.");
		pw.println("ig15     =       .25*idens");
		pw.println("ig16     =      -.23*idens");
		pw.println("ig21     =      -.32*idens");
		pw.println("ig22     =      -.35*idens");
		pw.println("ig23     =       .36*idens");
		pw.println("ig24     =       .26*idens");
		pw.println("ig25     =      -.23*idens");
		pw.println("ig26     =       .24*idens");
		pw.println("ig31     =       .31*idens");
		pw.println("ig32     =       .35*idens");
		pw.println("ig33     =       .37*idens");
		pw.println("ig34     =      -.32*idens");
		pw.println("ig35     =      -.30*idens");
		pw.println("ig36     =      -.29*idens");
		pw.println("ig41     =      -.33*idens");
		pw.println("ig42     =      -.32*idens");
		pw.println("ig43     =      -.35*idens");
		pw.println("ig44     =       .37*idens");
		pw.println("ig45     =       .33*idens");
		pw.println("ig46     =       .31*idens");
		pw.println("ig51     =      -.33*idens");
		pw.println("ig52     =       .32*idens");
		pw.println("ig53     =      -.35*idens");
		pw.println("ig54     =       .37*idens");
		pw.println("ig55     =      -.33*idens");
		pw.println("ig56     =       .31*idens");
		pw.println("ig61     =       .33*idens");
		pw.println("ig62     =      -.32*idens");
		pw.println("ig63     =       .35*idens");
		pw.println("ig64     =      -.37*idens");
		pw.println("ig65     =       .33*idens");
		pw.println("ig66     =      -.31*idens");
		pw.println("iv1      =       .5          ; Level for the high shelf filter");
		pw.println("iv2      =       .5          ; .5 means high cut mode");
		pw.println("iv3      =       .5");
		pw.println("iv4      =       .5");
		pw.println("iv5      =       .5");
		pw.println("iv6      =       .5");
		// With ifc at 1 the shelves sit at 5000, 5200, 5400, 5300, 4800 and 4900 Hz, and all six
		// move together with ifc.
		pw.println("ifc1     =       5000*ifc    ; Frequency for the high shelf filter");
		pw.println("ifc2     =       5200*ifc");
		pw.println("ifc3     =       5400*ifc");
		pw.println("ifc4     =       5300*ifc");
		pw.println("ifc5     =       4800*ifc");
		pw.println("ifc6     =       4900*ifc");
		pw.println("asigi     butterlp asig, ipfco ; Pre filter the signal");
		pw.println("; Variable delay matrix with multiple cross feedback, may need to increase max delay time");
		// a1 to a6 still hold the previous pass's filter outputs here, because the pareq lines
		// overwrite them only after all six delays are read.
		pw.println("aa1      vdelay3 asigi+ig11*a1+ig12*a2+ig13*a3+ig14*a4+ig15*a5+ig16*a6, atim1, 1000");
		pw.println("aa2      vdelay3 asigi+ig21*a1+ig22*a2+ig23*a3+ig24*a4+ig25*a5+ig26*a6, atim2, 1000");
		pw.println("aa3      vdelay3 asigi+ig31*a1+ig32*a2+ig33*a3+ig34*a4+ig35*a5+ig36*a6, atim3, 1000");
		pw.println("aa4      vdelay3 asigi+ig41*a1+ig42*a2+ig43*a3+ig44*a4+ig45*a5+ig46*a6, atim4, 1000");
		pw.println("aa5      vdelay3 asigi+ig51*a1+ig52*a2+ig53*a3+ig54*a4+ig55*a5+ig56*a6, atim5, 1000");
		pw.println("aa6      vdelay3 asigi+ig61*a1+ig62*a2+ig63*a3+ig64*a4+ig65*a5+ig66*a6, atim6, 1000");
		pw.println("; pareq set to high shelf mode");
		pw.println("a1      pareq   aa1, ifc1, iv1, iq, 2");
		pw.println("a2      pareq   aa2, ifc2, iv2, iq, 2");
		pw.println("a3      pareq   aa3, ifc3, iv3, iq, 2");
		pw.println("a4      pareq   aa4, ifc4, iv4, iq, 2");
		pw.println("a5      pareq   aa5, ifc5, iv5, iq, 2");
		pw.println("a6      pareq   aa6, ifc6, iv6, iq, 2");
		// The six filtered outputs are summed and halved into the single asig.
		pw.println("asig   butterhp (a1+a2+a3+a4+a5+a6)/2, 20 ; Block the DC");
	}
}
