/*
 * Serializable route object whose generate writes nothing to the writer.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

public class Route implements Serializable {

	static final long serialVersionUID = -1195051865332568042L;

	public void generate(PrintWriter pw) throws IOException {}
}
