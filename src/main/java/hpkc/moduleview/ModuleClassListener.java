/*
 * Receives the object ModuleClassPanel instantiated from the chosen list entry.
 */
package hpkc.moduleview;

public 
interface ModuleClassListener
{
	void newModuleInstance(Object fModule);
}
