/*
 * Pairs a display label with a class name, as listed and instantiated by ModuleClassPanel.
 */
package hpkc.moduleview;

public  
class ModuleClassListItem
{
	private String fLabel;
	private String fClassName;
public ModuleClassListItem(String S,String T)
{
	fLabel=S;
	fClassName=T;
	}
public String getClassName()
{
	return fClassName;
	}
public String getLabel()
{
	return fLabel;
	}
}
