/*
 * Edits one StructureParameter of a structure. A header holds the lock and pool buttons, the
 * generator editor sits on the left, the mask, quantizer and randomizer editors on the right, and
 * a MaskEditorView graph fills the space below. refreshContent sets the parameter and must come
 * first: it refreshes the editors, places the graph with layoutContent, then fills it with
 * refreshGraph. The child editors call back generatorHasChanged and invalidateGraph, and the pool
 * buttons hand control to the parent StructureView.
 */
package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Editor of one parameter of a structure (time, duration, pitch, amplitude or a controller):
 * its generator on the left, mask, quantizer and randomizer on the right,
 * and below the graph of its segment functions.
 */
public class StructureParameterView extends CompositePanel {

	private StructureView fParent;
	private CompositionView fCompositionView;
	private Structure fStructure;
	private StructureParameter fStructureParameter;
	private int fType;
	private String fTitle;

	private JLabel vTitle;
	private JCheckBox vLocked;
	private JButton vToPool;
	private JButton vPool;
	private JButton vRefresh;

	private GeneratorView vGeneratorView;
	private MaskContentView vMaskContentView;
	private QuantizerView vQuantizerView;
	private RandomizerView vRandomizerView;
	private MaskEditorView vMaskEditorView;

	private static final int kTop = 25;
	private static final int kRightX = 475;
	/**
	 * The highest point the graph may start from. The right-hand editors end at 265 (the
	 * randomizer is at 25 + 200 with height 40), so the graph starts at 275 or lower.
	 */
	private static final int kRightBottom = 270;

	public void createContent(StructureView pParent, CompositionView pCompositionView) {
		fParent = pParent;
		fCompositionView = pCompositionView;

		vTitle = createLabel(5, 0, 200, 20, "", null);
		vTitle.setHorizontalAlignment(SwingConstants.LEFT);
		vTitle.setFont(kLargeFont);
		vLocked = createTextCheckBox(210, 0, 110, 20, "lock values");
		vLocked.setToolTipText("keep the generated values at the next generations");
		vToPool = createTextButton(330, 0, 90, 20, "to pool");
		vToPool.setToolTipText("put a copy of this parameter into the pool");
		vPool = createTextButton(425, 0, 70, 20, "pool");
		vPool.setToolTipText("show the pool");
		vRefresh = createTextButton(500, 0, 90, 20, "refresh");
		vRefresh.setToolTipText("refresh the graph of the segment functions");

		vGeneratorView = new GeneratorView();
		vGeneratorView.setBounds(5, kTop, kRightX - 10, 120);
		add(vGeneratorView);
		vGeneratorView.createContent(this);

		vMaskContentView = new MaskContentView();
		vMaskContentView.setBounds(kRightX, kTop, 450, 80);
		add(vMaskContentView);
		vMaskContentView.createContent(this);

		vQuantizerView = new QuantizerView();
		vQuantizerView.setBounds(kRightX, kTop + 85, 450, 110);
		add(vQuantizerView);
		vQuantizerView.createContent(this);

		vRandomizerView = new RandomizerView();
		vRandomizerView.setBounds(kRightX, kTop + 200, 450, 40);
		add(vRandomizerView);
		vRandomizerView.createContent(this);
	}

	/**
	 * A new generator may show or hide the mask and quantizer and change the generator editor's
	 * height. That is why the layout is redone before the parent is told and the graph is redrawn.
	 */
	public void generatorHasChanged() {
		refreshModifiers();
		layoutContent();
		fParent.pChange();
		invalidateGraph();
	}

	public StructureParameter getStructureParameter() {
		return fStructureParameter;
	}

	/**
	 * Needs the graph that layoutContent creates; until the first refreshContent, vMaskEditorView
	 * is null.
	 */
	public void invalidateGraph() {
		vMaskEditorView.invalidateDisplay();
		vMaskEditorView.repaint();
	}

	/**
	 * fType is the type number given to refreshContent, and 0 marks the time parameter.
	 */
	public boolean isTimeEvent() {
		return fType == 0;
	}

	// the graph goes below the editors: it is rebuilt when the generator changes their height
	public void layoutContent() {
		Rectangle lBounds = getBounds();
		Rectangle lGenerator = vGeneratorView.getBounds();
		// The graph starts 5 pixels below the lower of the generator editor's bottom and
		// kRightBottom. A generator at y 25 with height 120 ends at 145, so the graph starts at
		// 275; with height 300 it ends at 325 and the graph starts at 330.
		int lY = Math.max(lGenerator.y + lGenerator.height, kRightBottom) + 5;
		// The graph is rebuilt only on first use or when its top moves. It takes the panel's full
		// width and the height left below lY.
		if (vMaskEditorView == null || vMaskEditorView.getBounds().y != lY) {
			if (vMaskEditorView != null) {
				remove(vMaskEditorView);
			}
			vMaskEditorView = new MaskEditorView();
			vMaskEditorView.setBounds(0, lY, lBounds.width, lBounds.height - lY);
			add(vMaskEditorView);
			vMaskEditorView.createContent(fCompositionView);
			vMaskEditorView.invalidateDisplay();
		}
		invalidate();
		validate();
		repaint();
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vLocked) {
			fStructureParameter.setLocked(vLocked.isSelected());
			return;
		}
		if (pComponent == vToPool) {
			// The pool receives a new StructureParameter filled from this one, not the instance
			// being edited.
			StructureParameter lCopy = new StructureParameter();
			lCopy.copyFromStructureParameter(fStructureParameter);
			fCompositionView.getComposer().addToPool(lCopy);
			return;
		}
		if (pComponent == vPool) {
			// The title is passed on as the pool page's heading.
			fParent.switchToPoolView(fTitle);
			return;
		}
		if (pComponent == vRefresh) {
			refreshGraph();
			return;
		}
	}

	public void refreshContent(Structure pStructure, StructureParameter pStructureParameter,
			boolean pFromPool, int pType, String pTitle) {
		lock();
		fStructure = pStructure;
		fStructureParameter = pStructureParameter;
		fType = pType;
		fTitle = pTitle;
		vTitle.setText(pTitle);
		vLocked.setSelected(fStructureParameter.getLocked());
		// a parameter shown from the pool has no pool actions
		vToPool.setVisible(!pFromPool);
		vPool.setVisible(!pFromPool);
		vGeneratorView.refreshContent(fStructureParameter);
		// The order matters: refreshModifiers sets which editors are visible, layoutContent
		// creates or moves the graph, and only then can refreshGraph fill it.
		refreshModifiers();
		layoutContent();
		refreshGraph();
		unLock();
	}

	public void refreshGraph() {
		Vector lSegments = new Vector();
		Vector lNames = new Vector();
		// enumSegments fills both vectors, and the graph receives them together with the structure
		// and the parameter type.
		fStructureParameter.enumSegments(lSegments, lNames);
		vMaskEditorView.refreshContent(this, lSegments, lNames, fStructure, fType);
		vMaskEditorView.repaint();
	}

	// mask and quantizer are shown only when the generator uses them
	public void refreshModifiers() {
		Generator lGenerator = fStructureParameter.getGenerator();
		if (lGenerator.acceptMask()) {
			vMaskContentView.refreshContent(fStructureParameter.getMask());
			vMaskContentView.setVisible(true);
		} else {
			vMaskContentView.setVisible(false);
		}
		if (lGenerator.acceptQuantification()) {
			vQuantizerView.refreshContent(fStructureParameter);
			vQuantizerView.setVisible(true);
		} else {
			vQuantizerView.setVisible(false);
		}
		// The randomizer editor is refreshed whatever the generator; only the mask and quantizer
		// depend on it.
		vRandomizerView.refreshContent(fStructureParameter.getRandomizer());
	}
}
