package hpkc.vrml.view;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
  * Accepts the image files a VRML browser can use as textures.
  */
public class ImageFileFilter extends FileFilter {

public boolean accept(File f) {
	// Directories are accepted so the user can browse.
	if ( f.isDirectory() ) return true;
	// Lower-casing makes the extension test case-insensitive.
	String n=f.getName().toLowerCase();
	return n.endsWith(".gif") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png");
	}

public String getDescription() {
	return "Images (gif, jpg, png)";
	}
}
