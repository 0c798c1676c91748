/*
 * Holds one option group of the command line: an enabled flag, a custom flag and a custom option
 * string, each set independently; Settings keeps four of these and decides how the flags combine.
 */
package hpkc.common;

import java.io.Serializable;

public class SettingParam implements Serializable 
{
	private boolean fEnabled = false;
	private boolean fCustom = false;
	private String fValue = new String();

	public SettingParam() {
		super();
	}

    public boolean getCustom()
    {
        return fCustom;
    }

    public String getCustomValue()
    {
        return fValue;
    }


    public boolean getEnable()
    {
        return fEnabled;
    }

    public void setCustom( boolean aFlag )
    {
        fCustom = aFlag;
    }

    public void setCustomValue( String aValue )
    {
        fValue = aValue;
    }

    public void setEnable( boolean aFlag )
    {
        fEnabled = aFlag;
    }

	/**
     * Version du format du fichier
     */
	static final long serialVersionUID = -8235355013190756860L;
}
