/*
 * Drives the real main window the way a user does. Controls are found by text or tooltip among the
 * components on screen, clicked on the Swing thread, and polled until a condition holds, and any
 * dialog that appears fails the test with its text. One test goes New, activate structure 1,
 * Generate, Run Csound, then plays through an external player. The other generates a VRML scene
 * with one sound per structure and checks which wav files exist. openWindow sets the csound
 * program and the composition folder before the window is built.
 */
package hpkc.commonview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import hpkc.HPKComposer;
import hpkc.common.CSoundComposer;
import hpkc.db.Db;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job: from the main window, New, make structure 1 play, Generate, then Run Csound renders the wav.
 * Rule: Run Csound renders one sound per structure for a VRML scene with a sound per structure.
 */
class MainWindowCsoundTest {

	@TempDir
	Path fDir;

	private JFrame fFrame;

	@Test
	void newGenerateRunCsoundFromTheWindow() throws Exception {
		// Must run first: it also points the shared composition folder into the temporary
		// directory.
		openWindow();
		try {
			// The expected base has no extension; ".sco", ".orc" and ".wav" are appended to it
			// later.
			File lBase = fDir.resolve("my pieces").resolve("untitled").toFile();
			click(button("New"), () -> true);
			CompositionView lView = (CompositionView) fFrame.getContentPane();
			assertEquals(lBase.getPath(), lView.getComposer().getWavFileName());

			// These controls have no text, so they are found by their tooltips.
			click(find(b -> "Edit Structure 1".equals(b.getToolTipText())), () -> true);
			click(find(b -> "Make this score events structure active or not".equals(b.getToolTipText())), () -> true);
			JTextField lEnd = (JTextField) find(b -> b instanceof JTextField && "Score events structure end time".equals(b.getToolTipText()));
			// Text is changed on the Swing event thread, the same thread the window's listeners
			// run on.
			SwingUtilities.invokeAndWait(() -> lEnd.setText("2"));
			assertTrue(lView.getComposer().getScore().getStructure(0).isActive());

			// Generate may finish later, so the click waits until the score file is no longer
			// empty.
			click(button("Generate"), () -> new File(lBase + ".sco").length() > 0);
			assertTrue(new File(lBase + ".orc").length() > 0);

			click(button("Run Csound"), this::csoundDone);
			assertTrue(new File(lBase + ".wav").length() > 44);

			// Play, Play, Stop with an external player: one player at a time, none after Stop
			Db.getDb().setUseExternalPlayer(true);
			// "tail -f" works as a player that never exits on its own, so the test can count
			// running players as child processes.
			Db.getDb().setExternalPlayer("tail -f");
			click(button("Play"), () -> players() == 1);
			// A second Play must not add a second player: the count must still be one.
			click(button("Play"), () -> players() == 1);
			click(button("Stop"), () -> players() == 0);
		} finally {
			// The player setting is reset and the window is closed even when an assertion fails.
			Db.getDb().setUseExternalPlayer(false);
			SwingUtilities.invokeAndWait(() -> fFrame.dispose());
		}
	}

	/**
	 * Counts the live child processes of the test JVM whose command ends in "tail".
	 */
	private static long players() {
		return ProcessHandle.current().children().filter(p -> p.isAlive() && p.info().command().orElse("").endsWith("tail")).count();
	}

	// rule: a VRML scene with one sound per structure gets one render per active structure whose sound is compiled
	@Test
	void runCsoundRendersOneSoundPerStructure() throws Exception {
		openWindow();
		try {
			CSoundComposer lComposer = ((CompositionView) fFrame.getContentPane()).getComposer();
			// Turns on the VRML scene and asks for one sound per structure instead of one shared
			// sound.
			lComposer.getScene().setGeneration(true);
			lComposer.getScene().setUniqueSound(false);
			for (int i = 0; i < 3; i++) {
				// Structures 1 and 3 are active and structure 2 is not, and each one ends at 1 s.
				lComposer.getScore().getStructure(i).setActive(i != 1);
				lComposer.getScore().getStructure(i).setEndTime(1.0);
			}
			// Turns off compiling for the sound parameter at (2, 8). With that, the test expects
			// no "3.wav", and with structure 2 inactive no "2.wav" either.
			lComposer.getScene().getMultipleSoundParamAt(2, 8).setCompileIt(false);
			String lBase = lComposer.getWavFileName();

			// In this mode the files carry the structure number, so the wait is on "1.sco" and not
			// the plain base name.
			click(button("Generate"), () -> new File(lBase + "1.sco").length() > 0);
			click(button("Run Csound"), this::csoundDone);
			assertTrue(new File(lBase + "1.wav").length() > 44);
			assertFalse(new File(lBase + "2.wav").exists() || new File(lBase + "3.wav").exists() || new File(lBase + ".wav").exists());
		} finally {
			SwingUtilities.invokeAndWait(() -> fFrame.dispose());
		}
	}

	private void openWindow() throws Exception {
		Db.getDb().setCsoundProgram("csound");
		// This is a static field, so the change affects every composer created afterwards in this
		// JVM. The folder name contains a space.
		CSoundComposer.kCompositionDirectory = Files.createDirectories(fDir.resolve("my pieces")).toString();	// a space in the path
		SwingUtilities.invokeAndWait(() -> {
			fFrame = HPKComposer.createWindow();
			fFrame.setVisible(true);
		});
	}

	/**
	 * Csound is finished once a label starting with "Csound done" is on screen.
	 */
	private boolean csoundDone() {
		return find(fFrame.getContentPane(), b -> b instanceof JLabel && ((JLabel) b).getText().startsWith("Csound done")) != null;
	}

	private JComponent button(String aText) {
		return find(b -> b instanceof AbstractButton && aText.equals(((AbstractButton) b).getText()));
	}

	// clicks as the user does, then waits for the result; an error dialog fails the test with its text
	private void click(JComponent aButton, java.util.function.BooleanSupplier aDone) throws Exception {
		// invokeLater keeps the test thread free to watch for dialogs while the click's work runs.
		// Waiting with invokeAndWait would hang if the click opened a modal dialog.
		SwingUtilities.invokeLater(() -> ((AbstractButton) aButton).doClick());
		// The result is polled for up to 120 s in 100 ms steps.
		long lEnd = System.currentTimeMillis() + 120000;
		while (System.currentTimeMillis() < lEnd) {
			for (Window lWindow : Window.getWindows())
				if (lWindow instanceof JDialog && lWindow.isShowing())
					fail("dialog: " + text((JDialog) lWindow));
			// The empty invokeAndWait lets the events already queued run before the condition is
			// checked.
			SwingUtilities.invokeAndWait(() -> { });
			if (aDone.getAsBoolean()) return;
			Thread.sleep(100);
		}
		fail("no result after " + aButton);
	}

	private JComponent find(Predicate<JComponent> aTest) {
		JComponent lFound = find(fFrame.getContentPane(), aTest);
		assertTrue(lFound != null, "no such component shown");
		return lFound;
	}

	/**
	 * Searches depth first and returns the first match. Components that are not showing, and
	 * everything inside them, are skipped.
	 */
	private JComponent find(Container aContainer, Predicate<JComponent> aTest) {
		for (Component lChild : aContainer.getComponents()) {
			if (!lChild.isShowing()) continue;
			if (lChild instanceof JComponent && aTest.test((JComponent) lChild)) return (JComponent) lChild;
			if (lChild instanceof Container) {
				JComponent lFound = find((Container) lChild, aTest);
				if (lFound != null) return lFound;
			}
		}
		return null;
	}

	/**
	 * Collects label and text component contents in the dialog so the failure message can show
	 * them.
	 */
	private String text(Container aContainer) {
		StringBuilder lText = new StringBuilder();
		for (Component lChild : aContainer.getComponents()) {
			if (lChild instanceof JLabel) lText.append(((JLabel) lChild).getText()).append(' ');
			if (lChild instanceof javax.swing.text.JTextComponent) lText.append(((javax.swing.text.JTextComponent) lChild).getText());
			if (lChild instanceof Container) lText.append(text((Container) lChild));
		}
		return lText.toString();
	}
}
