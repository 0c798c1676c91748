/*
 * Emits Csound lines for a gbuzz oscillator with a fixed table, a built-in fade envelope, and
 * pitch and amplitude modulation.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Gbuzz extends SoundGenerator {

    public static final transient String kOnde = "onde";
    static final long serialVersionUID = -3033441350208989991L;

    public void generate(PrintWriter out, int noteIndex, int tableIdx) throws IOException {

        SynParam synOnde = getSynParam(kOnde);

        // The harmonic count keeps the top partial near 0.4 of the sample rate: at sr 44100 and a
        // pitch of 220 it gives 80.18.
        out.println("iharms=(sr*.4)/ipitch" + noteIndex);
        out.println("kenv    linseg  0, .1, 1, p3 -.2, 1, .1, 0");
        out.println("aout" + noteIndex + " gbuzz kenv*kamp, kpitch, iharms, 1, .8, " + synOnde);

    }

    public String getDescription() {
        return "Variable Spectrum Oscillator (gbuz)";
    }

    public void handleCreateNew() {

        addSynParam(new SynFixedFunction(kOnde, "0 8192 9 1 1 90", 1));

        createPitchModulation(150, 1);
        createAmpModulation(150, 1);
    }

}
