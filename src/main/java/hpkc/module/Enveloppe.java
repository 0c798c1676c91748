/*
 * Wraps another envelope module and forwards code generation, descriptions and function-table
 * output to it, so the inner envelope can be swapped with setEnv. handleCreateNew installs an
 * EnveloppeTable; until it or setEnv runs, fEnv is null and every forwarding call throws
 * NullPointerException.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/** 
  *  Enveloppe Module
  * 
  * Just encapsulate a fEnv module
  */

public class Enveloppe extends Module {
	
	private Module 	fEnv;

	static final long serialVersionUID = -1908965287265665813L;

	public void generate(PrintWriter out) throws IOException {
	
		fEnv.generate(out); 
	
	}
	
	public String getControllerDescription(int param) {
		String param2;
		
		param2 = fEnv.getControllerDescription(param);
		
		if (param2 != null) {
			return param2;
		} else {
			return null;
		}
	}
	
	public String getDescription() {
		return fEnv.getDescription();
	}

	public Module getEnv() {
		return fEnv;
	}
	
	public void handleCreateNew() {
		
		fEnv = new EnveloppeTable();
		// The wrapped module creates its own parameters, not this wrapper.
		fEnv.handleCreateNew();
		
	}	

	/**
	 * Returns the inner module's next table index, so table numbering goes on as if the wrapper
	 * were absent.
	 */
	public int handleGenerateFunctions(PrintWriter out, int index) throws IOException {
		
		return fEnv.handleGenerateFunctions(out, index);
		
	}	

	public void setEnv(Module env) {
		
		fEnv = env;
		
	}
	
}
