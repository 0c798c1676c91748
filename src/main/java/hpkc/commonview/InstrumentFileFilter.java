package hpkc.commonview;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *    Shows the directories and the files of one extension (given without the dot).
 */

public class InstrumentFileFilter extends FileFilter {

private String fExtension;

public InstrumentFileFilter(String aExtension) {
  fExtension = aExtension;
}

public boolean accept(File aFile) {
  // Directories are always shown so the user can move between them; the match is case-sensitive,
  // so "x.HPK" is hidden.
  return aFile.isDirectory() || aFile.getName().endsWith("." + fExtension);
}

public String getDescription() {
  return "*." + fExtension;
}

}
