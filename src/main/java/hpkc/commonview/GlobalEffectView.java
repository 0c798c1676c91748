/*
 * Edits a global effect chain: a column of EffectHolderView rows, one per effect holder, with a
 * parameter panel and a numbered caption for the selected effect below them. Rows are built on the
 * first refresh, then reused and refreshed in holder order. Moves re-place the rows and recompute
 * every row's arrows. Each effect class gets one cached ModuleView, and switching hides the
 * previous one and shows and refreshes the chosen one.
 */
package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.Effect;
import hpkc.common.EffectHolder;
import hpkc.common.GlobalEffect;
import hpkc.moduleview.ModuleView;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class GlobalEffectView extends InstrumentView {

	private Vector							fEffectHolderViews;
	private Hashtable						fEffectParametersViews = new Hashtable();

	private ModuleView					vCurrent;
	private JLabel							vEffectDescription;

	private Effect							vCurrentEffect;

	private static final int		kY = 50;
	private static final int		kDY = 100;


	public void createContent(CompositionView compositionView) {
		super.createContent(compositionView);
	}

	/**
	 * The panel fills the area from y=320 to 10 pixels above the bottom; in a 600-pixel-high view
	 * it is 270 high.
	 */
	public ModuleView getEffectParametersView(Effect e) {
		
		String className = e.getClass().getName();

		ModuleView mv = (ModuleView) fEffectParametersViews.get(className);
		if (mv == null) {
			mv = new ModuleView();
			Rectangle r = getBounds();
			mv.setBounds(10, 320, r.width-20, r.height-330);
			fEffectParametersViews.put(className,mv);
			add(mv);
		}

		return mv;
	}

	public GlobalEffect getGlobalEffect() {
		return (GlobalEffect)getInstrument();
	}

	public boolean hasEditableDescription() {
		return false;
	}

	public void moveEffectViewDown(EffectHolderView v) {
		// For rows [A,B,C], moving A down gives w=1, removal leaves [B,C] and reinsertion gives
		// [B,A,C]; the last row stays put.
		int w = fEffectHolderViews.indexOf(v);
		if (w != fEffectHolderViews.size() - 1) {
			++w;
			fEffectHolderViews.removeElement(v);
			fEffectHolderViews.insertElementAt(v, w);
		}
		orderEffectViews();
		// Every row is refreshed because moving one changes a neighbour's position too.
		Enumeration e = fEffectHolderViews.elements();
		while (e.hasMoreElements()) {
			EffectHolderView ehv = (EffectHolderView) e.nextElement();
			ehv.refreshUpDown();
		}
	}

	public void moveEffectViewUp(EffectHolderView v) {
		int w = fEffectHolderViews.indexOf(v);
		if (w != 0) {
			--w;
			fEffectHolderViews.removeElement(v);
			fEffectHolderViews.insertElementAt(v, w);
		}
		orderEffectViews();
		Enumeration e = fEffectHolderViews.elements();
		while (e.hasMoreElements()) {
			EffectHolderView ehv = (EffectHolderView) e.nextElement();
			ehv.refreshUpDown();
		}
	}

	/**
	 * Rows start at y=30 and are 45 pixels apart, leaving a 5-pixel gap between 40-pixel rows; the
	 * third row lands at y=120.
	 */
	public void orderEffectViews() {
		int y = 30;
		Rectangle r = getBounds();
		Enumeration e = fEffectHolderViews.elements();
		while (e.hasMoreElements()) {
			EffectHolderView ehv = (EffectHolderView) e.nextElement();
			ehv.setBounds(170, y, 520, 40);
			y += 45;
		}
		invalidate();
		validate();
		repaint();
	}

	public void performCommand(JComponent c) {
		super.performCommand(c);
	}



	public void refreshContent(CSoundComposer composition, int rank) {

		super.refreshContent(composition,rank);
		lock();

		GlobalEffect globalEffect = (GlobalEffect)composition.getOrchestra().getInstrumentAt(rank);

		EffectHolderView effectHolderView;

		// Rows are built only on the first refresh, and each is sized before createContent because
		// it centres its controls from its own height.
		if (fEffectHolderViews == null) {
			fEffectHolderViews = new Vector();
			EffectHolder tmpEH;
			Enumeration enumHolders = globalEffect.enumEffectHolders();

			while (enumHolders.hasMoreElements()) {
				tmpEH = (EffectHolder) enumHolders.nextElement();
				effectHolderView = new EffectHolderView();
				if (effectHolderView != null) {
					effectHolderView.setBounds(0, 0, 520, 40);
					effectHolderView.createContent(this);
					add(effectHolderView);
					fEffectHolderViews.addElement(effectHolderView);
				}
			}
		}
		orderEffectViews();

		EffectHolder tmpEH;
		Enumeration enumHolders = globalEffect.enumEffectHolders();
		Enumeration enumViews = fEffectHolderViews.elements();

		// Pairs holders with views by position, so the holder count must not exceed the number of
		// views built on the first refresh, or nextElement throws.
		while (enumHolders.hasMoreElements()) {
			tmpEH = (EffectHolder) enumHolders.nextElement();
			effectHolderView = (EffectHolderView) enumViews.nextElement();
			effectHolderView.refreshContent(tmpEH, globalEffect);
		}

		// After each refresh the first holder's effect is selected.
		vCurrentEffect = globalEffect.getEffectHolderAt(0).getEffect();
		if (vCurrentEffect != null) {
			if (vEffectDescription == null) {
				vEffectDescription = new JLabel();
				vEffectDescription.setBounds(15, 300, 300, 20);
				vEffectDescription.setForeground(Color.black);
				vEffectDescription.setHorizontalAlignment(JLabel.LEFT);
				add(vEffectDescription);
				Rectangle r = getBounds();
				// Added after the description label, so it lies beneath it in Swing's paint order
				// and serves as its background.
				JLabel l = new JLabel();
				l.setBounds(10, 300, r.width - 20, 20);
				l.setIcon(new ImageIcon("images/fondm12.jpg"));
				add(l);
			}
			switchToEffectParamater(globalEffect.getEffectHolderAt(0));

		}
		unLock();
	}

	/**
	 * Needs vEffectDescription, which refreshContent creates only when the first holder has an
	 * effect.
	 */
	public void switchToEffectParamater(EffectHolder effectHolder) {
		vCurrentEffect = effectHolder.getEffect();

		if (vCurrent != null)
			vCurrent.setVisible(false);
		vCurrent = getEffectParametersView(vCurrentEffect);
		vCurrent.refreshContent(vCurrentEffect);
		vCurrent.setVisible(true);
		// The caption numbers from 1, so the holder at position 0 reads "1 - " followed by the
		// description.
		vEffectDescription.setText(String.valueOf(getGlobalEffect().getPosition(effectHolder) + 1) + " - " + vCurrentEffect.getDescription());
		invalidate();
		validate();
		repaint();
	}

}
