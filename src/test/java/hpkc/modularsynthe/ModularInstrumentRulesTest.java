/*
 * Checks the modular instrument's graph rules, using the add and connect helpers from
 * ModularPatchRenderTest. It covers the direction of connections, module id allocation, and the
 * unlinking of both ends when a module is removed. It also checks which module chains code
 * generation writes: only complete chains that reach an output, with loops left out. The generated
 * text is inspected as a string and not rendered.
 */
package hpkc.modularsynthe;

import static hpkc.modularsynthe.ModularPatchRenderTest.add;
import static hpkc.modularsynthe.ModularPatchRenderTest.connect;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hpkc.common.Orchestra;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class ModularInstrumentRulesTest {

	/**
	 * Writes the function text and then the instrument code into one string, with a fresh, empty
	 * Orchestra.
	 */
	private static String generate(ModularInstrument pInstrument) throws Exception {
		StringWriter lText = new StringWriter();
		PrintWriter lOut = new PrintWriter(lText);
		pInstrument.handleGenerateFunctions(lOut, 5);
		pInstrument.handleGenerate(lOut, false, new Orchestra());
		lOut.flush();
		return lText.toString();
	}

	@Test
	void isConnectedToFollowsTheOutputsToTheModuleTheyFeed() {
		ModularInstrument lInstrument = new ModularInstrument(0);
		ModularModule lOscillator = add(lInstrument, new Oscil());
		ModularModule lFilter = add(lInstrument, new Tone());
		connect(lOscillator, Oscil.kOut, lFilter, Tone.kIn);
		// A connection counts only from the module that feeds to the module it feeds, never
		// backwards and never to itself.
		assertTrue(lOscillator.isConnectedTo(lFilter));
		assertFalse(lFilter.isConnectedTo(lOscillator));
		assertFalse(lOscillator.isConnectedTo(lOscillator));
	}

	@Test
	void idsAreNeverReusedAndRemovalDropsBothEndsOfItsConnections() {
		ModularInstrument lInstrument = new ModularInstrument(0);
		lInstrument.handleCreateNew();
		// handleCreateNew seeds 18 modules before any are added.
		assertEquals(18, lInstrument.getModules().size(), "pitch, amplitude and 16 score parameters");
		ModularModule lOscillator = add(lInstrument, new Oscil());
		ModularModule lFilter = add(lInstrument, new Tone());
		ModularModule lOut = add(lInstrument, new MonoOut());
		connect(lOscillator, Oscil.kOut, lFilter, Tone.kIn);
		connect(lFilter, Tone.kOut, lOut, MonoOut.kSourceIn);

		lInstrument.removeModule(lFilter);
		lInstrument.removeModule(lOut);
		ModularModule lNew = add(lInstrument, new MonoOut());

		// Ids are not reused: lOut had the highest id, yet after its removal the new module gets
		// that id plus one.
		assertEquals(lOut.getId() + 1, lNew.getId());
		assertNull(lInstrument.getModule(lFilter.getId()));
		// Removing the filter clears the link at the oscillator's end as well as at the output's
		// end.
		assertNull(lOscillator.getConnectorOut(Oscil.kOut).getConnectorIn());
		assertNull(lOut.getConnectorIn(MonoOut.kSourceIn).getConnectorOut());
	}

	@Test
	void onlyCompleteChainsToAnOutputAreWrittenAndLoopsAreLeftOut() throws Exception {
		ModularInstrument lInstrument = new ModularInstrument(0);
		lInstrument.handleCreateNew();
		// Modules are added in reverse signal order, so any correct ordering must come from the
		// connections. The oscili feeds nothing, and the reson has no audio input but does feed
		// the second output.
		ModularModule lOut = add(lInstrument, new MonoOut());
		ModularModule lFilter = add(lInstrument, new Tone());
		ModularModule lOscillator = add(lInstrument, new Oscil());
		ModularModule lStray = add(lInstrument, new Oscili());
		ModularModule lOpenOut = add(lInstrument, new MonoOut());
		ModularModule lOpenFilter = add(lInstrument, new Reson());
		connect(lOscillator, Oscil.kOut, lFilter, Tone.kIn);
		connect(lFilter, Tone.kOut, lOut, MonoOut.kSourceIn);
		connect(lOpenFilter, Reson.kOut, lOpenOut, MonoOut.kSourceIn);

		String lCode = generate(lInstrument);

		assertTrue(lCode.indexOf(" oscil ") < lCode.indexOf(" tone ") && lCode.indexOf(" tone ") < lCode.indexOf("\nout "), lCode);
		assertFalse(lCode.contains("null"), lCode);
		assertFalse(lCode.contains(" oscili "), "not feeding an output: " + lCode);
		assertFalse(lCode.contains(" reson "), "audio input left open: " + lCode);
		// The open chain's output line is not written either.
		assertFalse(lCode.contains("\nout " + lOpenFilter.getConnectorOut(Reson.kOut)), lCode);

		// a feedback loop through a splitter: written up to the loop, the loop left out, and it ends
		ModularModule lSplit = add(lInstrument, new Audio1to4());
		ModularModule lMix = add(lInstrument, new AudioMixer4to1());
		connect(lFilter, Tone.kOut, lMix, AudioMixer4to1.kIn1);
		connect(lMix, AudioMixer4to1.kOut, lSplit, Audio1to4.kIn);
		connect(lSplit, Audio1to4.kOut1, lMix, AudioMixer4to1.kIn2);
		connect(lSplit, Audio1to4.kOut2, lOut, MonoOut.kSourceIn);
		lCode = generate(lInstrument);
		assertTrue(lCode.contains(" tone "), lCode);
		// The output depends on the loop, so no out line is written. The tone before the loop is
		// still written, a note mentions the feedback loop, and generation returns.
		assertFalse(lCode.contains("\nout "), lCode);
		assertTrue(lCode.contains("feedback loop"), lCode);
	}
}
