/*
 * Drives the composer's window on the Swing event thread the way a user would: it creates a new
 * composition, opens instrument 1's page, and picks every entry of the sound source, modulator and
 * filter choosers. It then does the same for the effect chooser of global effect 1. After each
 * pick, chooseEach reads the module back from the model through a Supplier. `run` posts each
 * action to the event thread and polls until it finishes, failing on any exception or any dialog
 * that shows. Finally the instrument is copied through Java serialization, and both copies must
 * generate identical text.
 */
package hpkc.synthe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import hpkc.HPKComposer;
import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositionView;
import hpkc.commonview.EffectHolderView;
import hpkc.module.Module;
import hpkc.moduleview.FilterView;
import hpkc.moduleview.ModuleClassListItem;
import hpkc.moduleview.ModuleClassPanel;
import hpkc.moduleview.ModulatorView;
import hpkc.moduleview.RingModulationView;
import hpkc.moduleview.SoundSourceView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Path;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job: on instrument 1's page, each sound generator, modulator and filter of the Db lists is chosen
 * from its chooser (which shows the module labels), so is each effect on the global effect page, and the instrument saved and loaded generates the same.
 */
class HpkInstrumentViewTest {

	/**
	 * JUnit makes a fresh directory for each test, so nothing written here outlives the run.
	 */
	@TempDir
	Path fDir;

	/**
	 * Assigned inside invokeAndWait, so it is set before the test thread goes on, and disposed in
	 * the finally block.
	 */
	private JFrame fFrame;

	@Test
	void modulesAreChosenOnTheInstrumentPage() throws Exception {
		// Points the composer's composition directory at the temporary directory before the window
		// is built.
		CSoundComposer.kCompositionDirectory = fDir.toString();
		SwingUtilities.invokeAndWait(() -> {
			fFrame = HPKComposer.createWindow();
			fFrame.setVisible(true);
		});
		try {
			CompositionView lView = (CompositionView) fFrame.getContentPane();
			run(() -> ((AbstractButton) find(fFrame.getContentPane(), AbstractButton.class, b -> "New".equals(b.getText()))).doClick());
			// The isShowing check skips buttons with the same tooltip that sit on pages not on
			// screen.
			run(() -> ((AbstractButton) find(fFrame.getContentPane(), AbstractButton.class,
				b -> b.isShowing() && "Edit Instrument 1".equals(b.getToolTipText()))).doClick());
			HPKInstrument lInstrument = (HPKInstrument) lView.getComposer().getOrchestra().getInstrumentAt(0);
			HPKInstrumentView lPage = (HPKInstrumentView) find(lView, HPKInstrumentView.class, p -> true);

			// The Supplier reads the generator again after each pick, because a pick puts a new
			// module object into the instrument.
			chooseEach(find(find(lPage, SoundSourceView.class, p -> true), ModuleClassPanel.class, p -> true),
				() -> lInstrument.getSoundSource1().getGenerator());
			// The modulator page only shows after this navigation, hence the isShowing filter on
			// the next search.
			run(() -> lPage.navigationEvent("source1mod1"));
			chooseEach(find(find(lPage, ModulatorView.class, p -> p.isShowing()), ModuleClassPanel.class, p -> true),
				() -> lInstrument.getSoundSource1().getModulator1().getModule());
			run(() -> lPage.navigationEvent("filter1mod1"));	// the default filter takes no modulator: nothing opens
			run(() -> lPage.navigationEvent("ringmod"));
			assertTrue(find(lPage, RingModulationView.class, p -> p.isShowing()).isOpaque(), "ring modulation on the gray page");
			chooseEach(find(find(lPage, FilterView.class, p -> true), ModuleClassPanel.class, p -> true),
				() -> lInstrument.getFilter1().getFilter());

			// The global effect button is searched only after returning to the synoptic page,
			// where it is visible.
			run(() -> lView.switchToSynoptic());
			run(() -> ((AbstractButton) find(fFrame.getContentPane(), AbstractButton.class,
				b -> b.isShowing() && "Edit Global Effect 1".equals(b.getToolTipText()))).doClick());
			// a new row holds a blank effect: its chooser shows none
			assertEquals(-1, find(find(lView, EffectHolderView.class, p -> p.isShowing()), JComboBox.class, c -> true).getSelectedIndex());
			chooseEach(find(find(lView, EffectHolderView.class, p -> p.isShowing()), ModuleClassPanel.class, p -> true),
				() -> lView.getComposer().getOrchestra().getGlobalEffect(0).getEffectHolderAt(0).getEffect());

			// An in-memory round trip stands in for saving and loading, with no file.
			ByteArrayOutputStream lSaved = new ByteArrayOutputStream();
			ObjectOutputStream lOut = new ObjectOutputStream(lSaved);
			lOut.writeObject(lInstrument);
			lOut.close();
			HPKInstrument lLoaded = (HPKInstrument) new ObjectInputStream(new ByteArrayInputStream(lSaved.toByteArray())).readObject();
			// These settings are applied to both copies after the copy is made, so they are not
			// part of what the round trip must preserve.
			lInstrument.getFilter1().setState(true);
			lInstrument.setTransformerIn(HPKInstrument.kSource[0]);
			lLoaded.getFilter1().setState(true);
			lLoaded.setTransformerIn(HPKInstrument.kSource[0]);
			assertEquals(generate(lInstrument, lView), generate(lLoaded, lView));
		} finally {
			SwingUtilities.invokeAndWait(() -> fFrame.dispose());
		}
	}

	/**
	 * Writes the function text and then the instrument text into one string, for an exact
	 * comparison.
	 */
	private static String generate(HPKInstrument aInstrument, CompositionView aView) throws Exception {
		StringWriter lText = new StringWriter();
		PrintWriter lOut = new PrintWriter(lText);
		aInstrument.handleGenerateFunctions(lOut, 5);
		aInstrument.handleGenerate(lOut, false, aView.getComposer().getOrchestra());
		// Flushes so any text held by the PrintWriter reaches the StringWriter before it is read.
		lOut.flush();
		return lText.toString();
	}

	/** picks each entry of a module chooser in turn, as the user does, and checks the instrument took that module */
	private void chooseEach(ModuleClassPanel aChooser, Supplier<Module> aChosen) throws Exception {
		JComboBox lCombo = find(aChooser, JComboBox.class, c -> true);
		// The chooser must hold at least 6 entries.
		assertTrue(lCombo.getItemCount() > 5, "chooser has " + lCombo.getItemCount() + " modules");
		for (int i = 0; i < lCombo.getItemCount(); i++) {
			int vIndex = i;
			ModuleClassListItem lItem = (ModuleClassListItem) lCombo.getItemAt(i);
			// A one-element array carries the label out of the event-thread lambda.
			String[] lShown = new String[1];
			SwingUtilities.invokeAndWait(() -> lShown[0] = ((JLabel) lCombo.getRenderer()
				.getListCellRendererComponent(new javax.swing.JList(), lItem, vIndex, false, false)).getText());
			assertEquals(lItem.getLabel(), lShown[0]);
			// Another entry is selected first, so the final pick is a change: index 0 goes through
			// 1, and every other index goes through 0.
			run(() -> lCombo.setSelectedIndex(vIndex == 0 ? 1 : 0));
			run(() -> lCombo.setSelectedIndex(vIndex));
			// Only the chosen module's class is compared, not its settings.
			assertEquals(lItem.getClassName(), aChosen.get().getClass().getName());
		}
	}

	// runs on the event thread and waits; an error dialog fails the test with its text
	private void run(Runnable aAction) throws Exception {
		boolean[] lDone = new boolean[1];
		Throwable[] lError = new Throwable[1];
		// invokeLater rather than invokeAndWait lets this thread keep polling for dialogs while
		// the action runs.
		SwingUtilities.invokeLater(() -> {
			try { aAction.run(); } catch (Throwable e) { lError[0] = e; }
			lDone[0] = true;
		});
		// Gives up after 60 seconds with "no result".
		long lEnd = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < lEnd) {
			for (Window lWindow : Window.getWindows())
				if (lWindow instanceof JDialog && lWindow.isShowing())
					fail("dialog: " + ((JDialog) lWindow).getTitle());
			// Waits for an empty task on the event thread, so events queued before it have run
			// before the flags are read.
			SwingUtilities.invokeAndWait(() -> { });
			if (lError[0] != null) fail(lError[0]);
			if (lDone[0]) return;
			Thread.sleep(20);
		}
		fail("no result");
	}

	/**
	 * Depth-first search in component order that returns the first match, or null when none
	 * matches.
	 */
	private static <T> T find(Container aContainer, Class<T> aClass, java.util.function.Predicate<T> aTest) {
		for (Component lChild : aContainer.getComponents()) {
			// A child is tested before its descendants, so an outer match wins over one nested
			// inside it.
			if (aClass.isInstance(lChild) && aTest.test(aClass.cast(lChild))) return aClass.cast(lChild);
			if (lChild instanceof Container) {
				T lFound = find((Container) lChild, aClass, aTest);
				if (lFound != null) return lFound;
			}
		}
		return null;
	}
}
