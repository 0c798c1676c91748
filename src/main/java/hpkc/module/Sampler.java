/*
 * Writes Csound code that plays a sound file as a table. A line moves a read position, in seconds,
 * from start at the read speed, and tablei reads the file at that position times sr. Only
 * modulator1 is accepted, and it can scale the read position.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Sampler extends SoundGenerator {
    static final long serialVersionUID = 7887937651170074183L;

    static final transient String kFileName = "sample";
    static final transient String kStart = "start";
    static final transient String kPitch = "read speed";
    static final transient String kMod1 = "modulator1 on read speed ";

    public boolean acceptEnveloppe() {
        return false;
    }

    public boolean acceptModulator1() {
        return true;
    }

    public boolean acceptModulator2() {
        return false;
    }

    public boolean acceptPitchModulation() {
        return false;
    }

    public boolean acceptPitchTuning() {
        return false;
    }

    public void generate(PrintWriter fichier, int csa_number,
            int enveloppe_number) throws IOException {

        SynParam start = getSynParam(kStart);
        SynParam pitch = getSynParam(kPitch);
        SynParam filename = getSynParam(kFileName);
        SynModulatorBooleanSlider mod1 = (SynModulatorBooleanSlider) getSynParam(kMod1);

        // Over the note length p3, the position goes from start to start+p3*pitch; with start 0
        // and speed 1 it advances one second per second, and at speed 2 it goes twice as fast.
        fichier.println("andx\tline\t" + start + ",p3," + start + "+p3*"
                + pitch);

        if (mod1.getState()) {
            // This line is only emitted when the modulator switch is on; with a depth of 0.5 and
            // kmodul1 at 1, the position is multiplied by 1.5.
            fichier.println("andx = andx * (kmodul1*" + mod1 + "+1)");
        }

        fichier.println("aout\ttablei\tandx*sr, " + filename);
        fichier.println("aout" + csa_number + " = aout*kamp");

    }

    public String getDescription() {
        return "Sampler";
    }

    public void handleCreateNew() {
        SynBooleanSlider mod1;

        addSynParam(new SynFileName(kFileName, "select a sound file", 17, 140,
                1));
        addSynParam(new SynSlider(kStart, 0.0, 0.0, 10.0, 350, 140, 1));
        addSynParam(new SynSlider(kPitch, 1.0, 0.0, 2.0, 350, 140, 1));

        mod1 = new SynModulatorBooleanSlider(1, kMod1, 0.0, false, 0.0, 2.0, 350,
                140, 1);
        addSynParam(mod1);

        createAmpModulation(150, 1);
    }
}
