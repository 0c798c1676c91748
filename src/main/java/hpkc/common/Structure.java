/*
 * Describes one instrument's passage between a start and an end time and renders it as Csound
 * score lines or as a MIDI track. generateValues first builds the onset times into gTimes, then
 * asks the duration, pitch, extra pitch voice, amplitude and additional parameters for one value
 * per onset; the two output methods then walk those arrays index by index. The generated arrays
 * are transient and shared by every method, so output only makes sense after generation. Missing
 * time, duration, pitch and amplitude parameters are created on first access with constant
 * defaults.
 */
package hpkc.common;

import hpkc.composer.Composer;
import hpkc.composer.ComposerCloud;
import hpkc.midifile.MidiFile;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class Structure implements Serializable {
	private double fStartTime;
	private double fEndTime;
	private int fInstrument;
	/**
	 * Null until the matching getter creates a default; generateCsound and generateMidiTrack read
	 * fPitch and fAmplitude directly, so those getters must already have run, as generateValues
	 * ensures.
	 */
	private StructureParameter fTime = null;
	private StructureParameter fDuration = null;
	private StructureParameter fPitch = null;
	private StructureParameter fAmplitude = null;
	private Vector fParameters = null;
	private boolean fActive= false;
	private Vector fPolyphonicPitch = null;	

    private Composer composer;

	public void addParameter(StructureParameter aParameter) {
		getParameters().addElement(aParameter);
	}
	/**
	 * Turns a pitch number into octave.pitch-class form: 60 gives octave 60/12+3 = 8 and class 0,
	 * so 8.00; 67.5 gives 8 + 0.07 + 0.005 = 8.075, the fraction landing below the hundredths.
	 */
	public double convertToCps(double aPitch) {
		//Format cpspch : 8.07 -> huitieme octave , note gamme 7, note 
		//chromatique +7% ( crescendo )
		
		int iPitch = (int)aPitch;
		int octave = iPitch / 12 + 3;
		double diezes = (iPitch % 12);
		diezes = diezes/100 + (aPitch - iPitch) / 100 + octave;
			
		return diezes;
	}
	public Enumeration enumParameters() {
		return getParameters().elements();
	}
	public Enumeration enumPolyphonicPitch() {
		return getPolyphonicPitch().elements();
	}
	/**
	 * Relies on gLength and gTimes produced by generateTimes.
	 */
	public void generateAmplitude() throws InitErrorException, TimeNullException {		

	    StructureParameter amplitude = getAmplitudeParameter();
                                                                                  
        amplitude.generateValues(gLength,fStartTime, fEndTime, gTimes );            
	}
	/**
	 * Writes nothing for an inactive structure. Each kept onset becomes one i statement:
	 * instrument fInstrument+1, time, duration, converted pitch, amplitude times facteur, then one
	 * field per extra parameter in list order; each enabled polyphonic voice repeats the line with
	 * its own pitch.
	 */
	public void generateCsound(PrintWriter aPrintWriter, int anInstrumentNumber) throws IOException, InitErrorException, TimeNullException {
		String separator = " ";
		if(!fActive)
		    return;
		aPrintWriter.println();
		aPrintWriter.println("; Structure "+ String.valueOf(anInstrumentNumber));
		aPrintWriter.println();		
		double facteur = 251.00;
		for(int x = 0; x < gLength; x++) {		                                      
			// A zero duration or zero amplitude drops the onset together with its polyphonic
			// copies.
			if((gDurations[x]!=0) && (fAmplitude.gValues[x]!=0)) {
				aPrintWriter.print("i");
				aPrintWriter.print(fInstrument + 1);
				aPrintWriter.print(separator);
				aPrintWriter.print(gTimes[x]);
				aPrintWriter.print(separator);
				aPrintWriter.print(gDurations[x]);
				aPrintWriter.print(separator);
                aPrintWriter.print(CSoundMath.roundAsDouble(convertToCps(fPitch.gValues[x])));
				aPrintWriter.print(separator);
				aPrintWriter.print(fAmplitude.gValues[x] * facteur);
				for(Enumeration e = enumParameters(); e.hasMoreElements();)
				{
						StructureParameter sp = (StructureParameter)e.nextElement();
						aPrintWriter.print(separator);	
						aPrintWriter.print(sp.gValues[x]);
					}
				aPrintWriter.println();					
				
				for(Enumeration e = enumPolyphonicPitch(); e.hasMoreElements();)
				{
					PolyphonicPitch pp = (PolyphonicPitch)e.nextElement();
					if(pp.getState() == true)
					    {
					    	StructureParameter sp = pp.getStructureParameter();								
							aPrintWriter.print("i");
							aPrintWriter.print(fInstrument + 1);
							aPrintWriter.print(separator);
							aPrintWriter.print(gTimes[x]);
							aPrintWriter.print(separator);
							aPrintWriter.print(gDurations[x]);
							aPrintWriter.print(separator);
                            aPrintWriter.print(CSoundMath.roundAsDouble(convertToCps(sp.gValues[x])));
							aPrintWriter.print(separator);
							aPrintWriter.print(fAmplitude.gValues[x] * facteur);
							
						for(Enumeration r = enumParameters(); r.hasMoreElements();)
						{
								StructureParameter spp = (StructureParameter)r.nextElement();
								aPrintWriter.print(separator);	
								aPrintWriter.print(spp.gValues[x]);
								
							}
							aPrintWriter.println();
							
					        }	
					
						}										
				}
			}					
		}
	public void generateDurations() throws InitErrorException, TimeNullException {
        StructureParameter duration = getDurationParameter();
                                                                                  
        duration.generateValues(gLength,fStartTime, fEndTime, gTimes );             

        // gDurations refers to the same array as the duration parameter's gValues; nothing is
        // copied.
        gDurations = getDurationParameter().gValues;                                
	}//fin de generateDurations
	/**
	 * Does nothing for an inactive structure; otherwise writes one track on the channel of the
	 * InstrumentMidi at index fInstrument.
	 */
	public void generateMidiTrack(MidiFile aMidiFile, Settings aSettings) throws MidiParamException {
		Enumeration enumeration;
		StructureParameter structureParameter;
		MidiCtrl midiCtrl;
		int channel;
		SettingsMidiFile settingsMidiFile;
		InstrumentMidi instrumentMidi;
		double time, duration;
		int pitch, amp;
		int ctrlNum = -1;
		int x=0,y;
		boolean firstPgmSending = true;
		if(!fActive)
		    return;
		settingsMidiFile = aSettings.getSettingsMidiFile();
		instrumentMidi = settingsMidiFile.getInstrumentMidiAt(fInstrument);
		aMidiFile.beginTrack();
		channel = instrumentMidi.getChannel();
		for(x = 0; x < gLength; x++)
		{				
			// The program change goes out once, at time 0, on the first loop pass; with no onsets
			// the track gets no program change.
			if(firstPgmSending == true)
			{
			    if(settingsMidiFile.getSendPgms() == true)
			    {
					aMidiFile.addProgramChange(0, channel, instrumentMidi.getPgm());	
			    }
				firstPgmSending = false;
			} 						
			
		if((gDurations[x]!=0) && (fAmplitude.gValues[x]!=0))    
		{
		    time = gTimes[x];
			duration = gDurations[x];
			// Pitch and amplitude are truncated to int without scaling, unlike the Csound output,
			// which multiplies amplitude by facteur.
			pitch = (int) fPitch.gValues[x];
			amp = (int) fAmplitude.gValues[x];
			aMidiFile.addNote(time, duration, channel, pitch, amp);
			y=0;
			enumeration = enumParameters();
			while(enumeration.hasMoreElements())			       	
			{
				structureParameter = (StructureParameter) enumeration.nextElement();
				// The y-th extra parameter drives the y-th controller of the instrument; a
				// controller of type 0 is skipped, otherwise the parameter value is sent as a
				// control change at the note time.
				midiCtrl = instrumentMidi.getMidiController(y);
				if(midiCtrl.getType() != 0)
				{
					ctrlNum = midiCtrl.getCtrlValue();		
					aMidiFile.addCtrlChange(time, channel, ctrlNum, (int)structureParameter.gValues[x]);
				}
			y++;	    	
			}
			//fin du while						                         
			enumeration = enumPolyphonicPitch();
			// Enabled polyphonic voices add notes with the main note's time, duration, channel and
			// amplitude.
			while(enumeration.hasMoreElements())
			{
			    PolyphonicPitch pp = (PolyphonicPitch) enumeration.nextElement();
				if(pp.getState())
				{
				    StructureParameter sp = pp.getStructureParameter();
					aMidiFile.addNote(time, duration, channel, (int)sp.gValues[x], amp);
					}
			    y++;
			}
		    }				                      
		}
		aMidiFile.endTrack();		
		}
	/**
	 * Only enabled polyphonic voices are regenerated here.
	 */
	public void generatePitch() throws InitErrorException, TimeNullException {
		StructureParameter pitch = getPitchParameter();
                                                                                  
		pitch.generateValues(gLength,fStartTime, fEndTime, gTimes );            
                                                                                  
		for(Enumeration e = enumPolyphonicPitch(); e.hasMoreElements();)          
		{                                                                         
				PolyphonicPitch pp = (PolyphonicPitch)e.nextElement();                
				if(pp.getState() == true)                                             
				{                                                                         
					StructureParameter sp = pp.getStructureParameter();               
					sp.generateValues(gLength,fStartTime, fEndTime, gTimes );       
				}                                                                         
		}                                                                         
	}
	/**
	 * A locked time parameter keeps the existing onsets as long as gTimes exists; after
	 * deserialization gTimes is null, so the times are rebuilt then.
	 */
	public void generateTimes() throws InitErrorException, TimeNullException
		{
	        StructureParameter time = getTimeParameter();
	        if (time.getLocked() && gTimes !=null) return;
	        time.initForGeneration(fStartTime, fEndTime );
	        
	        gLengthMax = 1024;
	           
	        gLength = 0;
	        gTimes = new double[gLengthMax];
	        
	        // Onsets start at the rounded start time, and each next one comes from generateTime
	        // applied to the previous one, as long as it stays below fEndTime.
	        for(double tempTime = CSoundMath.roundAsDouble(fStartTime); tempTime < fEndTime; tempTime = time.generateTime(tempTime) )
			{
	            gTimes[gLength] = tempTime;
	            
	            gLength++;
	            // Capacity doubles whenever the array fills, so 1024 onsets grow it to 2048 before
	            // the next write.
	            if(gLength == gLengthMax) {
	                int nPrevLength = gLength;
	                gLengthMax += gLengthMax;
	                double[] nTemp = new double[gLengthMax];
	                System.arraycopy(gTimes, 0, nTemp, 0, nPrevLength);
	                gTimes = nTemp;
	            }    
	         }   
		}// fin du generateTimes

    /**
     * Times must come first because every other generator takes gLength and gTimes; durations also
     * set gDurations, which both output methods read.
     */
    public void generateValues() throws InitErrorException, TimeNullException {

        generateTimes();

        generateDurations();
        generatePitch();
        generateAmplitude();


        for(Enumeration e = enumParameters(); e.hasMoreElements();) {

            StructureParameter sp = (StructureParameter)e.nextElement();                                                                                    

            sp.generateValues(gLength,fStartTime, fEndTime, gTimes );
        }
	}
	/**
	 * Default amplitude is a constant 70.
	 */
	public StructureParameter getAmplitudeParameter() {
		if(fAmplitude == null) {
			fAmplitude = new StructureParameter();
            fAmplitude.setGenerator(new ConstGenerator(70.0));
                     
		}
		return fAmplitude;
	}                            

       /**
        * Defaults to a ComposerCloud created on the first call.
        */
       public Composer getComposer()
    {
        if( composer == null )
            composer = new ComposerCloud();
        return composer;
    }
	public StructureParameter getDurationParameter() {
		if(fDuration == null) {

            fDuration = new StructureParameter();
            fDuration.setGenerator(new ConstGenerator(1.0));
		}  
		return fDuration;
	}
	public double getEndTime() {
		return fEndTime;
	}
	public int getInstrument() {
		return fInstrument;
	}

    /**
     * Latest of the nominal end and the end of the last note: an end of 10 with a last onset at
     * 9.5 lasting 1 gives 10.5. Needs at least one generated onset.
     */
    public double getMaxEndTime()
    {
        return Math.max( getEndTime(), gTimes[gLength - 1] + gDurations[ gLength - 1] );
    }

	public int getNumberOfParameters() {
		return getParameters().size();
	}
	public StructureParameter getParameterAt(int anIndex) {
		StructureParameter sp = (StructureParameter)getParameters().elementAt(anIndex);
		return sp;	// A FAIRE : Condition sur les bornes
	}
	private Vector getParameters() {
		if(fParameters == null) {
	    	fParameters = new Vector();		
		}
		return fParameters;	
	}

	public StructureParameter getPitchParameter() {
		if(fPitch == null) {
			fPitch = new StructureParameter();
			fPitch.setGenerator(new ConstGenerator(60.0));
		}	 
		return fPitch;
	}

    /**
     * Builds kPolyphony voices on first use, each with a constant pitch of 60; whether a voice is
     * enabled is held by PolyphonicPitch.
     */
    private Vector getPolyphonicPitch()
    {
		if(fPolyphonicPitch == null) {
	    	fPolyphonicPitch = new Vector();
	    	for( int i=0; i < kPolyphony; i++) {
	    		StructureParameter sp = new StructureParameter();
	    		sp.setGenerator(new ConstGenerator(60.0));

	    		PolyphonicPitch pp = new PolyphonicPitch(sp);
	    		fPolyphonicPitch.addElement(pp);	    	
	    	}
		}
		return fPolyphonicPitch;				
	}

	public PolyphonicPitch getPolyphonicPitchAt(int i) {
		PolyphonicPitch pp = (PolyphonicPitch)getPolyphonicPitch().elementAt(i);		
		return pp;
	}

	public double getStartTime() {
		return fStartTime;
	} 
	public StructureParameter getTimeParameter() {
		if(fTime == null) {
			fTime = new StructureParameter();
			fTime.setGenerator(new ConstGenerator(1.0));
		}
		return fTime;

	}

	/**
	 * Calls initLock on every parameter, including every polyphonic voice whatever its state, and
	 * creates default parameters that do not exist yet.
	 */
	public void initLock() {
		StructureParameter time = getTimeParameter();
		time.initLock();
				
		StructureParameter duration = getDurationParameter();
		duration.initLock();
				
		StructureParameter pitch = getPitchParameter();
		pitch.initLock();

		for(Enumeration e = enumPolyphonicPitch(); e.hasMoreElements();)
		{
				PolyphonicPitch pp = (PolyphonicPitch)e.nextElement();
				StructureParameter sp = pp.getStructureParameter();
				sp.initLock();
		}
		StructureParameter amplitude = getAmplitudeParameter();     
		amplitude.initLock();

		for(Enumeration e = enumParameters(); e.hasMoreElements();)
		{
			StructureParameter sp = (StructureParameter)e.nextElement();
			sp.initLock();					
		}												
	}


	public boolean isActive() {
		return fActive;
	}

	/**
	 * Shifts both ends by the same delta so the length is kept: start 2 and end 6 moved to 5 give
	 * delta 3 and end 9. Every parameter and voice receives the delta; gTimes and gDurations stay
	 * as they are until regenerated.
	 */
	public void moveToNewTime(double aNewTime) {
		double deltaTime = aNewTime - fStartTime;
		fEndTime = fEndTime + deltaTime;
	    fStartTime = aNewTime;

		StructureParameter time = getTimeParameter();                               
        time.moveToNewTime(deltaTime);
                                                                                  
		StructureParameter duration = getDurationParameter();                       
		duration.moveToNewTime(deltaTime);                                         
                                                                                  
		StructureParameter pitch = getPitchParameter();                             
		pitch.moveToNewTime(deltaTime);                                            
                                                                                  
		StructureParameter amplitude = getAmplitudeParameter();                     
		amplitude.moveToNewTime(deltaTime);     


		for(Enumeration e = enumPolyphonicPitch(); e.hasMoreElements();)
		{
		    PolyphonicPitch pp = (PolyphonicPitch)e.nextElement();
		    pp.moveToNewTime(deltaTime);			        					
		}
		for(Enumeration e = enumParameters(); e.hasMoreElements();)
		{
		    StructureParameter sp = (StructureParameter)e.nextElement();
			sp.moveToNewTime(deltaTime);				
		}												
	}
	public void setActive(boolean aFlag) {
		fActive = aFlag;
	}
	public void setAmplitudeParameter(StructureParameter aStructureParameter) {
		fAmplitude = aStructureParameter;
	}

    public void setComposer( Composer aComposer )
    {
        composer = aComposer;
    }
	public void setDurationParameter(StructureParameter aDuration) {
		fDuration = aDuration;
	}
	public void setEndTime(double aTime) {
		fEndTime =	aTime;
	}
	public void setInstrument(int aInstrument) {
		fInstrument = aInstrument;
	}
	public void setPitchParameter(StructureParameter aPitch) {
		fPitch = aPitch;
	}
	public void setStartTime(double aTime) {
		fStartTime = aTime;
	}
	public void setTimeParameter(StructureParameter aTime) {
		fTime = aTime;
	}
    /**
     * Number of valid entries in gTimes, which may be longer.
     */
    public transient int gLength;
    public transient double gTimes[];
    public transient double gDurations[];
    /**
     * Being transient, this is 0 after deserialization rather than 1024; generateTimes resets it
     * before use.
     */
    public transient int gLengthMax = 1024;

    public static final transient int kInc = 1024;
    /**
     * Number of extra pitch voices created by getPolyphonicPitch.
     */
    public static final transient int kPolyphony = 3;
    /**
     * Version du format du fichier
     */
    static final long serialVersionUID = -6986358333551291518L;

}
