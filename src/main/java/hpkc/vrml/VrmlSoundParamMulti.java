/*
 * Extends the sound settings with a follow-object choice and object index, a volume-control flag,
 * a compile flag that defaults to true, and a MIDI controller.
 */
package hpkc.vrml;

public class VrmlSoundParamMulti  extends VrmlSoundParam
{
	public boolean followObject;
	public int objectIndex;
	static final long serialVersionUID = 8979979894912644235L;
	private boolean controlVolume;
	private VrmlMidiCtrl midiController;
	private boolean compileIt;
	
	public VrmlSoundParamMulti()
	{
    	followObject = false;
    	compileIt = true;
	}
	
	public VrmlMidiCtrl getMidiController()
	{
    	// The controller is created on first call, so this getter never returns null, and
    	// setMidiController(null) only causes a new one to be created on the next call.
    	if (midiController == null)
    	{
    		midiController = new VrmlMidiCtrl();
    	}
    	return midiController;
	}
	
	public boolean isCompileIt()
	{
    	return compileIt;
	}
	
	public boolean isControlVolume()
	{
    	return controlVolume;
	}
	
	public void setCompileIt(boolean compile)
	{
    	compileIt = compile;
	}
	
	public void setControlVolume(boolean control)
	{
    	controlVolume = control;
	}
	
	public void setMidiController(VrmlMidiCtrl controller)
	{
    	midiController = controller;
	}
	
}
