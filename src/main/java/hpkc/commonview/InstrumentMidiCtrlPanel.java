/*
 * Shows sixteen rows, one per MIDI controller of an InstrumentMidi, each with a right-aligned
 * parameter description label, a combo box of controller names and a value text field. The row
 * widgets are built on the first call to refreshParams, which refreshContent makes after storing
 * the instrument between lock and unLock. Choosing a combo entry stores its index as that
 * controller's type, and editing a value field stores the parsed integer as its value. Each
 * handler finds the row by comparing the source widget with the arrays, and the value field is
 * visible only while the controller type is 1.
 */
package hpkc.commonview;

import hpkc.common.InstrumentMidi;
import hpkc.common.MidiCtrl;
import hpkc.midifile.MidiTool;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

public class InstrumentMidiCtrlPanel extends CompositePanel {

// fields
	private InstrumentMidi fInstrumentMidi;
	/**
	 * The three arrays run in parallel, so index i is controller i. They stay null until
	 * createParamViews runs, and refreshParams uses that null as its cue to build them.
	 */
	private JLabel vParamLines[];
	private JComboBox vMidiTypes[];
	private JTextField vCtrlValues[];

	public void createContent() {
	
	}
	
	public void createParamViews() {
		// y is the top of the next row and each row is 20 px tall, so after the 16 rows y is 5 +
		// 16 * 20 = 325.
		int y = 5;
		vParamLines = new JLabel[16];
		vMidiTypes = new JComboBox[16];
		vCtrlValues = new JTextField[16];
		for(int i=0;i<16;i++) {
			vParamLines[i] = new JLabel();
			vParamLines[i].setBounds(10,y,300,20);
			vParamLines[i].setHorizontalAlignment(SwingConstants.RIGHT);
			vParamLines[i].setFont(kSmallFont);
			vParamLines[i].setForeground(Color.black);
                        add(vParamLines[i]);
			vMidiTypes[i]=createComboBox(315,y,150,20);
			// The item count comes from kCtrls while the names come from kCtrlNames, so both
			// arrays are read with the same index j.
			int n = MidiTool.kCtrls.length;
			for(int j=0;j<n;j++)
				vMidiTypes[i].addItem(MidiTool.kCtrlNames[j]);
			if (n!=0) vMidiTypes[i].setMaximumRowCount(n);
			vCtrlValues[i] = createTextField2Black(470,y,50,20,"midi controller value",0,null);
			y+=20;
		}
		// Keeps the current width but sets the height to the 325 px that the rows fill, so the
		// layout sees every row.
		Rectangle r = getBounds();
		Dimension d = new Dimension(r.width,y);
		setPreferredSize(d);
		setMinimumSize(d);
	}
	
	/**
	 * Decides from controller i's type whether row i shows its value field. It runs after a type
	 * change in performCommand and for every row in refreshParams.
	 */
	public void displayCtrlParams(int i) {
		MidiCtrl c = fInstrumentMidi.getMidiController(i);
                // only type 1 shows a value field
                switch(c.getType()) {
                        case 0:
                                vCtrlValues[i].setVisible(false);
                                break;
                        case 1:
                                vCtrlValues[i].setVisible(true);
                                break;
                        default:
                                vCtrlValues[i].setVisible(false);
                                break;
                }
	}

// JComponent methods
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		CompositePanel.kFond14.paintIcon(this,g,0,0);
	}
	
// interface actionListener
	public void performCommand(JComponent src) {
		for(int i=0;i<16;i++)
			if (src== vMidiTypes[i]) {
				// The combo index is stored directly as the type number, so item position k means
				// type k, and refreshParams uses the same mapping in reverse.
				fInstrumentMidi.getMidiController(i).setType(vMidiTypes[i].getSelectedIndex());
                                displayCtrlParams(i);
				return;
			}
	}
	
// specific: for Params
	public void refreshContent(InstrumentMidi s) {
		lock();
		fInstrumentMidi = s;
		refreshParams();
		unLock();
	}
	
	public void refreshParams() {
		// The rows are built lazily here, so refreshContent can be the first call on a new panel.
		if (vParamLines == null) createParamViews();
		int i;
		// Everything is hidden first. The second loop then shows the labels and combos, and
		// displayCtrlParams decides whether each value field appears.
		for(i=0;i<16;i++) {
                    vParamLines[i].setVisible(false);
                    vMidiTypes[i].setVisible(false);
                    vCtrlValues[i].setVisible(false);
                }
		for(i=0;i<16;i++) {
			MidiCtrl c = fInstrumentMidi.getMidiController(i);
			vParamLines[i].setText(fInstrumentMidi.getParameterDescription(i));
                        vParamLines[i].setVisible(true);
                    	vMidiTypes[i].setVisible(true);
			vMidiTypes[i].setSelectedIndex(c.getType());
			vCtrlValues[i].setText(String.valueOf(c.getValue()));
                        displayCtrlParams(i);
		}
	}
// textListener
	public void textChanged(JTextField src, DocumentEvent e) {
		for(int i=0;i<16;i++)
			if (src == vCtrlValues[i]) {
				try {
					// Text that does not parse throws NumberFormatException and is ignored, so the
					// controller keeps its last valid value.
					fInstrumentMidi.getMidiController(i).setValue(checkIntValue(vCtrlValues[i]));
                                } catch (NumberFormatException exc) {

				}
				return;
			}
	}

}
