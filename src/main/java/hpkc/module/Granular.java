/*
 * Emits Csound lines for a grain generator driven by the note pitch. handleCreateNew registers
 * density, frequency and amplitude ranges, window and grain tables, the usual pitch and amplitude
 * modulation, and four modulator switches. generate reads them back by key and first writes the
 * modulator offsets km1, km2, kmd and kma. It then writes the grain call and finally a scaled copy
 * into the per-note output.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Granular extends SoundGenerator {

    static final transient String kDensity = "density";
    static final transient String kFreqRange = "frequency range";
    static final transient String kAmpRange = "amplitude range";
    static final transient String kWinTable = "win table";
    static final transient String kGrainTable = "grain table";
    static final transient String kModulator1Density = "Modulator1 on density";
    static final transient String kModulator1FreqRange = "Modulator1 on frequency range";
    static final transient String kModulator2FreqRange = "Modulator2 on frequency range";
    static final transient String kModulator2AmpRange = "Modulator2 on amplitude range";

    static final long serialVersionUID = 4386777769814777606L;

    public void generate(PrintWriter out, int noteIndex, int tableIdx) throws IOException {

        SynParam synDensity = getSynParam(kDensity);
        SynParam synAmpRange = getSynParam(kAmpRange);
        SynParam synFreqRange = getSynParam(kFreqRange);
        SynParam synWinTable = getSynParam(kWinTable);
        SynParam synGrainTable = getSynParam(kGrainTable);

        SynBooleanSlider synModulator1F = (SynBooleanSlider) getSynParam(kModulator1FreqRange);
        // km1 is written even when disabled, so the km2 line below always has it to read.
        if (synModulator1F.getState() == true) {
            out.println("km1 = kmodul1 * " + synModulator1F);
        } else {
            out.println("km1 = 0");
        }

        SynBooleanSlider synModulator2F = (SynBooleanSlider) getSynParam(kModulator2FreqRange);
        // km2 accumulates both frequency-range modulators and is the only one the grain call uses;
        // with both enabled it equals kmodul1 times the first value plus kmodul2 times the second.
        if (synModulator2F.getState() == true) {
            out.println("km2 = km1 + kmodul2 * " + synModulator2F);
        } else {
            out.println("km2 = km1");
        }

        SynBooleanSlider synModulator1D = (SynBooleanSlider) getSynParam(kModulator1Density);
        if (synModulator1D.getState() == true) {
            out.println("kmd = kmodul1 * " + synModulator1D);
        } else {
            out.println("kmd = 0");
        }

        SynBooleanSlider synModulator2A = (SynBooleanSlider) getSynParam(kModulator2AmpRange);
        if (synModulator2A.getState() == true) {
            out.println("kma = kmodul2 * " + synModulator2A);
        } else {
            out.println("kma = 0");
        }

        out.println(";Amp  Fqc   Dense      AmpOff PitchOff                GrDur  GrTable WinTable  MaxGrDur");
        // The frequency deviation scales with kpitch, so a range of 0.1 at a pitch of 200 allows a
        // 20 Hz spread before modulation. Grain duration is fixed at 0.2 and maximum grain
        // duration at 5.
        out.println("aout grain 1, kpitch, kmd+" + synDensity + ", kma+" + synAmpRange + ", kpitch*(" + synFreqRange + "+km2), .2, " + synGrainTable + ", " + synWinTable + ", 5");
        // Dividing by one plus the total amplitude offset keeps loudness steady as that offset
        // grows: with the default range of 100 and kma at 0, the grains are divided by 101 before
        // the 0.3 and kamp gain.
        out.println("aout" + noteIndex + " = kamp * .3 * (aout/(1+kma+" + synAmpRange + ") )");
    }

    public String getDescription() {
        return "Csound grain";
    }

    public void handleCreateNew() {

        addSynParam(new SynSlider(kDensity, 150, 10, 500, 350, 150, 1));

        addSynParam(new SynSlider(kFreqRange, 0.1, 0.1, 100, 350, 150, 1));

        // alea sur amplitude des grains
        addSynParam(new SynSlider(kAmpRange, 100, 0, 100, 350, 150, 1));

        // triangular grain window (0, 1, 0)
        addSynParam(new SynFixedFunction(kWinTable, "0 1024 7 0 512 1 512 0 ", 1));

        SynFunctionChoice synGranularTable = new SynFunctionChoice(kGrainTable, 0, 150, 130, 1);
        synGranularTable.addChoice("vocal", "0 1024 10 1 .3 .1 0 .2 .02 0 .1 .04");
        synGranularTable.addChoice("square hollow", "0 1024 10 1 0 .5 0 .33 0 .25 0 .2 0 .167");
        synGranularTable.addChoice("user", "0 1024 10 1 0 .5 0 .33 0 .25 0 .2 0 .167");

        addSynParam(synGranularTable);
        // modulation
        createPitchModulation(130, 1);
        createAmpModulation(130, 1);

        // The leading 1 or 2 ties each switch to its modulator; generate casts these to
        // SynBooleanSlider, of which SynModulatorBooleanSlider is a subtype.
        addSynParam(new SynModulatorBooleanSlider(1, kModulator1FreqRange, 0, false, 0, 100, 350, 170, 1));
        addSynParam(new SynModulatorBooleanSlider(2, kModulator2FreqRange, 0, false, 0, 100, 350, 170, 1));
        addSynParam(new SynModulatorBooleanSlider(1, kModulator1Density, 0, false, 0, 500, 350, 170, 1));
        addSynParam(new SynModulatorBooleanSlider(2, kModulator2AmpRange, 0, false, 0, 100, 350, 170, 1));
    }
}
