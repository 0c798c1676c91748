package hpkc.commonview;

import javax.swing.Icon;

/**
 *    A label which will display an image with a specific alignment
 */

public class WhiteNoteLabel extends NoteLabel {

/**
 * Every constructor passes its arguments unchanged to the matching NoteLabel constructor.
 */
public WhiteNoteLabel() {
}

public WhiteNoteLabel(String aString) { 
  super(aString);
}

public WhiteNoteLabel(String aString, int aAlignment) { 
  super(aString, aAlignment);
}

public WhiteNoteLabel(String aString, Icon anImg, int aAlignment) {
  super(aString, anImg, aAlignment);
}

public WhiteNoteLabel(Icon aImg) {
  super(aImg);
}

public WhiteNoteLabel(Icon aImg, int aAlignment) {
  super(aImg, aAlignment);
}

}
