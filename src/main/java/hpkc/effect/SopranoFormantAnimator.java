/*
 * Emits Csound orchestra text that reads asig, runs it through four short delay lines whose times
 * are wobbled by sine LFOs, averages them, and sends the result through five bandpass filters. The
 * filter outputs are weighted and summed back into asig, scaled by a gain parameter.
 * handleCreateNew creates four parameters, and generate reads them by the same keys to set the
 * vibrato depth curve and the output level.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

public class SopranoFormantAnimator extends Effect {

    private static final transient String kVib1       = "vibrato freq start";

    private static final transient String kVib2       = "vibrato freq end";

    private static final transient String kVibTime    = "vibrato evolution length (<p3)";

    private static final transient String kGain       = "gain";

    static final long serialVersionUID = -2558016884844446694L;

    public String getDescription() {
        return "soprano formant animator (Costello)";
    }

    public void generate(final PrintWriter pw, final int globalCounter, final boolean preview) throws IOException {
        final SynParam vib1 = getSynParam(kVib1);
        final SynParam vib2 = getSynParam(kVib2);
        final SynParam vibTime = getSynParam(kVibTime);
        final SynParam gain = getSynParam(kGain);
        pw.println("asign = asig");
        pw.println("idur = p3");
        pw.println("ivib1 = " + vib1);
        pw.println("ivib2 = " + vib2);
        pw.println("ivibtime = " + vibTime);
        // kvib holds ivib1 for ivibtime seconds, then ramps to ivib2 over the rest of the note,
        // ending at p3. If ivibtime is p3 or more, the ramp segment has no positive length.
        pw.println("kvib    linseg  ivib1, ivibtime, ivib1, idur - ivibtime, ivib2");
        pw.println("; Four independent LFOs for vibrato, based on ARP Omni");
        pw.println("; phaser section. ");
        // The depth of each LFO scales with kvib, and all four read function table 1, which must
        // be defined in the score. With kvib at 1, ktime1 swings by ±.0012 s.
        pw.println("ktime1  oscili  .0012 * kvib, 4, 1");
        pw.println("ktime2  oscili  .0009 * kvib, 5, 1");
        pw.println("ktime3  oscili  .00087 * kvib, 6.3, 1");
        pw.println("ktime4  oscili  .0011 * kvib, 4.4, 1");
        pw.println("; Each LFO modulates a seperate deltapi delay line.");
        // The 0.015 s buffer holds taps centred on .009 s. For example, with kvib 1 the first tap
        // moves between 0.0078 and 0.0102 s.
        pw.println("adummy  delayr  .015");
        pw.println("asig1   deltapi ktime1 + .009");
        pw.println("asig2   deltapi ktime2 + .009");
        pw.println("asig3   deltapi ktime3 + .009");
        pw.println("asig4   deltapi ktime4 + .009");
        pw.println("        delayw  asign");
        pw.println("; The four delay lines are summed together.");
        // Multiplying by .25 averages the four taps, so the filter input stays near the original
        // level.
        pw.println("aout = (asig1 + asig2 + asig3 + asig4) * .25");
        pw.println("; Bandpass filters, set to produce formants for");
        pw.println("; the soprano \"ah\" sound.");
        // The first band uses reson and the others resonz, all with scaling mode 1; center
        // frequencies and bandwidths are in Hz.
        pw.println("afilt1  reson   aout, 800, 80, 1");
        pw.println("afilt2  resonz  aout, 1150, 90, 1");
        pw.println("afilt3  resonz  aout, 2900, 120, 1");
        pw.println("afilt4  resonz  aout, 3900, 130, 1");
        pw.println("afilt5  resonz  aout, 4950, 140, 1");
        pw.println("; Outputs of filters scaled to correspond to relative");
        pw.println("; amplitudes of formants in vocal sound.");
        // The gain parameter is appended last, so it multiplies the whole weighted filter sum.
        pw.println("asig = (afilt1 + .5 * afilt2 + 0.1 * afilt3 + " + "0.3 * afilt4 + .05 * afilt5)*" + gain);

    }

    @Override
    public void handleCreateNew() {
        // Defaults start the vibrato depth at 1 and end at 10 after a 15 second hold; the keys
        // must match the lookups in generate.
        addSynParam(new SynConstant(kVib1, 1.0, 200, 1));
        addSynParam(new SynConstant(kVib2, 10.0, 200, 1));
        addSynParam(new SynConstant(kVibTime, 15.0, 200, 1));
        addSynParam(new SynConstant(kGain, 1.0, 200, 1));
    }
}
