/*
 * A single-selection list model that reports each change of selected row to the functions view
 * through setIndex.
 */
package hpkc.csoundsynthe;

import javax.swing.DefaultListSelectionModel;

public class FunctionSelectionModel extends DefaultListSelectionModel {
	private CsoundInstrumentFunctionsView vView;

	public FunctionSelectionModel(CsoundInstrumentFunctionsView theView) {
		super();
		setSelectionMode(SINGLE_SELECTION);
		vView = theView;
	}
	public void setSelectionInterval(int from,int to) {
		// Compares the lowest selected index before and after, so reselecting the same row sends
		// no notification.
		int i = getMinSelectionIndex();
		super.setSelectionInterval(from,to);
		int j = getMinSelectionIndex();
		// notify the view only when the selected index actually changed
		if (i!=j)
			updateSingleSelection(i,j);
	}
	public void updateSingleSelection(int from,int to) {
		vView.setIndex(to);
	}
}
