/*
 * Edits a ListGenerator through a combo of four mode descriptions and a text field holding its
 * value list. A mode change stores the combo index as the mode number. Text edits are checked with
 * ListGenerator.parseValues: a valid list is stored and shown in black, while an invalid one is
 * shown in red and not stored.
 */
package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.ListGenerator;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class ListGeneratorView extends GeneratorContentView {

// fields
	private JTextField vValue;
	private JComboBox vMode;
	

	/**
	 * A string counts as valid when parseValues returns non-null for it.
	 */
	public boolean checkValue(String s) {
		if (ListGenerator.parseValues(s)==null) return false;
		return true;
	}	

	public void createContent(StructureParameterView n) {
		super.createContent(n);
		vMode = createComboBox(1,1,100,20);
		// Only the first four entries of kModeDescription are offered. Combo index and mode number
		// are the same value, as setMode and setSelectedIndex both use it directly.
		for(int i=0;i<4;i++)
			vMode.addItem(ListGenerator.kModeDescription[i]);
		vValue = createTextField(101,0,300,20,"Values",null);
	}

// interface actionListener
	public void performCommand(JComponent src) {
		if (src == vMode) {
			((ListGenerator)fGenerator).setMode(vMode.getSelectedIndex());	
			return;
		}
	}
	
	public void refreshContent(Generator n) {
		super.refreshContent(n);
		lock();
		ListGenerator s = (ListGenerator)n;
		vValue.setText(String.valueOf(s.getValue()));
		vMode.setSelectedIndex(s.getMode());
		unLock();
	}

// interface textListener
	public void textChanged(JTextField src, DocumentEvent e) {
		if (src == vValue) {
						
			// The field is validated again on every keystroke, so the stored value is always the
			// last text that parsed.
			ListGenerator fGen = (ListGenerator)fGenerator;
			String s = vValue.getText();

			// invalid lists are shown in red and not stored
			if (checkValue(s)) {
				fGen.setValue(s);
				src.setForeground(Color.black);
			} else
				src.setForeground(Color.red);
			return;
		}
	}

}
