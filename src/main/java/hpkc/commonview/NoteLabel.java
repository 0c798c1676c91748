package hpkc.commonview;

import javax.swing.Icon;
import javax.swing.JLabel;

public class NoteLabel extends JLabel {

	public NoteLabel () {
		super();
	}
	public NoteLabel (String text) {
		super(text);
	}
	public NoteLabel (String text, int align) {
		super(text, align);
	}
	public NoteLabel (String text, Icon icon, int align) {
		super(text, icon, align);
	}
	public NoteLabel (Icon icon) {
		super(icon);
	}
	public NoteLabel (Icon icon, int align) {
		super(icon, align);
	}
	
	public void setSelected (boolean b) {
	}
}
