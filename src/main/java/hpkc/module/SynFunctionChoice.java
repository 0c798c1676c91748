/*
 * Table parameter offering named alternatives, each paired with a definition string at the same
 * position of a parallel vector. The selected position fIndex picks the definition that
 * handleGenerateFunction writes. The table number given there is what toString prints, so code
 * referencing the parameter gets a real number only after functions are generated.
 */
package hpkc.module;

import hpkc.moduleview.SynFunctionChoiceView;
import hpkc.moduleview.SynParamView;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

public class SynFunctionChoice extends SynFunction {
	private  int fIndex;
	private Vector fChoiceNames = new Vector();
	private Vector fFunctionValues = new Vector();
	private int fListSize;

	static final long serialVersionUID = 8837228919303605063L;

	public SynFunctionChoice() {
	}
	public SynFunctionChoice(
		String name,
		int index,
		int width,
		int listSize,
		int x) {

		super(name, width, x);
		fIndex = index;
		fListSize = listSize;
	}
	/**
	 * Both vectors grow together, keeping each name aligned with its definition. setFunctionValue
	 * later replaces a definition by position without touching its name.
	 */
	public void addChoice(String name, String functionValue) {
		getChoiceNames().addElement(name);
		getFunctionValues().addElement(functionValue);
	}
	public SynParamView createView(){
		return new SynFunctionChoiceView();
	}
	public Enumeration enumChoiceNames() {
		return getChoiceNames().elements();
	}
	private Vector getChoiceNames() {
		if (fChoiceNames == null)
			fChoiceNames = new Vector();
		return fChoiceNames;
	}
	public int getFunctionIndex() {
		return fIndex;
	}
	public String getFunctionValue(int index) {
		return (String) (getFunctionValues().elementAt(index));
	}
	private Vector getFunctionValues() {
		if (fFunctionValues == null)
			fFunctionValues = new Vector();
		return fFunctionValues;
	}
	public int getListSize() {
		return fListSize;
	}
	public String getName(int index) {
		return (String) (getChoiceNames().elementAt(index));
	}
	/**
	 * For example, fIndex 2 and index 5 write f5 followed by the third definition, store 5 and
	 * return 6.
	 */
	public int handleGenerateFunction(PrintWriter out, int index)
		throws IOException {
		out.println(
			"f" + index + " " + getFunctionValues().elementAt(fIndex));
		fFunction=index++;
		return index;
	}
	/**
	 * Looks for a choice named exactly user; the comparison is case-sensitive.
	 */
	public boolean hasUser() {
		Enumeration en = enumChoiceNames();
		while (en.hasMoreElements()) {
			String name = (String) (en.nextElement());
			if (name.equals("user"))
				return true;
		}
		return false;
	}

	public void setFunctionIndex(int index) {
		fIndex = index;
	}
	public void setFunctionValue(int index, String value) {
		getFunctionValues().setElementAt(value, index);
	}

	public void setListSize(int listSize) {
		fListSize = listSize;
	}
	public String toString() {
		return String.valueOf(fFunction);
}}
