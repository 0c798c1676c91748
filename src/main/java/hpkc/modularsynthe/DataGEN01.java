/*
 * Names a sound file to read into a numbered Csound function table. It writes the same statement
 * as DataFilename but starts with a size exponent of 16.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.DataGEN01View;
import hpkc.modularsyntheview.DataParameterView;

import java.io.IOException;
import java.io.PrintWriter;

public class DataGEN01 extends DataParameter {
	static final long serialVersionUID = 2471499125145739918L;
	
	/**
	 * Exponent for the table length 2 << size; the default of 16 gives 131072.
	 */
	private int size = 16;
	private String fileName;
	/**
	 * Number of the last table written; because it is transient, it reads 0 after deserialization
	 * until handleGenerateFunction runs again.
	 */
	protected transient int fFunction;
	
	public DataGEN01() {}

	public DataGEN01(String pName, String pFileName) {
		super(pName);
		fileName = pFileName;
	}
	
	public DataParameterView createView() {
		return new DataGEN01View();
	}
	
	public String getFileName() {
		// A missing name becomes a placeholder, which then stays stored in the field.
		if (fileName == null){
			fileName = new String("choose a sound file");
		};
		return fileName;
	}
	
	public int getSize() {
		return size;
	}
	
	public int handleGenerateFunction(PrintWriter pF, int pCountFunction)
		throws IOException {
		pF.println(
			"f"+pCountFunction+
			" 0 "+(2 << size)+
			" 1 "+"\""+getFileName()+"\""+" 0 4 1"
		);
		fFunction = pCountFunction;
		pCountFunction++;
		return pCountFunction;
	}
	
	public void setFileName(String pFileName) {
		fileName = pFileName;
	}
	
	public void setSize(int pSize) {
		size = pSize;
	}

	public String toString() {
		return String.valueOf(fFunction);
	}
}
