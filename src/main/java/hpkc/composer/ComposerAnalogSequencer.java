/*
 * Turns a row of sixteen sequencer steps into list generators for a structure's time, duration,
 * pitch and amplitude parameters. getSteps builds the steps on first use, and each updateEvent
 * method walks them in order. Only steps whose state is on contribute, and their values are joined
 * into one space-separated string that goes to a ListGenerator in the current mode. Durations and
 * times are read from AnalogSequencerStep.kD by index and scaled to the tempo through
 * convertFromBpm. Each update method returns without changes when grouping is off or when no step
 * is on.
 */
package hpkc.composer;

import hpkc.common.CSoundMath;
import hpkc.common.ListGenerator;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;

import java.util.Enumeration;
import java.util.Vector;

public class ComposerAnalogSequencer extends Composer {

	/**
	 * Index into AnalogSequencerStep.kD; updateEventTime uses it as the length of one step,
	 * including steps that are off.
	 */
	private int stepLength = 7;

	private Vector steps;
	/**
	 * Number of steps that getSteps creates.
	 */
	public static final transient int kStepsNumber = 16;
	private int bpm = 120;

	/**
	 * Passed as the first argument of every ListGenerator this class installs.
	 */
	private int mode = 0;
	/**
	 * Each octave adds 12 to every note in updateEventPitch.
	 */
	private int baseOctave = 3;

	/**
	 * Chooses the updateEventTime branch: true spaces notes on the step grid, false uses each
	 * active step's own duration.
	 */
	private boolean fixedSteps =true;
	
	static final long serialVersionUID = -2924705618465586400L;


public ComposerAnalogSequencer() {

	}
/**
	 * Converts from sequencer bpm to csound beat (default is 60)
	 *
 */
public double convertFromBpm(double vBpmValue) {
	// For a value equal to kD[5], the result is 60 / bpm, so at the default 120 bpm it is 0.5;
	// other values scale in proportion.
	return (60.0D / AnalogSequencerStep.kD[5]) * vBpmValue / getBpm();
}
public ComposerView createView() {
		return new ComposerAnalogSequenceView();
	}
public int getBaseOctave() {
	return baseOctave;
}
public int getBpm() {
	return bpm;
}
public String getDescription() {
	return "Step Sequencer";
}
public boolean getFixedSteps() {
	return fixedSteps;
}
public int getMode() {
	return mode;
}
	public AnalogSequencerStep getStepAt(int vIndex) {
		// Goes through getSteps, so the steps are built before the first lookup.
		return (AnalogSequencerStep) getSteps().elementAt(vIndex);
	}

	/**
	 * Definition du parametre steplength
	 *
	 */
	public int getStepLength() {
		return stepLength;
	}

	/**
	 * Definition du parametre "steps", les notes du sequenceur
	 *
	 */
public Vector getSteps() {
		// 16 notes avec check box
		if (steps == null) {
			// Built once and then reused, so later edits to the steps persist. Notes count up from
			// 0 and would wrap after 23, but with 16 steps they only run from 0 to 15.
			steps = new Vector();
			int vNote = 0;
			for (int vStep = 0; vStep < kStepsNumber; vStep++) {
				AnalogSequencerStep vSeqStep = new AnalogSequencerStep();
				// definition du parametre "note", demarre par defaut a 0
				vSeqStep.setNote(vNote);
				// si note est a 23, on revient a zero
				if (vNote == 23) {
					vNote = 0;
				} else {
					// sinon on incremente la note
					vNote++;
				}
				steps.addElement(vSeqStep);
			}
		}
		return steps;
	}

	public void setBaseOctave(int vBaseOctave) {
		baseOctave = vBaseOctave;
	}

	public void setBpm(int vBpm) {
		bpm = vBpm;
	}

	public void setFixedSteps(boolean vFixedSteps) {
		fixedSteps = vFixedSteps;
	}

	/**
	 * Definition du parametre mode
	 *
	 */
	public void setMode(int vMode) {
		mode = vMode;
	}

	/**
	 * Definition du parametre steplength
	 *
	 */
	public void setStepLength(int vStepLenth) {
		stepLength = vStepLenth;
	}

	/**
	 * The amplitude list holds one entry per active step, in step order; if no step is on, the
	 * existing generator is kept.
	 */
	public void updateEventAmplitude(Structure vStructure, boolean vGroupElements, boolean vExtendedElements) {
		if (!vGroupElements)
			return;
		StructureParameter vAmpParam = vStructure.getAmplitudeParameter();
		String vAmplitudesS = null;
		Enumeration vEnum = getSteps().elements();
		while (vEnum.hasMoreElements()) {
			AnalogSequencerStep vStep = (AnalogSequencerStep) vEnum.nextElement();
			if (vStep.getState()) {
				if (vAmplitudesS == null) {
					vAmplitudesS = String.valueOf(vStep.getAmplitude());
				} else {
					vAmplitudesS = new StringBuffer(String.valueOf(vAmplitudesS)).append(" ").append(vStep.getAmplitude()).toString();
				}
			}
		}
		if (vAmplitudesS != null) {
			vAmpParam.setGenerator(new ListGenerator(getMode(), vAmplitudesS));
		}
	}

	/**
	 * Pour chaque evenement de structure, calcul la durée de l'événement par rapport a la durée de la structure ou de beatcycle:
	 * la meme que celle du sequenceur
	 *
	 */
	public void updateEventDuration(Structure vStructure, boolean vGroupElements, boolean vExtendedElements) {
		StructureParameter vDurParam = vStructure.getDurationParameter();
		// si pas coche, on sort
		if (!vGroupElements)
			return;
		String vDurationsS = null;
		Enumeration vEnum = getSteps().elements();
		while (vEnum.hasMoreElements()) {
			AnalogSequencerStep vStep = (AnalogSequencerStep) vEnum.nextElement();
			// Computed for every step but used only for active ones; the step's duration is an
			// index into kD.
			double vDur = convertFromBpm(AnalogSequencerStep.kD[vStep.getDuration()]);
			if (vStep.getState()) {
				if (vDurationsS == null) {
					vDurationsS = CSoundMath.roundAsString(vDur);
				} else {
					vDurationsS = new StringBuffer(String.valueOf(vDurationsS)).append(" ").append(CSoundMath.roundAsString(vDur)).toString();
				}
			}
		}
		if (vDurationsS != null) {
			vDurParam.setGenerator(new ListGenerator(getMode(), vDurationsS));
		}
	}

	
	public void updateEventPitch(Structure vStructure, boolean vGroupElements, boolean vExtendedElements) {
		// vExtendedElements ne concerne pas 
		StructureParameter vPitchParam = vStructure.getPitchParameter();
		// si pas coche, on sort
		if (!vGroupElements)
			return;
		String vNotesS = null;
		Enumeration vEnum = getSteps().elements();
		while (vEnum.hasMoreElements()) {
			AnalogSequencerStep vStep = (AnalogSequencerStep) vEnum.nextElement();
			// Note 4 with base octave 3 gives 4 + 36 = 40.
			int vNote = vStep.getNote() + 12 * getBaseOctave();
			if (vStep.getState()) {
				if (vNotesS == null) {
					vNotesS = String.valueOf(vNote);
				} else {
					vNotesS = new StringBuffer(String.valueOf(vNotesS)).append(" ").append(vNote).toString();
				}
			}
		}
		if (vNotesS != null) {
			vPitchParam.setGenerator(new ListGenerator(getMode(), vNotesS));
		}
	}

	
	public void updateEventTime(Structure vStructure, boolean vGroupElements, boolean vExtendedElements) {
		StructureParameter vTimeParam = vStructure.getTimeParameter();
		if (!vGroupElements) {
			return;
		}
		String vTimesS = null;

		int vStepsNumber = getSteps().size();

		if (vStepsNumber == 0) {
			return;
		}

		// Fixed length of one grid step, used for every step that is off.
		double vStepDuration = convertFromBpm(AnalogSequencerStep.kD[getStepLength()]);		

		int vFirstStepOn;
		// Finds the first active step; gaps are measured from it, so any silent steps before it
		// add no time.
		for (vFirstStepOn = 0; vFirstStepOn < vStepsNumber; vFirstStepOn++) {
			if (getStepAt(vFirstStepOn).getState())
				break;
		}
		if (vFirstStepOn == vStepsNumber)
			return;
		// Each entry is the gap from one active step to the next, counted in whole steps. With
		// steps 0 and 3 on and step length d, the gap grows from d to 3d, so 3d is emitted and
		// reset to d. The final entry is the time left to the end of the row: steps 4 to 15 add
		// 12d, giving 13d. Entries therefore match the number of active steps.
		if (fixedSteps) {
			double vTime = vStepDuration;
			for (int vStep = vFirstStepOn + 1; vStep < vStepsNumber; vStep++) {
				if (getStepAt(vStep).getState()) {
					if (vTimesS == null) {
						vTimesS = CSoundMath.roundAsString(vTime);
					} else {
						vTimesS = new StringBuffer(String.valueOf(vTimesS)).append(" ").append(CSoundMath.roundAsString(vTime)).toString();
					}
					vTime = vStepDuration;
				} else {
					vTime += vStepDuration;
				}
			}
			if (vTimesS == null) {
				vTimesS = CSoundMath.roundAsString(vTime);
			} else {
				vTimesS = new StringBuffer(String.valueOf(vTimesS)).append(" ").append(CSoundMath.roundAsString(vTime)).toString();
			}
		} else {
			// Only filled from the first active step onward; active steps use their own duration
			// and steps that are off use the step length.
			double vStepTimes[] = new double[vStepsNumber];
			for (int vStep = vFirstStepOn; vStep < vStepsNumber; vStep++) {
				AnalogSequencerStep vStepSeq = getStepAt(vStep);
				if (vStepSeq.getState()) {
					vStepTimes[vStep] = convertFromBpm(AnalogSequencerStep.kD[vStepSeq.getDuration()]);
				} else {
					vStepTimes[vStep] = vStepDuration;
				}
			}

			int vLastStepOn = 0;
			for (int vStep = vFirstStepOn; vStep < vStepsNumber; vStep++) {
				if (getStepAt(vStep).getState())
					vLastStepOn = vStep;
			}

			// A gap starts with the active step's own duration and grows by one step length for
			// each silent step after it.
			double vTime = vStepTimes[vFirstStepOn];
			for (int vStep = vFirstStepOn + 1; vStep < vStepsNumber; vStep++) {
				if (!getStepAt(vStep).getState()) {
					vTime += vStepDuration;
					continue;
				}
				if (vTimesS == null) {
					vTimesS = CSoundMath.roundAsString(vTime);
				} else {
					vTimesS = new StringBuffer(String.valueOf(vTimesS)).append(" ").append(CSoundMath.roundAsString(vTime)).toString();
				}
				vTime = vStepTimes[vStep];
			}

			// The last entry is the last active step's own duration, not the time left to the end
			// of the row; the vTime accumulated after the final active step is not used.
			if (vTimesS == null) {
				vTimesS = CSoundMath.roundAsString(vStepTimes[vLastStepOn]);
			} else {
				vTimesS = new StringBuffer(String.valueOf(vTimesS)).append(" ").append(CSoundMath.roundAsString(vStepTimes[vLastStepOn])).toString();
			}
		}
		if (vTimesS != null) {
			vTimeParam.setGenerator(new ListGenerator(getMode(), vTimesS));
		}
	}
}
