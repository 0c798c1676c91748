/*
 * Maps one structure parameter onto an animation range for key-value generation. initForGeneration
 * picks the parameter selected by fSpIndex from a Structure and keeps it in a transient field;
 * generateKeyValue and generateKeyValueAsInt then read its value at a key index and pass it
 * through conversion, a clamped linear map from [minValP, maxValP] to [fMinVal, fMaxVal]. The key
 * generators need initForGeneration to have run with fFollowStructure true, also after
 * deserialization, since otherwise gSpTemp may still be null.
 */
package hpkc.vrml;

import hpkc.common.CSoundMath;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;

import java.io.Serializable;

public class InterpolatorParam implements Serializable {
	static final long	serialVersionUID = -8883476262825942511L;
	private boolean	fFollowStructure = true;
	private int		fSpIndex;		// 0 -> pitch, 1 -> poly0, 2 -> poly1, 3 -> poly2, 4 -> ampl, 5 -> param0, ...
	private double	fMinVal = 0;	// range mapping
	private double	fMaxVal = 1;
	private double	minValP = 0;	// range param
	private double	maxValP = 127;
	private transient StructureParameter gSpTemp = null;

	public double conversion(double aValue) {
		double	factor;

		// regarder si diviser par 0 ou pas
		if ((maxValP - minValP) == 0)		return fMinVal;

		// stay in min-max bound
		if (aValue <= minValP)				return fMinVal;
		if (aValue >= maxValP)				return fMaxVal;
		
		factor = (fMaxVal - fMinVal) / (maxValP - minValP);
		// Same line as fMinVal + (aValue - minValP) * factor; with the defaults 0..127 to 0..1,
		// 63.5 gives factor 1/127 and 0.5 + 1 - 1 = 0.5. A max below the min simply inverts the
		// map.
		return (aValue * factor) + fMaxVal - factor * maxValP;
	}
	public String generateKeyValue(int aIndex) {
		return CSoundMath.roundAsString(conversion(gSpTemp.gValues[aIndex]));
	}
	public int generateKeyValueAsInt(int aIndex) {
		return (int)conversion(gSpTemp.gValues[aIndex]);
	}
	public boolean getFollowStructure() {
		return fFollowStructure;
	}
	public double getMaxVal() {
		return fMaxVal;
	}
	public double getMaxValP() {
		return maxValP;
	}
	public double getMinVal() {
		return fMinVal;
	}
	public double getMinValP() {
		return minValP;
	}
	public int getSpIndex() {
		return fSpIndex;
	}
	public String getStructureParameterValue(int aIndex) {
		return CSoundMath.roundAsString(gSpTemp.gValues[aIndex]);
	}
	public void initForGeneration(Structure aStructure) {
		if (fFollowStructure == false)	return ;
		
		switch (fSpIndex) {
			case 0:
				gSpTemp = aStructure.getPitchParameter();
				break;
			case 1 :
			case 2 :
			case 3 :
				gSpTemp = aStructure.getPolyphonicPitchAt(fSpIndex - 1).getStructureParameter();
				break;
			case 4 :
				gSpTemp = aStructure.getAmplitudeParameter();
				break;
			default :
				// Indices from 5 up select general parameters, so fSpIndex 7 reads
				// getParameterAt(2).
				gSpTemp = aStructure.getParameterAt(fSpIndex - 5);
				break;
		}	
	}
	public void setFollowStructure(boolean aFollowStructure) {
		 fFollowStructure = aFollowStructure;
	}
	public void setMaxVal(double aMaxVal) {
		fMaxVal = aMaxVal;
	}
	public void setMaxValP(double aMaxVal) {
		maxValP = aMaxVal;
	}
	public void setMinVal(double aMinVal) {
		fMinVal = aMinVal;
	}
	public void setMinValP(double aMinVal) {
		minValP = aMinVal;
	}
	public void setSpIndex(int anIndex) {
		fSpIndex = anIndex;
	}
}
