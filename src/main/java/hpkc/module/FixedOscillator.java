/*
 * Emits Csound lines for a table-lookup oscillator whose pitch comes from its own master pitch
 * slider rather than from the note, scaled by the shared modulation signals. handleCreateNew
 * registers the pitch, the waveform choice and the pitch and amplitude modulation parameters that
 * generate later reads back by key.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FixedOscillator extends SoundGenerator {

    public static final transient String kMasterPitch = "pitch";
    public static final transient String kOnde = "onde";

    // cannot modulate the master pitch

    public boolean acceptPitchTuning() {
        return false;
    }

    public void generate(PrintWriter out, int noteIndex, int tableIdx) throws IOException {

        SynParam synOnde = getSynParam(kOnde);
        SynParam synMaster = getSynParam(kMasterPitch);

        // kmod and kfco act as relative offsets: a master pitch of 440 with kmod at 0.1 and kfco
        // at 0 gives 484. Both must be defined earlier in the instrument text.
        out.println("kpitch = " + synMaster + " * (1 + kmod + kfco )");
        // The output name carries noteIndex, so each call writes a distinct aout variable for its
        // note index.
        out.println("aout" + noteIndex + " oscili kamp, kpitch, " + synOnde);

    }

    public String getDescription() {
        return "Oscillator (oscili) - independant master pitch";
    }

    public void handleCreateNew() {
        addSynParam(new SynSlider(kMasterPitch, 440, 50, 8000, 350, 150, 1));

        SynFunctionChoice synOnde = new SynFunctionChoice(kOnde, 0, 40, 150, 1);
        synOnde.addChoice("sin", "0 65536 10 1");
        synOnde.addChoice("square", "0 65536 7 -1 32768 -1 0  1 32768  1");
        synOnde.addChoice("pulse 25", "0 65536 7 1 16384 1 0 -1 49152 -1");
        synOnde.addChoice("pulse 75", "0 65536 7 1 49152 1 0 -1 16384 -1");
        synOnde.addChoice("triangle", "0 65536 7 0 16384 1 32768 -1 16384 0");
        synOnde.addChoice("ramp -", "0 65536 7 1 65536 -1");
        synOnde.addChoice("ramp +", "0 65536 7 -1 65536 1");
        synOnde.addChoice("complex", "0 65536 10  .4 .3 .35 .5 .1 .2 .15 0 .02 .05 .03");
        synOnde.addChoice("ten harmonics", "0 65536 10   1 1 1 .3 .3 .3 1 1 1 1");
        synOnde.addChoice("eleven harmonics", "0 65536 10   1 2 3 4 5 6 5 4 3 2 1");
        synOnde.addChoice("fibonacci twice", "0 65536 10   1 2 3 5 8 13 1 2 3 5 8 13");
        synOnde.addChoice("alternating", "0 65536 10  .8 1.2 1.2 .8 .8 1.2 1.3 .8 .1 .3 0");

        addSynParam(synOnde);

        // modulation
        createPitchModulation(150, 1);
        createAmpModulation(150, 1);
    }
}
