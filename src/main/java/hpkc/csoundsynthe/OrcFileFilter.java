/*
 * Accepts directories and files ending in ".orc" in any case, so "Synth.ORC" passes.
 */
package hpkc.csoundsynthe;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class OrcFileFilter extends FileFilter {
public OrcFileFilter() {
    super();
}
public boolean accept(File pFile) {
    return pFile.isDirectory() || pFile.getName().toLowerCase().endsWith(".orc");
}
public String getDescription() {
    return "Csound orchestra (*.orc)";
}
}
