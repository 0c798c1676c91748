/*
 * Single row that edits one VrmlMidiLayer: an active box and six numeric fields for the note
 * range, velocity range, output channel and transpose. createContent builds the widgets,
 * refreshContent binds the layer and copies its values in, and performCommand and textChanged then
 * write user edits back to that layer. A refresh must therefore come before any event.
 */
package hpkc.vrml.view;

import hpkc.commonview.CompositePanel;
import hpkc.vrml.VrmlMidiLayer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class MidiLayerView extends CompositePanel {
	/**
	 * Bound in refreshContent; both event handlers dereference it.
	 */
	private VrmlMidiLayer fLayer;
	private JLabel vName;
	private JCheckBox vActif;
	private JTextField vNoteLow;
	private JTextField vNoteHigh;
	private JTextField vVelLow;
	private JTextField vVelHigh;
	private JTextField vOutChannel;
	private JTextField vOutTranspose;

	public MidiLayerView() {
		super();
	}

	public void createContent() {
		setOpaque(false);
		//position
		vActif = createOnOff(65,1);
		vNoteLow = createTextField4(90,1,25,18,null,60, "Lowest note", CompositePanel.kSmallFont);
		vNoteHigh = createTextField4(185,1,25,18,null,60,"Highest note", CompositePanel.kSmallFont);
		vVelLow = createTextField4(280,1,25,18,null,80,"Lowest velocity", CompositePanel.kSmallFont);
		vVelHigh = createTextField4(395,1,25,18,null,80, "Highest velocicty", CompositePanel.kSmallFont);
		vOutChannel = createTextField4(510,1,25,18,null,70, "Out channel", CompositePanel.kSmallFont);
		vOutTranspose = createTextField4(625,1,25,18,null,70, "Out transpose", CompositePanel.kSmallFont);
	}

	public void performCommand(JComponent aJComponent) {
		if (aJComponent == vActif) {
			fLayer.setActif(vActif.isSelected());
			return;
		}
		super.performCommand(aJComponent);
	}


	/**
	 * The index label is created on the first refresh only; later refreshes just update its text.
	 */
	public void refreshContent(VrmlMidiLayer aLayer) {
		lock();
		fLayer = aLayer;
		if (vName == null) {
			vName = createLabel(50,0,20,20,"",null);
			vName.setHorizontalAlignment(JLabel.LEFT);
		}
		vName.setText(String.valueOf(fLayer.getIndex())); 
		vActif.setSelected(fLayer.getActif());
		vNoteLow.setText(String.valueOf(fLayer.getNoteLow()));
		vNoteHigh.setText(String.valueOf(fLayer.getNoteHigh()));
		vVelLow.setText(String.valueOf(fLayer.getVelLow()));
		vVelHigh.setText(String.valueOf(fLayer.getVelHigh()));
		vOutChannel.setText(String.valueOf(fLayer.getOutChannel()));
		vOutTranspose.setText(String.valueOf(fLayer.getOutTranspose()));
		unLock();
	}

	/**
	 * Each bound comes from the layer's current values, so low and high are checked against each
	 * other: with note high 60, a new low is checked against 0..60, and a new high against
	 * low..127. The output channel is limited to 1..16. A NumberFormatException from any check
	 * leaves the layer unchanged.
	 */
	public void textChanged(JTextField aJTextField, DocumentEvent aDocumentEvent) {
		try {
			if (aJTextField == vNoteLow) {
				fLayer.setNoteLow(checkIntValueWithRange(vNoteLow,0,fLayer.getNoteHigh()));
				return;
			}			
			if (aJTextField == vNoteHigh) {
				fLayer.setNoteHigh(checkIntValueWithRange(vNoteHigh,fLayer.getNoteLow(),127));
				return;
			}
			if (aJTextField == vVelLow) {
				fLayer.setVelLow(checkIntValueWithRange(vVelLow,0,fLayer.getVelHigh()));
				return;
			}			
			if (aJTextField == vVelHigh) {
				fLayer.setVelHigh(checkIntValueWithRange(vVelHigh,fLayer.getVelLow(),127));
				return;
			}
			if (aJTextField == vOutChannel) {
				fLayer.setOutChannel(checkIntValueWithRange(vOutChannel,1,16));
				return;
			}
			if (aJTextField == vOutTranspose) {
				fLayer.setOutTranspose(checkIntValueWithRange(vOutTranspose,0,127));
				return;
			}
		} catch (NumberFormatException n) { }

	}
}
