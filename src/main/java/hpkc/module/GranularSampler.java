/*
 * Emits Csound lines that play a sound file by sweeping a table index through it over the note,
 * with an adjustable start, a read speed and optional modulator1 scaling of that index.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class GranularSampler extends SoundGenerator {

    static final long serialVersionUID = 7887937651170074183L;
    static final transient String kFileName = "sample";
    static final transient String kStart = "start";
    static final transient String kPitch = "read speed";
    /**
     * The key ends in a space; both methods use this constant, so any other lookup must include
     * that space.
     */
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

    public void generate(PrintWriter out, int noteIndex, int tableIdx) throws IOException {

        SynParam synStart = getSynParam(kStart);
        SynParam synPitch = getSynParam(kPitch);
        SynParam synFileName = getSynParam(kFileName);
        SynBooleanSlider synModulator1onReadSpeed = (SynModulatorBooleanSlider) getSynParam(kMod1);

        // The index runs linearly in seconds from start to start plus p3 times speed, and the
        // multiplication by sr below turns it into a sample position: start 2, speed 1 and p3 3
        // read seconds 2 to 5.
        out.println("andx\tline\t" + synStart + ",p3," + synStart + "+p3*" + synPitch);
        if (synModulator1onReadSpeed.getState() == true) {
            out.println("andx = andx * (kmodul1*" + synModulator1onReadSpeed + "+1)");
        }
        out.println("aout\ttablei\tandx*sr, " + synFileName);

        // One cycle of table 1 spans the whole note and shapes its amplitude.
        out.println("kampg oscil kamp, 1/p3, 1");
        out.println("aout" + noteIndex + " = aout*kampg");
    }

    public String getDescription() {
        return "Granular sampler";
    }

    public void handleCreateNew() {
        addSynParam(new SynFileName(kFileName, "select a sound file", 17, 140, 1));
        addSynParam(new SynSlider(kStart, 0, 0, 10, 400, 140, 1));
        addSynParam(new SynSlider(kPitch, 1, 0, 2, 400, 140, 1));
        addSynParam(new SynModulatorBooleanSlider(1, kMod1, 0, false, 0, 2, 400, 140, 1));
    }
}
