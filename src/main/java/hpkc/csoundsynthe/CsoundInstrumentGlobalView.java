/*
 * Binds a text area to the instrument's global text: refreshContent loads it, and every change
 * writes the whole text back through setGlobal.
 */
package hpkc.csoundsynthe;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;

public class CsoundInstrumentGlobalView extends CsoundInstrumentTextView {
public CsoundInstrumentGlobalView() {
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
    // getGlobal creates the default text on first use, so the area is never given null.
    getTextArea().setText(fInstrument.getGlobal());
    unLock();
}
public void textAreaChanged(JTextArea co,DocumentEvent e) {
    if (co == getTextArea()) {
        fInstrument.setGlobal(getTextArea().getText());
        return;
    }
}
private CsoundInstrument fInstrument;
}
