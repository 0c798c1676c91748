/*
 * Swing panel that edits an instrument's list of function tables through number and value fields
 * and Add, Delete and Change buttons. The list model holds the same function objects as the
 * instrument, so edits made by Change show after a repaint. fIndex is the current position in both
 * lists; it is set by setIndex, which the list's selection model can reach because it is given
 * this panel, and it is read by Delete, Change and refreshEFs. refreshContent has to bind an
 * instrument before any button is used, because every handler works through fInstrument.
 */
package hpkc.csoundsynthe;

import hpkc.commonview.CompositePanel;

import java.awt.Insets;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class CsoundInstrumentFunctionsView extends CompositePanel {
public CsoundInstrumentFunctionsView() {
    super();
}
public void createContent() {
    getParent().getBounds();
    vNumber = createTextField2(10,20,40,20,"Function number",100,"Function number");
    vValue = createTextField2(180,20,400,20,"Value",40,"Value");
    Insets t = new Insets(0,0,0,0);
    vAdd = createTextButton(10,50,50,20,"Add");
    vAdd.setMargin(t);
    vDelete = createTextButton(60,50,50,20,"Delete");
    vDelete.setMargin(t);
    vChange = createTextButton(110,50,50,20,"Change");
    vChange.setMargin(t);

    vListModel = new DefaultListModel();
    vList = new JList(vListModel);
    vList.setCellRenderer(new FunctionListRenderer());
    vList.setSelectionModel(new FunctionSelectionModel(this));
    vList.setBounds(10,80,400,380);
    JScrollPane scrollPane = new JScrollPane(vList);
    
    scrollPane.createHorizontalScrollBar();
    scrollPane.setBounds(10,80,400,380);
    scrollPane.createVerticalScrollBar();
    scrollPane.setAlignmentX((float) 0.0);
    scrollPane.setAlignmentY((float) 0.0);
    this.add(scrollPane);
    scrollPane.validate();
    
}
public void performCommand(JComponent co) {
    super.performCommand(co);
    if (co == vAdd) {
        try {
        // If checkIntValue throws NumberFormatException, the catch below skips everything, so
        // nothing is added to either list.
        CsoundInstrumentFunction f = fInstrument.addFunction(checkIntValue(vNumber),vValue.getText());
        vListModel.addElement(f);
        vList.invalidate();
        vList.validate();
        vList.repaint();
        } catch (NumberFormatException e) {
        }
        return;
    }
    if (co == vDelete) {
        // Removes at the same index from the instrument and the model so the two stay in step.
        // Delete is disabled by refreshEFs when no function exists at fIndex, which keeps this
        // from running on an empty list.
        fInstrument.removeFunction(fIndex);
        vListModel.removeElementAt(fIndex);
        vList.invalidate();
        vList.validate();
        vList.repaint();
        // Moves the selection back one place, so deleting entry 2 selects entry 1. Entry 0 stays
        // at 0 and then shows the new first function.
        if (fIndex != 0) fIndex--;
        refreshEFs();
        return;
    }
    if (co == vChange) {
        CsoundInstrumentFunction f = fInstrument.getFunctionAt(fIndex);
        // Null means fIndex is out of range, for example when the list is empty.
        if (f == null) return;
        try {
            // The value is stored before the number is parsed, so a bad number still keeps the new
            // value text.
            f.setValue(vValue.getText());
            f.setNumber(checkIntValue(vNumber));
            vList.invalidate();
            vList.validate();
            vList.repaint();
        } catch (NumberFormatException e) {
        }
        return;
    }
}
public void refreshContent(CsoundInstrument i) {
    lock();
    fInstrument = i;
    // Resets to the first function whenever a different instrument is bound.
    fIndex = 0;
    vListModel.removeAllElements();
    Enumeration e = fInstrument.enumFunctions();
    while (e.hasMoreElements()) {
        CsoundInstrumentFunction f = (CsoundInstrumentFunction)e.nextElement();
        vListModel.addElement(f);
    }
    refreshEFs();
    unLock();
}
/**
 * Fills the fields from the function at fIndex and selects that list row. When there is none, it
 * clears the fields and disables Delete.
 */
public void refreshEFs() {
    lock();
    CsoundInstrumentFunction f = fInstrument.getFunctionAt(fIndex);
    if (f != null) {
        vNumber.setText(String.valueOf(f.getNumber()));
        vValue.setText(f.getValue());
        vDelete.setEnabled(true);
        vList.setSelectedIndex(fIndex);
        } else {
        vNumber.setText("");
        vValue.setText("");
        vDelete.setEnabled(false);
        }
    unLock();
}
public void setIndex(int i) {
    fIndex = i;
    refreshEFs();
}
/**
 * Only checks the number field as the user types. The number is stored only by Add or Change.
 */
public void textChanged(JTextField co,DocumentEvent e) {
    if (co == vNumber) {
        try {
        checkIntValue(vNumber);
        } catch (NumberFormatException nfe) {
        }
        return;
    }
}
private CsoundInstrument fInstrument;
private int fIndex;
private JList vList;
private DefaultListModel vListModel;
private JTextField vNumber, vValue;
private JButton vAdd;
private JButton vDelete;
private JButton vChange;
}
