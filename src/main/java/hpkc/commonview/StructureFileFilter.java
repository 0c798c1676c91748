/*
 * Accepts directories, so the chooser can browse, and files ending in ".hpkcst". The check is
 * case-sensitive, so "a.HPKCST" is refused.
 */
package hpkc.commonview;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for the saved structures (*.hpkcst).
 */
public class StructureFileFilter extends FileFilter {

	public static final String kExtension = "hpkcst";

	public boolean accept(File pFile) {
		if (pFile.isDirectory()) {
			return true;
		}
		return pFile.getName().endsWith("." + kExtension);
	}

	public String getDescription() {
		return "HPK Composer structure (*." + kExtension + ")";
	}
}
