/*
 * A JToggleButton that also holds a view-id string, stored and returned unchanged and null until
 * set; its constructors otherwise just pass through to JToggleButton.
 */
package hpkc.synthe;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class NavigationButton extends JToggleButton
{
	private String viewId;
	
	
	public NavigationButton()
	{
		super();
	}
	
	public NavigationButton(String pText)
	{
		super(pText);
	}
	
	public NavigationButton(String pImageName, String pRImageName)
	{
		// Loads the normal icon and the rollover icon from the two file paths.
		super(new ImageIcon(pImageName));
		setRolloverIcon(new ImageIcon(pRImageName));
	}

	public NavigationButton(String text, Icon icon)
	{
		super(text, icon);
	}

	public NavigationButton(Icon icon)
	{
		super(icon);
	}

	public String getViewId()
	{
		return viewId;
	} 

	public void setViewId(String pViewId)
	{
		viewId = pViewId;
	}

	
}
