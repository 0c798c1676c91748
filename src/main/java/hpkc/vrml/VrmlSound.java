/*
 * A sound object that writes a looping VRML Sound node with its AudioClip, plus a ROUTE that
 * starts the clip at waitSensor's touch time. handleCreateNew registers the file name and volume
 * params, and generate reads them back by the same keys and casts them.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class VrmlSound extends VrmlObject
{
	public static final transient String kFilename = "File name";
	public static final transient String kVolume = "Volume";
	static final long serialVersionUID = -612669390810126894L;
	
	public VrmlSound()
	{
	}
	
	public VrmlSound(int index)
	{
    	super(index);
	}
	
	public void generate(PrintWriter printstream, boolean isRelative, Scene scene)
	throws IOException
	{
    	ISFFloat volume = (ISFFloat)getVrmlParam(kVolume);
    	SFSoundFilename sfSoundFilename = (SFSoundFilename)getVrmlParam(kFilename);
    	
    	printstream.println(new StringBuffer().append("DEF HpkcSound").append(getIndex() + 1).append(" Sound {").toString());
    	printstream.println(new StringBuffer().append("  source DEF HpkcAudioClip").append(getIndex() + 1).append(" AudioClip {").toString());
    	if (!isRelative)
    	{
    		printstream.println(new StringBuffer().append("    url \"file:///").append(sfSoundFilename.getFile(false)).append("\"").toString());
    	}
    	else
    	{
    		printstream.println(new StringBuffer().append("    url \"").append(sfSoundFilename.getFile(true)).append("\"").toString());
    	}
    	printstream.println("    loop TRUE");
    	printstream.println("    startTime 0");
    	printstream.println("    stopTime 1");
    	printstream.println("  }");

    	printstream.println(new StringBuffer().append("intensity ").append(volume).toString());
    	printstream.println(new StringBuffer().append("location 0.0 0.0 0.0").toString());
    	printstream.println(new StringBuffer().append("minFront 1.0").toString());
    	printstream.println(new StringBuffer().append("maxFront 100.0").toString());
    	printstream.println(new StringBuffer().append("minBack 1.0").toString());
    	printstream.println(new StringBuffer().append("maxBack 100.0").toString());		
		printstream.println("}");		
	}
	
	/**
	 * Both overloads write the same lines and call the superclass with false. The route names
	 * waitSensor, which is not defined in this class.
	 */
	public void generateRoutes(PrintWriter pw)
	throws IOException
	{
    	super.generateRoutes(pw, false);
		pw.println(new StringBuffer().append("ROUTE waitSensor.touchTime TO HpkcAudioClip").append(getIndex() + 1).append(".startTime").toString());
	}
	
	public void generateRoutes(PrintWriter pw, boolean isRelative)
	throws IOException
	{
    	super.generateRoutes(pw, false);
		pw.println(new StringBuffer().append("ROUTE waitSensor.touchTime TO HpkcAudioClip").append(getIndex() + 1).append(".startTime").toString());
	}

	public void generateTransformation(PrintWriter pw)
	throws IOException
	{
    	// Expects a param registered under "translation" with x, y and z fields, and writes only
    	// the translation line.
    	ISFVec3f translation = (ISFVec3f)getVrmlParam("translation");
		pw.println(new StringBuffer().append("  translation ").append(translation.x).append(" ").append(translation.y).append(" ").append(translation.z).toString());		
	}
	
	public String getDescription()
	{
    	return "Sound";
	}
	
	public void handleCreateNew()
	{
    	super.handleCreateNew();		
		
    	addVrmlParam(new SFSoundFilename(kFilename));
    	// Volume defaults to 1.0 and is tied to the Sound node's intensity field.
    	addVrmlParam(new ISFFloat(kVolume,"ISoundIntensity","HpkcSound","intensity", 1.0));
	}
	
}
