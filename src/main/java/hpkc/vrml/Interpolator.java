/*
 * Builds VRML text for one animation interpolator that drives a named field of a scene object from
 * a score. generate writes the interpolator node, generateRoute writes the ROUTE lines that link a
 * timer to it and it to its target, and generateProto writes a MIDI controller PROTO once per
 * name. The type field picks the path: user keys are printed as stored, follow-structure keys are
 * derived from a Structure's event times and durations, and MIDI output is handed to a
 * VrmlMidiCtrl. generate and generateRoute must get the same index, since both turn it into the
 * same one-based DEF names. getInterpolatorSignature, handleGenerateKeyValue and
 * getDefaultKeyValue return placeholders here, so the node type and per-event values come from
 * overriding them.
 */
package hpkc.vrml;

import hpkc.common.CSoundMath;
import hpkc.common.Score;
import hpkc.common.Structure;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  base class for the VRML interpolators
 * 
 */

public class Interpolator  extends VrmlParam
{
	/**
	 * Active flag; controlledByMIDIPerformance and linkToStructure report false while it is off.
	 */
	private boolean fState = false;
	/**
	 * Chooses the path taken by generate, generateKeys and generateRoute; starts as
	 * follow-structure.
	 */
	private int fType = kFollowStructure;
	/**
	 * Key times for kUser, printed verbatim into the key field; getTime fills in a default when
	 * null.
	 */
	private String fTime;
	private String fKeyValue;
	/**
	 * Ramp length used in trigger mode: zero selects generateKeysBtick0, any other value selects
	 * generateKeysBtick, where it is capped at the shortest event duration.
	 */
	private double fractionDelay;
	/**
	 * Passed to Score.getStructure to choose the structure whose events shape the keys.
	 */
	private int fStructureIndex;
	
	/**
	 * Target field name; ROUTE lines append it after the target object name, with an extra f for
	 * individual and single-event MIDI routes.
	 */
	private String onWhat;
	/**
	 * Prefix of every DEF name; the one-based index is appended so several interpolators built
	 * from one template stay distinct.
	 */
	private String DEFName;
	private String onObject;
	
	
	/**
	 * Source of per-event values for the individual follower; its getter creates it on first use.
	 */
	private InterpolatorParam interpolatorParamForIndex;


	
	/** interpolator types */
	public static final transient int kUser = 0;					// generic value
	public static final transient int kFollowStructure = 1;
	public static final transient int kMidi = 2;
	
	static final long serialVersionUID = 8019417914291764439L;
	
	/** target object names */
	public static final transient String kOnTransform = "HpkcObj"; 
	public static final transient String kOnMaterial = "HpkcMaterial";
	public static final transient String kOnSound = "HpkcSound";
	public static final transient String kOnTextureTransform = "ScriptTextureTransform";

	
	private boolean hasUserTimer;
	private boolean useTimer;
	/**
	 * Created lazily by getUserTimer; generateRoute uses it only for user interpolators with
	 * useTimer set.
	 */
	private UserTimer userTimer;
	/**
	 * Trigger mode makes follow-structure keys ramp between each event's value and the default
	 * instead of holding each value as a step.
	 */
	private boolean trigger;
	/**
	 * Individual mode adds a follower ScalarInterpolator or a per-object MIDI route alongside the
	 * main output.
	 */
	private boolean individual;
	/**
	 * Null until setMidiCtrl is called; generateProto returns early without it.
	 */
	protected VrmlMidiCtrl midiCtrl;
	
	private boolean useIt =true;
	
	
	public Interpolator(){}

	/** constructor
	 * 
	 */
	public Interpolator(String name, String defName, String onObject,
						String onWhat, boolean individual)
	{	
		super(name);
		this.onWhat =onWhat;
		this.onObject = onObject;		
		this.DEFName = defName;
		this.individual = individual;	
	}

	/** does this interpolator control a MIDI performance?
	 */
	public boolean controlledByMIDIPerformance(int perf)
	{
		
		// True only for an active MIDI interpolator whose controller reports the same performance
		// number; user and follow-structure types give false.
		if(getState())
		{
			if(getType() == kMidi)
			{
				if(getMidiCtrl().getPerformance() == perf)	// controlled 
				{
					return true;
				}
				else
					return false;				
			}

		}
		
		return false;					
	}
	
	/**  generate VRML
	 */
	public void generate(PrintWriter out, Score s, int index, Scene scene)
								throws IOException
	{
		// handleInitForGeneration runs before any key value is requested, because individual
		// values come from the parameter source prepared from this structure.
		Structure structure =  s.getStructure(getStructureIndex());
		handleInitForGeneration(structure);
		
		// MIDI interpolators write no node here; the controller writes its own output and is
		// passed this interpolator.
		if(fType == kMidi)
		{		
			if(isIndividual())
			{
				getMidiCtrl().generate(out,index,this,scene);

			}
			else
				getMidiCtrl().generate(out,index,this,scene);
		}
		else
		{		
			if(isIndividual())
			{
				// Individual mode writes an extra ScalarInterpolator named with a Follower suffix,
				// keyed like the main node but valued from the structure parameter source;
				// generateRoute feeds it from the shared timer.
				out.println("DEF " + DEFName + (index + 1) + "Follower" + 
							" ScalarInterpolator {");
				generateStructureParameterFollowerKeys(out, structure, s.getMaxEndTime());	
				out.println("}");				
			}
			
			// index + 1 gives one-based names, matching the increment at the top of generateRoute.
			out.println("DEF " + DEFName + (index + 1) + 
							" " + getInterpolatorSignature() + " {");
			// The score's maximum end time divides every key, so all interpolators share one
			// timeline running from 0 to 1.
			generateKeys(out, structure, s.getMaxEndTime());	
			out.println("}");					
		}
	}


	/** generate keys for the given structure 
	 */
	public void generateKeys(PrintWriter out, Structure structure, double end)
								throws IOException
	{
		// A kMidi type matches no case and writes nothing.
		switch(fType)
		{
			case kUser:
				out.println(" key [ ");
				// User keys are printed exactly as stored; nothing checks that the key and
				// keyValue counts agree.
				out.print(getTime());
				out.print(" ]");
				out.println();
				out.println("  keyValue [ ");
				out.print(getKeyValue());
				out.print(" ]");
				out.println();
				break;
			case kFollowStructure:
				if(isTrigger())
				{
					// Zero delay uses the decaying layout of generateKeysBtick0; any other delay
					// uses the ramp layout of generateKeysBtick.
					if(fractionDelay == 0) 
						generateKeysBtick0(out, structure, end);	
					else
						generateKeysBtick(out, structure, end);	
					
				}
				else // normal driven by a structure
				{						
					generateKeysA(out, structure, end);
	
				}
				break;				
		}			
	}
	
	
	/** generate keys for the given structure 
	 */
	public void generateKeysA(PrintWriter out, Structure structure,
								double end) throws IOException
	{
		
		// Builds step keys: each boundary gets two equal keys, so the linear interpolation jumps
		// there. Example with events at 0 lasting 1 and at 2 lasting 1, end 4: keys 0, .25, .25,
		// .5, .5, .75, .75, 1 and values v0, v0, S, S, v1, v1, S, S, where S is
		// getDefaultKeyValue; the value holds v0, drops to S, jumps to v1, then drops to S.
		double start = structure.getStartTime();	
		structure.getMaxEndTime(); 
	
		/** times */		
		out.println("  key [ ");
		String delim = ", ";

		int count = 0;
				
		// A nonzero structure start adds a leading key at 0 so the default value holds from the
		// beginning of the timeline.
		if(start !=0 )
			out.print(" 0" + delim);  
									// start
		for(int i = 0; i < structure.gLength; i++)
		{				
			double t = structure.gTimes[i]; 
			double d = structure.gDurations[i]; 
					
			// Later events repeat their start fraction: one key closes the value before the jump,
			// the other opens this event's value.
			if(i != 0)
			{			
				out.print(CSoundMath.roundAsString(t/end) + delim);  // start maxon
				out.print(CSoundMath.roundAsString(t/end) + delim);  // start off
			}
			else
			{
				if(start !=0 )
				{	
					out.print(CSoundMath.roundAsString(t/end) + delim);  // start
					out.print(CSoundMath.roundAsString(t/end) + delim);  // start
				}
				else
				{
					// When the structure starts at zero the first event gets a single key at 0,
					// with no default value before it.
					out.print(" 0" + delim);  // start
				}			
			}
			
			// After the last event, a gap before end drops to the default with a doubled key and
			// holds it until 1; otherwise the event value runs to 1.
			if(i == structure.gLength - 1)
			{										
				if(t + d  < end)
				{					
					out.print(CSoundMath.roundAsString((t + d) /end) + delim); 		// turn off
					out.print(CSoundMath.roundAsString((t + d) /end) + delim);		// turn off	
					out.print(" 1");							// end	
				}
				else
				{
					out.print(" 1");							// end	
				}							
			}
			else			// not last one
			{	
				// Overlapping or touching events get no off keys, so the value jumps straight to
				// the next event at its start.
				if(t + d  < structure.gTimes[i + 1])
				{					
					out.print(CSoundMath.roundAsString((t + d) /end) + delim); 		// turn off
					out.print(CSoundMath.roundAsString((t + d) /end) + delim);		// turn off	
				}				
			}
				
			// Starts a new output line after every sixth event; this only affects layout.
			if(count == 5)
			{
				count = 0;
				out.println();					
			}
			else
				count++;
		}
		out.print(" ]");		
		count = 0;
		out.println();

	 
		// values
		out.println("  keyValue [ ");
		// The values below must give exactly one entry per key written above, branch for branch,
		// or the node's key and keyValue counts differ.
		String startValue = getDefaultKeyValue();
						
		/* first */
		
		if(start !=0 )
			out.print(startValue  + delim);  // start
		
		String value = null;
		for(int i = 0; i < structure.gLength; i++)
		{		
			value = handleGenerateKeyValue(i);			
			if(i != 0)
			{				
				// The value before the jump is the default when the previous event ended before
				// this one started, otherwise the previous event's value.
				if(structure.gTimes[i -1] + structure.gDurations[i -1] < structure.gTimes[i])					
					out.print(startValue  + delim);  // start
				else
					out.print(handleGenerateKeyValue(i -1) + delim);
					

				out.print(value  + delim);  // start
			}
			else
			{			
				if(start !=0 )
				{
					out.print(startValue + delim);  //start							
					out.print(handleGenerateKeyValue(i) + delim);
				}
				else
				{
					out.print(handleGenerateKeyValue(i) + delim);
				}	 				
			}
	
			if(i == structure.gLength - 1)
			{							
				if(structure.gTimes[i] + structure.gDurations[i] < end)
				{								
					out.print(handleGenerateKeyValue(i) + delim);  // end
					out.print(startValue + delim);  //end		
					out.print(startValue);  //end											
				}
				else
				{
					out.print(handleGenerateKeyValue(i));  // end
				}
			}
			else		// not last one
			{	
				if(structure.gTimes[i] + structure.gDurations[i] < structure.gTimes[i + 1])					
				{
					out.print(handleGenerateKeyValue(i) + delim);  // end
					out.print(startValue + delim);  //end		
				}				
			}
									
			if(count == 5)
			{
				count = 0;
				out.println();					
			}
			else
				count++;
				
			
		}
		out.print(" ]");		
		out.println();
	}
	
	/** generate keys for the given structure 
	 */
	public void generateKeysBtick(PrintWriter out, Structure structure, double end)
								throws IOException
	{
		double start = structure.getStartTime();		
		structure.getMaxEndTime(); 
	
		/** times */		
		out.println("  key [ ");
		String delim = ", ";

		int count = 0;
		
		/** determine the smaller of the two: fraction delay or structure dur */
		double myFraction = fractionDelay; 
		
		
		// Caps the ramp at the shortest event so t plus the ramp never passes any event's end.
		// Example: delay 0.5 with durations 2 and 0.3 gives 0.3.
		for(int i = 0; i < structure.gLength; i++)
		{				
			myFraction =  Math.min(myFraction, structure.gDurations[i]);
		}
		
				
		if(start != 0)			 			// global start  
			out.print(" 0" + delim); 
		 
									
		for(int i = 0; i < structure.gLength; i++)
		{				
			double t = structure.gTimes[i]; 
			double d = structure.gDurations[i];
								
			// Each event gets one start key where the value is still the default; the next key, at
			// t plus the ramp, reaches the event value, so the value climbs linearly.
			out.print(CSoundMath.roundAsString(t /end) + delim);  // start triggered
			
			if(i == structure.gLength - 1)
			{								
				// Example with a nonzero structure start, one event at 1 lasting 2, end 4 and ramp
				// 0.5: keys 0, .25, .375, .75, 1 and values S, S, v, S, S, so the value rises to v
				// by 1.5, falls back to S by 3 and then holds.
				if(t + d  < end)			// make sense to turn off
				{															
					out.print(CSoundMath.roundAsString((t + myFraction)/end) + delim);		// the part that is triggered
					out.print(CSoundMath.roundAsString((t + d)/end) + delim); 	// the rest of the struc turning off
					out.print(" 1");									// end	turning off
				}
				else
				{
					out.print(CSoundMath.roundAsString((t + myFraction) /end) + delim);  // start
					out.print(" 1");									// end	turning off
				}				
			}
			else			// not last one
			{	
				if(t + d  < structure.gTimes[i + 1])
				{							
					out.print(CSoundMath.roundAsString((t + myFraction) /end) + delim);
					out.print(CSoundMath.roundAsString((t + d) /end) + delim);
				}
				else
				{
					// Without a gap the value falls from the event value straight to the default
					// at the next event's start key.
					out.print(CSoundMath.roundAsString((t + myFraction) /end) + delim);		
				}
				
				// no interpolation necessary, just new guy
			}
				
			if(count == 5)
			{
				count = 0;
				out.println();					
			}
			else
				count++;
		}
		out.print(" ]");		
		count = 0;
		out.println();

	 
		// values
		out.println("  keyValue [ ");
		String startValue = getDefaultKeyValue();
		
		if(start != 0)
			out.print(startValue + delim); 

		String value = null;
		for(int i = 0; i < structure.gLength; i++)
		{		
	  	 	double t = structure.gTimes[i]; 
	  	   	double d = structure.gDurations[i]; 
	  	   	
	   		// Each event's values open with the default, matching its single start key.
	   		out.print(startValue + delim);
			value = handleGenerateKeyValue(i);		
						
			if(i == structure.gLength - 1)
			{							
				if(t + d  < end)
				{
					out.print(value + delim);  // end
					out.print(startValue + delim);  //end		
					out.print(startValue);  //end											
				}
				else
				{
					out.print(value + delim);  // end
					out.print(startValue);  //end										
				}
			}
			else		// not last one												
			{
				if(t + d  < structure.gTimes[i + 1])	  
				{
					out.print(value + delim);  // start						
					out.print(startValue + delim);  //end nada																		  	
				}
				else
				{
					out.print(value  + delim);  // start						
				}	
			}		
						
			if(count == 5)
			{
				count = 0;
				out.println();					
			}
			else
				count++;			
		}
		out.print(" ]");		
		out.println();
	}
		
	/** generate keys for the given structure 
	 */
	public void generateKeysBtick0(PrintWriter out, Structure structure, double end)
								throws IOException
	{
		// Lays out keys so each event starts at its value and falls linearly to the default, by
		// its own end when a gap follows, otherwise by the next start.
		double start = structure.getStartTime();
		structure.getMaxEndTime(); 
		
		// uses the same values as normal but the delay is the next dur	!!!!
	
		/** times */		
		out.println("  key [ ");
		String delim = ", ";

		int count = 0;
 
		if(start != 0)
			out.print(" 0" + delim); 
									
						
						
		for(int i = 0; i < structure.gLength; i++)
		{			
			double t = structure.gTimes[i]; 
			double d = structure.gDurations[i];
								
			out.print(CSoundMath.roundAsString(t /end) + delim);  // start
			
			if(i == structure.gLength - 1)
			{								
				// Example with a zero structure start, events at 0 lasting 1 and at 2 lasting 2,
				// end 4: keys 0, .25, .5, .5, 1 and values v0, S, S, v1, S.
				if(t + d  < end)
				{															
					out.print(CSoundMath.roundAsString((t + d)/end) + delim);	// start preform next val 
					out.print(" 1");									// end
				}
				else
				{
					out.print(" 1");									// end
				}						
			}
			else
			{	
				if(t + d  < structure.gTimes[i + 1])
				{							
					out.print(CSoundMath.roundAsString((t + d) /end) + delim);		// for temp change
					// The next event's start fraction is written here and again at the top of the
					// next pass; the doubled key makes the value jump from the default up to the
					// next value.
					out.print(CSoundMath.roundAsString(structure.gTimes[i+1] /end) + delim);
				}
				else
				{							
					out.print(CSoundMath.roundAsString(structure.gTimes[i+1]/end) + delim);						
				}
			}
				
			if(count == 5)
			{
				count = 0;
				out.println();					
			}
			else
				count++;
		}
		out.print(" ]");		
		count = 0;
		out.println();

	 
		// values
		out.println("  keyValue [ ");
		String startValue = getDefaultKeyValue();
		if(start != 0)
			out.print(startValue + delim);
			
		String value = new String();

		for(int i = 0; i < structure.gLength; i++)
		{		
	  	 	double t = structure.gTimes[i]; 
	  	   	double d = structure.gDurations[i]; 
	   		
			value = handleGenerateKeyValue(i);		
			out.print(value + delim);						
			if(i == structure.gLength - 1)
			{							
				if(t + d  < end)
				{
					out.print(startValue + delim);  //end		
					out.print(startValue);  //end										
				}
				else
				{
					out.print(startValue);  //end										
				}
			}
			else		// not last one												
			{
				if(t + d  < structure.gTimes[i + 1])	  
				{
					// Two defaults match the off key and the next-start key written above.
					out.print(startValue + delim);  //end nada																		  	
					out.print(startValue + delim);  //end nada																		  	
				}
				else
				{
					out.print(startValue + delim);  //end nada																		  	

				}	
			}		
						
			if(count == 5)
			{
				count = 0;
				out.println();					
			}
			else
				count++;			
		}
		out.print(" ]");		
		out.println();
	}
		

	/** generate the PROTO of the MIDI controller, once per PROTO name 
	 */
	public void generateProto(PrintWriter out,  Hashtable protoHash)
							throws IOException
	{		
		// Without a controller there is no PROTO to declare.
		VrmlMidiCtrl mc = getMidiCtrl();
		if(mc == null)
			return;	// not using it
		 
		String protoName = mc.getProtoName();
		
		// The name is stored as its own value, so passing one table to several interpolators
		// writes each PROTO name only once.
		String res = (String)protoHash.get(protoName);
		
		if(res == null)	// not already generated
		{
			protoHash.put(protoName, protoName);
				
			mc.generateProto(out);
		}
		
	}
	
	 
	/** generate the ROUTE statements 
	 */
	public void generateRoute(PrintWriter out, int index)
								throws IOException
	{
		// Shifts to the one-based numbering of generate's DEF names; index - 1 below hands the
		// controller the original value.
		index++;		// count from 1 
		if(fType == kMidi)
		{		
			if(isIndividual())
			{
				VrmlMidiCtrl mc = getMidiCtrl();									
				mc.generateRoute(out,index-1, this);// generate the actual MIDI route of the controller	
			
				String conv = ("HpkcMidiCrtl" + DEFName + index);
				String event = null;
				
				// Follow type 0 routes velocity and 1 routes pitch straight to the target; type 2
				// sends the combined ctrl event through the converter node named by conv.
				if(mc.getIndividualFollowType() != 2)					
				{					
					switch(mc.getIndividualFollowType())
					{
						case 0:		// velocity
							event = "vel";
							break;
						case 1:		// pitch
							event = "note";
							break;
					}
		
					// Layer node names use one-based performance and layer numbers.
					out.println("ROUTE " + "HPKVRML_LAYER_" + 
							( mc.getPerformance() + 1) +  "_" +
				             ( mc.getLayer()+ 1) +  "." + event + " TO " + 
				             onObject + index + "." + onWhat +"f");			
							
				}
				else  	// all : velocity and pitch
				{
					out.println("ROUTE " + "HPKVRML_LAYER_" + 
							( mc.getPerformance() + 1) +  "_" +
			             ( mc.getLayer()+ 1) +  "." + "ctrl" + 
			               					" TO " + conv + ".midictrlconv");
			        
			        out.println("ROUTE " + conv + ".midictrlconvout TO " +
			             onObject + index + "." + onWhat +"f");	
							
				}

			} // end individual 
			else
			{
				VrmlMidiCtrl mc = getMidiCtrl();									
				mc.generateRoute(out,index-1, this);// generate the actual MIDI route of the controller	
			}
		}
		else	// not midi 
		{								
			if(isIndividual())
			{
				// The follower always runs from the shared hpkcInterpolatorsTimer and feeds the
				// f-suffixed target field, alongside the main routes below.
				out.println("ROUTE " + "hpkcInterpolatorsTimer.fraction_changed TO " 
							+ DEFName + index + "Follower" + ".set_fraction");
				
				// always follows interp  
				out.println("ROUTE " + DEFName + index + "Follower" + ".value_changed TO " 
							+ onObject + index + "." + onWhat + "f");
							
			}
			
			// kMidi never reaches here, so the else branch covers only user interpolators.
			if(fType == kFollowStructure)
			{							
				out.println("ROUTE " + "hpkcInterpolatorsTimer.fraction_changed TO " + DEFName + index + ".set_fraction");
				out.println("ROUTE " + DEFName + index + ".value_changed TO " +
							 onObject + index + "." + onWhat );					
			}
			else				// user defined interpolators
			{
				// User interpolators follow the shared timer unless useTimer is set; then they get
				// their own timer, started by waitSensor's touchTime.
				if(isUseTimer() == false)
				{
					out.println("ROUTE " + "hpkcInterpolatorsTimer.fraction_changed TO " + DEFName + index + ".set_fraction");							
				}
				else				
				{			
					// use the user defined timer
					String timer = ("hpkcTimer" + DEFName + index);
					UserTimer ut = getUserTimer(); 
					// The timer node is written before the ROUTE lines that name it.
					ut.generate(out, timer);			
					out.println("ROUTE " + "waitSensor." + "touchTime" + " TO " + timer + ".startTime");
					out.println("ROUTE " + timer + ".fraction_changed TO " 
								+ DEFName + index + ".set_fraction");																			
				}
				
				out.println("ROUTE " + DEFName + index + ".value_changed TO " +
								 onObject + index + "." + onWhat );						
			}
		}			
	}
	
	
/////  generate structure parameter interpolator //////////////////////////
	
	
	/** generate keys for a follower of the structure 
	 */
	public void generateStructureParameterFollowerKeys(PrintWriter out, Structure structure, double end)
								throws IOException
	{
		double start = structure.getStartTime();	
		structure.getMaxEndTime(); 
	
		/** times */		
		out.println("  key [ ");
		String delim = ", ";

		int count = 0;
				
		if(start !=0 )
			out.print(" 0" + delim);  
									// start
		for(int i = 0; i < structure.gLength; i++)
		{				
			double t = structure.gTimes[i]; 
			double d = structure.gDurations[i]; 
					
			if(i != 0)
			{			
				out.print(CSoundMath.roundAsString(t/end) + delim);  // start maxon
				out.print(CSoundMath.roundAsString(t/end) + delim);  // start off
			}
			else
			{
				if(start !=0 )
				{	
					out.print(CSoundMath.roundAsString(t/end) + delim);  // start
					out.print(CSoundMath.roundAsString(t/end) + delim);  // start
				}
				else
				{
					out.print(" 0" + delim);  // start
				}			
			}
			
			if(i == structure.gLength - 1)
			{										
				if(t + d  < end)
				{					
					out.print(CSoundMath.roundAsString((t + d) /end) + delim); 		// turn off
					out.print(CSoundMath.roundAsString((t + d) /end) + delim);		// turn off	
					out.print(" 1");							// end	
				}
				else
				{
					out.print(" 1");							// end	
				}							
			}
			else			// not last one
			{	
				if(t + d  < structure.gTimes[i + 1])
				{					
					out.print(CSoundMath.roundAsString((t + d) /end) + delim); 		// turn off
					out.print(CSoundMath.roundAsString((t + d) /end) + delim);		// turn off	
				}				
			}
				
			if(count == 5)
			{
				count = 0;
				out.println();					
			}
			else
				count++;
		}
		out.print(" ]");		
		count = 0;
		out.println();

	 
		// values
		out.println("  keyValue [ ");
		// The follower writes the fixed string 256 where generateKeysA writes getDefaultKeyValue;
		// the key layout above is the same.
		String startValue = "256"; // turn off when nothing is happening
						
		/* first */
		
		if(start !=0 )
			out.print(startValue  + delim);  // start
		
	
		for(int i = 0; i < structure.gLength; i++)
		{		
			if(i != 0)
			{				
				if(structure.gTimes[i -1] + structure.gDurations[i -1] < structure.gTimes[i])					
					out.print(startValue  + delim);  // start
				else
					out.print(handleGenerateStructureParameterKeyValue(i -1) + delim);
					

				// Values come from the parameter source rather than handleGenerateKeyValue, so the
				// follower needs no override.
				out.print(handleGenerateStructureParameterKeyValue(i)   + delim);  // start
			}
			else
			{			
				if(start !=0 )
				{
					out.print(startValue + delim);  //start							
					out.print(handleGenerateStructureParameterKeyValue(i) + delim);
				}
				else
				{
					out.print(handleGenerateStructureParameterKeyValue(i) + delim);
				}	 				
			}
	
			if(i == structure.gLength - 1)
			{							
				if(structure.gTimes[i] + structure.gDurations[i] < end)
				{								
					out.print(handleGenerateStructureParameterKeyValue(i) + delim);  // end
					out.print(startValue + delim);  //end		
					out.print(startValue);  //end											
				}
				else
				{
					out.print(handleGenerateStructureParameterKeyValue(i));  // end
				}
			}
			else		// not last one
			{	
				if(structure.gTimes[i] + structure.gDurations[i] < structure.gTimes[i + 1])					
				{
					out.print(handleGenerateStructureParameterKeyValue(i) + delim);  // end
					out.print(startValue + delim);  //end		
				}				
			}
									
			if(count == 5)
			{
				count = 0;
				out.println();					
			}
			else
				count++;
				
			
		}
		out.print(" ]");		
		out.println();
	}
	
	
	
/// handle


	/** handle generate the value for an InterpolatorParam 
	 */
	public String handleGenerateStructureParameterKeyValue(int i)
	{		
		// Reads from the lazily created InterpolatorParam, which handleInitForGeneration prepares
		// from the structure in individual mode.
		return getInterpolatorParamForIndex().getStructureParameterValue(i);
	}
	
	/** indexed param interpolator 
	 */
	public String handleGenerateKeyValue(int i)
	{
		// The key generators call this with an event index, sometimes several times per event;
		// this class gives no value.
		return(null); // overridden by subclasses
	}

	/** indexed param interpolator 
	 */
	public void handleInitForGeneration(Structure s)
	{
		// Only individual interpolators need the parameter source prepared before keys are
		// written.
		if(isIndividual())
			getInterpolatorParamForIndex().initForGeneration(s);
	}

	/** interpolator signature 
	 */
	public String getInterpolatorSignature()
	{		
		// The returned text becomes the VRML node type after the DEF name in generate.
		return(null); 	// overridden by subclasses
	}

	public String getTime()
	{
		// Default keys span the whole timeline; the default is stored, so later calls return the
		// same string.
		if(fTime == null)
		{
			fTime = new String("0, 1");
		}
		return fTime;
	}

	public void setTime(String t)
	{
		fTime = t;
	}


	public String getDEFName()
	{
		return(DEFName);
	
	}
	/** set interpolator state 
	 */
	public void setState(boolean state)
	{
		fState = state;
	}	
	
	
	/** set trigger mode 
	 */
	public void setTrigger(boolean state)
	{
		trigger = state;
	}	
	

	/** set individual state 
	 */
	public void setIndividual(boolean tick)
	{
		this.individual = tick;	
	}
	

		/** is it an individual one 
	 */
	public boolean isIndividual()
	{
		return(individual);	
	}


	/** set the fraction delay 
	 */
	public void setFractionDelay(double frac)
	{
		this.fractionDelay = frac;
	}

	/** returns the follow structure time number
	 */
	public int getFollowStructureTimeNumber()
	{
		return(0);
	}
	
	/** get the fraction delay 
	 */
	public double getFractionDelay()
	{
		return(fractionDelay);
	}
	
	/** set the type of interpolator
	 */
	public void setType(int type)
	{
		fType = type;
	}	

	/** get interpolator state 
	 */
	public boolean getState()
	{
		return(fState);
	}
	
	/** get interpolator type
	 */
	public int getType()
	{
		return(fType);
	}
	
	/** get the key value of interpolator 
	 */
	public String getKeyValue()
	{
		// Caches the default from getDefaultUserKeyValue, so an override decides the initial user
		// values.
		if(fKeyValue == null)
			fKeyValue = getDefaultUserKeyValue(); 		
	
		return fKeyValue;
	}
	
	/** set the key value of interpolator */
	public void setKeyValue(String key)
	{
		fKeyValue = key;
	}
	
	/** returns the default key value 
	 */
	public String getDefaultKeyValue()
	{
		// Rest value the follow-structure generators write before, between and after events.
		return("bug");
	}
	
	/** returns the default user key value 
	 */
	public String getDefaultUserKeyValue()
	{
		// Two three-number entries, one for each key of the default time string.
		return("0 0 0, 0 0 0");
	}

	/** relevant structure parameter 
	 */
	public double getStructureParameterMaximum()
	{
		// Both bounds come from the parameter source, created on demand if unset.
		return getInterpolatorParamForIndex().getMaxValP();
	}
	
	/** relevant structure parameter 
	 */
	public double getStructureParameterMinimum()
	{
		return getInterpolatorParamForIndex().getMinValP();
	}
	
	
	public void setInterpolatorParamForIndex(InterpolatorParam interP)
	{
		interpolatorParamForIndex = interP;
	}
	

	public InterpolatorParam getInterpolatorParamForIndex()
	{			
		// Lazy creation means callers never get null, but the object is a plain default until set
		// or initialised.
		if(interpolatorParamForIndex == null)
			interpolatorParamForIndex = new InterpolatorParam();
		
		return(interpolatorParamForIndex);		
	}

	/** turn on and off interpolator 
	 */
	public void setUseIt(boolean tick)
	{
		this.useIt = tick;	
	}

	/** is this a null one does not exist 
	 */
	public boolean isNull()
	{
		return(false);	
	}

	
	/** is on
	 */
	public boolean isUseIt()
	{
		return(useIt);	
	}
	
	public void setOnWhat(String what)
	{
		onWhat = what;
	}


	public String getOnObject()
	{
		return(onObject);
	}
		
	public String getOnWhat()
	{
		// A null field falls back to kOnTransform and is stored; generateRoute reads the field
		// directly, not through this getter.
		if(onWhat == null)
			onWhat = kOnTransform;	
		
		return onWhat;	
	}
	
	public void setStructureIndex(int index)
	{
		this.fStructureIndex = index;
	}
	
	
	
	
	public int getStructureIndex()
	{
		return(fStructureIndex);
	}
	

	/** use the given timer
	 */
	public boolean isUseTimer()
	{
		return(useTimer);	
	}
 
	public void setUseTimer(boolean tick)
	{
		useTimer = tick;	
	}	

	public UserTimer getUserTimer()
	{
		// Created on first request so generateRoute can always call generate on it.
		if(userTimer == null)
			userTimer = new UserTimer();	
			
		return(userTimer);
	}
	
	/** is this a trigger rather than follow the structure */ 
	public boolean isTrigger()
	{
		return(trigger);	
	}

	// //////////////%
	// Midi Controller specific 
	// //////////////%
	
	public VrmlMidiCtrl getMidiCtrl()
	{
	  	return(midiCtrl);
	}
	
	public void setMidiCtrl(VrmlMidiCtrl midiCtrl)
	{
	  	this.midiCtrl = midiCtrl;
	}
	
	 /** does it follow the given structure?
	 */
	public boolean linkToStructure(int structIndex)
	{
		// True only for an active follow-structure interpolator bound to structIndex.
		if(getState())
		{
			if(getType() == kFollowStructure)
			{
				if(getStructureIndex() == structIndex)
					return true;
				else
					return false;
			}
		}
		
		return false;					
	}
	
	
	/** parse the values for a controller
	 */
	public static Vector parseValues(String str)
	{
	
		// Splits on whitespace and parses each token as a double; the first token that fails makes
		// the whole result null, as does a string with no tokens. Example: "0.5 1 2" gives 0.5,
		// 1.0 and 2.0, while "1, 2" gives null because "1," is not a number.
		Vector res = new Vector();
		
		boolean goodOne = false;
		StringTokenizer strT = new StringTokenizer(str);
		while(strT.hasMoreTokens())
		{
			String t = strT.nextToken();	
			goodOne = true; 
			
			try
			{
				double d = Double.valueOf(t).doubleValue(); 
				res.addElement(new Double(d));
				
			}
			catch(NumberFormatException n)
			{
				goodOne = false;
				break; 
			}
		}			
					
		// goodOne stays false when no token was read, so an empty or blank string also returns
		// null.
		if(goodOne == false || res.size() == 0)
			res = null;
		
		return(res);
	}
	
	
 
}
