/*
 * Lets the user pick a generator kind for a structure parameter from a combo box and shows the
 * matching editor underneath. Picking an entry builds a fresh generator, installs it on the
 * parent's structure parameter, refreshes, then notifies the parent. Refreshing maps the generator
 * back to a combo index and swaps in a content view cached per generator class, resizing this
 * panel to that view's height.
 */
package hpkc.commonview;

import hpkc.common.ConstGenerator;
import hpkc.common.FractalGenerator;
import hpkc.common.Generator;
import hpkc.common.ListGenerator;
import hpkc.common.MultiSerialSegmentGenerator;
import hpkc.common.OscillatorGenerator;
import hpkc.common.ProbabilityGenerator;
import hpkc.common.RandomPatternGenerator;
import hpkc.common.RangeGenerator;
import hpkc.common.SegmentGenerator;
import hpkc.common.StructureParameter;
import hpkc.common.UniProbabilityGenerator;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class GeneratorView extends GenModBaseView {

	protected Generator	fGenerator;

	private JComboBox							vType;
	
	private GeneratorContentView	vCurrent;
	private Hashtable							fGeneratorContentViews = new Hashtable();


	/**
	 * The position of each label is both its case in changeGenerator and the value
	 * convertGeneratorToIndex returns, so the three must stay in the same order.
	 */
	public static final transient String[] kDescriptions =
		{ "constant",
			"list",
			"segment",
			"range",
			"probability",
			"oscillator",
			"fractal",
			"random patterns",
			"multi serial segments" };

	public static final transient int kN = kDescriptions.length;


	/**
	 * An index outside 0 to 8 leaves fGenerator as it was, and that generator is still
	 * reinstalled. The display is rebuilt before generatorHasChanged tells the parent.
	 */
	public void changeGenerator(int index) {
		switch (index) {
			case 0 :
				fGenerator = new ConstGenerator();
				break;
			case 1 :
				fGenerator = new ListGenerator();
				break;
			case 2 :
				fGenerator = new SegmentGenerator();
				break;
			case 3 :
				fGenerator = new RangeGenerator();
				break;
			case 4:
			  fGenerator = new UniProbabilityGenerator();
			  break;
			case 5:
			  fGenerator = new OscillatorGenerator();
			  break;
			case 6:
			  fGenerator = new FractalGenerator();
			  break;
			case 7:
			  fGenerator = new RandomPatternGenerator();
			  break;
			case 8:
			  fGenerator = new MultiSerialSegmentGenerator();
			  break;
		}
		
		StructureParameter sp = vParent.getStructureParameter();
		sp.setGenerator(fGenerator);
		
		refreshContent(sp);
		
		vParent.generatorHasChanged();

}
	
	/**
	 * Tests run in order and the first match wins. Any ProbabilityGenerator maps to 4, not only
	 * the uniform one that changeGenerator creates. A null or unknown generator gives 0.
	 */
	public int convertGeneratorToIndex() {
		
		if (this.fGenerator instanceof ConstGenerator) {
			return 0;
		} else if (this.fGenerator instanceof ListGenerator) {
			return 1;
		} else if (this.fGenerator instanceof SegmentGenerator) {
			return 2;
		} else if (this.fGenerator instanceof RangeGenerator) {
			return 3;
		} else if (this.fGenerator instanceof ProbabilityGenerator) {
			return 4;
		} else if (this.fGenerator instanceof OscillatorGenerator) {
			return 5;
		} else if (this.fGenerator instanceof FractalGenerator) {
			return 6;
		} else if (this.fGenerator instanceof RandomPatternGenerator) {
			return 7;
		} else if (this.fGenerator instanceof MultiSerialSegmentGenerator) {
			return 8;
		} else {
			return 0;
		}
	}

	public void createContent(StructureParameterView structureParameterView) {
		
		super.createContent(structureParameterView);

		vType = createComboBox(0,0,200,20);
		for (int i=0 ; i<kN ; i++)
			vType.addItem(kDescriptions[i]);
		vType.setMaximumRowCount(kN);
		
	}

	/**
	 * Views are keyed by generator class name, so returning to a kind reuses its earlier panel. A
	 * new view is placed at y=20 below the combo and added before createContent. When the
	 * generator offers no view, null is returned and nothing is cached.
	 */
	public GeneratorContentView getGeneratorContentView() {
		GeneratorContentView gcv = (GeneratorContentView)fGeneratorContentViews.get(fGenerator.getClass().getName());
		if (gcv == null) {
			gcv = fGenerator.createContentView();
			if (gcv == null)
				return null;
			Rectangle r = getBounds();
			gcv.setBounds(10,20,400,gcv.getHeight());
			add(gcv);
			gcv.createContent(vParent);
			fGeneratorContentViews.put(fGenerator.getClass().getName(),gcv);
		}
		return gcv;
	}


	public void performCommand(JComponent c) {
		if (c == vType)
			changeGenerator(vType.getSelectedIndex());
	}

	public void refreshContent(StructureParameter s) {
		
		super.refreshContent(s);
		lock();

		fGenerator = s.getGenerator();
		
		int index = convertGeneratorToIndex();

		vType.setSelectedIndex(index);
		
		GeneratorContentView gcv = getGeneratorContentView();
		if (gcv != null) {
			gcv.refreshContent(fGenerator);
			// The previous view is hidden only when it differs, so refreshing the same kind keeps
			// it on screen.
			if (vCurrent != null && vCurrent != gcv)
				vCurrent.setVisible(false);
			vCurrent = gcv;
			Rectangle r = getBounds();
			// The panel takes the shown view's height, for example 120 for a view that keeps the
			// default getHeight.
			setBounds(r.x,r.y,r.width,vCurrent.getHeight());
			vCurrent.setVisible(true);
			vCurrent.invalidate();
			vCurrent.validate();
			vCurrent.repaint();
		}
		unLock();
	}

}
