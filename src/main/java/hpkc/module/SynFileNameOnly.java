/*
 * File parameter whose text form is only the last path component in double quotes; for example,
 * dir, separator, a.wav prints "a.wav".
 */
package hpkc.module;

import hpkc.moduleview.SynFileNameOnlyView;
import hpkc.moduleview.SynParamView;

import java.io.File;

public class SynFileNameOnly extends SynParam {
	private String fFileName;

	static final long serialVersionUID = -1034391464092407369L;

	public SynFileNameOnly() {
	};
	public SynFileNameOnly(String name, String fileName, int x, int y) {
		super(name, x, y);
		fFileName = fileName;
	}
	public SynParamView createView(){
		return new SynFileNameOnlyView();
	}
	public String getFileName() {
		return fFileName;
	}
	public void setFileName(String name) {
		fFileName = name;
	}
	public String toString(){
		// With no separator, lastIndexOf gives -1, so substring(0) keeps the whole name.
		int index = fFileName.lastIndexOf(File.separator);
		return '"' + fFileName.substring(index + 1) + '"';
	}

}
