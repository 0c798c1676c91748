/*
 * Shows the first and last chords of a chord-morphing composer as two ChordView panels side by
 * side, next to a pitch on/off control. createContent builds the panels and refreshContent binds
 * them to the composer's two chords.
 */
package hpkc.composer;

import hpkc.common.Structure;

import java.awt.Graphics;

import javax.swing.JComponent;

public class ComposerChordMorphingView extends ComposerView {
	private ChordView  vChordStartView;
	private ChordView  vChordEndView;

public ComposerChordMorphingView() {
		}
/**
 * Must run before refreshContent, which uses the two views created here.
 */
public void createContent() {
		super.createContent();
		vChordStartView = new ChordView();
		vChordStartView.setBounds(10, 10, 350, 220);
		vChordStartView.createContent("First Chord");
		add(vChordStartView);
		vChordEndView = new ChordView();
		vChordEndView.setBounds(400, 10, 350, 220);
		vChordEndView.createContent("Last Chord");
		add(vChordEndView);
		addUpdatePitchOnOff(750, 30);
	}
	public void paintComponent(Graphics vGraphics) {
		super.paintComponent(vGraphics);
	}
	public void performCommand(JComponent vButton) {
		super.performCommand(vButton);
	}
	/**
	 * The composer is cast to ComposerChordMorphing, so any other Composer type throws
	 * ClassCastException. Both chord views are refreshed between lock and unLock.
	 */
	public void refreshContent(Structure vStructure, Composer vComposer) {
		super.refreshContent(vStructure, vComposer);
		lock();
		ComposerChordMorphing vCh = (ComposerChordMorphing) vComposer;
		vChordStartView.refreshContent(vCh.getChordStart(), this);
		vChordEndView.refreshContent(vCh.getChordEnd(), this);
		unLock();
	}

}
