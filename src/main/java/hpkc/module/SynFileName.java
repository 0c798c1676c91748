/*
 * Sound-file parameter that handleGenerateFunction turns into a numbered function line. The number
 * it is given is kept so that toString prints it wherever the table is referenced.
 */
package hpkc.module;

import hpkc.moduleview.SynFileNameView;
import hpkc.moduleview.SynParamView;

import java.io.IOException;
import java.io.PrintWriter;

public class SynFileName extends SynParam {
	private String fFileName;
	private int fSize;
	private transient int fFunction;

	static final long serialVersionUID = -1034391464092407369L;

	public SynFileName() {
	};
	public SynFileName(String name, String fileName, int size, int x, int y) {
		super(name, x, y);
		fFileName = fileName;
		fSize = size;
	}
	public SynParamView createView(){
		return new SynFileNameView();
	}
	public String getFileName() {
		return fFileName;
	}
	public int getSize() {
		return fSize;
	}
 	public int handleGenerateFunction(PrintWriter out, int index)
		throws IOException {
		// The table length is 2 << fSize, so fSize 15 gives 65536. For example, index 3 writes f3,
		// stores 3 and returns 4.
		out.println(
			"f"
				+ index
				+ " 0 "
				+ (2 << fSize)
				+ " 1 \""
				+ fFileName
				+ "\" 0 4 1");
		fFunction = index++;
		return index;
	}
	public void setFileName(String name) {
		fFileName = name;
	}
	public void setSize(int size) {
		fSize = size;
	}
	public String toString(){
		return String.valueOf(fFunction);
	}

}
