package hpkc.vrml.view;

import hpkc.commonview.CompositePanel;
import hpkc.vrml.UserTimer;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
  * Allows the user to edit the cycle of an interpolator's own timer.
  */
public class UserTimerView extends CompositePanel {

private UserTimer fUserTimer;
private JTextField vCycle;

public void createContent() {
	vCycle=createTextField2(0,1,60,16,"timer cycle in seconds",60,"cycle (s)");
	vCycle.setFont(CompositePanel.kSmallFont);
	}

public void refreshContent(UserTimer userTimer) {
	// The timer is stored before the text is set, so any text change raised while refreshing
	// already goes to the new timer.
	lock();
	fUserTimer=userTimer;
	vCycle.setText(String.valueOf(userTimer.getCycle()));
	unLock();
	}

/**
  * Performs an action when the text changes in a text field.
  */
public void textChanged(JTextField textField,DocumentEvent e) {
	// Until refreshContent has run, fUserTimer is null and edits are ignored.
	if ( textField==vCycle && fUserTimer!=null ) {
		try {
			// Text that does not parse leaves the cycle unchanged while the user is still typing.
			fUserTimer.setCycle(checkDoubleValue(vCycle));
		} catch (NumberFormatException f) {
			}
		}
	}
}
