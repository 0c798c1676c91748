/*
 * Edits one Param as a single row: a label, a mode button reading "c" or "s", and in the same
 * place either a text field for the constant or a SegmentFunctionView. refreshContent sets fParam,
 * so it must run before the other handlers. Pressing the mode button flips the param and asks the
 * parent to redraw its graph.
 */
package hpkc.commonview;

import hpkc.common.Param;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * View editing one Param: either a constant ("c") or a segment function ("s").
 */
public class ParamView extends CompositePanel {

	private Param fParam;
	private StructureParameterView vParent;

	private JButton vMode;
	private JTextField vValue;
	private SegmentFunctionView vSegmentFunctionView;

	public void createContent(StructureParameterView pParent, String pLabel, String pToolTip) {
		vParent = pParent;
		JLabel lLabel = createLabel(0, 0, 20, 20, pLabel, pToolTip);
		lLabel.setForeground(Color.black);
		vMode = createSpinButton(22, 0, 30, 20, "c");
		vMode.setToolTipText("constant or segment function");
		vValue = createTextField(55, 0, 100, 20, pToolTip, null);
		vSegmentFunctionView = new SegmentFunctionView();
		// The segment view starts at the same x as the text field, so only one of them is visible
		// at a time; refreshContent picks which one.
		vSegmentFunctionView.setBounds(55, 0, 330, 20);
		vSegmentFunctionView.createContent();
		add(vSegmentFunctionView);
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vMode) {
			// Toggles the mode, then rebuilds the row from the param so the button text and the
			// visible editor match it; vParent is null if createContent was given none.
			fParam.setConstant(!fParam.isConstant());
			refreshContent(fParam);
			if (vParent != null) {
				vParent.invalidateGraph();
			}
		}
	}

	public void refreshContent(Param pParam) {
		lock();
		fParam = pParam;
		if (fParam.isConstant()) {
			vMode.setText("c");
			vValue.setText(String.valueOf(fParam.getValue()));
			vValue.setForeground(Color.black);
			vValue.setVisible(true);
			vSegmentFunctionView.setVisible(false);
		} else {
			vMode.setText("s");
			vSegmentFunctionView.refreshContent(fParam.getBpf());
			vSegmentFunctionView.setVisible(true);
			vValue.setVisible(false);
		}
		unLock();
	}

	public void textChanged(JTextField pTextField, DocumentEvent pEvent) {
		if (pTextField == vValue) {
			try {
				// If checkDoubleValue throws NumberFormatException, the stored value stays as it
				// was.
				fParam.setValue(checkDoubleValue(vValue));
			} catch (NumberFormatException e) {}
		}
	}
}
