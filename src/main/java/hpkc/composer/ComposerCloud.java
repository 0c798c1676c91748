/*
 * Builds repeating "clouds": envelopes that rise from a base value to a peak and fall back. Cloud
 * i starts at timeFirst plus the accumulated gaps nextTime + nextTimeDelta * k and lasts
 * firstDuration + i * deltaDuration. Its peak sits at the cloud's peak position, taken as a
 * percentage of that length. Amplitude becomes a segment envelope series, and pitch gets a uniform
 * probability generator and, optionally, a mask made from upper and lower contours. Event times
 * and durations are drawn from min/max ranges.
 */
package hpkc.composer;

import hpkc.common.MaskModifier;
import hpkc.common.Param;
import hpkc.common.RangeGenerator;
import hpkc.common.SegmentFunction;
import hpkc.common.SegmentGenerator;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;
import hpkc.common.UniProbabilityGenerator;

public class ComposerCloud extends Composer  {
	/**
	 * Length of cloud 0; each later cloud adds deltaDuration times its index.
	 */
	private double	firstDuration;
	private double	deltaDuration;
	private double	timeFirst;
	/**
	 * Gap between cloud starts; nextTimeDelta adds its value times the cloud index to each gap.
	 */
	private double	nextTime;
	private Cloud	pitchCloud;
	private Cloud	amplitudeCloud;
	/**
	 * These bound the RangeGenerators for event time and event duration.
	 */
	private double	minEventTime;
	private double	maxEventTime;
	private double	minEventDuration;
	private double	maxEventDuration;
	private transient double timeMaskValues[];
	private double nextTimeDelta;
	
	static final long serialVersionUID = -5011741050855376268L;

public ComposerCloud() {
		firstDuration = 5D;
		deltaDuration = 0.0D;
		timeFirst = 0.0D;
		nextTime = 10D;
		minEventTime = 0.10000000000000001D;
		maxEventTime = 0.10000000000000001D;
		minEventDuration = 0.10000000000000001D;
		maxEventDuration = 0.10000000000000001D;
		nextTimeDelta = 0.0D;
	}

public ComposerView createView() {
	return new ComposerCloudView();
}
public Cloud getAmplitudeCloud() {
	if(amplitudeCloud == null)
		amplitudeCloud = new Cloud(0D, 0.0D, 70D, 0.0D, 50);
	return amplitudeCloud;
}
public double getDeltaDuration() {
	return deltaDuration;
}
public String getDescription() {
	return "Clouds";
}
public double getFirstDuration() {
	return firstDuration;
}
public double getMaxEventDuration() {
	return maxEventDuration;
}
public double getMaxEventTime() {
	return maxEventTime;
}
public double getMinEventDuration() {
	return minEventDuration;
}
public double getMinEventTime() {
	return minEventTime;
}
public double getNextTime() {
	return nextTime;
}
public double getNextTimeDelta() {
	return nextTimeDelta;
}
public Cloud getPitchCloud() {
	if(pitchCloud == null)
		pitchCloud = new Cloud(60D, 0.0D, 12D, 0.0D, 50);
	return pitchCloud;
}
public double getTimeFirst() {
	return timeFirst;
}
public void setAmplitudeCloud(Cloud vCloud) {
	amplitudeCloud = vCloud;
}
public void setDeltaDuration(double vD) {
	deltaDuration = vD;
}
public void setFirstDuration(double vD) {
	firstDuration = vD;
}
public void setMaxEventDuration(double vD) {
	maxEventDuration = vD;
}
public void setMaxEventTime(double vD) {
	maxEventTime = vD;
}
public void setMinEventDuration(double vD) {
	minEventDuration = vD;
}
public void setMinEventTime(double vD) {
	minEventTime = vD; 
	
	}
public void setNextTime(double vD) {
	nextTime = vD;
}
public void setNextTimeDelta(double vD) {
	nextTimeDelta = vD;
}
public void setPitchCloud(Cloud vC) {
	pitchCloud = vC;
}
public void setTimeFirst(double vD) {
	timeFirst = vD;
}
public void updateEventAmplitude(Structure vStructure,
								 boolean vGroupElements,
								 boolean vExtendedElements) {
	StructureParameter vAmpParam = vStructure.getAmplitudeParameter();
	String vAmplitudesS = null;
	double vTimeD = 0.0D;
	vTimeD += timeFirst;
	double vEnd = vStructure.getEndTime();
	Cloud vCloud = getAmplitudeCloud();
	double vStartValue;
	double vMaxValue;
	double vPeekPosSec;
	double vCurrentTime = 0.0D;
	// Emits one cloud per pass until a cloud's end reaches the structure end. Each cloud adds
	// three time/value pairs: start, peak and end. With timeFirst 0, firstDuration 5 and peak
	// position 50, the pairs fall at times 0, 2.5 and 5.
	for (int vCloudIndex = 0; vCurrentTime < vEnd; vCloudIndex++) {
		vStartValue = vCloud.getBaseValue() + vCloud.getBaseValueDelta() * (double) vCloudIndex;
		// The peak is relative to this cloud's start value, and both drift by their delta times
		// the cloud index.
		vMaxValue = vStartValue + vCloud.getMaxValue() + vCloud.getMaxValueDelta() * (double) vCloudIndex;
		double vValueEndEnv = vStartValue;
		vPeekPosSec = vTimeD + (firstDuration + (double) vCloudIndex * deltaDuration) * vCloud.getPeekPosition() / 100D;
		vCurrentTime = vTimeD + (firstDuration + (double) vCloudIndex * deltaDuration);
		if (vAmplitudesS == null) {
			vAmplitudesS = new StringBuffer(
					  String.valueOf(String.valueOf(vTimeD))).append(
					  " ").append(
					  String.valueOf(vStartValue)).append(
					  " ").append(
					  String.valueOf(vPeekPosSec)).append(
					  " ").append(String.valueOf(vMaxValue)).append(" ").append(
					  String.valueOf(vCurrentTime)).append(" ").append(
					  String.valueOf(vValueEndEnv)).toString();
		} else {
			vAmplitudesS = new StringBuffer(String.valueOf(vAmplitudesS)).append(
					  " ").append(
					  String.valueOf(vTimeD)).append(
					  " ").append(
					  String.valueOf(vStartValue)).append(
					  " ").append(
					  String.valueOf(vPeekPosSec)).append(
					  " ").append(String.valueOf(vMaxValue)).append(" ").append(
					  String.valueOf(vCurrentTime)).append(" ").append(
					  String.valueOf(vValueEndEnv)).toString();
		}
		// With the defaults, nextTime 10 and delta 0, clouds start at 0, 10, 20 and so on.
		vTimeD += nextTime + nextTimeDelta * (double) vCloudIndex;
		// Each pass moves the cloud end by nextTime + deltaDuration. If that sum is zero or less
		// and the gap never grows, the end never advances, so the loop stops after the first cloud
		// instead of running forever.
		if (nextTimeDelta == 0.0D && nextTime + deltaDuration <= 0.0D)
			break;
	}

	// Replaces the amplitude generator whatever the group and extended flags are.
	vAmpParam.setGenerator(new SegmentGenerator(new SegmentFunction(0, vAmplitudesS, 0, 1.0)));
}
public void updateEventDuration(Structure vStructure,
								boolean vGroupElements,
								boolean vExtendedElements) {
	// Durations come from the min/max range, ignoring both flags.
	RangeGenerator vRangeGenerator = new RangeGenerator(getMinEventDuration(), getMaxEventDuration());
	StructureParameter vDurParam =vStructure.getDurationParameter();
	vDurParam.setGenerator(vRangeGenerator);
}
public void updateEventPitch(Structure vStructure,
							 boolean vGroupElements,
							 boolean vExtendedElements) {
	StructureParameter vPitchParam =vStructure.getPitchParameter();
	// The two flags work independently: grouping sets the uniform generator and extended sets the
	// mask, so both can apply at once.
	if(vGroupElements)
		vPitchParam.setGenerator(new UniProbabilityGenerator());
	if(vExtendedElements) {

		String vParamBaseSeg = null;
		String vParamAmpSeg = null;
		double vTimeD = 0.0D;
		double vEnd = vStructure.getEndTime();
		Cloud vCloud = getPitchCloud();
		vTimeD += timeFirst;
		double vEndTime=0.0D;
		// on calcul le contour du filtre...
		for (int vCloudIndex = 0; vEndTime < vEnd; vCloudIndex++) {
			// Start value and start base are the same. The upper contour rises to base plus max,
			// and the lower contour falls to base minus max: for base 60 and max 12, 60, 72, 60
			// and 60, 48, 60.
			double vStartValue = vCloud.getBaseValue() + vCloud.getBaseValueDelta() * vCloudIndex;
			double vStartBase = vCloud.getBaseValue() + vCloud.getBaseValueDelta() * vCloudIndex;
			double vMaxValue = vStartValue + vCloud.getMaxValue() + vCloud.getMaxValueDelta() * vCloudIndex;
			double vMinValue = vStartBase - vCloud.getMaxValue() - vCloud.getMaxValueDelta() * vCloudIndex;
			double vValueEndBase = vStartBase;
			double vPeekPosSec = vTimeD + (firstDuration + (double) vCloudIndex * deltaDuration) * vCloud.getPeekPosition() / 100D;
			vEndTime = vTimeD + (firstDuration + (double) vCloudIndex * deltaDuration);
			if (vParamBaseSeg == null) {
				vParamBaseSeg = new StringBuffer(String.valueOf(String.valueOf(vTimeD))).append(" ").append(String.valueOf(vStartValue))
						.append(" ").append(String.valueOf(vPeekPosSec)).append(" ").append(String.valueOf(vMaxValue)).append(" ").append(
								String.valueOf(vEndTime))
						.append(" ").append(String.valueOf(vValueEndBase)).toString();
			}
			else {
				vParamBaseSeg = new StringBuffer(String.valueOf(vParamBaseSeg)).append(" ").append(String.valueOf(vTimeD)).append(" ").append(
						String.valueOf(vStartValue)).append(" ").append(String.valueOf(vPeekPosSec)).append(" ").append(
						String.valueOf(vMaxValue)).append(" ").append(String.valueOf(vEndTime)).append(" ").append(String.valueOf(vValueEndBase))
						.toString();
			}
			if (vParamAmpSeg == null) {
				vParamAmpSeg = new StringBuffer(String.valueOf(String.valueOf(vTimeD))).append(" ").append(String.valueOf(vStartBase))
						.append(" ").append(String.valueOf(vPeekPosSec)).append(" ").append(String.valueOf(vMinValue)).append(" ").append(
								String.valueOf(vEndTime))
						.append(" ").append(String.valueOf(vValueEndBase)).toString();
			}
			else {
				vParamAmpSeg = new StringBuffer(String.valueOf(vParamAmpSeg)).append(" ").append(String.valueOf(vTimeD)).append(" ").append(
						String.valueOf(vStartBase)).append(" ").append(String.valueOf(vPeekPosSec)).append(" ").append(
						String.valueOf(vMinValue)).append(" ").append(String.valueOf(vEndTime)).append(" ").append(String.valueOf(vValueEndBase))
						.toString();
			}
			// Advances and stops exactly as the amplitude loop does, so both envelopes line up in
			// time.
			vTimeD += nextTime + nextTimeDelta * (double) vCloudIndex;
			if (nextTimeDelta == 0.0D && nextTime + deltaDuration <= 0.0D)
				break;
		}
		Param vParamBase = new Param(new SegmentFunction(0, vParamBaseSeg, 0, 1.0));
		Param vParamFilterWidth = new Param(new SegmentFunction(0, vParamAmpSeg, 0, 1.0));
		// The lower contour is passed first and the upper contour second, with 0.0 as the third
		// argument.
		MaskModifier vMaskModifier = new MaskModifier(vParamFilterWidth, vParamBase, 0.0D);
		vPitchParam.setMask(vMaskModifier);
	}
}
public void updateEventTime(Structure vStructure,
							boolean vGroupElements,
							boolean vExtendedElements) {
	// Event times come from the min/max range, ignoring both flags.
	RangeGenerator vRangeGenerator = new RangeGenerator(getMinEventTime(), getMaxEventTime());
	StructureParameter  vStructParam =vStructure.getTimeParameter();
	vStructParam.setGenerator(vRangeGenerator);
}
}
