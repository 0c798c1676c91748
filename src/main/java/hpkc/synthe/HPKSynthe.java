/*
 * Configures the composer for this synthesizer: file extensions, eight global effects, an
 * orchestra of HPKInstrument objects, and four extra Csound function tables written after the base
 * class's.
 */
package hpkc.synthe;

import hpkc.common.CSoundComposer;
import hpkc.common.GlobalEffect;
import hpkc.common.Instrument;
import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class HPKSynthe extends CSoundComposer
{
	/**
	 * Must stay the same so that previously serialized composers still deserialize.
	 */
	static final long serialVersionUID = -4220137603164266709L;

	/* (non-Javadoc)
	 * @see hpkc.common.CSoundComposer#getExtension()
	 */
	public String getExtension()
	{
		return ".hpk";
	}

	/* (non-Javadoc)
	 * @see hpkc.common.CSoundComposer#getFileExtension()
	 */
	public String getFileExtension()
	{
		return "hpki";
	}
	
	/* (non-Javadoc)
	 * @see hpkc.common.CSoundComposer#handleCreateGlobalEffects()
	 */
	protected void handleCreateGlobalEffects()
	{
		for (int i=0; i<8; i++)
		{
			// Eight effects, built with first arguments 10 to 80 and indexes 0 to 7.
			GlobalEffect vEffect = new GlobalEffect(10+i*10, i);
			getOrchestra().addInstrument(vEffect);
		}
	}

	/* (non-Javadoc)
	 * @see hpkc.common.CSoundComposer#handleCreateOrchestra()
	 */
	protected void handleCreateOrchestra()
	{
		Instrument vInstrument;
		Orchestra vOrchestra = getOrchestra();
		for (int i=0; i<getInstrumentsNumber(); i++)
		{
			// Instrument ids run from 0 to getInstrumentsNumber()-1, and each is added to the
			// orchestra before handleCreateNew.
			vInstrument = new HPKInstrument(i);
			vOrchestra.addInstrument(vInstrument);
			vInstrument.handleCreateNew();
		}
	}
	
	/* (non-Javadoc)
	 * @see hpkc.common.CSoundComposer#handleGenerateFunctions(java.io.PrintWriter)
	 */
	protected void handleGenerateFunctions(PrintWriter pWriter) throws IOException
	{
		super.handleGenerateFunctions(pWriter);
		// Each line is a Csound f-statement: table number, start time 0, size, GEN routine number,
		// then that routine's arguments.
		pWriter.println("f1 0 8192 19 1 1 270 1");
		pWriter.println("f2 0 1025 9 .25 1 0");
		pWriter.println("f3 0 65536 10 1");
		pWriter.println("f4 0 16384 9 .5 -1 0\t; Inverted half-sine for phaser modulation");
	}
}
