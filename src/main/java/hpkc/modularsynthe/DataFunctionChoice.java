/*
 * Lets one of several named table definitions be chosen and writes the chosen one as a numbered
 * function table. Names and definitions sit in two vectors that addChoice keeps index-aligned, and
 * fIndex selects a position in both.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.DataFunctionChoiceView;
import hpkc.modularsyntheview.DataParameterView;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

public class DataFunctionChoice extends DataParameter {
	static final long serialVersionUID = 8837228919303605063L;
	/**
	 * The selected position is not range-checked when set, so an index outside the list only
	 * throws ArrayIndexOutOfBoundsException when it is read.
	 */
	private int fIndex;
	private Vector fChoiceNames = new Vector();
	private Vector fFunctionValues = new Vector();
	protected transient int fFunction;
	
	public DataFunctionChoice() {
	}

	public DataFunctionChoice(String pName, int pIndex){
		super(pName);
		fIndex = pIndex;
	}
	
	public void addChoice(String pName, String pFunctionValue){
		getChoiceNames().addElement(pName);
		getFunctionValues().addElement(pFunctionValue);
	}
		
	public DataParameterView createView(){
		return new DataFunctionChoiceView();
	}
	
	public Enumeration enumChoiceNames() {
		return getChoiceNames().elements();
	}
	
	/**
	 * Recreates an empty vector when the field is null, so callers never receive null.
	 */
	private Vector getChoiceNames() {
		if (fChoiceNames == null) fChoiceNames = new Vector();
		return fChoiceNames;
	}
	
	public int getFunctionIndex() {
		return fIndex;
	}
	
	public String getFunctionValue(int pIndex) {
		return (String)getFunctionValues().elementAt(pIndex);
	}
	
	private Vector getFunctionValues() {
		if (fFunctionValues == null) fFunctionValues = new Vector();
		return fFunctionValues;
	}
	
	public int getListSize() {
		return fFunctionValues.size();
	}
	
	public String getName(int pIndex) {
		return (String)getChoiceNames().elementAt(pIndex);
	}
	
	public int handleGenerateFunction(PrintWriter pF, int pCountFunction)
		throws IOException {
		// Example: with choices added as a then b, fIndex 1 and count 5, this prints "f5 "
		// followed by b's definition and returns 6.
		pF.println(
			"f"+pCountFunction+
			" "+(String)getFunctionValues().elementAt(fIndex)
		);
		fFunction = pCountFunction;
		pCountFunction++;
		return pCountFunction;
	}
	
	public void setFunctionIndex(int pFunction) {
		fIndex = pFunction;
	}
	
	/**
	 * Replaces the definition at an existing index only; the choice name at that index is left
	 * unchanged.
	 */
	public void setFunctionValue(int pIndex, String pFunctionValue) {
		getFunctionValues().setElementAt(pFunctionValue,pIndex);
	}
	
	public String toString() {
		return String.valueOf(fFunction);
	}
}
