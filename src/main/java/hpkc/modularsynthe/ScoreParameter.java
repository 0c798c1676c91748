/*
 * Score module for one extra score field. generate declares an i-variable ic<id> copied from field
 * p<id+5>, and its output connector prints the same ic<id> name, so linked inputs read that
 * variable.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class ScoreParameter extends ScoreModule {

    private int parameterId;
    public final static transient String kParam = "p";

    public ScoreParameter() {
    }

    public ScoreParameter(int parameterId) {
        this.parameterId = parameterId;
    }

    public void generate(PrintWriter pw, boolean orchestra, Orchestra caller) throws IOException {
       // Offset 5: id 1 gives ic1 = p6. The no-arg constructor leaves the id at 0, which gives ic0
       // = p5.
       pw.println("ic" + parameterId +  " = p" + (parameterId + 5));
    }

    public String getName() {
        return new StringBuffer(kParam).append(getParameterId()).toString();
    }

    public int getParameterId() {
        return parameterId;
    }

    public void handleRegisterConnectors() {
        // The id is copied into the connector now. Calling setParameterId after registration
        // changes the name and the generated line, but not this connector's printed ic<id>.
        addConnectorOut(new ScoreParameterConnectorOut(
                new StringBuffer(kParam).append(getParameterId()).toString(),
                getParameterId()));
    }

    public void setParameterId(int parameterId) {
        this.parameterId = parameterId;
    }
}
