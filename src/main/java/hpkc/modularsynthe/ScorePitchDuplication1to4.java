/*
 * Fans one score pitch out to four pitch outputs. generate writes nothing, because every
 * ScorePitchConnectorOut prints ipitch anyway, so each of the four links refers to the same
 * variable. Its input accepts only a ScorePitchConnectorOut, through PitchConnectorIn.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class ScorePitchDuplication1to4 extends InputOutput {

    public final static transient String kOut1 = "Out1";
    public final static transient String kIn = "In";
    public final static transient String kOut2 = "Out2";
    public final static transient String kOut3 = "Out3";
    public final static transient String kOut4 = "Out4";

    /**
     * Writes nothing on purpose: the fan-out needs no new variable, since every output already
     * prints ipitch.
     */
    public void generate(PrintWriter pw, boolean orchestra, Orchestra caller) throws IOException {
    }

    public String getName() {
        return "Score pitch 1-4";
    }

    public int getWidthView() {
        return 90;
    }

    public void handleRegisterConnectors() {
        addConnectorIn(new PitchConnectorIn(kIn));
        addConnectorOut(new ScorePitchConnectorOut(kOut1));
        addConnectorOut(new ScorePitchConnectorOut(kOut2));
        addConnectorOut(new ScorePitchConnectorOut(kOut3));
        addConnectorOut(new ScorePitchConnectorOut(kOut4));
    }
}
