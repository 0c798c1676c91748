/*
 * Edits the single double value of a LinearProbabilityGenerator through one text field.
 * refreshContent casts its argument, so it must be given a LinearProbabilityGenerator. textChanged
 * writes each parsable edit back through the inherited fGenerator, and text that does not parse
 * leaves the stored value unchanged.
 */
package hpkc.commonview;

import hpkc.common.LinearProbabilityGenerator;
import hpkc.common.ProbabilityGenerator;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class LinearProbContentView extends ProbabilityContentView {

// fields
	private JTextField vValue;

	
	public void createContent() {
		super.createContent();
		vValue = createTextField(0,0,100,20,null,null);
	}

	public void refreshContent(ProbabilityGenerator n) {
		super.refreshContent(n);
		lock();
		// The cast fails with ClassCastException for any other ProbabilityGenerator subtype.
		LinearProbabilityGenerator s = (LinearProbabilityGenerator)n;
		vValue.setText(String.valueOf(s.getValue()));
		unLock();
	}

// interface textListener
	public void textChanged(JTextField src, DocumentEvent e) {
		if (src == vValue) {
			try {
				((LinearProbabilityGenerator)fGenerator).setValue(checkDoubleValue(vValue));
                        } catch (NumberFormatException exc) {

			}
			return;
		}
	}

}
