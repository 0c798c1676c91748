package hpkc.common;

import hpkc.effect.Mixer;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A bus effect: a chain of EffectHolders ending with a Mixer that is always on.
 * Holder j is Csound instrument base+j; the bus input is zak channel bus*12.
 */
public class GlobalEffect extends Instrument {
	/**
	 * Five user slots come before the Mixer, so the chain holds 6 holders: instruments base to
	 * base+5.
	 */
	public static final transient int kEffectsNumber = 5;
	private int fInstrumentBase;
	private int fBus;
	private Vector fEffectHolders;
	static final long serialVersionUID = 6526137429787016958L;
public GlobalEffect(int pInstrumentBase, int pBus) {
	// Index 0 here; Orchestra.addInstrument sets the real position.
	super(0);
	fInstrumentBase = pInstrumentBase;
	fBus = pBus;
	fEffectHolders = new Vector();
	for (int lCount = 0; lCount < kEffectsNumber; lCount++) {
		EffectHolder lHolder = new EffectHolder();
		lHolder.setEffect(new Effect());
		fEffectHolders.addElement(lHolder);
		}
	EffectHolder lMixer = new EffectHolder();
	lMixer.setEffect(new Mixer());
	// The Mixer goes last and starts on. moveEffectDown and moveEffectUp never move it.
	lMixer.setOn(true);
	fEffectHolders.addElement(lMixer);
	// The label uses the bus number plus one, so bus 0 reads "Global effect 1".
	setDescription("Global effect " + (pBus+1));
}
public Enumeration enumEffectHolders() {
	return fEffectHolders.elements();
}
/**
 * Writes one instrument per holder that is on.
 */
public void generate(PrintWriter pWriter, boolean pStereo) throws IOException {
	// Passes the position so each holder's instrument matches the score event numbered
	// base+position.
	for (int lCount = 0; lCount < fEffectHolders.size(); lCount++)
		getEffectHolderAt(lCount).generate(pWriter,pStereo,fInstrumentBase,lCount,fBus);
}
/**
 * Writes the score events of the chain from 0 to pDuration: each holder that is on
 * reads the channel(s) the previous one wrote (mono p4 -> p5, stereo p4,p5 -> p6,p7).
 */
public void generateScoreEvents(PrintWriter pWriter, double pDuration) throws IOException {
	// For bus 2, input channel 24 and new channels from 25: a mono effect reads 24 and writes 25,
	// then a stereo effect reads 25,25 and writes 26,27, and the Mixer reads 26,27. Five stereo
	// effects use first+1..first+10, which stays inside the bus's 12 channels.
	int lFirst = fBus * 12;
	int lNext = lFirst + 1;
	int lLeft = lFirst;
	int lRight = lFirst;
	for (int lCount = 0; lCount < fEffectHolders.size(); lCount++) {
		EffectHolder lHolder = getEffectHolderAt(lCount);
		// An off holder is skipped and the channels pass through unchanged.
		if (!lHolder.getOn())
			continue;
		Effect lEffect = lHolder.getEffect();
		int lOut4 = 0, lOut5 = 0, lOut6 = 0, lOut7 = 0;
		// The Mixer reads the last pair and takes no new channel.
		if (lEffect instanceof Mixer) {
			lOut4 = lLeft; lOut5 = lRight;
			}
		else if (lEffect.isMono()) {
			// A mono effect after a stereo one reads only the left channel.
			lOut4 = lLeft; lOut5 = lNext++;
			lLeft = lOut5; lRight = lOut5;
			}
		else {
			lOut4 = lLeft; lOut5 = lRight; lOut6 = lNext++; lOut7 = lNext++;
			lLeft = lOut6; lRight = lOut7;
			}
		StringBuffer lEvent = new StringBuffer("i").append(fInstrumentBase+lCount).append(" 0 ").append(pDuration)
			.append(" ").append(lOut4).append(" ").append(lOut5);
		if (!lEffect.isMono())
			lEvent.append(" ").append(lOut6).append(" ").append(lOut7);
		pWriter.println(lEvent.toString());
		}
}
public int getBus() {
	return fBus;
}
public EffectHolder getEffectHolderAt(int pIndex) {
	return (EffectHolder)fEffectHolders.elementAt(pIndex);
}
public Vector getEffectHolders() {
	return fEffectHolders;
}
public int getEffectHoldersNumber() {
	return fEffectHolders.size();
}
public int getInstrumentBase() {
	return fInstrumentBase;
}
/**
 * Highest Csound instrument number of the chain.
 */
public int getLastInstrumentNumber() {
	// For base 20 with 6 holders this is 25.
	return fInstrumentBase + fEffectHolders.size() - 1;
}
public int getPosition(EffectHolder pHolder) {
	return fEffectHolders.indexOf(pHolder);
}
/**
 * Only holders that are on take table numbers. Returns the next free number.
 */
public int handleGenerateFunctions(PrintWriter pWriter, int pNumber) throws IOException {
	for (int lCount = 0; lCount < fEffectHolders.size(); lCount++) {
		EffectHolder lHolder = getEffectHolderAt(lCount);
		if (lHolder.getOn())
			pNumber = lHolder.getEffect().handleGenerateFunctions(pWriter,pNumber);
		}
	return pNumber;
}
/**
 * True when a holder is on (the Mixer always is).
 */
public boolean isUsed() {
	for (int lCount = 0; lCount < fEffectHolders.size(); lCount++)
		if (getEffectHolderAt(lCount).getOn())
			return true;
	return false;
}
public void moveEffectDown(EffectHolder pHolder) {
	int lPosition = getPosition(pHolder);
	// The size-2 bound stops a holder from swapping into the Mixer's last slot.
	if (lPosition >= 0 && lPosition < fEffectHolders.size() - 2)
		swap(lPosition,lPosition+1);
}
public void moveEffectUp(EffectHolder pHolder) {
	int lPosition = getPosition(pHolder);
	// The Mixer, at position size-1, never moves up, and position 0 has nowhere to go.
	if (lPosition > 0 && lPosition < fEffectHolders.size() - 1)
		swap(lPosition,lPosition-1);
}
private void swap(int pFirst, int pSecond) {
	Object lFirst = fEffectHolders.elementAt(pFirst);
	fEffectHolders.setElementAt(fEffectHolders.elementAt(pSecond),pFirst);
	fEffectHolders.setElementAt(lFirst,pSecond);
}
}
