/*
 * A serializable holder for a sound's front and back ranges, its position and a volume-control
 * flag. It defaults to ranges of 1 to 100 at the origin, with volume control off.
 */
package hpkc.vrml;

import java.io.Serializable;

public class VrmlSoundParam implements Serializable
{
	public double minFront;
	public double maxFront;
	public double minBack;
	public double maxBack;
	public double x;
	public double y;
	public double z;
	public boolean volumeControl;
	static final long serialVersionUID = -6174533964835546458L;
	
	public VrmlSoundParam()
	{
    	minFront = 1.0;
    	maxFront = 100.0;
    	minBack = 1.0;
    	maxBack = 100.0;
    	x = 0.0;
    	y = 0.0;
    	z = 0.0;
    	volumeControl = false;
	}
	
}
