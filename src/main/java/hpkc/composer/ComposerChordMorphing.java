/*
 * Morphs up to four chord voices from a start chord to an end chord. Each voice's pitch moves in a
 * straight line from its start note to its end note over the structure. updateEventPitch installs
 * this as a two-point segment generator on the matching pitch parameter. getPolyphonicPitch
 * computes the same line directly at a given time. A note value of -1 marks a voice with no note:
 * that voice is skipped, or an exception is thrown.
 */
package hpkc.composer;

import hpkc.common.CSoundMath;
import hpkc.common.SegmentFunction;
import hpkc.common.SegmentGenerator;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;

public class ComposerChordMorphing extends Composer {

	/**
	 * Both chords are created on first access.
	 */
	private Chord fChordStart;
	private Chord fChordEnd;
	
static final long serialVersionUID = 3234532328785124435L;

public ComposerView createView() {
	return new ComposerChordMorphingView();
}
public Chord getChordEnd() {
	if (fChordEnd == null)
		fChordEnd = new Chord();
	return fChordEnd;
}
public Chord getChordStart() {
	if (fChordStart == null)
		fChordStart = new Chord();
	return fChordStart;
}
public String getDescription() {
	return "Chords morphing";
}

/**
 * The formula reduces to start + (end - start) * time / endTime. For example, start 60, end 72,
 * end time 10 and time 5 give 66. The result is rounded through CSoundMath.
 */
public double getPolyphonicPitch(Structure vStructure, double vTime, int vStructureValue, int vPolyphonicIndex) throws PolyphonicException {
		
		double vStartNote = getChordStart().getNoteAt(vPolyphonicIndex).getCsoundNote();
		if (vStartNote == -1) throw new PolyphonicException();
		double vEndNote = getChordEnd().getNoteAt(vPolyphonicIndex).getCsoundNote();
		if (vEndNote == -1) throw new PolyphonicException();
		double vEnd = vStructure.getEndTime();
		return CSoundMath.roundAsDouble(((vEndNote - vStartNote) / (vEnd - 0.0D)) * vTime + (vEnd * vStartNote - vEndNote * 0.0D) / (vEnd - 0.0D));
	}
	public void updateEventPitch(Structure vStructure, boolean vGroupElements, boolean vExtendedElements) {
		// Voice 0 drives the main pitch parameter and voices 1 to 3 drive polyphonic pitches 0 to
		// 2. A voice missing a note in either chord keeps whatever generator it already had.
		for (int vPolyphonicIndex = 0; vPolyphonicIndex < 4; vPolyphonicIndex++) {
			// si vient de NoneNote est imprecise
			double vStartNote = getChordStart().getNoteAt(vPolyphonicIndex).getCsoundNote();
			if (vStartNote == -1) continue;
			double vEndNote = getChordEnd().getNoteAt(vPolyphonicIndex).getCsoundNote();
			if (vEndNote == -1) continue;
			StructureParameter vPitchParam = null;
			// si on est au index zero, c'est la premiere voix,
			// donc le pitch par defaut, sinon c'est une des quatre
			if (vPolyphonicIndex == 0)
				vPitchParam = vStructure.getPitchParameter();
			else
				vPitchParam = vStructure.getPolyphonicPitchAt(vPolyphonicIndex-1).getStructureParameter();
			// The segment string is just "start end", a single rise or fall over the event.
			SegmentFunction vSegF = new SegmentFunction(1, new StringBuffer(String.valueOf(String.valueOf(vStartNote))).append(" ").append(String.valueOf(vEndNote)).toString(), 0, 1.0D);
			vPitchParam.setGenerator(new SegmentGenerator(vSegF));
		}
	}

}
