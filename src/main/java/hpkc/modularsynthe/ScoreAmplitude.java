/*
 * Score module for a note's amplitude. Its single output prints as p5, so any linked input reads
 * the fifth score field directly.
 */
package hpkc.modularsynthe;

public class ScoreAmplitude extends ScoreModule {

    public final static transient String kAmp = "a";

    public String getName() {
        return "a";
    }

    public void handleRegisterConnectors() {
        addConnectorOut(new ScoreAmplitudeConnectorOut(kAmp));
    }
}
