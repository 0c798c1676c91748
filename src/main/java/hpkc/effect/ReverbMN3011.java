/*
 * Emits Csound orchestra text that models a bucket-brigade delay with six taps, feedback and
 * lowpass filters, reading the signal variable asig and overwriting it with the filtered tap sum.
 * handleCreateNew registers four constant parameters, and generate looks them up by the same keys
 * and writes their string forms into the code. The delay parameter is divided by 4 and scales
 * every tap position.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

public class ReverbMN3011 extends Effect {

    private static final transient String kTime     = "delay";

    private static final transient String kFeedback = "feedback";

    private static final transient String kFf       = "feedback filter frequency";

    private static final transient String kFo       = "output filter frequency";

    static final long serialVersionUID = -2558016884844446694L;

    public String getDescription() {
        return "reverb MN3011 BBD";
    }

    /**
     * Unlike the reverbs, this effect works on the single asig variable, not on a left/right pair.
     */
    public void generate(final PrintWriter pw, final int globalCounter, final boolean preview) throws IOException {
        final SynParam delay = getSynParam(kTime);
        final SynParam feedback = getSynParam(kFeedback);
        final SynParam ff = getSynParam(kFf);
        final SynParam fo = getSynParam(kFo);

        pw.println(new StringBuffer("ifdbk    = ").append(feedback).toString()); // Feedback gain factor.
        pw.println("asign      = asig"); // Signal sent to BBD is a copy of
                                         // signal passed to
                                         // instrument.
        pw.println(new StringBuffer("idelay      = ").append(delay).append("/4").toString()); // Average
                                                                                              // MN3011
                                                                                              // delay
                                                                                              // time.
        pw.println("afdbk    init 0"); // afdbk is a feedback signal, initialized
                                       // to 0
        pw.println("asign      = asign+ afdbk*ifdbk"); // Sum input signal with
                                                      // feedback signal, (scaled
                                                      // by feedback gain).
        pw.println("atemp    delayr  1"); // BBD simulation. BBD is a tappable
                                           // delay...
        pw.println("atap1    deltapi .0396*idelay"); // tap1.
        // Tap times are fixed fractions of idelay. With the default delay of 5, idelay is 1.25 and
        // tap6 falls at .3328 * 1.25 = 0.416 s. The taps stay inside the one-second buffer only
        // while delay / 4 * .3328 is at most 1, that is for a delay up to about 12.
        pw.println("atap2    deltapi .0662*idelay"); // tap2.
        pw.println("atap3    deltapi .1194*idelay"); // tap3.
        pw.println("atap4    deltapi .1726*idelay"); // tap4.
        pw.println("atap5    deltapi .2790*idelay"); // tap5.
        pw.println("atap6    deltapi .3328*idelay"); // tap6.
        // delayw must follow all six taps, so they read the buffer before the current sample is
        // written.
        pw.println("         delayw  asign"); // Samples flow through delay/BBD.
        // afdbk is read near the top of the code before it is assigned here, so the feedback added
        // to the input comes from the previous pass; the init 0 earlier supplies the first value.
        pw.println(new StringBuffer("afdbk    butterlp  atap6, ").append(ff).toString()); // Extract feedback
                                                                                            // signal from
                                                                                            // last tap.
        pw.println("abbd     sum  atap1, atap2, atap3, atap4, " + "atap5, atap6"); // Sum
                                                                                   // of
                                                                                   // outputs
                                                                                   // from
                                                                                   // all
                                                                                   // taps.
        pw.println(new StringBuffer("asig     butterlp  abbd, ").append(fo).toString()); // Output lowpass
                                                                                          // filter.
    }

    @Override
    public void handleCreateNew() {
        // Both filter cutoffs default to 7000 Hz and feedback to 0.25; keys must match the lookups
        // in generate.
        addSynParam(new SynConstant(kTime, 5.0, 200, 1));
        addSynParam(new SynConstant(kFeedback, 0.25, 200, 1));
        addSynParam(new SynConstant(kFf, 7000.0, 200, 1));
        addSynParam(new SynConstant(kFo, 7000.0, 200, 1));
    }
}
