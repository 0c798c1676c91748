/*
 * Binds a text area to the instrument's orchestra text: refreshContent loads it, and every edit
 * stores the full text back through setOrc.
 */
package hpkc.csoundsynthe;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;

public class CsoundInstrumentOrcView extends CsoundInstrumentTextView {
public CsoundInstrumentOrcView() {
    super();
}
public void createContent() {
    super.createContent();
}
public void performCommand(JComponent co) {
    super.performCommand(co);
}
public void refreshContent(CsoundInstrument i) {
    lock();
    fInstrument = i;
    // getOrc supplies the default help text when none has been set yet.
    getTextArea().setText(fInstrument.getOrc());
    unLock();
}
public void textAreaChanged(JTextArea co,DocumentEvent e) {
    if (co == getTextArea()) {
        fInstrument.setOrc(getTextArea().getText());
        return;
    }
}
private CsoundInstrument fInstrument;
}
