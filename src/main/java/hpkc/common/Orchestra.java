package hpkc.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The instruments of a composition, then its global effects.
 * Writes the Csound orchestra, its function tables and the effect events of the score.
 */
public class Orchestra implements Serializable {
	private Vector fInstruments = new Vector();
	/**
	 * f1 to f4 are written by the composer (HPKSynthe).
	 */
	public static final transient int kFirstFunction = 5;
	public static final transient int kBusChannels = 12;
	static final long serialVersionUID = -4500860300185653613L;
public Orchestra() {
	super();
}
/**
 * Appends an instrument; its index becomes its position.
 */
public void addInstrument(Instrument pInstrument) {
	// The index equals the list position, so instr index+1 and changeInstrument both find it.
	pInstrument.setIndex(fInstruments.size());
	fInstruments.addElement(pInstrument);
}
/**
 * Replaces the instrument at the index of pInstrument.
 */
public void changeInstrument(Instrument pInstrument) {
	// pInstrument must already carry the index of the one it replaces.
	fInstruments.setElementAt(pInstrument,pInstrument.getIndex());
}
public Enumeration enumInstruments() {
	return fInstruments.elements();
}
/**
 * Writes the .orc: header, global variables, the instruments the score plays,
 * the effect chains in use and the instrument clearing the zak channels.
 */
public void generate(PrintWriter pWriter, Score pScore, boolean pStereo) throws IOException {
	// kr times ksmps must equal sr: 4410 * 10 = 44100.
	pWriter.println("sr = 44100");
	pWriter.println("kr = 4410");
	pWriter.println("ksmps = 10");
	pWriter.println("nchnls = " + (pStereo ? 2 : 1));
	pWriter.println();
	// Audio channels for all buses and a single control channel.
	pWriter.println("zakinit " + getZakChannels() + ", 1");
	pWriter.println();
	// All global variables go in the header, before any instr block.
	for (int lCount = 0; lCount < fInstruments.size(); lCount++) {
		Instrument lInstrument = getInstrumentAt(lCount);
		// Effect chains are written separately below, not here.
		if (!(lInstrument instanceof GlobalEffect) && pScore.okToGenerate(lCount))
			lInstrument.generateGlobalVariables(pWriter,pStereo);
		}
	for (int lCount = 0; lCount < fInstruments.size(); lCount++) {
		Instrument lInstrument = getInstrumentAt(lCount);
		if (!(lInstrument instanceof GlobalEffect) && pScore.okToGenerate(lCount)) {
			pWriter.println();
			// Numbered position+1, matching the Instrument index+1 rule.
			pWriter.println("instr " + (lCount+1));
			lInstrument.handleGenerate(pWriter,pStereo,this);
			pWriter.println("endin");
			}
		}
	for (int lCount = 0; lCount < getNumberOfGlobalEffects(); lCount++)
		if (useGlobalEffect(lCount,pScore))
			getGlobalEffect(lCount).generate(pWriter,pStereo);
	pWriter.println();
	pWriter.println("; clears the effect buses");
	// Csound performs instruments in ascending number order, so the clearing instrument, numbered
	// above all others, runs after the effects have read the buses.
	pWriter.println("instr " + getClearInstrument());
	// Clears every audio channel from 0 to the last one.
	pWriter.println("zacl 0, " + (getZakChannels()-1));
	pWriter.println("endin");
}
/**
 * Writes the function tables of the instruments the score plays and of the effects in use,
 * numbered from 5 up. Runs before generate(): instruments keep the numbers they got.
 */
public void generateFunctions(PrintWriter pWriter, Score pScore) throws IOException {
	// Table numbers run on across instruments and then effects.
	int lNumber = kFirstFunction;
	for (int lCount = 0; lCount < fInstruments.size(); lCount++) {
		Instrument lInstrument = getInstrumentAt(lCount);
		if (!(lInstrument instanceof GlobalEffect) && pScore.okToGenerate(lCount))
			lNumber = lInstrument.handleGenerateFunctions(pWriter,lNumber);
		}
	for (int lCount = 0; lCount < getNumberOfGlobalEffects(); lCount++)
		if (useGlobalEffect(lCount,pScore))
			lNumber = getGlobalEffect(lCount).handleGenerateFunctions(pWriter,lNumber);
}
/**
 * Writes the events of the effect chains in use and of the clearing instrument,
 * from 0 to the end of the score.
 */
public void generateScoreEvents(PrintWriter pWriter, Score pScore) throws IOException {
	// A duration of 0 means no chain has been written yet. The end time is read once, at the first
	// chain in use.
	double lDuration = 0;
	for (int lCount = 0; lCount < getNumberOfGlobalEffects(); lCount++)
		if (useGlobalEffect(lCount,pScore)) {
			if (lDuration == 0) {
				lDuration = pScore.getMaxEndTime();
				// A score with no end time writes no effect events at all.
				if (lDuration <= 0)
					return;
				pWriter.println();
				}
			pWriter.println("; global effect " + (lCount+1));
			getGlobalEffect(lCount).generateScoreEvents(pWriter,lDuration);
			}
	// The clearing event is written only when some chain was.
	if (lDuration > 0)
		pWriter.println("i" + getClearInstrument() + " 0 " + lDuration);
}
/**
 * Number of the last instrument, above the instruments and the effect chains.
 */
private int getClearInstrument() {
	// With 10 instruments and one chain at base 20 with 6 holders, the last is 25, so clearing is
	// 26. Without chains it is 11.
	int lLast = fInstruments.size();
	for (int lCount = 0; lCount < getNumberOfGlobalEffects(); lCount++)
		lLast = Math.max(lLast,getGlobalEffect(lCount).getLastInstrumentNumber());
	return lLast + 1;
}
/**
 * The bus-th global effect, or null.
 */
public GlobalEffect getGlobalEffect(int pBus) {
	// pBus counts GlobalEffects in list order.
	int lRank = 0;
	for (int lCount = 0; lCount < fInstruments.size(); lCount++) {
		Instrument lInstrument = getInstrumentAt(lCount);
		if (lInstrument instanceof GlobalEffect) {
			if (lRank == pBus)
				return (GlobalEffect)lInstrument;
			lRank++;
			}
		}
	return null;
}
public Instrument getInstrumentAt(int pIndex) {
	return (Instrument)fInstruments.elementAt(pIndex);
}
public int getNumberOfGlobalEffects() {
	int lNumber = 0;
	for (int lCount = 0; lCount < fInstruments.size(); lCount++)
		if (getInstrumentAt(lCount) instanceof GlobalEffect)
			lNumber++;
	return lNumber;
}
/**
 * Instruments and global effects.
 */
public int getNumberOfInstruments() {
	return fInstruments.size();
}
/**
 * Audio channels: 12 per bus, for at least 8 buses.
 */
private int getZakChannels() {
	// Eight buses give 96 channels. A bus number of 9 raises this to 10 buses, 120 channels.
	int lBuses = 8;
	for (int lCount = 0; lCount < getNumberOfGlobalEffects(); lCount++)
		lBuses = Math.max(lBuses,getGlobalEffect(lCount).getBus()+1);
	return lBuses * kBusChannels;
}
/**
 * True when an instrument sends to bus pBus and its effect has a holder on.
 */
public boolean useGlobalEffect(int pBus) {
	// Without a score, any instrument that sends to the bus counts.
	return useGlobalEffect(pBus,null);
}
private boolean useGlobalEffect(int pBus, Score pScore) {
	GlobalEffect lEffect = getGlobalEffect(pBus);
	if (lEffect == null || !lEffect.isUsed())
		return false;
	for (int lCount = 0; lCount < fInstruments.size(); lCount++) {
		Instrument lInstrument = getInstrumentAt(lCount);
		// With a score, only instruments the score plays count.
		if (!(lInstrument instanceof GlobalEffect) && lInstrument.useGlobalEffect(pBus)
			&& (pScore == null || pScore.okToGenerate(lCount)))
			return true;
		}
	return false;
}
}
