/*
 * Turns a set of named parameters into Csound orchestra lines for the svfilter multimode filter.
 * handleCreateNew registers each parameter under one of the string keys below, and generate later
 * fetches them by the same keys and prints text to the writer. The two methods must stay in step,
 * and the casts in generate require that the modulator keys hold SynBooleanSlider instances. The
 * emitted code builds cutoff and resonance from base values plus enabled modulator terms, clamps
 * resonance, and mixes the three filter outputs. It then matches the mix level to the input and
 * writes the result back into asig.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FilterSvFilter extends AFilter {

    /**
     * Each key is both the parameter's name and the lookup key for getSynParam, so renaming one
     * changes what generate finds.
     */
    static final transient String kCutoff = "Cutoff";
    static final transient String kResonance = "Resonance";
    static final transient String kLowpassAmount = "Lowpass amount";
    static final transient String kHighpassAmount = "Highpass amount";
    static final transient String kBandpassAmount = "Bandpass amount";
    static final transient String kModulator1Cutoff = "Modulator1 on cutoff";
    static final transient String kModulator2Cutoff = "Modulator2 on cutoff";
    static final transient String kModulator3Cutoff = "Modulator3 on cutoff";
    static final transient String kModulator1Reson = "Modulator1 on reson";
    static final transient String kModulator2Reson = "Modulator2 on reson";
    static final transient String kModulator3Reson = "Modulator3 on reson";
    static final long serialVersionUID = 3664243461396274284L;

    public boolean acceptModulator1() {
        return true;
    }

    public boolean acceptModulator2() {
        return true;
    }

    public boolean acceptModulator3() {
        return true;
    }

    public void generate(PrintWriter out) throws IOException {
        SynParam synCutoff = getSynParam(kCutoff);
        SynParam synResonance = getSynParam(kResonance);
        SynParam synLowpassAmount = getSynParam(kLowpassAmount);
        SynParam synHighpassAmount = getSynParam(kHighpassAmount);
        SynParam synBandpassAmount = getSynParam(kBandpassAmount);

        SynBooleanSlider synModulator1onCutoff = (SynBooleanSlider) getSynParam(kModulator1Cutoff);
        SynBooleanSlider synModulator2onCutoff = (SynBooleanSlider) getSynParam(kModulator2Cutoff);
        SynBooleanSlider synModulator3onCutoff = (SynBooleanSlider) getSynParam(kModulator3Cutoff);

        SynBooleanSlider synModulator1onReson = (SynBooleanSlider) getSynParam(kModulator1Reson);
        SynBooleanSlider synModulator2onReson = (SynBooleanSlider) getSynParam(kModulator2Reson);
        SynBooleanSlider synModulator3onReson = (SynBooleanSlider) getSynParam(kModulator3Reson);

        out.println("; " + getDescription());
        out.println("kfco = " + synCutoff);
        // Each enabled modulator adds one more kfco line, applied in order 1, 2, 3; with
        // modulators 1 and 3 enabled the text holds the base assignment followed by two additions.
        if (synModulator1onCutoff.getState() == true) {
            out.println("kfco = kfco + (kmodul1*" + synModulator1onCutoff + ")");
        }

        if (synModulator2onCutoff.getState() == true) {
            out.println("kfco = kfco + (kmodul2*" + synModulator2onCutoff + ")");
        }

        if (synModulator3onCutoff.getState() == true) {
            out.println("kfco = kfco + (kmodul3*" + synModulator3onCutoff + ")");
        }

        out.println("kres = " + synResonance);
        if (synModulator1onReson.getState() == true) {
            out.println("kres = kres + (kmodul1*" + synModulator1onReson + ")");
        }

        if (synModulator2onReson.getState() == true) {
            out.println("kres = kres + (kmodul2*" + synModulator2onReson + ")");
        }

        if (synModulator3onReson.getState() == true) {
            out.println("kres = kres + (kmodul3*" + synModulator3onReson + ")");
        }

        // Modulator terms can push kres past the slider range, so the emitted line clamps it back
        // into 1 to 500; a base of 400 plus a term of 300 gives 700, which is limited to 500.
        out.println("kres limit kres, 1, 500");

        out.println("alow, ahigh, aband svfilter asig, kfco, kres");
        // The three filter outputs are summed with their amount sliders as weights; the defaults
        // of 1, 0 and 0 give a pure lowpass.
        out.println("asum = alow * " + synLowpassAmount +
                " + ahigh * " + synHighpassAmount +
                " + aband * " + synBandpassAmount);
        // balance rescales the mix so its power follows the unfiltered asig, and asig is then
        // overwritten with the result.
        out.println("afout balance asum, asig");
        out.println("asig = afout");
    }

    public String getDescription() {
        return "Multimode Filter (svfilter 3.55)";
    }

    public void handleCreateNew() {
        addSynParam(new SynSlider(kCutoff, 2000, 50, 8000, 350, 150, 1));
        addSynParam(new SynSlider(kResonance, 1, 1, 500, 350, 150, 1));
        addSynParam(new SynSlider(kLowpassAmount, 1, 0, 1, 350, 150, 1));
        addSynParam(new SynSlider(kHighpassAmount, 0, 0, 1, 350, 150, 1));
        addSynParam(new SynSlider(kBandpassAmount, 0, 0, 1, 350, 150, 1));
        addSynParam(new SynBooleanSlider(kModulator1Cutoff, 0, false, 0, 4000, 350, 150, 1));
        addSynParam(new SynBooleanSlider(kModulator2Cutoff, 0, false, 0, 4000, 350, 150, 1));
        addSynParam(new SynBooleanSlider(kModulator3Cutoff, 0, false, 0, 4000, 350, 150, 1));
        addSynParam(new SynBooleanSlider(kModulator1Reson, 0, false, 0, 500, 350, 150, 1));
        addSynParam(new SynBooleanSlider(kModulator2Reson, 0, false, 0, 500, 350, 150, 1));
        addSynParam(new SynBooleanSlider(kModulator3Reson, 0, false, 0, 500, 350, 150, 1));
    }
}
