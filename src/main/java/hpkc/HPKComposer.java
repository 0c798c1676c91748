/*
 * Builds the main window: loads the module database first, then fills a frame with a
 * CompositionView sized to its fixed constants and opens a new composition named "untitled" in the
 * composition directory. A database load failure is only shown in an error dialog, and the window
 * is still built. main runs window creation on the Swing event thread. Closing the window is
 * routed through the view.
 */
package hpkc;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositionView;
import hpkc.db.Db;
import hpkc.db.LoadException;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 *    HPK Composer: opens the main window on a new composition in the
 *    working directory. Run it from the directory that holds images/.
 */

public class HPKComposer {

public static JFrame createWindow() {
  try {
    Db.getDb();
  } catch (LoadException e) {
    JOptionPane.showMessageDialog(null, e.getMessage(), "Module database", JOptionPane.ERROR_MESSAGE);
  }
  final JFrame lFrame = new JFrame("HPK Composer");
  final CompositionView lView = new CompositionView();
  lView.setBounds(0, 0, CompositionView.kWidth, CompositionView.kHeight);
  lView.setPreferredSize(new Dimension(CompositionView.kWidth, CompositionView.kHeight));
  lView.createContent(lFrame);
  lFrame.setContentPane(lView);
  // With DO_NOTHING_ON_CLOSE, clicking close does nothing by itself; the only action is the view's
  // windowClosed call in the listener below.
  lFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
  lFrame.addWindowListener(new WindowAdapter() {
    public void windowClosing(WindowEvent e) {
      lView.windowClosed(lFrame);
    }
  });
  lView.newComposition(new File(CSoundComposer.kCompositionDirectory, "untitled").getPath());
  // pack sizes the frame to the preferred size set on the view above.
  lFrame.pack();
  return lFrame;
}

public static void main(String[] aArgs) {
  SwingUtilities.invokeLater(new Runnable() {
    public void run() {
      createWindow().setVisible(true);
    }
  });
}

}
