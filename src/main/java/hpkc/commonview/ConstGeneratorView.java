/*
 * Shows a constant generator's value in one text field and writes valid edits back to the
 * generator. refreshContent fills the field from the generator; textChanged parses the field and
 * stores the number, refusing zero when isTimeEvent() is true.
 */
package hpkc.commonview;

import hpkc.common.ConstGenerator;
import hpkc.common.Generator;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * View editing the value of a constant generator.
 */

public class ConstGeneratorView extends GeneratorContentView {
	
	/**
	 * The only input control, created by createContent; it must exist before refreshContent or
	 * textChanged uses it.
	 */
	private JTextField vValue;
	
	public ConstGeneratorView() {
		super();
	}
	
	/**
	 * The superclass content is built first, then the value field at the top-left, 100 by 20, with
	 * no caption or tooltip.
	 */
	public void createContent(StructureParameterView newStructureParameterView) {
		super.createContent(newStructureParameterView);
		// Now create the content
		vValue=createTextField(0,0,100,20,null,null);
	}
	
	/**
	 * The cast needs a ConstGenerator and throws ClassCastException for any other Generator. The
	 * text is written between lock() and unLock(), so isLocked() is true while setText raises its
	 * document events, and it is left false afterwards.
	 */
	public void refreshContent(Generator newGenerator) {
		super.refreshContent(newGenerator);
		lock();
		ConstGenerator ACurrentGenerator=(ConstGenerator)newGenerator;
		vValue.setText(String.valueOf(ACurrentGenerator.getValue()));
		unLock();
	}


	public void textChanged(JTextField newTextField,DocumentEvent newDocumentEvent) {
			if(newTextField==vValue) {
				try {
					ConstGenerator ACurrentGenerator=(ConstGenerator)fGenerator;
					// A parse failure is already coloured by checkDoubleValue and swallowed by the
					// empty catch, so the generator keeps its old value. With isTimeEvent() true,
					// "0" or "-0.0" turns the text red and is not stored, while "2.5" is stored.
					double AValue=checkDoubleValue(vValue);
					if(!isTimeEvent()) {
						ACurrentGenerator.setValue(AValue);
					} else {
						// A time event value of zero is rejected
						if(AValue==0) {
							vValue.setForeground(Color.red);
						} else {
							vValue.setForeground(Color.black);
							ACurrentGenerator.setValue(AValue);
						}
					}
				} catch (NumberFormatException ex) {}
				return;
			}
		}
}
