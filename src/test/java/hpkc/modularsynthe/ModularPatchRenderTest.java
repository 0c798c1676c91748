/*
 * Builds a modular patch and renders it through csound. Score pitch and amplitude feed an
 * oscillator, which runs into a low-pass filter whose frequency follows an envelope; a splitter
 * then sends the sound to a mono output and to an effect mixer. The patch is round-tripped through
 * serialization into slot 2, then HPKSynthe generates, and the test checks the order of lines in
 * that instrument's code. The add and connect helpers are shared with ModularInstrumentRulesTest.
 */
package hpkc.modularsynthe;

import hpkc.common.CsoundRender;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hpkc.common.Instrument;
import hpkc.common.Structure;
import hpkc.synthe.HPKSynthe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModularPatchRenderTest {

	@TempDir
	Path fDir;

	/** Adds a module as ModulesPanelView does. */
	static ModularModule add(ModularInstrument pInstrument, ModularModule pModule) {
		pInstrument.addModule(pModule);
		pModule.handleRegisterConnectors();
		return pModule;
	}

	/** Joins an output to an input as ModularModuleView does with the connection tool. */
	static void connect(ModularModule pFrom, String pOut, ModularModule pTo, String pIn) {
		ConnectorOut lOut = pFrom.getConnectorOut(pOut);
		ConnectorIn lIn = pTo.getConnectorIn(pIn);
		assertTrue(lIn.accept(lOut), pOut + " -> " + pIn);
		if (lOut.getConnectorIn() != null) lOut.getConnectorIn().setConnectorOut(null);
		if (lIn.getConnectorOut() != null) lIn.getConnectorOut().setConnectorIn(null);
		lIn.setConnectorOut(lOut);
		lOut.setConnectorIn(lIn);
	}

	@Test
	void patchRendersThroughCsoundAfterSaveAndLoad() throws Exception {
		String lName = fDir.resolve("modular").toString();
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(lName);
		ModularInstrument lInstrument = new ModularInstrument(2);
		lInstrument.handleCreateNew();
		lComposer.getOrchestra().changeInstrument(lInstrument);
		// Modules 1 and 2 are the score pitch and amplitude modules that handleCreateNew seeds.
		ModularModule lPitch = lInstrument.getModule(1);
		ModularModule lAmplitude = lInstrument.getModule(2);
		// Added in roughly reverse signal order, so the ordering checked below cannot come from
		// insertion order.
		ModularModule lOut = add(lInstrument, new MonoOut());
		ModularModule lFilter = add(lInstrument, new Butterlp());
		ModularModule lSplit = add(lInstrument, new Audio1to4());
		ModularModule lOscillator = add(lInstrument, new Oscil());
		ModularModule lEnvelope = add(lInstrument, new Enveloppe4PointsAbsolute());
		ModularModule lEffects = add(lInstrument, new EffectMixer());
		connect(lPitch, ScorePitch.kPitch, lOscillator, ModularModule.kScorePitch);
		connect(lAmplitude, ScoreAmplitude.kAmp, lOscillator, Oscil.kAmp);
		connect(lOscillator, Oscil.kOut, lFilter, Butterlp.kIn);
		connect(lEnvelope, Enveloppe4PointsAbsolute.kOut, lFilter, Butterlp.kFreq);
		connect(lFilter, Butterlp.kOut, lSplit, Audio1to4.kIn);
		connect(lSplit, Audio1to4.kOut1, lOut, MonoOut.kSourceIn);
		// Feeding the effect mixer is what makes the orchestra report global effect 0 as used, as
		// checked below.
		connect(lSplit, Audio1to4.kOut2, lEffects, EffectMixer.kIn[0]);
		// saved into instruments/ and loaded back as InstrumentView does
		File lFile = fDir.resolve("instruments").resolve("patch." + lInstrument.getFileExtension()).toFile();
		lFile.getParentFile().mkdirs();
		try (ObjectOutputStream lStream = new ObjectOutputStream(new FileOutputStream(lFile))) {
			lStream.writeObject(lInstrument);
		}
		try (ObjectInputStream lStream = new ObjectInputStream(new FileInputStream(lFile))) {
			Instrument lLoaded = (Instrument) lStream.readObject();
			// The reloaded patch goes back into slot 2.
			lLoaded.setIndex(2);
			lComposer.getOrchestra().changeInstrument(lLoaded);
		}
		assertTrue(lComposer.getOrchestra().useGlobalEffect(0));
		Structure lStructure = lComposer.getScore().getStructure(2);
		lStructure.setActive(true);
		lStructure.setEndTime(2.0);

		lComposer.generate();

		String lOrc = Files.readString(Path.of(lName + ".orc"));
		// Slot 2 is written as "instr 3"; the slice runs up to that instrument's endin.
		String lInstr = lOrc.substring(lOrc.indexOf("instr 3"), lOrc.indexOf("endin", lOrc.indexOf("instr 3")));
		// each module after the modules it reads from, whatever order they were added in
		int lAtScore = lInstr.indexOf("ipitch = cpspch(p4)");
		int lAtOscillator = lInstr.indexOf(" oscil p5, ipitch");
		int lAtEnvelope = lInstr.indexOf(" linseg ");
		int lAtFilter = lInstr.indexOf(" butterlp ");
		int lAtSplit = lInstr.indexOf(" = ao");
		int lAtOutput = lInstr.indexOf("\nout");
		int lAtBus = lInstr.indexOf("\nzawm ");
		// The envelope only needs to come before the filter, and both output and bus send only
		// after the splitter. No order is required between the envelope and the oscillator, or
		// between the output and the bus.
		assertTrue(0 <= lAtScore && lAtScore < lAtOscillator && lAtOscillator < lAtFilter && 0 <= lAtEnvelope
			&& lAtEnvelope < lAtFilter && lAtFilter < lAtSplit && lAtSplit < lAtOutput && lAtSplit < lAtBus, lInstr);
		// a linked data input is its value plus the link, as one term
		assertTrue(lInstr.contains(" butterlp ao") && lInstr.contains(", (2000.0 + k"), lInstr);

		// The message on failure is the instrument's code, not the whole orchestra.
		CsoundRender.assertRenders(lName, fDir.resolve("out.wav").toString(), lInstr);
	}
}
