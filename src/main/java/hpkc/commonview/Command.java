/*
 * Routes an action event to the panel's performCommand, passing only the source component, and
 * drops it when the target or source is null or the panel is locked.
 */
package hpkc.commonview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class Command implements ActionListener {

private CompositePanel fTarget;
private JComponent fSource;

public Command(CompositePanel aPanel, JComponent aSource) {
  fTarget = aPanel;
  fSource = aSource;
}

public void actionPerformed(ActionEvent e) {
  if (fTarget == null || fSource == null) return;
  if (fTarget.isLocked()) return;

  fTarget.performCommand(fSource);
}

}
