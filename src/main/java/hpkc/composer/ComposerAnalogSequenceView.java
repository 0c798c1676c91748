/*
 * Edits a ComposerAnalogSequencer as a row of step columns under a five-line staff: each step has
 * an on/off box, a pitch slider, an amplitude slider, a duration up/down control and a note image
 * with an optional sharp sign. createContent builds the global controls (BPM, step length, mode,
 * base octave, fixed steps, update toggles). The step columns are built by the first
 * refreshContent, since their count comes from the composer's step list. Event handlers find the
 * source control by index and write to the step or the sequencer.
 */
package hpkc.composer;

import hpkc.common.ListGenerator;
import hpkc.common.Structure;
import hpkc.commonview.Change;
import hpkc.commonview.CompositePanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;

public class ComposerAnalogSequenceView extends ComposerView
{
	// composants
	
	private JSlider vBpm;
	private JLabel vBpmLabel;
	private JCheckBox [] vActiveSteps;
	private JSlider [] vAmpSteps;
	private JSlider [] vPitchSteps;
	private UpDownView [] vDurationSteps;
	private JLabel [] vNotes;
	private JLabel [] vDieses;
	private JToggleButton [] vStepLengths;
	private JComboBox vMode, vBaseOctave;
	private JCheckBox vFixedSteps;
	public final static ImageIcon kDiese = new ImageIcon("images/diese.gif");
	/**
	 * Image path prefixes, one per duration index 0 to 11; setNoteDuration appends .gif, and
	 * createContent reuses them for the step-length buttons, so button n selects step length n.
	 */
	public final static String [] kNotes = {
		"images/t-n0d",
		"images/t-n0",
		"images/t-n1d",
		"images/t-n1",
		"images/t-n2d",
		"images/t-n2",
		"images/t-n3d",
		"images/t-n3",
		"images/t-n4d",
		"images/t-n4",
		"images/t-n5d",
		"images/t-n5"
	};

	/**
	 * Step columns start at x=70, 40 pixels apart (18+4+4+14); kNoteY is the baseline from which
	 * pitch offsets are subtracted, and kNoteDeltaY is the staff line spacing.
	 */
	final static public int
		kNoteX = 70,
		kNoteY = 90,
		kNoteDeltaY = 8,
		kNoteDeltaX = 40;

	/**
	 * Maps each pitch 0 to 24 to a staff position in half-line steps; setNotePitch raises the note
	 * kNoteYIndex*kNoteDeltaY/2 pixels, so pitch 9, index 5, goes 5*8/2 = 20 pixels above kNoteY.
	 */
	final static public int [] kNoteYIndex = {
		0, 0,
		1, 1,
		2,
		3, 3, 4, 4,
		5, 5, 6,
		7, 7, 8, 8, 9,
		10, 10, 11, 11, 12, 12, 13,
		14
	};

	/**
	 * Ledger line y for each pitch, 0 meaning none: pitches 0 and 1 get a line at 86 under the
	 * staff, 21 and 22 one at 38 above it, and 23 and 24 one at 30.
	 */
	final static public int [] kNoteBarre = {
		86, 86,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		38, 38, 30, 30
	};

	/**
	 * Pitches drawn with a sharp sign, such as 1 and 3; setNoteVisible shows the sharp label only
	 * for these.
	 */
	final static public boolean [] kNoteDiese = {
		false, true,
		false, true,
		false,
		false, true, false, true,
		false, true, false,
		false, true, false, true, false,
		false, true, false, true, false, true, false,
		false
	};
	
	public void buildUI ()
	{
		// Arrays are sized from the step count at build time, and column n sits at x = 70 + 40n,
		// so step 3 starts at x=190.
		int c = ((ComposerAnalogSequencer) getComposer()).getSteps().size();
		vActiveSteps = new JCheckBox[c];
		vPitchSteps = new JSlider[c];
		vAmpSteps = new JSlider[c];
		vDurationSteps = new UpDownView[c];
		vNotes = new JLabel[c];
		vDieses = new JLabel[c];
			
		// crée les diférents bouttons
		
		for (int n = 0; n < c; n++) {
			
			vActiveSteps[n] = createOnOff(
				kNoteX + n * (18 + 4 + 4 + 14),
				90 + 5);

			vPitchSteps[n] = createPitchSlider(
				kNoteX + n * (18 + 4 + 4 + 14),
				90 + 25);

			vAmpSteps[n] = createAmplitudeSlider(
				kNoteX + n * (18 + 4 + 4 + 14),
				90 + 75);

			vDurationSteps[n] = new UpDownView();
			vDurationSteps[n].setBounds(
				kNoteX + n * (18 + 4 + 4 + 14),
				287,
				18,
				36);
			vDurationSteps[n].setOpaque(false);
			vDurationSteps[n].createContent(this);
			add(vDurationSteps[n]);

			vNotes[n] = new JLabel();
			vNotes[n].setBounds(
				kNoteX + n * (18 + 4 + 4 + 14) + 5,
				20,
				19,
				32);
			add(vNotes[n]);

			vDieses[n] = new JLabel(kDiese);
			// The sharp starts hidden at the origin; setNotePitch moves it beside the note and
			// setNoteVisible shows it.
			vDieses[n].setBounds(0, 0, 10, 32);
			vDieses[n].setVisible(false);
			add(vDieses[n]);
		};
	}

	public JSlider createAmplitudeSlider(int x, int y)
	{
		JPanel p = new JPanel();
		p.setOpaque(false);
		p.setBounds(x, y, 20, 127);
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		p.setBackground(kBkgColor);
		
		JSlider s = new JSlider(JSlider.VERTICAL);
		s.setOpaque (false);
		s.setBounds(x, y, 20, 127);
		s.setMinimum(0);
		// Range 0 to 127 is the span of amplitude values the slider writes into the step.
		s.setMaximum(127);
		s.putClientProperty("JSlider.isFilled", Boolean.TRUE); 
		s.setBackground(kBkgColor);
		p.add(s);
		s.addChangeListener(new Change(this, s));
		add(p);

		return s;
	}

	public void createContent()
	{
		super.createContent();
		vBpm = createSlider(70, 335, 200, 18, 10, 200);
		vBpm.setOpaque(false);
		vBpmLabel = createLabel(10, 335, 60, 18, "BPM", null);
		// One toggle per duration image, 22 pixels apart from x=340, all in one ButtonGroup so a
		// single step length is selected; the button index is what setStepLength receives.
		vStepLengths = new JToggleButton [kNotes.length];
		int x = 340;
		ButtonGroup g = new ButtonGroup();
		for (int n = 0; n < kNotes.length; n++) {
			vStepLengths [n] =
				createToggleButtonGif(
					x,
					335,
					kNotes[n],
					null,
					g);
			x += 22;
		};
		createLabel(290, 335, 40, 18, "step", null);
		vMode = createComboBox(650, 330, 100, 20);
		// Only the first four mode descriptions are offered, and the selected index goes to
		// setMode.
		for (int i = 0; i < 4; i++)
			vMode.addItem(ListGenerator.kModeDescription[i]);
		vBaseOctave =
			createComboBox(650, 355, 100, 20);
		// Offers 11 octaves labelled by 1-based number and start value i*12, so index 2 reads oct3
		// (24); the index goes to setBaseOctave.
		for (int i = 0; i < 11; i++)
			vBaseOctave.addItem(
				new StringBuffer("oct")
					.append(i + 1)
					.append(" (")
					.append(i * 12)
					.append(")")
					.toString());
		vBaseOctave.setMaximumRowCount(11);
		vFixedSteps =
			createTextCheckBox(290, 353, 50, 18, "fixed");
		vFixedSteps.setOpaque(false);
		addUpdateTimeOnOff(750, 30);
		addUpdateDurationOnOff(750, 60);
		addUpdatePitchOnOff(750, 90);
		addUpdateAmplitudeOnOff(750, 120);
	}

	public JSlider createPitchSlider(int x, int y)
	{
		JPanel p = new JPanel();
		p.setOpaque(false);
		p.setBounds(x, y, 20, 44 + 4);
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		p.setBackground(kBkgColor);

		JSlider s = new JSlider(JSlider.VERTICAL);
		s.setOpaque(false);
		s.setBounds(x, y, 20, 44 + 4);
		s.setMajorTickSpacing(4);
		s.setMinimum(0);
		// Range 0 to 24 covers every index of kNoteYIndex, kNoteBarre and kNoteDiese.
		s.setMaximum(24);
		s.putClientProperty("JSlider.isFilled", Boolean.TRUE);
		s.setBackground(kBkgColor);
		p.add(s);
		s.addChangeListener(new Change(this, s));
		add(p);
		return s;
	}

	public void paintComponent (Graphics g) {
		super.paintComponent(g);
		
		g.setColor(Color.white);
		g.fillRect (50, 0, 670, 95);
		g.setColor(Color.black);
		// Five staff lines from y=78 up to y=46, 8 pixels apart to match kNoteDeltaY.
		for (int h = 0; h < 5; h++) {
			int y = 78 - h * 8;
			g.drawLine(50 + 5, y, 710, y);
		}

		int n = 0;
		ComposerAnalogSequencer s = ((ComposerAnalogSequencer) getComposer());

		for (
			Enumeration e = s.getSteps().elements();
			e.hasMoreElements();) {
			AnalogSequencerStep t = (AnalogSequencerStep) e.nextElement();
			int pitch = t.getNote();
			int y = kNoteBarre[pitch];
			// Ledger lines are drawn only for active steps whose pitch has a nonzero kNoteBarre
			// entry.
			if ((t.getState())
				&& (y != 0)) {

				g.drawLine(
					kNoteX + n * (18 + 4 + 4 + 14),
					y,
					kNoteX + n * (18 + 4 + 4 + 14) + 15,
					y);

				// the highest notes need a second ledger line
				if ((pitch == 23) || (pitch == 24)) {
					int y1 = 38;
					g.drawLine(
						kNoteX + n * (18 + 4 + 4 + 14),
						y1,
						kNoteX + n * (18 + 4 + 4 + 14) + 15,
						y1);
				}
			}

			n++;
		}
	}

	public void performCommand(JComponent source)
	{
		int n;
		ComposerAnalogSequencer s = (ComposerAnalogSequencer) getComposer();
		int c = s.getSteps().size();
		// Each kind of control is tried in turn and the method returns at the first match;
		// anything unmatched goes to ComposerView's handler.
		for (n = 0; n < c; n++) 
			if (source == vActiveSteps[n]) {
				s.getStepAt(n).setState(vActiveSteps[n].isSelected());
				// Toggling a step shows or hides its note and sharp, and repaint redraws its
				// ledger lines.
				setNoteVisible(n);
				repaint();
				return;
			};

		for (n = 0; n < kNotes.length; n++)
			if (source == vStepLengths[n]) {
				s.setStepLength(n);
				return;
			}

		if (source == vMode) {
			s.setMode(vMode.getSelectedIndex());
			return;
		}

		if (source == vBaseOctave) {
			s.setBaseOctave(vBaseOctave.getSelectedIndex());
			return;
		}

		if (source == vFixedSteps) {
			s.setFixedSteps(vFixedSteps.isSelected());
			return;
		}

		super.performCommand(source);
	}

	public void performDown(JComponent source)
	{
		ComposerAnalogSequencer s = (ComposerAnalogSequencer) getComposer();
		int c = s.getSteps().size();
		for (int n = 0; n < c; n++)
			if (source == vDurationSteps[n]) {
				AnalogSequencerStep t = s.getStepAt(n);
				// Down raises the duration index toward shorter kD lengths; setNoteDuration
				// disables down at kD5, the last index of kNotes.
				t.setDuration(t.getDuration() + 1);
				setNoteDuration(n);
				return;
			}
		super.performCommand(source);
	}

	public void performUp(JComponent source)
	{
		ComposerAnalogSequencer s = (ComposerAnalogSequencer) getComposer();
		int c = s.getSteps().size();
		for (int n = 0; n < c; n++)
			if (source == vDurationSteps[n]) {
				AnalogSequencerStep t = s.getStepAt(n);
				// Up lowers the index toward longer kD lengths; setNoteDuration disables up at
				// kD0d, index 0.
				t.setDuration(t.getDuration() - 1);
				setNoteDuration(n);
				return;
			}
		super.performCommand(source);
	}

	public void refreshContent(
		Structure s,
		Composer cm)
	{
		super.refreshContent(s, cm);
		// The step columns are built on the first refresh, after super.refreshContent has set the
		// composer whose step count sizes them.
		if (vActiveSteps == null)
			buildUI();

		// Controls are set inside the lock()/unLock() pair, the same bracket used by the other
		// views in this package.
		lock();

		ComposerAnalogSequencer c = (ComposerAnalogSequencer) getComposer();
		int n = 0;
		for (
			Enumeration e = c.getSteps().elements();
			e.hasMoreElements();) {

			AnalogSequencerStep t = (AnalogSequencerStep) e.nextElement();
			setNoteDuration(n);
			setNotePitch(n);
			setNoteVisible(n);
			vActiveSteps [n].setSelected(t.getState());
			vAmpSteps [n].setValue(t.getAmplitude());
			vPitchSteps [n].setValue(t.getNote());
			n++;
		}
		
		vBpm.setValue(c.getBpm());
		vBpmLabel.setText(new StringBuffer("BPM ")
			.append(c.getBpm()).toString());
		// Selecting the stored step length's toggle lets the ButtonGroup clear the others.
		vStepLengths [c.getStepLength()].setSelected(true);
		vMode.setSelectedIndex(c.getMode());
		vBaseOctave.setSelectedIndex(c.getBaseOctave());
		vFixedSteps.setSelected(c.getFixedSteps());

		unLock();
	}

	public void setNoteDuration(int n)
	{
		AnalogSequencerStep t = ((ComposerAnalogSequencer) getComposer()).getStepAt (n);
		vNotes[n].setIcon(new ImageIcon(new StringBuffer(kNotes [t.getDuration()])
			.append(".gif").toString()));

		if (t.getDuration() == AnalogSequencerStep.kD0d)
			vDurationSteps[n].setEnabledUp(false);
		else
			vDurationSteps[n].setEnabledUp(true);

		if (t.getDuration() == AnalogSequencerStep.kD5)
			vDurationSteps[n].setEnabledDown(false);
		else
			vDurationSteps[n].setEnabledDown(true);
	}

	public void setNotePitch(int n)
	{
		AnalogSequencerStep t = ((ComposerAnalogSequencer) getComposer()).getStepAt (n);
		
		Rectangle r = vNotes[n].getBounds();
		// Raises the note by half a line per kNoteYIndex step and aligns its bottom edge: pitch 9
		// with the 32-pixel label gives y = 90 - 20 - 32 = 38.
		r.y = kNoteY - kNoteYIndex [t.getNote()] * kNoteDeltaY / 2 - r.height;
		vNotes[n].setBounds(r);
		// The sharp sits 15 pixels left of the note and 4 pixels above its vertical middle.
		r.x -= 10 + 5;
		r.y += r.height / 2 - 4;
		vDieses[n].setBounds(r);
	}

	public void setNoteVisible(int n)
	{
		AnalogSequencerStep t = ((ComposerAnalogSequencer) getComposer()).getStepAt (n);
		
		// An inactive step hides both its note and its sharp, whatever its pitch.
		if (t.getState()) {
			vNotes[n].setVisible(true);
			vDieses[n].setVisible(kNoteDiese [t.getNote()]);
		}
		else {
			vNotes[n].setVisible(false);
			vDieses[n].setVisible(false);
		}
	}

	public void stateChanged (JComponent source, ChangeEvent e) 
	{
		ComposerAnalogSequencer s = (ComposerAnalogSequencer) getComposer();
		
		int c = s.getSteps().size();
		// BPM is checked first, then amplitude and pitch sliders by index; a pitch change also
		// moves the note and updates its sharp.
		if (source == vBpm) {
			s.setBpm(vBpm.getValue());
			vBpmLabel.setText(new StringBuffer("BPM ")
				.append(s.getBpm()).toString());
			return;
		}

		for (int n = 0; n < c; n++)
			if (source == vAmpSteps[n]) {
				((AnalogSequencerStep) s.getStepAt(n))
					.setAmplitude(vAmpSteps[n].getValue());
				return;
			};

		for (int n = 0; n < c; n++)
			if (source == vPitchSteps[n]) {
				((AnalogSequencerStep) s.getStepAt(n))
					.setNote(vPitchSteps[n].getValue());
				setNotePitch(n);
				setNoteVisible(n);
				return;
			};

	}
}
