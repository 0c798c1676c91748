/*
 * Sound file parameter that stores a path and can return it whole or as the bare file name.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFSoundFilenameView;
import hpkc.vrml.view.VrmlParamView;

import java.io.File;

public class SFSoundFilename extends VrmlParam {

	private String file;

	static final long serialVersionUID = 1699490712809626576L;

	public SFSoundFilename() {}

	public SFSoundFilename(String name) {
		super(name);
	}

	public VrmlParamView createView() {
		return new SFSoundFilenameView();
	}
	/**
	 * Until a file is set, this returns a prompt text instead of a path.
	 */
	public String getFile(boolean simpleName) {
		if (file == null) {
			file = new String("choice a sound file");
		}
		if (simpleName == false) {
			return file;
		}
		else {
			// Without a separator, lastIndexOf gives -1, so the whole string is returned.
			int separatorIndex = file.lastIndexOf(File.separator);
			return file.substring(separatorIndex+1,file.length());
		}
	}
	public void setFile(String file) {
		this.file = file;
	}
}
