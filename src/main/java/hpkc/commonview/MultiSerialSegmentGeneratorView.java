package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.MultiSerialSegmentGenerator;
import hpkc.common.SegmentFunction;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public
class MultiSerialSegmentGeneratorView
	extends GeneratorContentView {

	private SegmentFunctionView[] vSegmentFunctionViews;
	private JCheckBox[]			  vStates;

	public MultiSerialSegmentGeneratorView () {
	}

	public void createContent (StructureParameterView listener) {
		super.createContent (listener);

		vSegmentFunctionViews = 
			new SegmentFunctionView[MultiSerialSegmentGenerator.kNumberOfSegments];
		vStates = new JCheckBox [MultiSerialSegmentGenerator.kNumberOfSegments];

		JCheckBox		 state;
		JLabel			 index;
		Rectangle 		 bounds = getBounds ();

		int y = 0;

		for (int i = 0; i < MultiSerialSegmentGenerator.kNumberOfSegments; i++) {
			vSegmentFunctionViews[i] = new SegmentFunctionView ();
			vSegmentFunctionViews[i].setBounds (45, y, bounds.width - 45, 20);
			vSegmentFunctionViews[i].createContent();
			add (vSegmentFunctionViews[i]);

			state = createOnOff (20, y);
			vStates[i] = state;
	
			index = new JLabel (); index.setBounds (0, y, 20, 20);
			index.setForeground (Color.black);
			index.setText (String.valueOf (i + 1));
			add (index);

			y += 22;
		}
	}

	public int getHeight () {
		return 400;
	}
	
	public void performCommand (JComponent target) {
		MultiSerialSegmentGenerator generator;
		for (int i = 0; i < MultiSerialSegmentGenerator.kNumberOfSegments; i++) {
			if (target == vStates[i]) {
				generator = (MultiSerialSegmentGenerator)fGenerator;
				generator.setState (i, (vStates[i]).isSelected());
				if (!generator.isValid()) {
					generator.setState (i, true);
					lock();
					(vStates[i]).setSelected (true);
					unLock();
				}
				return;
			}
		}
	}

	public void refreshContent (Generator generator) {

	 	super.refreshContent (generator);
		lock();

		SegmentFunction f;

		int i = 0;
		
		MultiSerialSegmentGenerator multiGenerator =
			(MultiSerialSegmentGenerator)generator;
		Vector								  segments = multiGenerator.getSegments();

		Enumeration e = segments.elements();
		while (e.hasMoreElements()) {
			f = (SegmentFunction)e.nextElement();
			vSegmentFunctionViews[i].refreshContent (f);
			(vStates[i]).setSelected (multiGenerator.getStates()[i]);
			i++;
		}
		unLock();
	}
			 
}
