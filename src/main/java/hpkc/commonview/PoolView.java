/*
 * Lists the structure parameters in the composer's pool and acts on the selected one: copy it into
 * the parameter being edited in the structure view, remove it, or go back to the structure page.
 * refreshContent supplies the composer and structure view that performCommand uses, so it must be
 * called before any command.
 */
package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.StructureParameter;

import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 *    The pool of structure parameters: copies one into the parameter edited
 *    in the structure view, or removes it from the pool.
 */

public class PoolView extends CompositePanel {

private CompositionView fCompositionView;
private CSoundComposer fComposer;
private StructureView fStructureView;

private JLabel vTitle;
private DefaultListModel vItems;
private JList vList;
private JButton vCopy, vRemove, vBack;

public void createContent(CompositionView aView) {
  fCompositionView = aView;
  vTitle = addDefaultLabel(10, 600, "Parameter pool");
  vItems = new DefaultListModel();
  vList = new JList(vItems);
  JScrollPane lScroll = new JScrollPane(vList);
  lScroll.setBounds(10, 35, 600, 400);
  add(lScroll);
  vCopy = createTextButton(620, 35, 200, 20, "Copy to the parameter");
  vRemove = createTextButton(620, 60, 200, 20, "Remove from the pool");
  vBack = createTextButton(620, 85, 200, 20, "Back to the structure");
}

public void performCommand(JComponent aSource) {
  int lIndex = vList.getSelectedIndex();
  // Copy needs both a selected row and a current parameter. The pool index is the list row,
  // because refreshList adds the pool entries in enumeration order.
  if (aSource == vCopy && lIndex >= 0) {
    StructureParameter lTarget = fStructureView.getCurrentStructureParameter();
    if (lTarget == null) return;
    lTarget.copyFromStructureParameter(fComposer.getFromPoolAt(lIndex));
  } else if (aSource == vRemove && lIndex >= 0) {
    fComposer.removeFromPoolAt(lIndex);
    refreshList();
    return;
  } else if (aSource != vBack) {
    return;
  }
  // After a copy or Back, the structure view redraws its current parameter and becomes the page
  // shown.
  fStructureView.refreshCurrentStructureParameterView();
  fCompositionView.showPage(fStructureView);
}

public void refreshContent(CSoundComposer aComposer, StructureView aStructureView, String aDescription) {
  lock();
  fComposer = aComposer;
  fStructureView = aStructureView;
  vTitle.setText("Parameter pool - " + aDescription);
  refreshList();
  unLock();
}

private void refreshList() {
  vItems.clear();
  // Rows are numbered from 1 for display. The first pool entry reads "1" and two spaces before its
  // text, yet getFromPoolAt knows it as index 0.
  int lCount = 1;
  Enumeration lPool = fComposer.enumPool();
  while (lPool.hasMoreElements()) vItems.addElement((lCount++) + "  " + lPool.nextElement());
}

}
