/*
 * Builds the argument string for a Csound run from stored preferences. getGenerationCommand
 * assembles the options from the four SettingParam groups, the wav or aiff choice and the Csound
 * type reported by Db, and buildGenerationCommand wraps them with the output, orchestra and score
 * file names. Also holds the stereo flag and the MIDI file settings.
 */
package hpkc.common;

import hpkc.db.Db;
import hpkc.db.LoadException;

import java.io.Serializable;

public class Settings implements Serializable {
    private SettingParam fCmdOutput = new SettingParam();
	private SettingParam fCmdAudio = new SettingParam();
	private SettingParam fCmdMidi = new SettingParam();
	private SettingParam fCmdOther = new SettingParam();
	private boolean fStereo = true;
	private boolean fWavType = true;
	private SettingsMidiFile fSettingsMidiFile = new SettingsMidiFile();

public Settings() {
	super();
	// The other group starts as custom; getGenerationCommand emits its text whenever it is
	// enabled, whatever this flag says.
	fCmdOther.setCustom( true );
}
public String buildGenerationCommand( CSoundComposer aComposer, String anOrchestraFileName, boolean aMultiOutputFlag, int aNumero ) throws CSoundTypeException {
	String generationCommand = new String( anOrchestraFileName + " " );
	generationCommand = generationCommand.concat( getGenerationCommand() );
	
	// When audio output is off, getGenerationCommand has ended with -o, so the quoted file name
	// appended here becomes its argument. With name out, aNumero 0, no multi output and wav type,
	// this adds out1.wav and later out1.sco.
	if( !fCmdAudio.getEnable() ) {
	    if(fWavType)
            if(aMultiOutputFlag)
    		    generationCommand = generationCommand.concat( " \"" +aComposer.getWavFileName()+".wav\" " );
            else
    		    generationCommand = generationCommand.concat( " \"" +aComposer.getWavFileName()+(aNumero+1)+".wav\" " );
        else
            if(aMultiOutputFlag)
    		    generationCommand = generationCommand.concat( " \"" +aComposer.getWavFileName()+".aiff\" " );
            else
    		    generationCommand = generationCommand.concat( " \"" +aComposer.getWavFileName()+(aNumero+1)+".aiff\" " );
    }
	generationCommand = generationCommand.concat( "\"" + aComposer.getOrchestraFileName()+ "\" "  );
	// A multi output run uses the composer's single score file; otherwise run number aNumero gets
	// its own score named after the wav file with aNumero+1.
	if( aMultiOutputFlag ) {
        generationCommand = generationCommand.concat( "\"" + aComposer.getScoreFileName() + "\"" );
	} else {
        generationCommand = generationCommand.concat( "\"" + aComposer.getWavFileName() + (aNumero+1)+".sco\"" );
	}
	return( generationCommand );
}
    public void enableAudio( boolean aFlag )
    {
        fCmdAudio.setEnable( aFlag );
    }

    public void enableMidi( boolean aFlag )
    {
        fCmdMidi.setEnable( aFlag );
    }

	public SettingParam getCmdAudio() {
		return fCmdAudio;
	}
	
	public SettingParam getCmdMidi() {
		return fCmdMidi;
	}
	
	public SettingParam getCmdOther() {
		return fCmdOther;
	}
	
	public SettingParam getCmdOutput() {
		return fCmdOutput;
	}

public String getGenerationCommand() throws CSoundTypeException {
	String cmd = null;
	
	if( fWavType ) {
		cmd = new String( "-W " ); 

	} else {
		cmd = new String( "-A " ); 
	}

	// A LoadException from Db stops the assembly, and the options built so far are returned.
	try {
	if( Db.getDb().getCsoundType() == 1 )				
		cmd = cmd.concat("-+y ");

	// The output group adds its options only while it is disabled: the default depends on the
	// Csound type, and custom text replaces that default.
	if( !fCmdOutput.getEnable() ) {
	    if( !fCmdOutput.getCustom() ) {
	        if( Db.getDb().getCsoundType() == 0 )
		        cmd = cmd.concat( "-d -m4 -g " );
	        else
		        cmd = cmd.concat( "-d -+O " );
	    } else {
    		cmd = cmd.concat( fCmdOutput.getCustomValue() + " "  );
	    }
	}
	
	if( fCmdMidi.getEnable() ) {
		if( !fCmdMidi.getCustom() ) {
		    // default MIDI options add nothing to the command
		    Db.getDb().getCsoundType();
		} else {
			cmd = cmd.concat( fCmdMidi.getCustomValue() + " "  );
		}
	}
	
	if( fCmdOther.getEnable() ) {
		cmd = cmd.concat( " " + fCmdOther.getCustomValue() + " "  );
	}
	
	// With audio off the string ends in -o, which buildGenerationCommand completes with the output
	// file name.
	if( fCmdAudio.getEnable() ) {
		if( !fCmdAudio.getCustom() ) {
		    if( Db.getDb().getCsoundType() == 0 )
				cmd = cmd.concat( "-odevaudio " );
		    else
				cmd = cmd.concat( "-+e -odevaudio " );
		} else {
			cmd = cmd.concat( fCmdAudio.getCustomValue() + " "  );
		}
	} else {
		cmd = cmd.concat( "-o" );
	}
	} catch( LoadException e ) {
	}
	return( cmd );
}
	public SettingsMidiFile getSettingsMidiFile() {
		return fSettingsMidiFile;
	}
    
	public boolean getStereo() 
    {
		return fStereo;
	}
	
	public boolean getWaveType() 
	{
		return fWavType;
	}
    
	public String getWaveTypeExtension() 
	{
		if( fWavType ) 
		{
			return ".wav";
		} 
		else 
		{
			return ".aiff";
		}
	}
    
    /**
     * Same effect as enableMidi.
     */
    public void setMidi( boolean aFlag )
    {
        fCmdMidi.setEnable( aFlag );
    }
    
	public void setStereo( boolean aFlag) {
		fStereo = aFlag;
	}

	public void setToAiff() 
	{
		fWavType = false;
	}
	
	public void setToWav() 
	{
		fWavType = true;
	}
	
	/**
     * Version du format du fichier
     */
	static final long serialVersionUID = -9142146961996352554L;
}
