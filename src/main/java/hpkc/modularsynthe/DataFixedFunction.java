/*
 * Hidden parameter with no view that holds a fixed table definition and writes it after a freshly
 * allocated function number.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.DataParameterView;

import java.io.IOException;
import java.io.PrintWriter;

public class DataFixedFunction extends DataParameter {
	static final long serialVersionUID = 2471499125145739918L;

	private String fFunctionValue;
	protected transient int fFunction;
	
	public boolean isHiddenField() {
		return true;
	}

	public DataFixedFunction() {
	}

	public DataFixedFunction(String pName, String pFunctionValue){
		super(pName);
		fFunctionValue = pFunctionValue;
	}
	
	public DataParameterView createView(){
		return null;
	}

	/**
	 * Writes "f<n> <value>", records n for toString and returns n+1 as the next free number; with
	 * count 3 it prints f3 followed by the stored text and returns 4.
	 */
	public int handleGenerateFunction(PrintWriter pF, int pCountFunction)
		throws IOException {
		pF.println(
			"f"+pCountFunction+
			" "+fFunctionValue
		);
		fFunction = pCountFunction;
		pCountFunction++;
		return pCountFunction;
	}
	
	public String toString() {
		return String.valueOf(fFunction);
	}
}
