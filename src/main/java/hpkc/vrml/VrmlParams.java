/*
 * Keeps an ordered list of VrmlParam entries that is created on first use, and lets callers add
 * entries, enumerate them, look one up by name and total their view heights. It also builds the
 * path of the images directory under the working directory.
 */
package hpkc.vrml;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class VrmlParams implements Serializable
{
	static final long serialVersionUID = -2099673553404306604L;
	/**
	 * Stays null until getVrmlParams first runs, so every method reaches the list through that
	 * getter.
	 */
	private Vector fVrmlParams;
	public void addVrmlParam(VrmlParam param)
	{
    	getVrmlParams().addElement(param);
	}
	
	public Enumeration enumVrmlParams()
	{
    	return getVrmlParams().elements();
	}
	
	/**
	 * Returns the working directory followed by a separator, imagesvrml and a trailing separator,
	 * so a file name such as pad1.jpg can be appended directly.
	 */
	public static String getImagesDirectory()
	{
    	StringBuffer stringbuffer = new StringBuffer();
    	stringbuffer.append(System.getProperties().getProperty("user.dir"));
    	stringbuffer.append(System.getProperties().getProperty("file.separator"));
    	stringbuffer.append("imagesvrml");
    	stringbuffer.append(System.getProperties().getProperty("file.separator"));
    	return stringbuffer.toString();
	}
	
	/**
	 * Adds up each entry's own view height, so an empty list gives 0.
	 */
	public int getViewHeight()
	{
    	int totalHeight = 0;
    	VrmlParam param;
    	for (Enumeration enumeration = enumVrmlParams(); enumeration.hasMoreElements();)
    	{
    		param = (VrmlParam)enumeration.nextElement();
    		totalHeight += param.getViewHeight();
    	}

    	return totalHeight;
	}
	
	/**
	 * Scans in insertion order, so with duplicate names the earliest added entry wins; returns
	 * null when no entry matches.
	 */
	public VrmlParam getVrmlParam(String name)
	{
    	VrmlParam param;
    	Enumeration enumeration;
    	for (enumeration = getVrmlParams().elements(); enumeration.hasMoreElements();)
    	{
    		param = (VrmlParam)enumeration.nextElement();
    		if (param.getName().equals(name))
    		{
    			return param;
    		}
    	}

    	return null;
	}
	
	public Vector getVrmlParams()
	{
    	if (fVrmlParams == null)
    	{
    		fVrmlParams = new Vector();
    	}
    	return fVrmlParams;
	}
	
	public void handleCreateParams()
	{
	}
}
