/*
 * Stores one controller parameter, which is either a constant default value or a 0 to 127 control
 * mapped onto minimum to maximum. The value fields are public and are read directly by generation
 * and by the editor row.
 */
package hpkc.csoundsynthe;

import java.io.Serializable;

public class CsoundInstrumentParameter implements Serializable {
public CsoundInstrumentParameter() {
    super();
}
public String getDescription() {
    if (description == null) description = new String();
    return description;
}
public void setDescription(String s) {
    description = s;
}
        /**
         * Defaults to true, so a new parameter generates a constant of 0.0.
         */
        public boolean useDefaultValue = true;
        public double minimum, maximum, defaultValue;
private String description;
static final long serialVersionUID = 3461109176003827502L;
}
