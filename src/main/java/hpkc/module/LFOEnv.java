/*
 * Emits Csound lines for an LFO whose amplitude follows an envelope table read once over the note,
 * so the modulation depth rises and falls across p3. handleCreateNew registers the rate, waveform
 * and envelope choices under the keys that generate reads back. The envelope line must come first
 * because kctrl uses klfoenv.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class LFOEnv extends Module {

    public static final transient String kLFO1rate = "LFO rate";
    public static final transient String kLFO1onde = "LFO onde";
    /**
     * This key's text serves as both the envelope parameter's name and the key generate uses to
     * fetch it.
     */
    public static final transient String kEnvTable = "Envelopple table (output width control)";
    static final long serialVersionUID = -1275950479365798602L;

    public void generate(PrintWriter out) throws IOException {
        out.println("; output width variable Lfo");
        SynParam synEnvTable = getSynParam(kEnvTable);
        // A rate of 1/p3 reads the envelope table exactly once per note: for a 4 second note it
        // runs at 0.25 Hz.
        out.println("klfoenv\toscili\t1,1/p3," + synEnvTable);
        // Multiplying by klfoenv makes the waveform's peak at any moment equal to the envelope
        // value times the table value.
        out.println("kctrl oscili klfoenv, " + getSynParam(kLFO1rate) + ", " + getSynParam(kLFO1onde));
    }

    public String getDescription() {
        return "Enveloppe controlled LFO";
    }

    public String getShortDescription() {
        return "ctrl LFO";
    }

    public void handleCreateNew() {
        // The rate range and waveform choices match LFO; only the envelope table is new here.
        addSynParam(new SynSlider(kLFO1rate, 10, 0.01, 50, 350, 200, 1));
        SynFunctionChoice synOnde = new SynFunctionChoice(kLFO1onde, 0, 150, 200, 1);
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

        // The envelope choices come in two groups, linear and exponential, followed by a final
        // sine entry, and they keep their insertion order.
        SynFunctionChoice synEnvTable = new SynFunctionChoice(kEnvTable, 0, 200, 120, 1);

        // linear output
        synEnvTable.addChoice("lin - 1", " 0 512  7 0 12 .99 500 0");
        synEnvTable.addChoice("lin - 2", "0 512  7 0 1 0 49 .2 90  .6 40 .99 25  .9 45 .5  50 .25 50 .12 50 .06 50 .02 62 0");
        synEnvTable.addChoice("lin - 3", "0 512  7 0 1 0 49 .2 100 .6 50 .99 150 .2 162 0");
        synEnvTable.addChoice("lin - 4", "0 512 -7 0 1 0 49 .2 200 .5 100 .2 162 0");
        synEnvTable.addChoice("lin - 5", "0 512  7 0 1 0 79 .5 60  .5 20 .99 120 .4 140 .6 92 0");
        synEnvTable.addChoice("lin - 6", "0 512  7 0 1 0 149 .4 200 .99 50 .5 50 .24 62 0");

        // exponential output
        synEnvTable.addChoice("exp - plucked", "0  513   5  1024  512 1");
        synEnvTable.addChoice("exp - percussive", "0  513   5  1 12 1024 500 1");
        synEnvTable.addChoice("exp - 50/50", "0  513   5  1 256 1024 256 1");
        synEnvTable.addChoice("exp - five steps", "0  513   5  1 100 250 100 500 100 750 100 1024 112 1");
        synEnvTable.addChoice("exp - twin peaks", "0  513   5  1 100 1024 100 1 112 1 100 1024 100 1");
        synEnvTable.addChoice("exp - 1/5th delay", "0  513   5  1 1 100 20 12 1024 400 1");
        synEnvTable.addChoice("exp - 1/4th delay", "0  513   5  1 1 125 20 12 1024 375 1");
        synEnvTable.addChoice("exp - reverse", "0  513   5  1 500 1024 12 1");
        synEnvTable.addChoice("exp - moderate", "0  513   5  1 48 1024 300 900 164 1");

        synEnvTable.addChoice("sin", "0 8192 19 1 1 270 1");

        addSynParam(synEnvTable);
    }

    public boolean isNeg() {
        return true;
    }
}
