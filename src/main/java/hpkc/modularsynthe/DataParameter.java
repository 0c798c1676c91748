/*
 * Serializable base for named module parameters. It supplies defaults that subclasses override: no
 * view, not hidden, and no table output.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.DataParameterView;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

public class DataParameter implements Serializable{
	private String fName;
	
	public DataParameter() {
	}

	public DataParameter(String pName) { 
		fName = pName;
	}
	
	public DataParameterView createView() {
		return null;
	}
	
	public String getName() {
		return fName;
	}

	/**
	 * Writes nothing and returns the count unchanged, so no table number is used up.
	 */
	public int handleGenerateFunction(PrintWriter pF, int pCountFunction)
		throws IOException {
		return pCountFunction;
	}
	
	public boolean isHiddenField() {
		return false;
	}
}
