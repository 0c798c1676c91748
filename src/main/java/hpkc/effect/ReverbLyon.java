/*
 * Emits Csound orchestra text for a stereo reverb that reads the signal variables asigl and asigr
 * and overwrites them with its output, so it can sit between other generated effects in one
 * instrument. handleCreateNew registers four constant parameters under the key strings below.
 * generate fetches those parameters by the same keys and splices their string forms into the code,
 * so it expects them to have been created first.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

public class ReverbLyon extends Effect {

    private static final transient String kTime    = "delay";

    private static final transient String kGain    = "gain";

    private static final transient String kOrigine = "origine";

    private static final transient String kDuration = "duration";

    private static final transient String kAttack = "attack time";

    static final long serialVersionUID = -8735245343180979909L;

    public String getDescription() {
        return "reverb Eric Lyon";
    }

    public boolean isMono() {
        return false;
    }

    /**
     * Builds the reverb in stages: an envelope gates the input, two allpass filters in series
     * diffuse each channel, jittered delay taps with feedback add echoes, three combs on the
     * summed echoes form a shared tail, and iorig sets how much dry signal is mixed back in.
     */
    public void generate(final PrintWriter pw, final int globalCounter, final boolean preview) throws IOException {
        final SynParam gain = getSynParam(kGain);
        final SynParam attack = getSynParam(kAttack);
        final SynParam origine = getSynParam(kOrigine);
        final SynParam duration  = getSynParam(kDuration);
        pw.println("inputdur = " + duration);
        pw.println("iatk = " + attack);
        pw.println("idk = .01");
        pw.println("idecay = .01");
        pw.println("ioutsust = p3-idecay");
        // With the default duration 20 and attack 0.5, idur = 20 - (0.5 + 0.01) = 19.49 and isust
        // = p3 - 20. So for a 25 second note, kclean is silent for the last 5 seconds.
        pw.println("idur = inputdur-(iatk+idk)");
        pw.println("isust = p3-(iatk+idur+idk)");
        pw.println("iorig = " + origine);
        pw.println("irev = 1.0-iorig");
        pw.println("igain = " + gain);
        pw.println("kclean linseg 0,iatk,igain,idur,igain,idk,0,isust,0");
        // kout holds 1 until 0.01 s before the note ends and then ramps to 0, so the reverb tail
        // is cut off cleanly at p3.
        pw.println("kout linseg 1,ioutsust,1,idecay,0");
        pw.println("ain1 = asigl");
        pw.println("ain2 = asigr");
        // The input is scaled in place, so the dry signal mixed back in near the end is the
        // enveloped one and not the raw input.
        pw.println("ain1 = ain1*kclean");
        pw.println("ain2 = ain2*kclean");
        // ajunk is reused for both channels, so each pair of allpass lines must stay together:
        // moving the right channel's first line up would overwrite the left's intermediate signal.
        pw.println("ajunk alpass ain1,1.7,.1");
        pw.println("aleft alpass ajunk,1.01,.07");
        pw.println("ajunk alpass ain2,1.5,.2");
        pw.println("aright alpass ajunk,1.33,.05");
        // These globals get globalCounter as a suffix, so instances generated with different
        // counters don't share them.
        pw.println("gifeed" + globalCounter + " = .5");
        pw.println("gilp1" + globalCounter + " = 1/10");
        pw.println("gilp2" + globalCounter + " = 1/23");
        pw.println("gilp3" + globalCounter + " = 1/41");
        pw.println("giroll" + globalCounter + " = 3000");
        // randi with amplitude .01 plus .1 keeps the tap time between 0.09 and 0.11 s, well inside
        // the 0.3 s buffer opened on the next lines.
        pw.println("kdel1 randi .01,1,.666");
        pw.println("kdel1 =kdel1 + .1");
        pw.println("addl1 delayr .3");
        // deltapi has to come between its delayr and delayw, because it reads from the buffer of
        // the most recent delayr.
        pw.println("afeed1 deltapi kdel1");
        pw.println("afeed1 = afeed1 + gifeed" + globalCounter + "*aleft");
        pw.println("delayw aleft");
        pw.println("kdel2 randi .01,.95,.777");
        pw.println("kdel2 = kdel2 + .1");
        pw.println("addl2 delayr .3");
        pw.println("afeed2 deltapi kdel2");
        pw.println("afeed2 = afeed2 + gifeed" + globalCounter + "*aright");
        pw.println("delayw aright");
        // Both channels feed one mono tail, scaled down to 5% before the three combs, whose loop
        // times are 1/10, 1/23 and 1/41 s.
        pw.println("aglobin = (afeed1+afeed2)*.05");
        pw.println("atap1 comb aglobin,3.3,gilp1" + globalCounter);
        pw.println("atap2 comb aglobin,3.3,gilp2" + globalCounter);
        pw.println("atap3 comb aglobin,3.3,gilp3" + globalCounter);
        pw.println("aglobrev alpass atap1+atap2+atap3,2.6,.085");
        pw.println("aglobrev tone aglobrev,giroll" + globalCounter);
        // The second jittered pair holds its tap times at about 0.05 s, plus or minus 0.003,
        // inside a 0.2 s buffer, and spreads the mono tail back into left and right.
        pw.println("kdel3 randi .003,1,.888");
        pw.println("kdel3 =kdel3 + .05");
        pw.println("addl3 delayr .2");
        pw.println("agr1 deltapi kdel3");
        pw.println("delayw aglobrev");
        pw.println("kdel4 randi .003,1,.999");
        pw.println("kdel4 =kdel4 + .05");
        pw.println("addl4 delayr .2");
        pw.println("agr2 deltapi kdel4");
        pw.println("delayw aglobrev");
        pw.println("arevl = agr1+afeed1");
        pw.println("arevr = agr2+afeed2");
        // irev is 1 - iorig, so with the default origine of .5 each side is half dry signal and
        // half reverb.
        pw.println("aoutl = (ain1*iorig)+(arevl*irev)");
        pw.println("aoutr = (ain2*iorig)+(arevr*irev)");
        pw.println("asigl = aoutl*kout");
        pw.println("asigr = aoutr*kout");
    }

    @Override
    public void handleCreateNew() {
        // Order and keys must match the getSynParam calls in generate; duration and attack are in
        // seconds and feed the kclean envelope.
        addSynParam(new SynConstant(kGain, 1.0, 200, 1));
        addSynParam(new SynConstant(kOrigine, .5, 200, 1));
        addSynParam(new SynConstant(kDuration, 20.0, 200, 1));
        addSynParam(new SynConstant(kAttack, 0.5, 200, 1));
    }
}
