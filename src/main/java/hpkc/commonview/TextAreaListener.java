/*
 * Forwards every insert, remove or attribute change in a text area's document to its panel's
 * textAreaChanged.
 */
package hpkc.commonview;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextAreaListener implements DocumentListener {

private CompositePanel fTarget;
private JTextArea fSource;

public TextAreaListener(CompositePanel aPanel, JTextArea aSource) {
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
  // Locking lets the panel set the area's text from code without the change being treated as user
  // input.
  if (fTarget.isLocked()) return;

  fTarget.textAreaChanged(fSource, e);
}

}
