/*
 * Emits a single Csound line that produces the control signal kctrl from a table oscillator whose
 * rate and waveform are chosen by the user. handleCreateNew registers both parameters under the
 * keys that generate reads.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class LFO extends Module {

    public static final transient String kLFO1rate = "LFO rate";
    public static final transient String kLFO1onde = "LFO onde";
    static final long serialVersionUID = -1275950479365798602L;

    public void generate(PrintWriter out) throws IOException {
        out.println("; Basic Lfo");
        // Amplitude is fixed at 1, so the output swing comes entirely from the values stored in
        // the chosen table.
        out.println("kctrl oscili 1, " + getSynParam(kLFO1rate) + ", " + getSynParam(kLFO1onde));
    }

    public String getDescription() {
        return "LFO";
    }

    public String getShortDescription() {
        return "LFO";
    }

    public void handleCreateNew() {
        addSynParam(new SynSlider(kLFO1rate, 10, 0.01, 50, 400, 150, 1));

        // Choices are added in insertion order, and LFOEnv uses the same set.
        SynFunctionChoice synOnde = new SynFunctionChoice(kLFO1onde, 0, 150, 120, 1);
        synOnde.addChoice("sin", "0 512 10 1");
        synOnde.addChoice("square", "0 512 7 10 256 10 0 -10 256 -10");
        synOnde.addChoice("pulse 25", "0 512 7 10 128 10 0 -10 384 -10");
        synOnde.addChoice("pulse 75", "0 512 7 10 384 10 0 -10 128 -10");
        synOnde.addChoice("triangle", "0 512 7 0 128 10 256 -10 128 0");
        synOnde.addChoice("ramp -", "0 512 7 10 512 -10");
        synOnde.addChoice("ramp +", "0 512 7 -10 512 10");
        synOnde.addChoice("ramp - const half", "0 512 7 10 256 -10 256 -10");
        synOnde.addChoice("ramp + const half", "0 512 7 -10 256 10 256 10");
        addSynParam(synOnde);
    }

    public boolean isNeg() {
        return true;
    }
}
