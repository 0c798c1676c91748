/*
 * Panel editing one Modulator, with a combo box of "Modulators" group classes along the top and
 * the current module's parameter view below. Parameter views come from each module's createView,
 * are cached per class in vViews and are added as children once; switchTo hides the previous one
 * and shows the chosen one. createContent must run first, since refreshContent uses the combo box
 * and newModuleInstance calls the owning switcher.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Modulator;
import hpkc.module.Module;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public  
class ModulatorView extends CompositePanel implements ModuleClassListener {
	private ModulatorSwitcherView fModulatorSwitcherView;
	private Modulator fModulator;
	private Hashtable vViews=new Hashtable();
	private ModuleView vCurrentView;
	private ModuleClassPanel vChoice;
	public static final transient ImageIcon kState=new ImageIcon("images/modulatorstate.jpg");
	public static final transient ImageIcon kStateH=new ImageIcon("images/modulatorstateh.jpg");
public ModulatorView()
{
	}
public void createContent(ModulatorSwitcherView V)
{
	setOpaque(false);
	fModulatorSwitcherView=V;
	vChoice=new ModuleClassPanel("Modulators",this,false);
	Rectangle R=getBounds();
	vChoice.setBounds(5,2,300,20);
	add(vChoice);
	vChoice.createContent();
	}
/**
 * Returns the view for the given module class, creating and caching it on first use.
 */
public ModuleView getModuleView(Module N)
{
	String Name=N.getClass().getName();
	ModuleView V=null;
	V=(ModuleView)vViews.get(Name);
	if (V==null)
	{
		V=N.createView();
		vViews.put(Name,V);
		add(V);
	}
	return V;
	}
public void newModuleInstance(Object Value)
{
	try
	{
		Module W=(Module)Value;
		// The new module is prepared and set on the modulator before the refresh, which switches
		// to its class's view, and only then is the switcher's label updated.
		W.handleCreateNew();
		fModulator.setModule(W);
		refreshContent(fModulator);
		fModulatorSwitcherView.moduleHasChanged();
	}
	catch (Exception E)
	{
		JOptionPane.showMessageDialog(null,E.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
	}
	}
public void paintComponent(Graphics G)
{
	super.paintComponent(G);
	ModuleViewPane.kFond12.paintIcon(this,G,0,0);
	}
public void performCommand(JComponent Value)
{
	super.performCommand(Value);
	}
public void refreshContent(Modulator M)
{
	// Assigned first because switchTo reads the module through fModulator.
	fModulator=M;
	lock();
	Module N=fModulator.getModule();
	vChoice.refreshContent(N);
	switchTo(getModuleView(N));
	unLock();
	}
public void switchTo(ModuleView M)
{
	if ( vCurrentView != null) vCurrentView.setVisible(false);
	vCurrentView=M;
	Module W=fModulator.getModule();
	Rectangle S=getBounds();
	// A 675 by 350 panel gives the view 675 by 325 below the 25-pixel combo strip; bounds come
	// before refreshContent because ModuleView sizes its scroll pane from them on the first
	// refresh.
	vCurrentView.setBounds(0,25,S.width,S.height-25);
	vCurrentView.refreshContent(W);
	vCurrentView.setVisible(true);
	invalidate();
	validate();
	repaint();
	}
}
