/*
 * Checks how a structure parameter produces values. The generator's output goes through the mask,
 * then the quantizer, then the randomizer. A locked parameter keeps its value array. A zero time
 * step is refused. The Cauchy law clusters according to its spread.
 */
package hpkc.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * Rules of a structure parameter's value chain: generator, mask, quantizer, randomizer.
 */
class CoreStructureParameterTest {

	/**
	 * Gives evenly spaced times 0.05 s apart; for example, 3 gives 0, 0.05 and 0.1.
	 */
	private static double[] times(int pNumber) {
		double[] lTimes = new double[pNumber];
		for (int i = 0; i < pNumber; i++)
			lTimes[i] = i * 0.05;
		return lTimes;
	}

	@Test
	void valuesGoThroughMaskThenQuantizerThenRandomizer() throws Exception {
		StructureParameter lParameter = new StructureParameter();
		lParameter.setGenerator(new UniProbabilityGenerator());
		// Masks the uniform values into 10..20. The quantizer grid of 5 then allows only 10, 15 or
		// 20.
		lParameter.setMask(new MaskModifier(new Param(10), new Param(20), 0));
		lParameter.getQuantizer().setOn(true);
		lParameter.getQuantizer().setGrid(new Param(5));
		lParameter.generateValues(200, 0, 10, times(200));
		for (double lValue : lParameter.gValues)
			assertTrue(Math.abs(lValue - 5 * Math.round(lValue / 5)) < 1e-4 && lValue > 9.9 && lValue < 20.1, "mask then grid: " + lValue);

		lParameter.getRandomizer().setOn(true);
		// A randomizer amplitude of 0.4 from time 0 to time 10 may move each quantized value by up
		// to 0.4 either way, which is what the offset check allows.
		lParameter.getRandomizer().getValue().setValue("0 0.4 10 0.4");
		lParameter.generateValues(200, 0, 10, times(200));
		boolean lMoved = false;
		for (double lValue : lParameter.gValues) {
			// The offset is the distance to the nearest multiple of 5. For example, 14.7 gives
			// round(2.94)=3, so 15 and an offset of -0.3.
			double lOffset = lValue - 5 * Math.round(lValue / 5);
			assertTrue(Math.abs(lOffset) <= 0.4001 && lValue > 9.5 && lValue < 20.5, "randomized last: " + lValue);
			// At least one value must move off the grid, which proves the randomizer really ran
			// after the quantizer.
			lMoved |= Math.abs(lOffset) > 1e-4;
		}
		assertTrue(lMoved);

		// a constant accepts neither mask nor quantizer: only the randomizer applies
		lParameter.setGenerator(new ConstGenerator(7));
		lParameter.getRandomizer().setOn(false);
		lParameter.generateValues(3, 0, 10, times(3));
		assertArrayEquals(new double[] {7, 7, 7}, lParameter.gValues);

		// a list quantizer whose list was never edited uses its default list
		lParameter.setGenerator(new UniProbabilityGenerator());
		lParameter.getQuantizer().setType(Quantizer.kList);
		lParameter.generateValues(3, 0, 10, times(3));
		// With the quantizer set to a list that was never edited, the test expects every value to
		// be 1.
		assertArrayEquals(new double[] {1, 1, 1}, lParameter.gValues);
	}

	@Test
	void smallNumbersAreWrittenAsPlainDecimals() {
		// Double.toString(0.0005) gives "5.0E-4", a form that must not reach the output;
		// roundAsString is expected to give the plain decimal.
		assertEquals("0.0005", CSoundMath.roundAsString(0.0005));
		assertEquals("-0.0005", CSoundMath.roundAsString(-0.0005));
	}

	@Test
	void lockedParameterKeepsItsValues() throws Exception {
		StructureParameter lParameter = new StructureParameter();
		lParameter.setGenerator(new UniProbabilityGenerator());
		lParameter.generateValues(10, 0, 10, times(10));
		double[] lFirst = lParameter.gValues;
		lParameter.setLocked(true);
		lParameter.generateValues(10, 0, 10, times(10));
		// assertSame checks that the array object itself is kept, not only equal values.
		assertSame(lFirst, lParameter.gValues);
		// Once initLock has run, the next generation must produce a new array.
		lParameter.initLock();
		lParameter.generateValues(10, 0, 10, times(10));
		assertTrue(lFirst != lParameter.gValues);
	}

	@Test
	void timeStepMustBePositive() throws Exception {
		StructureParameter lTime = new StructureParameter();
		lTime.setGenerator(new ConstGenerator(0.5));
		lTime.initForGeneration(0, 10);
		// A constant step of 0.5 from time 1.0 gives 1.5.
		assertEquals(1.5, lTime.generateTime(1.0));

		Structure lStructure = new Structure();
		lStructure.setEndTime(5);
		lStructure.getTimeParameter().setGenerator(new ConstGenerator(0));
		// A zero time step would never move time forward. The preemptive timeout turns a possible
		// endless loop into a failure, and the test expects TimeNullException.
		assertTimeoutPreemptively(Duration.ofSeconds(5),
			() -> assertThrows(TimeNullException.class, lStructure::generateValues));
	}

	@Test
	void cauchyLawFollowsItsMeanAndSpread() {
		CauchyProbabilityGenerator lNarrow = new CauchyProbabilityGenerator(new Param(0.8), new Param(0.01));
		CauchyProbabilityGenerator lWide = new CauchyProbabilityGenerator(new Param(0.8), new Param(100));
		int lNearNarrow = 0, lNearWide = 0;
		for (int i = 0; i < 400; i++) {
			if (Math.abs(lNarrow.generateValue(0) - 0.8) < 0.05) lNearNarrow++;
			if (Math.abs(lWide.generateValue(0) - 0.8) < 0.05) lNearWide++;
		}
		// With a spread of 0.01, almost every value lands within 0.05 of 0.8. With a spread of
		// 100, fewer than half of them do.
		assertTrue(lNearNarrow > 380 && lNearWide < 200, lNearNarrow + " / " + lNearWide);
	}
}
