/*
 * Edits one Note through a one-octave keyboard. The controls are an on/off switch, seven white and
 * five black toggle keys in a single ButtonGroup, and a ten-entry octave combo box. refreshContent
 * binds the panel to a Note and sets the controls from it. performCommand writes each user change
 * straight back into that same Note, so refreshContent must come first.
 */
package hpkc.composer;

import hpkc.commonview.Command;
import hpkc.commonview.CompositePanel;

import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class NoteView extends CompositePanel
{
  private Note fNote;
  private JCheckBox				vActif;
  private JComboBox				vOctave;
  private JToggleButton[] vWhiteNotes;
  private JToggleButton[] vBlackNotes;
  
  private static final ImageIcon kBkey = new ImageIcon("images/keyblack.jpg"); 
  private static final ImageIcon kBkeyh = new ImageIcon("images/keyblackh.jpg"); 
  private static final ImageIcon kWkey = new ImageIcon("images/keywhite.jpg"); 
  private static final ImageIcon kWkeyh = new ImageIcon("images/keywhiteh.jpg"); 
  /**
   * Black key i is drawn at x = 50 + kBlackNotePos[i].
   */
  private static final int[] kBlackNotePos = {12, 37, 75, 100, 123, 159, 184, 222, 247, 270};
  
  public void createContent(int pIndex)
  {
    setOpaque(false);
    getBounds();
    JLabel lTemp1 = new JLabel("note "+(pIndex+1));
    lTemp1.setBounds(5,0,40,20);
  	lTemp1.setHorizontalAlignment(SwingConstants.LEFT);
  	lTemp1.setForeground(Color.black);
  	add(lTemp1);
    vActif = createOnOff(10, 20);
  	vWhiteNotes = new JToggleButton[7];
  	vBlackNotes = new JToggleButton[5];
  	ButtonGroup lGrp = new ButtonGroup();
  	// Black keys are added before white ones because Swing paints earlier-added children on top,
  	// keeping the overlapping black keys visible.
  	for (int i = 0; i < 5; i++)
  	{
	  	vBlackNotes[i] = new JToggleButton(kBkey);
	  	vBlackNotes[i].setBounds(50 + kBlackNotePos[i],0,14,28);
	  	vBlackNotes[i].setSelectedIcon(kBkeyh);
	  	vBlackNotes[i].addActionListener(new Command(this, vBlackNotes[i]));
	  	vBlackNotes[i].setBorder(null);
	  	add(vBlackNotes[i]);
		lGrp.add(vBlackNotes[i]);
  	}
  	// White keys are 21 pixels apart, so the seven span x 50 to 197, leaving room for the octave
  	// box at x=210.
  	for (int i = 0; i < 7; i++)
  	{
	  	vWhiteNotes[i] = new JToggleButton(kWkey);
	  	vWhiteNotes[i].setBounds(50 + i * 21,0,21,40);
	  	vWhiteNotes[i].setSelectedIcon(kWkeyh);
	  	vWhiteNotes[i].addActionListener(new Command(this, vWhiteNotes[i]));
	  	vWhiteNotes[i].setBorder(null);
	  	add(vWhiteNotes[i]);
		lGrp.add(vWhiteNotes[i]);
  	}
  	vOctave = createComboBox(210, 10, 90, 20);
  	int i = 0;
  	// The item index equals the stored octave, so "octave 1" is octave 0; after the loop i is 10,
  	// so the drop-down lists every item without scrolling.
  	for (i = 0; i < 10; i++)
  	{
		vOctave.addItem("octave "+(i+1));
  	}
  	vOctave.setMaximumRowCount(i);
  }

  /**
   * Key clicks map to semitones: white keys give 0,2,4,5,7,9,11 and black keys give 1,3,6,8,10, so
   * the third black key (i=2) sets 6. A click that leaves its key unselected changes nothing.
   */
  public void performCommand(JComponent pComponent)
  {
  	if (pComponent == vActif)
  	{
  		fNote.setInvalid(!vActif.isSelected());
  		return;
  	}
  	if (pComponent == vOctave)
  	{
  		fNote.setOctave(vOctave.getSelectedIndex());
  		return;
  	}
  	for (int i = 0; i < 7; i++)
  	{
  		if (pComponent == vWhiteNotes[i])
  		{
  			if (vWhiteNotes[i].isSelected())
  			{
  		  	switch (i)
  		  	{
  		  		case 0 : fNote.setNote(0); break;
  		  		case 1 : fNote.setNote(2); break;
  		  		case 2 : fNote.setNote(4); break;
  		  		case 3 : fNote.setNote(5); break;
  		  		case 4 : fNote.setNote(7); break;
  		  		case 5 : fNote.setNote(9); break;
  		  		case 6 : fNote.setNote(11); break;
  		  	}
  		  	repaint();
  			}
  			return;
  		}
  	}
  	for (int i = 0; i < 5; i++)
  	{
  		if (pComponent == vBlackNotes[i])
  		{
  			if (vBlackNotes[i].isSelected())
  			{
  		  	switch (i)
  		  	{
  		  		case 0 : fNote.setNote(1); break;
  		  		case 1 : fNote.setNote(3); break;
  		  		case 2 : fNote.setNote(6); break;
  		  		case 3 : fNote.setNote(8); break;
  		  		case 4 : fNote.setNote(10); break;
  		  	}
  		  	repaint();
  			}
  			return;
  		}
  	}
  }

  /**
   * Applies the inverse of the key mapping in performCommand. A note outside 0 to 11 selects no
   * key, and the octave must be an index from 0 to 9 to match a combo box item.
   */
  public void refreshContent(Note pNote)
  {
  	fNote = pNote;
		lock();
		if (fNote.getInvalid()) 
			vActif.setSelected(false);
		else
			vActif.setSelected(true);
		vOctave.setSelectedIndex(fNote.getOctave());
		
		switch (fNote.getNote())
		{
			case 0 : vWhiteNotes[0].setSelected(true); break;
			case 1 : vBlackNotes[0].setSelected(true); break;
			case 2 : vWhiteNotes[1].setSelected(true); break;
			case 3 : vBlackNotes[1].setSelected(true); break;
			case 4 : vWhiteNotes[2].setSelected(true); break;
			case 5 : vWhiteNotes[3].setSelected(true); break;
			case 6 : vBlackNotes[2].setSelected(true); break;
			case 7 : vWhiteNotes[4].setSelected(true); break;
			case 8 : vBlackNotes[3].setSelected(true); break;
			case 9 : vWhiteNotes[5].setSelected(true); break;
			case 10 : vBlackNotes[4].setSelected(true); break;
			case 11 : vWhiteNotes[6].setSelected(true); break;
		}
		unLock();
	}
}
