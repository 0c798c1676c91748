/*
 * Passes a Swing change event, together with the component it came from, to the panel's
 * stateChanged, and drops it when the target or source is null or the panel is locked.
 */
package hpkc.commonview;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Change implements ChangeListener {

private CompositePanel fTarget;
private JComponent fSource;

public Change(CompositePanel aPanel, JComponent aSource) {
  fTarget = aPanel;
  fSource = aSource;
}

public void stateChanged(ChangeEvent e) {
  if (fTarget == null || fSource == null) return;
  if (fTarget.isLocked()) return;

  fTarget.stateChanged(fSource, e);
}

}
