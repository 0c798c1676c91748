/*
 * Stacks sixteen parameter rows and refreshes row j with the instrument's parameter j, so row and
 * parameter indexes always match.
 */
package hpkc.csoundsynthe;

import hpkc.commonview.CompositePanel;

import java.awt.Rectangle;

import javax.swing.JComponent;

public class CsoundInstrumentParametersView extends CompositePanel {
public CsoundInstrumentParametersView() {
    super();
}
public void createContent() {
    Rectangle bounds = getBounds();
    // The rows take their width from this panel's bounds at build time, so the bounds must be set
    // before createContent.
    int width = bounds.width;
    vParameters = new CsoundInstrumentParameterView[16];
    for(int i = 0; i < 16; i++) {
        vParameters[i] = new CsoundInstrumentParameterView();
        // Rows are 24 pixels high and 26 apart starting at y 20, so the last row (i = 15) sits at
        // y 410.
        vParameters[i].setBounds(0,20+i*26,width,24);
        vParameters[i].createContent(i+1);
        add(vParameters[i]);
        }
}
public void performCommand(JComponent co) {
    super.performCommand(co);
}
public void refreshContent(CsoundInstrument i) {
    lock();
    for (int j = 0; j < 16; j++) {
        vParameters[j].refreshContent(i.getParameterAt(j));
    }
    unLock();
}
private CsoundInstrumentParameterView vParameters[];
}
