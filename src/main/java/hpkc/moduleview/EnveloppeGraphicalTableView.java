/*
 * Edits one envelope table's points through a CurveEditorView. The first refreshContent creates
 * the editor, and later calls reuse it and hand it the new module's points.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.EnveloppeGraphicTable;
import hpkc.module.Module;

import java.awt.Rectangle;
import java.util.Vector;

public class EnveloppeGraphicalTableView
	extends ModuleView {
	private EnveloppeGraphicTable enveloppe;

	private CurveEditorView editor;

	public EnveloppeGraphicalTableView() {
		super();
	}
	
	public void createSynParamsUI() {
	}
	
	public EnveloppeGraphicTable getEnveloppe() {
		return enveloppe;
	}

	public void refreshContent(Module m) {
		this.setBackground(CompositePanel.kBkgColor);
		setEnveloppe((EnveloppeGraphicTable) m);
		if (editor == null) {
			editor = new CurveEditorView();
			Rectangle r = getBounds();
			// Bounds are set before createContent because createContent sizes its graph from
			// getBounds.
			editor.setBounds(5, 5, r.width - 10, r.height - 10);
			editor.createContent();
			add(editor);
		}
		// The points are wrapped as the only curve, shown over times 0 to 512 and values 0.0 to
		// 1.0.
		Vector vec = new Vector();
		vec.addElement(getEnveloppe().getPoints());
		editor.refreshContent(vec, 0, 512, 0.0, 1.0);
	}
	public void setEnveloppe(EnveloppeGraphicTable newEnveloppe) {
		enveloppe = newEnveloppe;
	}
}
