/*
 * Describes a synthesizer instrument as data and writes it out as Csound orchestra and
 * function-table text. handleCreateNew builds the four sound sources, two filters, ring modulator,
 * cross morphing and four level sliders that the generators later read. Routing is kept as bit
 * masks of kSource values: fOutput selects signals sent straight to the output, fTransformerIn
 * selects those fed to the ring modulator and filters, and fOrder chooses how those blocks are
 * chained. handleGenerateFunctions and handleGenerate both derive the set of used sources from the
 * same masks, so tables and code are produced for the same sources.
 */
package hpkc.synthe;

import hpkc.common.Instrument;
import hpkc.common.InstrumentEffectOutput;
import hpkc.common.Orchestra;
import hpkc.module.CrossMorphing;
import hpkc.module.Filter;
import hpkc.module.Module;
import hpkc.module.RingMod;
import hpkc.module.SoundSource;
import hpkc.module.SynSlider;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * The HPK synthesizer instrument: 4 sound sources, cross morphing, a ring modulator
 * and 2 filters in a chosen order, a direct output and 8 effect bus sends.
 */
public class HPKInstrument extends Instrument
{
	/** Routing bits of sources 1..4 and of the cross-morphing output */
	public static final int[] kSource = {1, 2, 4, 8, 16};

	/**
	 * Names given to the four level sliders created in handleCreateNew.
	 */
	public static final transient String kSourcesOut = "sources out";
	public static final transient String kXformOut = "xform out";
	public static final transient String kDirectOut = "direct out";
	public static final transient String kCrossMorphingAmp = "cross-morphing amp";

	private SoundSource fSoundSource1, fSoundSource2, fSoundSource3, fSoundSource4;
	private Filter fFilter1, fFilter2;
	private RingMod fRingMod;
	private CrossMorphing fCrossMorphing;
	private SynSlider fSourcesOut, fXformOut, fDirectOut, fCrossMorphingAmp;
	private InstrumentEffectOutput fEffectOutput;
	/**
	 * Mask of kSource bits summed into adirect; handleCreateNew sets it to source 1 only.
	 */
	private int fOutput;
	/**
	 * Mask of kSource bits summed into asig, the transformer input; 0 disables the ring modulator
	 * and both filters whatever their own state.
	 */
	private int fTransformerIn;
	/**
	 * Chaining used by handleGenerate: 1 filters then ring mod, 2 all three in parallel, 3 ring
	 * mod then parallel filters, 4 parallel filters then ring mod, and 0 or any other value ring
	 * mod then filter 1 then filter 2.
	 */
	private int fOrder;

	static final long serialVersionUID = 8203950145738012364L;

	public HPKInstrument(int pIndex)
	{
		super(pIndex);
	}

	public Object createInstrumentView()
	{
		return new HPKInstrumentView();
	}

	public String getFileExtension()
	{
		return "hpki";
	}

	public SoundSource getSoundSource1() { return fSoundSource1; }
	public SoundSource getSoundSource2() { return fSoundSource2; }
	public SoundSource getSoundSource3() { return fSoundSource3; }
	public SoundSource getSoundSource4() { return fSoundSource4; }

	/**
	 * Indexes 1..3 return that source; any other value, including 0 or 5, returns source 4.
	 */
	public SoundSource getSoundSource(int pIndex)
	{
		switch (pIndex)
		{
			case 1: return fSoundSource1;
			case 2: return fSoundSource2;
			case 3: return fSoundSource3;
			default: return fSoundSource4;
		}
	}

	public Filter getFilter1() { return fFilter1; }
	public Filter getFilter2() { return fFilter2; }
	public RingMod getRingMod() { return fRingMod; }
	public CrossMorphing getCrossMorphing() { return fCrossMorphing; }
	public SynSlider getSourcesOut() { return fSourcesOut; }
	public SynSlider getXformOut() { return fXformOut; }
	public SynSlider getDirectOut() { return fDirectOut; }
	public SynSlider getCrossMorphingAmp() { return fCrossMorphingAmp; }

	/**
	 * Created on first use, so callers never get null.
	 */
	public InstrumentEffectOutput getEffectOutput()
	{
		if (fEffectOutput == null)
			fEffectOutput = new InstrumentEffectOutput();
		return fEffectOutput;
	}

	public int getOutput() { return fOutput; }
	public void setOutput(int pOutput) { fOutput = pOutput; }
	public int getTransformerIn() { return fTransformerIn; }
	public void setTransformerIn(int pTransformerIn) { fTransformerIn = pTransformerIn; }
	public int getOrder() { return fOrder; }
	public void setOrder(int pOrder) { fOrder = pOrder; }

	public boolean useGlobalEffect(int pBus)
	{
		return getEffectOutput().useGlobalEffect(pBus);
	}

	/**
	 * Searches the eight modules first, then the four sliders, then the effect bus gains, and
	 * returns the first non-null description. Slider matches get a " - " prefix, and "" means
	 * nothing uses the controller. Null members are skipped, so this also works before
	 * handleCreateNew.
	 */
	public String getControllerDescription(int pController)
	{
		Module[] lModules = {fSoundSource1, fSoundSource2, fSoundSource3, fSoundSource4,
				fFilter1, fFilter2, fRingMod, fCrossMorphing};
		for (int i = 0; i < lModules.length; i++)
		{
			String lDesc = lModules[i] == null ? null : lModules[i].getControllerDescription(pController);
			if (lDesc != null)
				return lDesc;
		}
		SynSlider[] lSliders = {fSourcesOut, fXformOut, fDirectOut, fCrossMorphingAmp};
		for (int i = 0; i < lSliders.length; i++)
		{
			String lDesc = lSliders[i] == null ? null : lSliders[i].hasController(pController);
			if (lDesc != null)
				return " - " + lDesc;
		}
		SynSlider[] lGains = getEffectOutput().getEffectBusGain();
		for (int i = 0; i < lGains.length; i++)
		{
			String lDesc = lGains[i] == null ? null : lGains[i].hasController(pController);
			if (lDesc != null)
				return " - " + lDesc;
		}
		return "";
	}

	/**
	 * Resets to defaults: new modules each initialised by their own handleCreateNew, only source 1
	 * routed to the direct output, nothing fed to the transformers, and order 0.
	 */
	public void handleCreateNew()
	{
		fSoundSource1 = new SoundSource(1);
		fSoundSource2 = new SoundSource(2);
		fSoundSource3 = new SoundSource(3);
		fSoundSource4 = new SoundSource(4);
		for (int i = 1; i <= 4; i++)
			getSoundSource(i).handleCreateNew();
		fFilter1 = new Filter();
		fFilter1.handleCreateNew();
		fFilter2 = new Filter();
		fFilter2.handleCreateNew();
		fRingMod = new RingMod();
		fRingMod.handleCreateNew();
		fCrossMorphing = new CrossMorphing();
		fCrossMorphing.handleCreateNew();
		fSourcesOut = new SynSlider(kSourcesOut, 1, 0, 1, 100, 0, 1);
		fXformOut = new SynSlider(kXformOut, 1, 0, 1, 100, 0, 1);
		fDirectOut = new SynSlider(kDirectOut, 1, 0, 1, 100, 0, 1);
		fCrossMorphingAmp = new SynSlider(kCrossMorphingAmp, 1, 0, 1, 100, 0, 1);
		fOutput = kSource[0];
		fTransformerIn = 0;
		fOrder = 0;
	}

	/** true when the cross-morphing output is routed and has both inputs */
	private boolean useCrossMorphing()
	{
		// Needs bit 16 in either routing mask and at least one of sources 1..4 (mask 15) in each
		// morph input; e.g. source A = 2 and source B = 16 fails, because 16 & 15 is 0.
		return ((fOutput | fTransformerIn) & kSource[4]) != 0
			&& (fCrossMorphing.getSourceA() & 15) != 0 && (fCrossMorphing.getSourceB() & 15) != 0;
	}

	private boolean useRingMod()
	{
		// Like useFilter, this ignores the block when nothing feeds the transformers.
		return fTransformerIn != 0 && fRingMod.getState();
	}

	private boolean useFilter(Filter pFilter)
	{
		return fTransformerIn != 0 && pFilter.getState();
	}

	/** the mask of sources 1..4 whose output the instrument reads */
	private int getUsedSources()
	{
		// Starts from both routing masks, then adds the morph inputs and a source-fed ring
		// modulator second input. The final & 15 drops the cross-morphing bit 16, which is not a
		// source; e.g. fOutput 16 with morph A = 1 and B = 4 gives 5.
		int lUsed = fOutput | fTransformerIn;
		if (useCrossMorphing())
			lUsed |= fCrossMorphing.getSourceA() | fCrossMorphing.getSourceB();
		if (useRingMod() && !fRingMod.isOscillatorAsInput2())
			lUsed |= fRingMod.getInput2();
		return lUsed & 15;
	}

	public int handleGenerateFunctions(PrintWriter pOut, int pNumber) throws IOException
	{
		// Uses the same conditions as handleGenerate; pNumber is threaded through each writer and
		// its final value is returned to the caller.
		int lUsed = getUsedSources();
		for (int i = 0; i < 4; i++)
		{
			if ((lUsed & kSource[i]) != 0)
				pNumber = getSoundSource(i + 1).handleGenerateFunctions(pOut, pNumber);
		}
		if (useCrossMorphing())
			pNumber = fCrossMorphing.handleGenerateFunctions(pOut, pNumber);
		if (useRingMod())
			pNumber = fRingMod.handleGenerateFunctions(pOut, pNumber);
		if (useFilter(fFilter1))
			pNumber = fFilter1.handleGenerateFunctions(pOut, pNumber);
		if (useFilter(fFilter2))
			pNumber = fFilter2.handleGenerateFunctions(pOut, pNumber);
		return pNumber;
	}

	/** the sum of the signals a routing mask selects, or 0 */
	private String getSum(int pMask, boolean pWithCrossMorphing)
	{
		// Builds a Csound sum: aoutN for each set bit of sources 1..4, plus aoutcm for bit 16 when
		// allowed. E.g. mask 1|4|16 gives "aout1 + aout3 + aoutcm" with cross morphing and "aout1
		// + aout3" without it. An empty result becomes "0" so the assignment stays valid.
		StringBuffer lSum = new StringBuffer();
		for (int i = 0; i < 5; i++)
		{
			if ((pMask & kSource[i]) == 0 || (i == 4 && !pWithCrossMorphing))
				continue;
			if (lSum.length() > 0)
				lSum.append(" + ");
			lSum.append(i < 4 ? "aout" + (i + 1) : "aoutcm");
		}
		return lSum.length() == 0 ? "0" : lSum.toString();
	}

	private void generateRingMod(PrintWriter pOut) throws IOException
	{
		if (!useRingMod())
			return;
		// Passing false keeps aoutcm out of the second input even if the mask has bit 16.
		if (!fRingMod.isOscillatorAsInput2())
			pOut.println("ainrm2 = " + getSum(fRingMod.getInput2() & 15, false));
		fRingMod.generate(pOut);
	}

	private void generateFilter(PrintWriter pOut, Filter pFilter) throws IOException
	{
		if (useFilter(pFilter))
			pFilter.generate(pOut);
	}

	/** runs the on blocks among ring mod (0), filter 1 (1), filter 2 (2) side by side on asig */
	private void generateParallel(PrintWriter pOut, int[] pBlocks) throws IOException
	{
		// Every active block starts from the saved input axin, its asig result is added to axsum,
		// and the output is the average over active blocks. E.g. ring mod off and both filters on
		// gives asig = axsum / 2. With no active block, asig gets its input back unchanged.
		pOut.println("axin = asig");
		pOut.println("axsum = 0");
		int lCount = 0;
		for (int i = 0; i < pBlocks.length; i++)
		{
			boolean lOn = pBlocks[i] == 0 ? useRingMod() : useFilter(pBlocks[i] == 1 ? fFilter1 : fFilter2);
			if (!lOn)
				continue;
			pOut.println("asig = axin");
			if (pBlocks[i] == 0)
				generateRingMod(pOut);
			else
				generateFilter(pOut, pBlocks[i] == 1 ? fFilter1 : fFilter2);
			pOut.println("axsum = axsum + asig");
			lCount++;
		}
		if (lCount == 0)
			pOut.println("asig = axin");
		else
			pOut.println("asig = axsum / " + lCount);
	}

	public void handleGenerate(PrintWriter pOut, boolean pIsStereo, Orchestra pOrchestra) throws IOException
	{
		super.handleGenerate(pOut, pIsStereo, pOrchestra);
		// Copies p6..p21 into ic1..ic16; e.g. ic3 = p8.
		for (int k = 1; k <= 16; k++)
			pOut.println("ic" + k + " = p" + (k + 5));
		// Envelope that rises over .01 s, holds, and falls over the last .01 s of the note length
		// p3.
		pOut.println("kdclick linseg 0, .01, 1, p3-.02, 1, .01, 0");

		int lUsed = getUsedSources();
		for (int i = 0; i < 4; i++)
		{
			if ((lUsed & kSource[i]) != 0)
				getSoundSource(i + 1).generate(pOut, getIndex());
		}
		// aoutcm is defined only in this case, and getSum receives the same flag, so the routing
		// lines reference aoutcm only when it exists.
		boolean lCross = useCrossMorphing();
		if (lCross)
		{
			pOut.println("aoutcm = 0");
			fCrossMorphing.generate(pOut);
			pOut.println("aoutcm = aoutcm * " + fCrossMorphingAmp);
		}
		pOut.println("; Routing");
		pOut.println("adirect = " + getSum(fOutput, lCross));
		pOut.println("asig = " + getSum(fTransformerIn, lCross));

		// When nothing feeds the transformers, asig stays "0" and no transformer code is written.
		if (fTransformerIn != 0)
		{
			switch (fOrder)
			{
				case 1:
					generateFilter(pOut, fFilter1);
					generateFilter(pOut, fFilter2);
					generateRingMod(pOut);
					break;
				case 2:
					generateParallel(pOut, new int[] {0, 1, 2});
					break;
				case 3:
					generateRingMod(pOut);
					generateParallel(pOut, new int[] {1, 2});
					break;
				case 4:
					generateParallel(pOut, new int[] {1, 2});
					generateRingMod(pOut);
					break;
				default:
					generateRingMod(pOut);
					generateFilter(pOut, fFilter1);
					generateFilter(pOut, fFilter2);
			}
		}
		pOut.println("; Output");
		// Mixes the direct and transformed paths with their sliders, scales by p5, and hands the
		// mix to the effect sends before writing the direct output, mono or duplicated on both
		// stereo channels.
		pOut.println("aoutmix = adirect * " + fSourcesOut + " + asig * " + fXformOut);
		pOut.println("aoutmix = aoutmix * p5");
		getEffectOutput().generate(pOut, pIsStereo, pOrchestra);
		if (!pIsStereo)
			pOut.println("out aoutmix * " + fDirectOut);
		else
			pOut.println("outs aoutmix * " + fDirectOut + ", aoutmix * " + fDirectOut);
	}
}
