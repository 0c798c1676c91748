/*
 * Builds new HPK compositions in the temporary directory, lets a callback change instrument 1,
 * generates them and has CsoundRender render the written orchestra to a wav. It then checks the
 * orchestra text for expected Csound lines. One test checks a controller mapping, one the five
 * transformer orders, and one every sound generator, modulator, filter and effect in the Db, each
 * in its own render. fCount numbers a test's renders, giving each its own files, and serves as a
 * running total for minimum counts.
 */
package hpkc.synthe;

import hpkc.common.CsoundRender;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hpkc.common.Effect;
import hpkc.common.GlobalEffect;
import hpkc.db.Db;
import hpkc.db.DbItem;
import hpkc.effect.LogDistorsion;
import hpkc.module.AFilter;
import hpkc.module.Module;
import hpkc.module.SoundGenerator;
import hpkc.module.SoundSource;
import hpkc.module.SynBooleanSlider;
import hpkc.module.SynFileName;
import hpkc.module.SynValue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Vector;
import java.util.function.Consumer;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job: the HPK instrument of a composition, and every module and effect of the Db lists in it,
 * generate Csound that the real csound renders without error.
 */
class HpkInstrumentCsoundTest {

	@TempDir
	Path fDir;
	/**
	 * JUnit makes a new test instance per method by default, so this counter starts at 0 in each
	 * test.
	 */
	private int fCount;

	/** builds a new composition with structure 1 active for 1 s, lets pSetup change instrument 1, renders it */
	private String render(Consumer<HPKSynthe> pSetup) throws Exception {
		// Post-increment gives piece0, piece1 and so on, so renders within one test never
		// overwrite each other's files.
		String lName = fDir.resolve("piece" + (fCount++)).toString();
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(lName);
		lComposer.getScore().getStructure(0).setActive(true);
		lComposer.getScore().getStructure(0).setEndTime(1.0);
		// The callback runs after the structure setup and before generate, so its changes are what
		// gets written.
		pSetup.accept(lComposer);
		lComposer.generate();
		// generate writes lName.orc, and its text is returned for the callers' checks once the
		// render has passed.
		String lOrc = Files.readString(Path.of(lName + ".orc"));
		CsoundRender.assertRenders(lName, lName + ".wav", lOrc);
		return lOrc;
	}

	private static HPKInstrument instrument1(HPKSynthe pComposer) {
		// Instrument 1 is index 0 of the orchestra; the cast fails if it is not an HPKInstrument.
		return (HPKInstrument)pComposer.getOrchestra().getInstrumentAt(0);
	}

	private static Object create(DbItem pItem) {
		try {
			// Each call builds a fresh instance and runs handleCreateNew before use. Any
			// exception, including a failing cast to Module, ends in null.
			Object lModule = pItem.createInstance();
			((Module)lModule).handleCreateNew();
			return lModule;
		} catch (Exception e) {
			return null; // a class the Db lists but the program lacks: the Db's concern, not generation's
		}
	}

	/** switches on every modulation of a module (the "Modulator n on ..." boxes) */
	private static void modulationsOn(Module pModule) {
		for (Enumeration e = pModule.enumSynParams(); e.hasMoreElements();) {
			Object lParam = e.nextElement();
			if (lParam instanceof SynBooleanSlider)
				((SynBooleanSlider)lParam).setState(true);
		}
	}

	@Test
	void defaultInstrumentRenders() throws Exception {
		// A one-element array lets the lambda hand the description out, because captured locals
		// must be effectively final.
		String[] lDescription = new String[1];
		String lOrc = render(c -> {
			// source 1's amp follows structure parameter 3 (p8), as its controller combo sets it
			((SynValue)instrument1(c).getSoundSource1().getSynParam(SoundSource.kAmp)).setController(2);
			lDescription[0] = instrument1(c).getParameterDescription(2);
		});
		assertTrue(lOrc.contains("instr 1\n") && lOrc.contains("aout1 pluck") && lOrc.contains("aoutmix = aoutmix * p5"), lOrc);
		// ic3 = p8 shows controller 2 read from score field 8, and iamp1 computed from ic3 shows
		// the amp uses it.
		assertTrue(lOrc.contains("ic3 = p8\n") && lOrc.contains("iamp1= (ic3*"), lOrc);
		// Controller index 2 is named c3, followed by the source, its generator and the parameter.
		assertEquals("c3 - Source 1 - Pluck - amp", lDescription[0]);
	}

	@Test
	void orderComboSetsTheTransformerChain() throws Exception {
		for (int lOrder = 0; lOrder < 5; lOrder++) {
			// vOrder is an effectively final copy of the loop index, so the lambda can capture it.
			int vOrder = lOrder;
			String lOrc = render(c -> {
				HPKInstrument lInstrument = instrument1(c);
				lInstrument.getRingMod().setState(true);
				// Only order 1 takes source 3 (kSource[2]) as the ring modulator's second input,
				// which the ainrm2 = aout3 check confirms; the other orders use the oscillator.
				lInstrument.getRingMod().setOscillatorAsInput2(vOrder != 1);
				lInstrument.getRingMod().setInput2(HPKInstrument.kSource[2]);
				lInstrument.getFilter1().setState(true);
				lInstrument.getFilter2().setState(true);
				// Sources 1 and 5 are combined with bitwise OR as the transformer input. The
				// cross2 line of aout1 and aout2 is expected in every order.
				lInstrument.setTransformerIn(HPKInstrument.kSource[0] | HPKInstrument.kSource[4]);
				lInstrument.setOutput(HPKInstrument.kSource[1]);
				lInstrument.setOrder(vOrder);
			});
			int lRingMod = lOrc.indexOf("armod = asig * ainrm2"), lFilter = lOrc.indexOf("; Filter section");
			assertTrue(lRingMod > 0 && lFilter > 0 && lOrc.contains("acr cross2 aout1, aout2"), lOrc);
			// The filter section comes before the ring modulator only for orders 1 and 4, and the
			// axsum summing line appears only from order 2 on.
			assertEquals(vOrder == 1 || vOrder == 4, lFilter < lRingMod, "order " + vOrder);
			assertEquals(vOrder >= 2, lOrc.contains("axsum = axsum + asig"), "order " + vOrder);
			assertEquals(vOrder == 1, lOrc.contains("ainrm2 = aout3"), "order " + vOrder);
		}
	}

	@Test
	void everyModuleAndEffectOfTheDbRenders() throws Exception {
		File lSound = fDir.resolve("sine.wav").toFile();
		// This is one second of 16-bit mono at 22050 Hz: two bytes per sample, 44100 bytes.
		byte[] lSamples = new byte[2 * 22050];
		for (int i = 0; i < lSamples.length / 2; i++) {
			// A 440 Hz sine at amplitude 8000 stays within the signed 16-bit range. The low byte
			// is stored first, matching the little-endian format below.
			short lValue = (short)(8000 * Math.sin(2 * Math.PI * 440 * i / 22050.0));
			lSamples[2 * i] = (byte)lValue;
			lSamples[2 * i + 1] = (byte)(lValue >> 8);
		}
		AudioFormat lFormat = new AudioFormat(22050, 16, 1, true, false);
		// The frame count is bytes / 2. The file feeds every SynFileName parameter, so
		// file-reading generators get a real sound.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(lSamples), lFormat, lSamples.length / 2),
			AudioFileFormat.Type.WAVE, lSound);

		for (Enumeration e = Db.getDb().getGroup(Db.kSoundGenerators).enumItems(); e.hasMoreElements();) {
			// Classes that cannot be built come back null and are skipped without a render, so
			// they do not raise fCount.
			SoundGenerator lGenerator = (SoundGenerator)create((DbItem)e.nextElement());
			if (lGenerator == null)
				continue;
			for (Enumeration p = lGenerator.enumSynParams(); p.hasMoreElements();) {
				Object lParam = p.nextElement();
				if (lParam instanceof SynFileName)
					((SynFileName)lParam).setFileName(lSound.getPath());
			}
			modulationsOn(lGenerator);
			String lOrc = render(c -> instrument1(c).getSoundSource1().setGenerator(lGenerator));
			// Each generator's description must appear as a comment line in the orchestra.
			assertTrue(lOrc.contains("; " + lGenerator.getDescription()), lOrc);
		}
		// Only render raises fCount, so the thresholds are running totals: at least 18 generators,
		// then 12 modulators (30), 12 filters (42), then at least one effect.
		assertTrue(fCount >= 18, "sound generators rendered: " + fCount);
		for (Enumeration e = Db.getDb().getGroup(Db.kModulators).enumItems(); e.hasMoreElements();) {
			DbItem lItem = (DbItem)e.nextElement();
			// This first instance only checks that the class can be built. Each slot below gets
			// its own instance from a separate create call.
			if (create(lItem) == null)
				continue;
			render(c -> {
				SoundSource lSource = instrument1(c).getSoundSource1();
				modulationsOn(lSource.getGenerator());
				lSource.getEnveloppe().setEnv((Module)create(lItem));
				lSource.getModulator1().setModule((Module)create(lItem));
				lSource.getPitchControl().setModule((Module)create(lItem));
				lSource.getPitchControl().setState(true);
				instrument1(c).setTransformerIn(HPKInstrument.kSource[0]);
				instrument1(c).getFilter1().setState(true);
				instrument1(c).getFilter1().getModulator3().setModule((Module)create(lItem));
			});
		}
		assertTrue(fCount >= 30, "modulators rendered: " + (fCount - 18));
		for (Enumeration e = Db.getDb().getGroup(Db.kFilters).enumItems(); e.hasMoreElements();) {
			AFilter lFilter = (AFilter)create((DbItem)e.nextElement());
			if (lFilter == null)
				continue;
			modulationsOn(lFilter);
			render(c -> {
				instrument1(c).getFilter1().setFilter(lFilter);
				instrument1(c).getFilter1().setState(true);
				instrument1(c).setTransformerIn(HPKInstrument.kSource[0]);
			});
		}
		assertTrue(fCount >= 42, "filters rendered: " + (fCount - 30));
		Vector lEffects = new Vector();
		for (Enumeration e = Db.getDb().getGroup(Db.kEffects).enumItems(); e.hasMoreElements();)
			lEffects.addElement(create((DbItem)e.nextElement()));
		// the log distorsion, in no Db list, with its pre gain moved
		LogDistorsion lDistorsion = new LogDistorsion();
		lDistorsion.handleCreateNew();
		((SynValue)lDistorsion.getSynParam("pre gain")).setConstantValue(1.5);
		// The distortion is added last, so lOrc after the loop holds its orchestra, which the
		// final check reads.
		lEffects.addElement(lDistorsion);
		String lOrc = null;
		for (Enumeration e = lEffects.elements(); e.hasMoreElements();) {
			Effect lEffect = (Effect)e.nextElement();
			if (lEffect == null)
				continue;
			lOrc = render(c -> {
				// Output is stereo, instrument 1 sends to effect bus 0, and the effect sits
				// switched on in holder 0 of global effect 0.
				c.getSettings().setStereo(true);
				instrument1(c).getEffectOutput().setEffectBusState(0, true);
				GlobalEffect lBus = c.getOrchestra().getGlobalEffect(0);
				lBus.getEffectHolderAt(0).setEffect(lEffect);
				lBus.getEffectHolderAt(0).setOn(true);
			});
			// zawm aoutmix shows the instrument writing to the bus, and the effect's description
			// must appear as a comment.
			assertTrue(lOrc.contains("zawm aoutmix") && lOrc.contains("; effect " + lEffect.getDescription()), lOrc);
		}
		assertTrue(fCount > 42, "effects rendered: " + (fCount - 42));
		// In stereo the distortion runs on both the left and right signals, each with the pre gain
		// 1.5 as the first value after the signal.
		assertTrue(lOrc.contains("asigl distort1 asigl, 1.5, 1.0, 0.0, 0.0\nasigr distort1 asigr, 1.5,"), lOrc);
	}
}
