package hpkc.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hpkc.commonview.StructureFileFilter;
import hpkc.composer.ComposerAnalogSequencer;
import hpkc.composer.ComposerCloud;
import hpkc.synthe.HPKSynthe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The structure job, through Structure/StructureParameter as the structure page drives them.
 */
class StructureJobTest {

	@TempDir
	Path fDir;

	/** {time, pitch} of each .sco event of instrument pInstr; the pitch is read back from the cpspch p4. */
	private static List<double[]> events(CSoundComposer pComposer, int pInstr) throws Exception {
		pComposer.generate();
		List<double[]> lEvents = new ArrayList<>();
		for (String lLine : Files.readAllLines(new File(pComposer.getScoreFileName()).toPath())) {
			String[] lP = lLine.trim().split("\\s+");
			// Only lines whose first field is "i" plus the instrument number count. p2 is the
			// start time, and p4 is the cpspch pitch.
			if (lP[0].equals("i" + pInstr)) {
				double lCps = Double.parseDouble(lP[3]);
				double lOctave = Math.floor(lCps);
				// Octave-point-class is converted to a note number: 8.00 gives (8-3)*12 + 0 = 60,
				// and 8.07 gives 67.
				lEvents.add(new double[] {Double.parseDouble(lP[1]), (lOctave - 3) * 12 + (lCps - lOctave) * 100});
			}
		}
		return lEvents;
	}

	private static double[] pitches(List<double[]> pEvents) {
		return pEvents.stream().mapToDouble(e -> e[1]).toArray();
	}

	/** The cloud composer's pitch band (default cloud: 60 +/- 12, peak at half of the first 5 s cloud). */
	private static void assertInCloud(List<double[]> pEvents) {
		// A 4 s structure with a time step of 1 gives four events.
		assertEquals(4, pEvents.size());
		for (double[] lEvent : pEvents) {
			// The band is triangular: at t=1 the width is 12*1/2.5 = 4.8, and at t=2.5 it reaches
			// the full 12.
			double lWidth = 12 * Math.min(lEvent[0], 5 - lEvent[0]) / 2.5;
			assertTrue(Math.abs(lEvent[1] - 60) <= lWidth + 0.01, lEvent[0] + ": " + lEvent[1]);
		}
	}

	@Test
	void pitchFollowsEachChoiceAndTheStructureGoesToPoolFileAndBack() throws Exception {
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(fDir.resolve("job").toString());
		Structure lStructure = lComposer.getScore().getStructure(0);
		lStructure.setActive(true);
		lStructure.setStartTime(0);
		lStructure.setEndTime(4);	// time: constant 1 -> events at 0, 1, 2, 3
		StructureParameter lPitch = lStructure.getPitchParameter();

		// list, cycling
		ListGenerator lList = new ListGenerator();
		lList.setValue("60 64 67");
		lPitch.setGenerator(lList);
		// The list cycles, so the fourth event returns to 60.
		assertArrayEquals(new double[] {60, 64, 67, 60}, pitches(events(lComposer, 1)), 1e-6);

		// segment function, 48 at 0 to 72 at 4
		SegmentGenerator lSegment = new SegmentGenerator();
		assertTrue(lSegment.getValue().setValue("0 48 4 72"));
		lPitch.setGenerator(lSegment);
		// The value rises linearly by 6 per second: 48, 54, 60, 66.
		assertArrayEquals(new double[] {48, 54, 60, 66}, pitches(events(lComposer, 1)), 1e-6);

		// Gauss law masked into 60..84, quantized on the default scale (C major pentatonic from 60)
		lPitch.setGenerator(new GaussProbabilityGenerator());
		// The mask applies only to generators that accept it, so this must hold for the bounds to
		// matter.
		assertTrue(lPitch.getGenerator().acceptMask());
		lPitch.getMask().getLow().setValue(60);
		lPitch.getMask().getHigh().setValue(84);
		lPitch.getQuantizer().setOn(true);
		lPitch.getQuantizer().setType(Quantizer.kScale);
		for (double lValue : pitches(events(lComposer, 1))) {
			assertTrue(lValue >= 60 && lValue <= 84, "pitch " + lValue);
			// The pitch classes are 0, 2, 4, 7, 9 above C.
			assertTrue(List.of(0L, 2L, 4L, 7L, 9L).contains(Math.round(lValue) % 12), "pitch " + lValue);
			// Quantized pitches must be whole semitones.
			assertEquals(Math.round(lValue), lValue, 1e-6);
		}
		// After the change, the pitch classes must be 0, 3, 5, 7, 10.
		lPitch.getQuantizer().getScale().setScale(1);	// C minor pentatonic
		for (double lValue : pitches(events(lComposer, 1)))
			assertTrue(List.of(0L, 3L, 5L, 7L, 10L).contains(Math.round(lValue) % 12), "pitch " + lValue);

		// the cloud composer with only "update event pitch" (quantizer off first)
		lPitch.getQuantizer().setOn(false);
		// The composer replaces the generator, which is why its type is checked next.
		lStructure.getComposer().updateEventPitch(lStructure, true, true);
		assertTrue(lPitch.getGenerator() instanceof UniProbabilityGenerator);
		assertInCloud(events(lComposer, 1));

		// to the pool, then back into structure 2 (instrument 2)
		StructureParameter lCopy = new StructureParameter();
		// The pool receives a separate parameter, not lPitch itself.
		lCopy.copyFromStructureParameter(lPitch);
		lComposer.addToPool(lCopy);
		Structure lOther = lComposer.getScore().getStructure(1);
		lOther.setActive(true);
		lOther.setEndTime(4);
		lOther.getPitchParameter().copyFromStructureParameter(lComposer.getFromPoolAt(0));
		// Structure 2 writes i2 events. The copied parameter must give the same band there.
		assertInCloud(events(lComposer, 2));

		// saved as *.hpkcst and loaded back, as StructureView does it
		File lFile = fDir.resolve("cloud.hpkcst").toFile();
		assertTrue(new StructureFileFilter().accept(lFile));
		try (ObjectOutputStream lOut = new ObjectOutputStream(new FileOutputStream(lFile))) {
			lOut.writeObject(lStructure);
		}
		// Pitch is overwritten after saving. The band seen after loading proves the values came
		// from the file.
		lStructure.getPitchParameter().setGenerator(new ConstGenerator(30));
		try (ObjectInputStream lIn = new ObjectInputStream(new FileInputStream(lFile))) {
			lComposer.getScore().changeStructure((Structure)lIn.readObject(), 0);
		}
		assertInCloud(events(lComposer, 1));
	}

	@Test
	void composersKeepTheirTimeSpans() {
		Structure lStructure = new Structure();
		lStructure.setEndTime(20);
		ComposerCloud lCloud = new ComposerCloud();
		// With no time step, the loops could spin forever. The timeout turns that into a failure.
		lCloud.setNextTime(0);	// every cloud starts with the first: no time step at all
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			lCloud.updateEventAmplitude(lStructure, true, true);
			lCloud.updateEventPitch(lStructure, true, true);
		});

		// fixed steps 0 and 8 of 16: the last note lasts to the end of the sequence
		ComposerAnalogSequencer lSequencer = new ComposerAnalogSequencer();
		lSequencer.getStepAt(0).setState(true);
		lSequencer.getStepAt(8).setState(true);
		lSequencer.updateEventTime(lStructure, true, true);
		String[] lTimes = ((ListGenerator) lStructure.getTimeParameter().getGenerator()).getValue().split(" ");
		// Steps 0 and 8 of 16 give two equal spans, the second lasting to the end of the sequence.
		assertArrayEquals(new String[] {lTimes[0], lTimes[0]}, lTimes);
	}
}
