/*
 * Editor page for an oscillator generator: a waveform combo box, a frequency ParamView, and phase
 * and exponent fields. refreshContent loads the widgets from the generator under lock, and user
 * edits are written back through performCommand and textChanged.
 */
package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.OscillatorGenerator;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class OscillatorGeneratorView extends GeneratorContentView {

	private JComboBox	vType;
	private ParamView	vFrequency;
	private JTextField	vPhase;
	private JTextField	vExponent;
	private JLabel		vExponentLabel;


	public void createContent(StructureParameterView parent) {

		super.createContent(parent);

		vType = createComboBox(10,0,100,20);
		for (int i = 0; i < OscillatorGenerator.kDescription.length; i++)
			vType.addItem(OscillatorGenerator.kDescription[i]);
		vType.setMaximumRowCount(OscillatorGenerator.kDescription.length);
		// Spans the panel from x 10 to its right edge, taking the width the panel has when
		// createContent runs.
		vFrequency = createParamView(parent,10,20,getBounds().width-10,20,"F","Frequency");
		vPhase = createTextField(10,40,70,20,"Phase (0-1)","P");
		vExponentLabel = createLabel(90,40,20,20,"E","Exponent");
		vExponentLabel.setForeground(Color.black);
		// The exponent field and its label are shown only for the power curves; refreshExponent
		// sets this.
		vExponent = createTextField(112,40,48,20,"Exponent",null);

	}

	public void performCommand(JComponent c) {
		if (c == vType) {
			((OscillatorGenerator)fGenerator).setType(vType.getSelectedIndex());
			refreshExponent();
		}
	}

	public void refreshContent(Generator g) {
		super.refreshContent(g);
		lock();
		OscillatorGenerator oscillator = (OscillatorGenerator)g;
		vType.setSelectedIndex(oscillator.getType());
		vFrequency.refreshContent(oscillator.getFrequence());
		vPhase.setText(String.valueOf(oscillator.getPhase()));
		vExponent.setText(String.valueOf(oscillator.getExponent()));
		// Runs after the type is loaded, so exponent visibility matches the loaded generator.
		refreshExponent();
		unLock();
	}

	// the exponent is used by the power curves only
	public void refreshExponent() {
		int type = ((OscillatorGenerator)fGenerator).getType();
		boolean power = type == OscillatorGenerator.kPowup || type == OscillatorGenerator.kPowdown;
		vExponentLabel.setVisible(power);
		vExponent.setVisible(power);
	}

	public void textChanged(JTextField c,DocumentEvent e) {
		// Each edit is applied as it is typed; when checkDoubleValue throws NumberFormatException,
		// the generator keeps its previous value.
		try {
			if (c == vPhase)
				((OscillatorGenerator)fGenerator).setPhase(checkDoubleValue(vPhase));
			else if (c == vExponent)
				((OscillatorGenerator)fGenerator).setExponent(checkDoubleValue(vExponent));
		} catch (NumberFormatException nfe) { }
	}
}
