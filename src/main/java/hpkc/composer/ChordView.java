/*
 * Shows a Chord as a title label above one NoteView row per chord note; createContent must run
 * before refreshContent, which writes into the rows it builds.
 */
package hpkc.composer;

import hpkc.commonview.CompositePanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ChordView extends CompositePanel
{
	private Chord fChord;
	private NoteView [] vNoteViews;

	public void createContent (String title)
	{
		setOpaque(false);
		
		Rectangle r = getBounds();
		JLabel l = new JLabel(title);
		l.setBounds(2, 0, r.width - 20, 20);
		l.setHorizontalAlignment(SwingConstants.LEFT); 
		l.setForeground(Color.black);
		add(l);

		// Rows start below the 20-pixel title and sit 45 pixels apart with 40-pixel height, so row
		// 0 is at y=20 and row 1 at y=65.
		vNoteViews = new NoteView [Chord.kNotesNumber];
		int y = 20;
		for (int i = 0; i < Chord.kNotesNumber; i++) {
			vNoteViews [i] = new NoteView ();
			vNoteViews [i].createContent(i);
			vNoteViews [i].setBounds(10, y, 300, 45 - 5);
			add(vNoteViews [i]);
			y += 45;
		}
	}

	public void noteActif(boolean noteActif)
	{
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}

	public void performCommand(JComponent source)
	{
		super.performCommand(source);
	}

	public void refreshContent(
		Chord m,
		ComposerChordMorphingView cms)
	{
		fChord = m;
		// The rows are filled inside the lock()/unLock() pair, the same bracket the other views
		// use while writing model values into controls.
		lock();
		
		for (int i = 0; i < Chord.kNotesNumber; i++)
			vNoteViews [i].refreshContent(fChord.getNoteAt(i));

		unLock();
	}

}
