/*
 * Renders each list entry, which must be a CsoundInstrumentFunction, as "f", its number, a space
 * and its value; function 3 shows as "f3 " followed by its value. The default renderer then
 * handles colors and selection.
 */
package hpkc.csoundsynthe;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class FunctionListRenderer extends DefaultListCellRenderer {
public FunctionListRenderer() {
    super();
}
public Component getListCellRendererComponent(JList pList,Object pValue,int pIndex,boolean pSelected,boolean pFocus) {
    CsoundInstrumentFunction lFunction = (CsoundInstrumentFunction)pValue;
    String lText = new StringBuffer("f")
        .append(lFunction.getNumber())
        .append(" ")
        .append(lFunction.getValue())
        .toString();
    return super.getListCellRendererComponent(pList,lText,pIndex,pSelected,pFocus);
}
}
