/*
 * Builds a new stereo composition with structures 1 and 4 active, routes instrument 4 to effect
 * bus 2 with a reverb then a panner, generates the orchestra and score, and checks their text. It
 * then renders them with the csound program through CsoundRender. Finally it checks that saving to
 * a folder that does not exist throws UncheckedIOException.
 */
package hpkc.common;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hpkc.effect.Panner;
import hpkc.effect.Reverb2;
import hpkc.synthe.HPKInstrument;
import hpkc.synthe.HPKSynthe;

import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job: a new composition's Csound files, rendered by the real csound.
 */
class CoreCompositionCsoundTest {

	@TempDir
	Path fDir;

	@Test
	void newCompositionRendersWithoutError() throws Exception {
		String lName = fDir.resolve("piece").toString();
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(lName);
		lComposer.getSettings().setStereo(true);
		// Structure index 0 plays instrument 1 and index 3 plays instrument 4, which is why the
		// orchestra checks look for "instr 1" and "instr 4".
		Structure lFirst = lComposer.getScore().getStructure(0);
		lFirst.setActive(true);
		lFirst.setEndTime(2.0);
		Structure lSecond = lComposer.getScore().getStructure(3);
		lSecond.setActive(true);
		lSecond.setStartTime(0.5);
		lSecond.setEndTime(2.5);
		// The list "0.25 0.5" gives the time steps of the second structure's events.
		lSecond.getTimeParameter().setGenerator(new ListGenerator(0, "0.25 0.5"));
		// instrument 4 sends to bus 2, whose chain is reverb then panner, as the effect page sets it
		((HPKInstrument)lComposer.getOrchestra().getInstrumentAt(3)).getEffectOutput().setEffectBusState(1, true);
		GlobalEffect lEffect = lComposer.getOrchestra().getGlobalEffect(1);
		lEffect.getEffectHolderAt(0).setEffect(new Reverb2());
		lEffect.getEffectHolderAt(1).setEffect(new Panner());
		// Each effect is initialised with handleCreateNew and then switched on. An effect that is
		// off is not expected in the generated files.
		for (int i = 0; i < 2; i++) {
			lEffect.getEffectHolderAt(i).getEffect().handleCreateNew();
			lEffect.getEffectHolderAt(i).setOn(true);
		}

		lComposer.generate();

		String lOrc = Files.readString(Path.of(lName + ".orc"));
		String lSco = Files.readString(Path.of(lName + ".sco"));
		// Structure 2 stays inactive, so its instrument must not appear in the orchestra.
		assertTrue(lOrc.contains("instr 1\n") && lOrc.contains("instr 4\n") && !lOrc.contains("instr 2\n"), lOrc);
		assertTrue(lOrc.contains("zawm aoutmix") && lOrc.contains("instr 20\n") && lOrc.contains("instr 25\n"), lOrc);
		// The test expects the score to start instruments 20 and 25 at time 0.
		assertTrue(lSco.contains("i20 0 ") && lSco.contains("i25 0 "), lSco);
		CsoundRender.assertRenders(lName, fDir.resolve("piece.wav").toString(), lOrc);

		// a save that can't be written is not silent
		lComposer.setFileName(fDir.resolve("missing").resolve("piece").toString());
		// The parent folder "missing" was never created, so the save cannot open its file.
		assertThrows(UncheckedIOException.class, lComposer::save);
	}
}
