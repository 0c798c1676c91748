/*
 * Edits a fractal generator: coefficient P through a ParamView row and coefficient X through a
 * text field placed below it, writing X back on each text change.
 */
package hpkc.commonview;

import hpkc.common.FractalGenerator;
import hpkc.common.Generator;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class FractalGeneratorView extends GeneratorContentView {

	private ParamView	vValue1;
	private JTextField	vValue2;


	public void createContent(StructureParameterView parent) {

		super.createContent(parent);

		vValue1 = createParamView(parent,10,0,getBounds().width-10,20,"P","Coefficient P");
		vValue2 = createTextField(10,20,70,20,"Coefficient X","X");

	}

	public void refreshContent(Generator g) {
		super.refreshContent(g);
		lock();
		FractalGenerator fractal = (FractalGenerator)g;
		vValue1.refreshContent(fractal.getP());
		vValue2.setText(String.valueOf(fractal.getX()));
		unLock();
	}

	/**
	 * When checkDoubleValue throws NumberFormatException, for example while the field is empty,
	 * the generator keeps its last X.
	 */
	public void textChanged(JTextField c,DocumentEvent e) {
		if (c == vValue2) {
			try {
				((FractalGenerator)fGenerator).setX(checkDoubleValue(vValue2));
			} catch (NumberFormatException nfe) { }
		}
	}
}
