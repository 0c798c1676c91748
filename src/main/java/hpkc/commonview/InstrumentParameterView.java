/*
 * Lets the user choose which instrument a Structure uses, from a combo listing "Instrument 1" up
 * to "Instrument N". The selected 0-based index is stored on the Structure, and the StructureView
 * is then asked to refresh its parameter list. createContent builds the widgets and keeps the
 * StructureView, so it must run before refreshContent or performCommand.
 */
package hpkc.commonview;

import hpkc.common.Structure;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class InstrumentParameterView extends CompositePanel {
	
// fields

	private Structure fStructure;
	private StructureView fStructureView;
	private JLabel vDescription;
	private JComboBox vValue;
	
	public void createContent(StructureView n) {
		fStructureView = n;
		vDescription = createLabel(5,20,30,15,"i","Instrument Parameter");
		vValue = createComboBox(40,20,200,20);
	}
	

// interface actionListener
	public void performCommand(JComponent src) {
		if (src == vValue) {
			fStructure.setInstrument(vValue.getSelectedIndex());
			fStructureView.refreshParametersList();
		}
	}

	public void refreshContent(Structure n, int numberOfInstruments) {
		lock();
		fStructure = n;
		// The list is refilled on each refresh so its length follows numberOfInstruments. For
		// example, 3 gives "Instrument 1" to "Instrument 3", and a stored instrument of 2 selects
		// the third entry.
		if (vValue.getItemCount()!=0) vValue.removeAllItems();
		for(int i=1;i<=numberOfInstruments;i++)
			vValue.addItem(new StringBuffer("Instrument ").append(i).toString());
		vValue.setMaximumRowCount(numberOfInstruments);
		vValue.setSelectedIndex(fStructure.getInstrument());
		unLock();
	}
}
