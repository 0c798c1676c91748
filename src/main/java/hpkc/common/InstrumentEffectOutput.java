/*
 * Holds the send level and on/off flag of each bus for one instrument, and writes the Csound lines
 * that add the instrument's output into the active effect buses. Both arrays are created lazily on
 * first access, so an object deserialised without them still works. A send is written only when
 * its flag is set and the orchestra has a used global effect on that bus.
 */
package hpkc.common;

import hpkc.module.SynSlider;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * The 8 effect bus sends of an instrument: a gain and a state per bus.
 */
public class InstrumentEffectOutput implements Serializable {
	public static final transient int kBusNumber = 8;
	private SynSlider[] fEffectBusGain;
	private boolean[] fEffectBusState;
	static final long serialVersionUID = -2420719409565016398L;
public InstrumentEffectOutput() {
	super();
}
/**
 * Sends aoutmix to each bus that is on and whose global effect is used.
 */
public void generate(PrintWriter pWriter, boolean pStereo, Orchestra pOrchestra) throws IOException {
	for (int lCount = 0; lCount < kBusNumber; lCount++) {
		if (!getEffectBusState()[lCount])
			continue;
		GlobalEffect lEffect = pOrchestra.getGlobalEffect(lCount);
		if (lEffect == null || !lEffect.isUsed())
			continue;
		// zawm mixes aoutmix, scaled by the gain slider's string form, into zak channel bus*12;
		// for bus index 2 the target channel is 24.
		pWriter.println("zawm aoutmix * " + getEffectBusGain()[lCount] + ", " + (lCount*12));
		}
}
public SynSlider[] getEffectBusGain() {
	if (fEffectBusGain == null) {
		fEffectBusGain = new SynSlider[kBusNumber];
		for (int lCount = 0; lCount < kBusNumber; lCount++)
			fEffectBusGain[lCount] = new SynSlider("Effect bus " + (lCount+1),1,0,1,100,0,1);
		}
	return fEffectBusGain;
}
public boolean[] getEffectBusState() {
	if (fEffectBusState == null)
		fEffectBusState = new boolean[kBusNumber];
	return fEffectBusState;
}
public void setEffectBusState(int pBus, boolean pState) {
	getEffectBusState()[pBus] = pState;
}
public boolean useGlobalEffect(int pBus) {
	// A bus number out of range returns false instead of throwing.
	return pBus >= 0 && pBus < kBusNumber && getEffectBusState()[pBus];
}
}
