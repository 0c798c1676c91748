/*
 * Drives the structure page of a CompositionView without a user, by calling Swing methods and
 * dispatching mouse events, then checks the model objects behind the widgets and the score that
 * generation writes. The helpers find components by class, text or tooltip through a recursive
 * walk of the component tree. pitches regenerates the composition and reads the pitch field of
 * each instrument 1 note back from the score file. Each test builds its own composition in the
 * JUnit temporary directory.
 */
package hpkc.commonview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hpkc.common.CSoundComposer;
import hpkc.common.ConstGenerator;
import hpkc.common.FractalGenerator;
import hpkc.common.Generator;
import hpkc.common.GaussProbabilityGenerator;
import hpkc.common.ListGenerator;
import hpkc.common.MaskModifier;
import hpkc.common.MultiSerialSegmentGenerator;
import hpkc.common.OscillatorGenerator;
import hpkc.common.ProbabilityGenerator;
import hpkc.common.RandomPatternGenerator;
import hpkc.common.RangeGenerator;
import hpkc.common.SegmentGenerator;
import hpkc.common.SegmentPoint;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;
import hpkc.composer.ComposerChordMorphing;
import hpkc.composer.ComposerCloud;
import hpkc.composer.ComposerView;
import hpkc.synthe.HPKSynthe;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The structure page under Xvfb: every generator kind and probability law picked through the combos.
 */
class StructureViewsTest {

	@TempDir
	Path fDir;

	/**
	 * Depth-first search of the whole tree below pRoot, in getComponents order. A matching
	 * container is added before its own matches, so get(0) is the first hit in that order.
	 */
	private static <T extends Component> List<T> find(Container pRoot, Class<T> pClass) {
		List<T> lFound = new ArrayList<>();
		for (Component lChild : pRoot.getComponents()) {
			if (pClass.isInstance(lChild)) lFound.add(pClass.cast(lChild));
			// Swing components are themselves Containers, so this descends into every widget, not
			// only into panels.
			if (lChild instanceof Container) lFound.addAll(find((Container)lChild, pClass));
		}
		return lFound;
	}

	private static AbstractButton button(Container pRoot, String pTextOrTip) {
		// Matching the tooltip as well lets buttons without text be found. The first match in find
		// order wins, so a button with the same label deeper in the tree is never returned.
		for (AbstractButton lButton : find(pRoot, AbstractButton.class))
			if (pTextOrTip.equals(lButton.getText()) || pTextOrTip.equals(lButton.getToolTipText())) return lButton;
		throw new AssertionError("no button " + pTextOrTip);
	}

	/** The first combo directly inside pView, and the one visible content panel there. */
	private static JComboBox combo(Container pView) {
		// Unlike find, this searches only direct children. A nested view's own combo, such as the
		// law combo inside the probability view, is therefore not returned for its parent.
		for (Component lChild : pView.getComponents())
			if (lChild instanceof JComboBox) return (JComboBox)lChild;
		throw new AssertionError("no combo");
	}

	private static <T extends Component> T visible(Container pView, Class<T> pClass) {
		T lResult = null;
		for (Component lChild : pView.getComponents())
			if (pClass.isInstance(lChild) && lChild.isVisible()) {
				// At most one direct child of the class may be visible. This is how the tests
				// check that switching a combo hides the previous content panel.
				assertTrue(lResult == null, "two visible " + pClass.getSimpleName());
				lResult = pClass.cast(lChild);
			}
		assertTrue(lResult != null, "no visible " + pClass.getSimpleName());
		return lResult;
	}

	private static List<Double> pitches(CSoundComposer pComposer) throws Exception {
		// Generation runs on every call, so the result reflects the generators as they are now.
		pComposer.generate();
		List<Double> lPitches = new ArrayList<>();
		for (String lLine : Files.readAllLines(new File(pComposer.getScoreFileName()).toPath())) {
			// Each line is trimmed and split on runs of whitespace. A blank line yields one empty
			// token, which the i1 test skips.
			String[] lP = lLine.trim().split("\\s+");
			// Only instrument 1 note lines count. Token 3 is p4, after instrument, start and
			// duration, and holds the pitch in octave.pitch-class form such as 8.03.
			if (lP[0].equals("i1")) lPitches.add(Double.parseDouble(lP[3]));
		}
		return lPitches;
	}

	/** A new composition whose structure 1 is active for pEnd s, its Event Pitch page open in the structure view. */
	private CompositionView pitchPage(String pName, double pEnd) {
		CompositionView lView = new CompositionView();
		lView.setBounds(0, 0, CompositionView.kWidth, CompositionView.kHeight);
		lView.createContent(null);
		lView.newComposition(fDir.resolve(pName).toString());
		Structure lStructure = lView.getComposer().getScore().getStructure(0);
		lStructure.setActive(true);
		lStructure.setEndTime(pEnd);
		lView.switchToStructureView(0);
		// Clicking the Event Pitch page button shows the pitch parameter in the first
		// StructureView, which the tests then edit through its StructureParameterView.
		button(find(lView, StructureView.class).get(0), "Event Pitch").doClick();
		return lView;
	}

	@Test
	void everyGeneratorKindAndLawIsChosenEditedAndGenerated() throws Exception {
		CompositionView lView = pitchPage("views", 4);
		CSoundComposer lComposer = lView.getComposer();
		Structure lStructure = lComposer.getScore().getStructure(0);
		StructureParameterView lEditor = find(lView, StructureParameterView.class).get(0);
		StructureParameter lPitch = lStructure.getPitchParameter();
		// The editor must be bound to this same pitch parameter object, so generator changes made
		// through the widgets can be read back from lPitch.
		assertSame(lPitch, lEditor.getStructureParameter());
		GeneratorView lGeneratorView = find(lEditor, GeneratorView.class).get(0);
		MaskContentView lMaskView = find(lEditor, MaskContentView.class).get(0);

		// These are parallel arrays: combo index i must produce lKinds[i] and show lViews[i]. The
		// range generator is shown by RandomGeneratorView, so the names do not pair one to one.
		Class<?>[] lKinds = {ConstGenerator.class, ListGenerator.class, SegmentGenerator.class, RangeGenerator.class,
			ProbabilityGenerator.class, OscillatorGenerator.class, FractalGenerator.class,
			RandomPatternGenerator.class, MultiSerialSegmentGenerator.class};
		Class<?>[] lViews = {ConstGeneratorView.class, ListGeneratorView.class, SegmentGeneratorView.class,
			RandomGeneratorView.class, ProbabilityGeneratorView.class, OscillatorGeneratorView.class,
			FractalGeneratorView.class, RandomPatternGeneratorView.class, MultiSerialSegmentGeneratorView.class};
		for (int i = 0; i < lKinds.length; i++) {
			combo(lGeneratorView).setSelectedIndex(i);
			Generator lGenerator = lPitch.getGenerator();
			assertTrue(lKinds[i].isInstance(lGenerator), lKinds[i] + " " + lGenerator);
			assertSame(lViews[i], visible(lGeneratorView, GeneratorContentView.class).getClass());
			// The mask panel must be visible exactly when the chosen generator accepts a mask.
			assertEquals(lGenerator.acceptMask(), lMaskView.isVisible(), lGenerator.toString());
			// Each kind, with its default settings, must still yield four i1 notes for the 4 s
			// structure.
			assertEquals(4, pitches(lComposer).size(), lGenerator.toString());
		}

		// Index 4 is ProbabilityGenerator in the order above.
		combo(lGeneratorView).setSelectedIndex(4);
		ProbabilityGeneratorView lLaws = (ProbabilityGeneratorView)visible(lGeneratorView, GeneratorContentView.class);
		// The law combo's indices run over kDescriptions and must equal the generator's
		// probability kind. visible then asserts that exactly one law panel is shown.
		for (int lKind = 0; lKind < ProbabilityGenerator.kDescriptions.length; lKind++) {
			combo(lLaws).setSelectedIndex(lKind);
			assertEquals(lKind, ((ProbabilityGenerator)lPitch.getGenerator()).getProbabilityKind());
			visible(lLaws, ProbabilityContentView.class);
			assertEquals(4, pitches(lComposer).size(), lPitch.getGenerator().toString());
		}
		combo(lLaws).setSelectedIndex(ProbabilityGenerator.kLinearInc);
		int lHigh = 0;
		// These are 1000 draws at time 0. If values fall in 0..1 with a linearly rising density,
		// three quarters lie above 0.5, about 750, so the 650 limit leaves room for sampling
		// noise.
		for (int i = 0; i < 1000; i++)
			if (lPitch.getGenerator().generateValue(0) > 0.5) lHigh++;
		assertTrue(lHigh > 650, "linear inc above 0.5: " + lHigh);

		// Gauss: its mean turned into a segment function; the mask set to 60..72
		combo(lLaws).setSelectedIndex(ProbabilityGenerator.kGauss);
		ParamView lMean = find(visible(lLaws, ProbabilityContentView.class), ParamView.class).get(0);
		// The "c" button of the first ParamView, the mean, replaces its constant; isConstant being
		// false confirms it became a function.
		button(lMean, "c").doClick();
		assertFalse(((GaussProbabilityGenerator)lPitch.getGenerator()).getMean().isConstant());
		// Mask bounds 60 and 72 appear in the score as 8.00 and 9.00, twelve steps making one
		// octave, hence the 8.0..9.0 check.
		lPitch.getMask().getLow().setValue(60);
		lPitch.getMask().getHigh().setValue(72);
		button(lEditor, "refresh").doClick();
		for (double lCps : pitches(lComposer)) assertTrue(lCps >= 8.0 && lCps <= 9.0, "cps " + lCps);

		// to pool stores the current pitch parameter in the composer's pool. The first pooled
		// entry must carry the Gauss generator.
		button(lEditor, "to pool").doClick();
		assertTrue(lComposer.enumPool().hasMoreElements());
		assertTrue(((StructureParameter)lComposer.enumPool().nextElement()).getGenerator() instanceof GaussProbabilityGenerator);

		// random patterns: a list with a non-number is refused; the pooled copy is edited on its own
		combo(lGeneratorView).setSelectedIndex(7);
		JTextField lPattern = find(visible(lGeneratorView, GeneratorContentView.class), JTextField.class).get(0);
		// A token that is not a number turns the field red and leaves the generator's first value
		// at "1".
		lPattern.setText("0.1 x 0.3");
		assertEquals(Color.red, lPattern.getForeground());
		assertEquals("1", ((RandomPatternGenerator)lPitch.getGenerator()).getValueAt(0));
		// This entry is pooled second, at pool index 1 behind the Gauss entry.
		button(lEditor, "to pool").doClick();
		// Editing the field after pooling changes only the live generator. The pooled one keeps
		// "1", so pooling must store a separate copy.
		lPattern.setText("0.2 0.4");
		assertEquals("0.2 0.4", ((RandomPatternGenerator)lPitch.getGenerator()).getValueAt(0));
		assertEquals("1", ((RandomPatternGenerator)lComposer.getFromPoolAt(1).getGenerator()).getValueAt(0));
	}

	private static void mouse(MaskEditorView pGraph, int pId, SegmentPoint pPoint, int pY) {
		// x is the point's time mapped through convertTime, and y is a pixel given by the caller.
		// The event has click count 1, no modifiers and no popup trigger, and dispatchEvent
		// delivers it to the graph's listeners synchronously.
		pGraph.dispatchEvent(new MouseEvent(pGraph, pId, 0, 0, pGraph.convertTime(pPoint.t), pY, 1, false));
	}

	@Test
	void maskEditorPointsStayInTimeOrderAndRangeAndAtLeastTwo() throws Exception {
		StructureParameterView lEditor = find(pitchPage("mask", 20), StructureParameterView.class).get(0);
		// Combo index 2 selects the segment generator; refresh follows before the graph is read.
		combo(find(lEditor, GeneratorView.class).get(0)).setSelectedIndex(2);
		button(lEditor, "refresh").doClick();
		MaskEditorView lGraph = find(lEditor, MaskEditorView.class).get(0);
		// deleting the first point again and again stops at two points
		button(lGraph, "del").doClick();
		// The loop count is fixed at the starting size, so releasing on the current first point
		// that many times would delete every point. The graph must refuse to go below two.
		for (int i = lGraph.getCurrentSegmentPointVector().size(); i > 0; i--) {
			SegmentPoint lPoint = (SegmentPoint)lGraph.getCurrentSegmentPointVector().firstElement();
			mouse(lGraph, MouseEvent.MOUSE_RELEASED, lPoint, lGraph.convertValue(lPoint.v));
		}
		assertEquals(2, lGraph.getCurrentSegmentPointVector().size());

		// a point added before the first one goes first
		button(lGraph, "add").doClick();
		// In add mode, a release at time 2 and value 60 inserts a point. After refresh, the three
		// points must have strictly increasing times.
		mouse(lGraph, MouseEvent.MOUSE_RELEASED, new SegmentPoint(2, 60), lGraph.convertValue(60));
		button(lEditor, "refresh").doClick();
		Vector lPoints = lGraph.getCurrentSegmentPointVector();
		assertEquals(3, lPoints.size());
		for (int i = 0; i < 2; i++)
			assertTrue(((SegmentPoint)lPoints.elementAt(i)).t < ((SegmentPoint)lPoints.elementAt(i + 1)).t, lPoints.toString());

		// a point held and dropped above the graph keeps 127
		button(lGraph, "move").doClick();
		SegmentPoint lFirst = (SegmentPoint)lPoints.firstElement();
		// In move mode, a press at the point's own position grabs it and a second press at y 0,
		// the top edge, drops it there. After refresh its value must be 127.
		mouse(lGraph, MouseEvent.MOUSE_PRESSED, lFirst, lGraph.convertValue(lFirst.v));
		mouse(lGraph, MouseEvent.MOUSE_PRESSED, lFirst, 0);
		button(lEditor, "refresh").doClick();
		assertEquals(127, ((SegmentPoint)lGraph.getCurrentSegmentPointVector().firstElement()).v, 1e-9);
	}

	@Test
	void chordMorphingUpdatesThePitchWithoutTimeDurationAmplitudeBoxes() throws Exception {
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(fDir.resolve("morph").toString());
		Structure lStructure = lComposer.getScore().getStructure(0);
		lStructure.setActive(true);
		lStructure.setEndTime(4);
		ComposerChordMorphing lMorphing = new ComposerChordMorphing();
		// The start and end chords each get note 0 set and marked valid, so the morph has one
		// voice to move.
		lMorphing.getChordStart().setNoteAt(0, 5, 0);
		lMorphing.getChordStart().setInvalidNoteAt(0, false);
		lMorphing.getChordEnd().setNoteAt(0, 6, 0);
		lMorphing.getChordEnd().setInvalidNoteAt(0, false);
		lStructure.setComposer(lMorphing);
		// createContent builds the widgets and refreshContent binds them to lStructure and
		// lMorphing; the buttons can only be found after both.
		ComposerView lView = lMorphing.createView();
		lView.setBounds(0, 0, 1000, 600);
		lView.createContent();
		lView.refreshContent(lStructure, lMorphing);

		// After the event pitch update and the structure update, the pitch must be a segment
		// generator.
		button(lView, "update event pitch").doClick();
		button(lView, "update Structure").doClick();
		assertTrue(lStructure.getPitchParameter().getGenerator() instanceof SegmentGenerator);
		// 60 to 72 over the 4 s: 8.00 8.03 8.06 8.09 in cpspch
		List<Double> lPitches = pitches(lComposer);
		// Exact double equality is used because the values are parsed back from the score text.
		assertEquals(List.of(8.0, 8.03, 8.06, 8.09), lPitches);

		// clouds: "update event time" alone leaves the other parameters; then, with evolutions, the pitch band
		// widens around its base in clouds that start with the amplitude clouds (0, 10, 22: peaks at 2.5, 12.5, 24.5)
		ComposerCloud lClouds = new ComposerCloud();
		lClouds.setNextTimeDelta(2);
		lClouds.getPitchCloud().setMaxValueDelta(6);
		lStructure.setComposer(lClouds);
		lStructure.setEndTime(30);
		ComposerView lCloudView = lClouds.createView();
		lCloudView.setBounds(0, 0, 1000, 600);
		lCloudView.createContent();
		lCloudView.refreshContent(lStructure, lClouds);
		// The duration generator is kept so identity can show that updating time alone leaves it
		// untouched.
		Generator lDuration = lStructure.getDurationParameter().getGenerator();
		button(lCloudView, "update event time").doClick();
		button(lCloudView, "update Structure").doClick();
		assertTrue(lStructure.getTimeParameter().getGenerator() instanceof RangeGenerator);
		assertSame(lDuration, lStructure.getDurationParameter().getGenerator());
		assertTrue(lStructure.getPitchParameter().getGenerator() instanceof SegmentGenerator);
		button(lCloudView, "update event time").doClick();
		button(lCloudView, "update event pitch").doClick();
		button(lCloudView, "update Structure").doClick();
		MaskModifier lBand = lStructure.getPitchParameter().getMask();
		// The band's generators are initialised for the 0..30 s span before they are sampled.
		lBand.initForGeneration(0, 30);
		double[] lPeaks = {2.5, 12.5, 24.5};
		for (int i = 0; i < 3; i++) {
			// Cloud i widens the band by 6 on each side. For example, i 2 gives 48 - 12 = 36 and
			// 72 + 12 = 84 at 24.5 s.
			assertEquals(48 - 6 * i, lBand.getLow().generateValue(lPeaks[i]), 1e-6);
			assertEquals(72 + 6 * i, lBand.getHigh().generateValue(lPeaks[i]), 1e-6);
		}
	}
}
