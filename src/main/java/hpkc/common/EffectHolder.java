/*
 * Wraps one Effect with an on/off flag and an output level in percent. generate writes a Csound
 * instrument only when the flag is on, reading its input from zak channels whose numbers come from
 * p-fields.
 */
package hpkc.common;

import hpkc.db.ItemDescription;
import hpkc.effect.Mixer;
import hpkc.effect.Panner;

public class EffectHolder implements java.io.Serializable,ItemDescription {
	private boolean fOn = false;
	private int fOutLevel = 100;
	private Effect fEffect;
public EffectHolder() {
	super();
}
/**
 * Écrit l'instrument Csound de l'effet lorsqu'il est actif.
 */
public void generate(java.io.PrintWriter pWriter,boolean pStereo,int pInstrumentFirst,int pInstrumentSecond,int pFunctionBase) throws java.io.IOException {
	// Builds the instrument number from the two given parts. The input setup depends on the kind
	// of effect: mono reads one channel, a Panner reads one channel and writes two, and any other
	// effect reads two and writes two.
	if (fOn) {
		pWriter.println();
		pWriter.println("; effect " + getEffect().getDescription());
		pWriter.println("instr "+String.valueOf(pInstrumentFirst+pInstrumentSecond));
		if (fEffect.isMono()) {
			pWriter.println("izin = p4 ; input channel");
			pWriter.println("izout = p5 ; output channel");
			pWriter.println("asig zar izin");
			}
		else
			if (fEffect instanceof Panner) {
				pWriter.println("izin = p4 ; input channel ");
				pWriter.println("izoutl = p6 ; output channel left");
				pWriter.println("izoutr = p7 ; output channel right");
				pWriter.println("asig zar izin");
				}
			else {
				pWriter.println("izinl = p4 ; input channel left");
				pWriter.println("izinr = p5 ; input channel right");
				pWriter.println("izoutl = p6 ; output channel left");
				pWriter.println("izoutr = p7 ; output channel right");
				pWriter.println("asigl zar izinl");
				pWriter.println("asigr zar izinr");
				}
		fEffect.generate(pWriter,pFunctionBase,pStereo);		
		// An output level of 100 gives a factor of 1.0, and 50 gives 0.5.
		double lPercent = getOutLevel()/100.0; 
		// A Mixer writes straight to the audio output instead of to zak channels. In mono, its two
		// signals are summed, scaled and halved.
		if (fEffect instanceof Mixer) {
			if (pStereo)	
				pWriter.println("outs asigl * " + lPercent+", asigr  * "+lPercent);
			else
				pWriter.println("out ( (asigl+asigr) * " + lPercent + " ) / 2" );
			}			
		else
			if (fEffect.isMono()) {
				pWriter.println("zaw asig * " + lPercent + ", izout");
			}
			else {
				pWriter.println("zaw asigl * " + lPercent + ", izoutl");
				pWriter.println("zaw asigr * " + lPercent + ", izoutr");
			}
		pWriter.println("endin");		
		}
}
public void generateFunctions(java.io.PrintWriter pWriter,boolean pStereo) throws java.io.IOException{
}
public String getDescription() {
	return "no description";
}
public Effect getEffect() {
	return fEffect;
}
public boolean getOn() {
	return fOn;
}
public int getOutLevel() {
	return fOutLevel;
}
public void setEffect(Effect pE) {
	fEffect = pE;
}
public void setOn(boolean pB) {
	fOn = pB;
}
public void setOutLevel(int pOutLevel) {
	this.fOutLevel = pOutLevel;
}
}
