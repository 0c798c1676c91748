/*
 * Drives the orc view's import through a real JFileChooser and checks what reaches the instrument.
 * A background thread polls the open windows for a showing dialog that holds a chooser. It records
 * that chooser's file filter and approves a temporary .orc file on the event thread. Meanwhile the
 * test thread waits in loadOrc. Afterwards the recorded filter and the instrument's orc text are
 * checked against the file.
 */
package hpkc.csoundsynthe;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CsoundInstrumentOrcImportTest {

	@TempDir
	Path fDir;

	/**
	 * Written by the picker thread and read by the test thread after loadOrc returns, hence
	 * volatile.
	 */
	private volatile FileFilter fFilter;

	/**
	 * Depth-first search of the component tree; returns the first chooser found at any depth, or
	 * null if there is none.
	 */
	private static JFileChooser findChooser(Container pContainer) {
		for (Component lC : pContainer.getComponents()) {
			if (lC instanceof JFileChooser)
				return (JFileChooser)lC;
			if (lC instanceof Container) {
				JFileChooser lFound = findChooser((Container)lC);
				if (lFound != null)
					return lFound;
			}
		}
		return null;
	}

	/** Picks pFile in the file chooser as soon as it shows. */
	private void chooseWhenShown(File pFile) {
		// Polls up to 100 times at 100 ms, so about ten seconds; if no chooser shows, fFilter
		// stays null and the assertion below throws.
		Thread lPicker = new Thread(() -> {
			for (int i = 0; i < 100; i++) {
				for (Window lW : Window.getWindows()) {
					JFileChooser lChooser = lW instanceof JDialog && lW.isShowing() ? findChooser((JDialog)lW) : null;
					if (lChooser != null) {
						fFilter = lChooser.getFileFilter();
						// Selection and approval are queued onto the event thread, which keeps
						// dispatching events while the chooser dialog is open.
						SwingUtilities.invokeLater(() -> {
							lChooser.setSelectedFile(pFile);
							lChooser.approveSelection();
						});
						return;
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// A daemon thread, so a picker that is still polling cannot keep the JVM alive.
		lPicker.setDaemon(true);
		lPicker.start();
	}

	@Test
	void importedOrcKeepsItsFirstLine() throws Exception {
		File lOrc = fDir.resolve("imported.orc").toFile();
		Files.write(lOrc.toPath(), List.of("a1 oscili p5, cpspch(p4)*ic1, <f1>", "aoutmix = a1"));
		CsoundInstrument lInstrument = new CsoundInstrument(1);
		lInstrument.handleCreateNew();
		CsoundInstrumentOrcView lView = new CsoundInstrumentOrcView();
		SwingUtilities.invokeAndWait(() -> {
			lView.setBounds(0, 0, 700, 500);
			lView.createContent();
			lView.refreshContent(lInstrument);
		});
		// Started before loadOrc, because invokeAndWait returns only once the dialog has closed.
		chooseWhenShown(lOrc);

		SwingUtilities.invokeAndWait(() -> lView.loadOrc());

		// The filter captured while the dialog showed must accept .orc files and reject .sco
		// files.
		assertTrue(fFilter.accept(lOrc) && !fFilter.accept(new File("x.sco")));
		List<String> lLines = lInstrument.getOrc().lines().toList();
		assertTrue(lLines.contains("a1 oscili p5, cpspch(p4)*ic1, <f1>"), lInstrument.getOrc());
		assertTrue(lLines.contains("aoutmix = a1"), lInstrument.getOrc());
	}
}
