/*
 * Writes the Csound code for a sung vowel built from six fof formant generators. They share one
 * pitch, one vibrato signal and one octaviation ramp, and each has its own jittered amplitude
 * envelope and a fixed formant center scaled by the formant frequency slider. generate looks up
 * its parameters by the same key strings that handleCreateNew registers them under, so it depends
 * on handleCreateNew having run. Each parameter object is concatenated straight into the text, and
 * the six formant outputs are summed into the aout variable numbered by csa_number.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class PriestAaah extends SoundGenerator {

    private static final transient String kFnb = "fnb";
    private static final transient String kAttack = "attack time";
    private static final transient String kFormantFreq = "formant frequency";
    private static final transient String kFormantAttack = "formant attack time";
    private static final transient String kOctavation = "octavation";
    private static final transient String kVib = "vibrato depth";
    static final long serialVersionUID = 6926198109704880860L;

    /**
     * Returns false: generate never uses enveloppe_number, because every fof gets its own linen
     * envelope inline.
     */
    public boolean acceptEnveloppe() {
        return false;
    }

    public void generate(PrintWriter fichier, int csa_number, int enveloppe_number) throws IOException {

        SynFixedFunction fnb = (SynFixedFunction) getSynParam(kFnb);
        SynSlider attack = (SynSlider) getSynParam(kAttack);
        SynSlider formant_freq = (SynSlider) getSynParam(kFormantFreq);
        SynSlider formant_attack = (SynSlider) getSynParam(kFormantAttack);
        SynSlider octavation = (SynSlider) getSynParam(kOctavation);
        SynSlider vib = (SynSlider) getSynParam(kVib);
        // k2 holds 0 for the first octavation fraction of the note, then ramps to 1. With the
        // default 0.9 and a 2 s note, it stays 0 for 1.8 s and rises over the last 0.2 s.
        fichier.println("k2 \tlinseg  \t0, p3*" + octavation + ", 0, p3*(1-" + octavation + "), 1" + "  \t\t\t; octaviation coefficient");
        fichier.println("a1\toscil \t5, .12,3" + "\t\t\t\t\t;Rubato for vibrato");
        // The vibrato width rises over 98% of the note (p3-p3*.02), so the vibrato fades in almost
        // to the end rather than starting at full width.
        fichier.println("a3\tlinen\t\ta1, (p3-p3*.02), p3, .2" + "\t\t\t;delay for vibrato");
        fichier.println("a2\toscil \ta3, 4,3" + "\t\t\t\t\t;vibrato");
        fichier.println("a2\t= a2 * " + vib);
        // a4 is a slowly rising formant shift shared by all six fof lines; at the default 70 it
        // peaks at 28 after formant attack time seconds and falls over the last 5% of p3.
        fichier.println("a4\tlinen\t\t( " + formant_freq + " *.4), " + formant_attack + ", p3, (p3*.05)" + "\t\t;format env shape");
        fichier.println("a5\tlinen\t\t1250, " + attack + ", p3, (p3*.15)" + "\t\t\t;amp envelope");

        fichier.println("a21\toscil \t2, 10,3" + "\t\t\t\t\t");
        fichier.println("a5\tlinen\t\t9998+a21, " + attack + ", p3, (p3*.1)" + "\t\t\t;amp envelope");
        // Each fof uses half the vibrato, and its formant center scales with the slider: at 70,
        // 1030*(70/100) gives 721, plus a4.
        fichier.println("a11 fof\ta5, kpitch+a2*.5, a4+1030*(" + formant_freq + "/100), k2, 200, .003, .017, .005, 10, 3," + fnb + ", p3, 0, 1");
        fichier.println("a22\toscil \t2, 2,3");
        fichier.println("a6\tlinen\t\t6843+a22, " + attack + ", p3, (p3*.1)" + "\t\t\t;amp envelope");
        fichier.println("a12 fof      a6, kpitch+a2*.5, a4+1370*(" + formant_freq + "/100), k2, 200, .003, .017, .005, 20, 3," + fnb + ", p3, 0, 1");
        fichier.println("a23\toscil \t1, 12,3");
        fichier.println("a7\tlinen\t\t1845, p7, p3, (p3*.1)" + "\t\t\t;amp envelope");
        fichier.println("a13 fof      a7, kpitch+a2*.5, a4+3170*(" + formant_freq + "/100), k2, 200, .003, .017, .005, 20, 3," + fnb + ", p3, 0, 1");
        fichier.println("a24\toscil \t2, 5,3");
        fichier.println("a8\tlinen\t\t1726+a24, " + attack + ", p3, (p3*.1)" + "\t\t\t;amp envelope");
        fichier.println("a14 fof      a8, kpitch+a2*.5, a4+3797*(" + formant_freq + "/100), k2, 200, .003, .017, .005, 30, 3," + fnb + ", p3, 0, 1");
        fichier.println("a25\toscil \t3, 4,3");
        fichier.println("a9\tlinen\t\t1250+a25, " + attack + ", p3, (p3*.1)" + "\t\t\t;amp envelope");
        fichier.println("a15 fof      a9, kpitch+a2*.5, a4+4177*(" + formant_freq + "/100), k2, 200, .003, .017, .005, 30, 3," + fnb + ", p3, 0, 1");
        fichier.println("a26\toscil \t3, 6,3");
        fichier.println("a10\tlinen\t\t5833+a26, " + attack + ", p3, (p3*.1)" + "\t\t\t;amp envelope");
        fichier.println("a16 fof      a10, kpitch+a2*.5,  a4+428*(" + formant_freq + "/100), k2, 200, .003, .017, .005, 10, 3," + fnb + ", p3, 0, 1");
        // The six formants are summed, divided by 32000 and scaled by kamp, which must already be
        // set before these lines run.
        fichier.println("aout" + csa_number + " = kamp * ((a11 + a12 + a13 + a14 + a15 + a16)/32000)");

    }

    public String getDescription() {
        return "Electric Priest Aaah (Mara Quill)";
    }

    public void handleCreateNew() {
        SynParam p;

        p = new SynFixedFunction(kFnb, "0   1024 19  .5  .5  270  .5", 1);
        addSynParam(p);

        p = new SynSlider(kOctavation, 0.9, 0.01, 1.0, 350, 200, 1);
        addSynParam(p);

        p = new SynSlider(kFormantFreq, 70.0, 10.0, 100.0, 350, 200, 1);
        addSynParam(p);

        p = new SynSlider(kAttack, .100, 0.05, 5.0, 350, 200, 1);
        addSynParam(p);

        p = new SynSlider(kFormantAttack, 2, 0.3, 10.0, 350, 200, 1);
        addSynParam(p);

        p = new SynSlider(kVib, 1, 0.0, 1.0, 350, 200, 1);
        addSynParam(p);

        createPitchModulation(150, 1);
        createAmpModulation(150, 1);
    }
}
