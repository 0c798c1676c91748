/*
 * Builds HPKSynthe compositions in which chosen instrument slots are replaced by CsoundInstrument
 * objects holding hand-written orc text and one function table. Each test then runs generate and
 * inspects the .orc and .sco files written next to the composition name. The <f1> placeholder in
 * the orc text must come out as the score table number that holds the instrument's own table. The
 * first test also round-trips the instrument through serialization and renders the result with
 * csound.
 */
package hpkc.csoundsynthe;

import hpkc.common.CsoundRender;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CsoundInstrumentRenderTest {

	@TempDir
	Path fDir;

	/** Switches instrument index pIndex to Csound orc as InstrumentView does, with the given text and one table. */
	private static CsoundInstrument switchToCsound(HPKSynthe pComposer, int pIndex, String pOrc, String pTable) {
		// Installs the new instrument in the orchestra before setting its text and table. It then
		// points structure pIndex at it, activates that structure and ends it at 2 seconds.
		CsoundInstrument lInstrument = new CsoundInstrument(pIndex);
		lInstrument.handleCreateNew();
		pComposer.getOrchestra().changeInstrument(lInstrument);
		lInstrument.setOrc(pOrc);
		lInstrument.addFunction(1, pTable);
		Structure lStructure = pComposer.getScore().getStructure(pIndex);
		lStructure.setInstrument(pIndex);
		lStructure.setActive(true);
		lStructure.setEndTime(2.0);
		return lInstrument;
	}

	/** Saves the instrument to instruments/*.csound and reads it back into the orchestra, as InstrumentView does. */
	private Instrument saveAndLoad(HPKSynthe pComposer, Instrument pInstrument) throws Exception {
		// Uses a Java serialization round trip; the loaded copy replaces the original in the
		// orchestra, so generate works from what was read back, not from the object the test
		// edited.
		File lFile = fDir.resolve("instruments").resolve("test." + pInstrument.getFileExtension()).toFile();
		lFile.getParentFile().mkdirs();
		try (ObjectOutputStream lOut = new ObjectOutputStream(new FileOutputStream(lFile))) {
			lOut.writeObject(pInstrument);
		}
		Instrument lLoaded;
		try (ObjectInputStream lIn = new ObjectInputStream(new FileInputStream(lFile))) {
			lLoaded = (Instrument)lIn.readObject();
		}
		// The index is set again on the loaded copy before it is handed to changeInstrument.
		lLoaded.setIndex(pInstrument.getIndex());
		pComposer.getOrchestra().changeInstrument(lLoaded);
		return lLoaded;
	}

	/**
	 * Multiline mode anchors ^ and $ at line ends, so this finds a score line "f<n> <content>"
	 * with optional trailing spaces; for example "f5 0 8192 10 1 0.5" gives 5. If no such line
	 * exists, the test fails.
	 */
	private static int tableNumber(String pSco, String pContent) {
		Matcher lM = Pattern.compile("(?m)^f\\s*(\\d+) " + Pattern.quote(pContent) + "\\s*$").matcher(pSco);
		assertTrue(lM.find(), "table not in the score: " + pContent);
		return Integer.parseInt(lM.group(1));
	}

	@Test
	void generatedOrchestraRendersWithCsound() throws Exception {
		String lName = fDir.resolve("csorc").toString();
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(lName);
		CsoundInstrument lInstrument = switchToCsound(lComposer, 1,
			"aoutmix oscili 1, cpspch(p4)*ic1, <f1>\n", "0 8192 10 1 0.5");
		CsoundInstrumentParameter lRange = lInstrument.getParameterAt(0);
		// Parameter 0 takes a range instead of its default; the orc line checked below maps p6
		// from 0–127 onto 0.5–1.5, so p6 = 127 gives 0.5 + 1.0 = 1.5.
		lRange.useDefaultValue = false;
		lRange.minimum = 0.5;
		lRange.maximum = 1.5;
		lInstrument.getParameterAt(1).defaultValue = 3.0;
		// Turns off the direct output, sets its level controller and switches on send 0; this
		// makes the orchestra report global effect 0 as used and produces the zawm bus send.
		lInstrument.getOutput().setDirect(false);
		lInstrument.getOutput().getDirectLevel().setController(0); // combo "1"
		lInstrument.getOutput().setEffectBusAt(0, true);
		assertTrue(lComposer.getOrchestra().useGlobalEffect(0));
		// Saved and reloaded before generation, so the checks below cover the deserialized
		// instrument.
		saveAndLoad(lComposer, lInstrument);

		lComposer.generate();

		String lOrc = Files.readString(Path.of(lName + ".orc"));
		String lSco = Files.readString(Path.of(lName + ".sco"));
		int lTable = tableNumber(lSco, "0 8192 10 1 0.5");
		assertTrue(lTable > 4, "f1-f4 are HPKSynthe's own tables");
		assertTrue(lOrc.contains("aoutmix oscili 1, cpspch(p4)*ic1, " + lTable + "\n"), lOrc);
		// No table placeholder may be left in the orchestra text.
		assertFalse(lOrc.contains("<f"), lOrc);
		assertTrue(lOrc.contains("ic1 = p6 * ((1.5-0.5)/127)+0.5"), lOrc);
		assertTrue(lOrc.contains("ic2 = 3.0"), lOrc);
		assertTrue(lOrc.contains("aoutmix * (ic1*"), lOrc);
		assertTrue(lOrc.contains("zawm"), "bus send missing: " + lOrc);

		CsoundRender.assertRenders(lName, fDir.resolve("out.wav").toString(), lOrc);
	}

	@Test
	void eachInstrumentGetsItsOwnTableNumber() throws Exception {
		String lName = fDir.resolve("twotables").toString();
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(lName);
		// Slots 1 and 2 are written as "instr 2" and "instr 3". Both use the same <f1> text, so
		// only the table numbering can tell them apart.
		switchToCsound(lComposer, 1, "a1 oscili p5, cpspch(p4), <f1>\nout a1\n", "0 4096 10 1 0.2");
		switchToCsound(lComposer, 2, "a1 oscili p5, cpspch(p4), <f1>\nout a1\n", "0 4096 10 1 0.3");

		lComposer.generate();

		String lOrc = Files.readString(Path.of(lName + ".orc"));
		String lSco = Files.readString(Path.of(lName + ".sco"));
		int lTable2 = tableNumber(lSco, "0 4096 10 1 0.2");
		int lTable3 = tableNumber(lSco, "0 4096 10 1 0.3");
		assertNotEquals(lTable2, lTable3);
		// Cuts the orchestra between the two instrument headers, which relies on "instr 2" being
		// written before "instr 3".
		String lInstr2 = lOrc.substring(lOrc.indexOf("instr 2"), lOrc.indexOf("instr 3"));
		String lInstr3 = lOrc.substring(lOrc.indexOf("instr 3"));
		assertTrue(lInstr2.contains("cpspch(p4), " + lTable2 + "\n"), lOrc);
		assertTrue(lInstr3.contains("cpspch(p4), " + lTable3 + "\n"), lOrc);
	}
}
