/*
 * Edits the MIDI channel and program number of an InstrumentMidi and embeds an
 * InstrumentMidiCtrlPanel for its controllers. Channel and program are stored 0-based and shown
 * 1-based, so typing 10 in the channel field stores 9. The controller panel is created on the
 * first refresh and placed at 600 x 340 above the two fields, which sit at y = 350.
 */
package hpkc.commonview;

import hpkc.common.InstrumentMidi;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class InstrumentMidiView extends CompositePanel {	

// fields
	private InstrumentMidi fInstrumentMidi;
	private JTextField vChannel,vPgm;
	private JScrollPane fScrollPane;
        private InstrumentMidiCtrlPanel fCtrlPanel;
        private JButton vRefresh;


	public void createContent() {
		vChannel = createTextField2(10,350,50,20,null,80,"Midi channel");
		vPgm = createTextField2(160,350,50,20,null,100,"Program Change");
	}
	
        /**
         * Builds the controller panel at a fixed 600 x 340 size. Its rows are only created later,
         * when it is first refreshed.
         */
        public void createCtrlPanel() {
		getBounds();
		fCtrlPanel = new InstrumentMidiCtrlPanel();
                fCtrlPanel.setBounds(0,0,600,340); 
		fCtrlPanel.createContent();
		add(fCtrlPanel);
	}
	

// interface actionListener
	public void performCommand(JComponent src) {
		if (src == vRefresh)
			refreshCtrlPanel();
	}
	
// specific: for InstrumentMidi
	public void refreshContent(InstrumentMidi s) {
		lock();
		fInstrumentMidi = s;
		// channel and program are shown 1-based
		vChannel.setText(String.valueOf(fInstrumentMidi.getChannel()+1));
		vPgm.setText(String.valueOf(fInstrumentMidi.getPgm()+1));
		refreshCtrlPanel();
		unLock();
	}
	public void refreshCtrlPanel() {
          	// The panel is created lazily and is then refreshed with the current fInstrumentMidi,
          	// so fInstrumentMidi must be set before this runs.
          	if (fCtrlPanel==null) createCtrlPanel();
		fCtrlPanel.refreshContent(fInstrumentMidi);		
	}

	public void setMidiTypeView(JComboBox n, int index) {
	}

// textListener
	public void textChanged(JTextField src, DocumentEvent e) {
		if (src == vPgm) {
			try {
				// Subtracts one to undo the 1-based display. Text that does not parse leaves the
				// stored program unchanged.
				fInstrumentMidi.setPgm(checkIntValue(vPgm)-1);
                        } catch (NumberFormatException exc) {

			}
			return;
		}
		if (src == vChannel) {
			try {
				fInstrumentMidi.setChannel(checkIntValue(vChannel)-1);
                        } catch (NumberFormatException exc) {

			}
			return;
		}
	}

}
