/*
 * Score pitch module. generate declares ipitch by converting score field p4 through Csound's
 * cpspch. Its output connector always prints ipitch, so linked pitch inputs use that variable.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class ScorePitch extends ScoreModule {

    public final static transient String kPitch = "p";

    public void generate(PrintWriter pw, boolean orchestra, Orchestra caller) throws IOException {
        // This declaration must appear before any line that uses ipitch, such as the one Pluck
        // emits.
        pw.println("ipitch = cpspch(p4)");
    }

    public String getName() {
        return "p";
    }

    public void handleRegisterConnectors() {
        addConnectorOut(new ScorePitchConnectorOut(kPitch));
    }

    public String toString() {
        return "ipitch = cpspch(p4)";
    }
}
