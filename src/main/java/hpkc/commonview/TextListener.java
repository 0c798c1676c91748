/*
 * Forwards every insert, remove or attribute change in a text field's document to its panel's
 * textChanged.
 */
package hpkc.commonview;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextListener implements DocumentListener {

private CompositePanel fTarget;
private JTextField fSource;

public TextListener(CompositePanel aPanel, JTextField aSource) {
  fTarget = aPanel;
  fSource = aSource;
}

public void changedUpdate(DocumentEvent e) {
  stateChanged(e);
}

public void insertUpdate(DocumentEvent e) {
  stateChanged(e);
}

public void removeUpdate(DocumentEvent e) {
  stateChanged(e);
}

public void stateChanged(DocumentEvent e) {
  if (fTarget == null || fSource == null) return;
  // While the panel is locked, text the panel sets from code is not reported back to it.
  if (fTarget.isLocked()) return;

  fTarget.textChanged(fSource, e);
}

}
