/*
 * Panel for one numbered filter slot, with an on/off check box, an image button that shows the
 * filter's parameters, a combo box of "Filters" group classes and three modulator switchers.
 * Picking a class makes ModuleClassPanel instantiate it and call newModuleInstance, which installs
 * it in the Filter transformer, refreshes this panel and shows the new parameters. createContent
 * must run before the other methods, which use the widgets it builds.
 */
package hpkc.moduleview;

import hpkc.module.AFilter;
import hpkc.module.Filter;
import hpkc.module.Transformer;
import hpkc.synthe.HPKInstrumentView;

import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public
class FilterView extends TransformerView implements ModuleClassListener {
	private HPKInstrumentView fInstrumentView;
	private JCheckBox vFilterState;
	/**
	 * Maps an AFilter class name to its parameter view; entries are only ever added, so returning
	 * to a filter class reuses its view.
	 */
	private Hashtable vFilterViews=new Hashtable();
	private ModulatorSwitcherView vModulator1Switcher;
	private ModulatorSwitcherView vModulator2Switcher;
	private ModulatorSwitcherView vModulator3Switcher;
	private ModuleClassPanel vFilterChoice;
	private JButton vFilterButton;
	private int fIndex;
public FilterView() {
	}
public void createContent(HPKInstrumentView Value,int Index) {
	super.createContent();
	setOpaque(false);
	fIndex=Index;
	fInstrumentView=Value;
	vFilterState=createOnOff(0,0);
	vFilterButton=createImageButton(20,0,"images/filter"+fIndex,null);
	// Bounds are set before createContent because ModuleClassPanel sizes its combo box from its
	// own bounds, here 220 by 18.
	vFilterChoice=new ModuleClassPanel("Filters",this,false);
	vFilterChoice.setBounds(75,1,220,18);
	add(vFilterChoice);
	vFilterChoice.createContent();
	String WW="Filter "+Index;
	vModulator1Switcher=new ModulatorSwitcherView();
	vModulator1Switcher.setBounds(0,20,100,20);
	// Index 2 gives the key "filter2", so this switcher shows its modulator under "filter2mod1";
	// its createContent reads the 100-pixel width set above, leaving 65 for the name label.
	vModulator1Switcher.createContent(fInstrumentView,"filter"+Index,1);
	vModulator1Switcher.setExtraTitle(WW);
	add(vModulator1Switcher);
	vModulator2Switcher=new ModulatorSwitcherView();
	vModulator2Switcher.setBounds(105,20,100,20);
	vModulator2Switcher.createContent(fInstrumentView,"filter"+Index,2);
	vModulator2Switcher.setExtraTitle(WW);
	add(vModulator2Switcher);
	vModulator3Switcher=new ModulatorSwitcherView();
	vModulator3Switcher.setBounds(210,20,100,40);
	vModulator3Switcher.createContent(fInstrumentView,"filter"+Index,3);
	vModulator3Switcher.setExtraTitle(WW);
	add(vModulator3Switcher);
	}
public void displayInNavigator() {
	AFilter L=((Filter)getTransformer()).getFilter();
	refreshFilterView(L);
	// The view is refreshed with the current AFilter before being shown under "filter"+fIndex,
	// titled for example "Filter 2 - " plus the description.
	fInstrumentView.showView(getFilterView(L),"filter"+fIndex,"Filter "+fIndex+" - "+L.getDescription());
	}
/**
 * Ids other than 1 to 3 do nothing, and a switcher hidden by refreshContent returns without
 * showing anything.
 */
public void displayModulatorInNavigator(int Id) {
	switch (Id) {
		case 1 : vModulator1Switcher.displayInNavigator(); break;
		case 2 : vModulator2Switcher.displayInNavigator(); break;
		case 3 : vModulator3Switcher.displayInNavigator(); break;
		}
	}
/**
 * Returns the view for the given filter class, creating and caching it on first use.
 */
public ModuleView getFilterView(AFilter L) {
	String N=L.getClass().getName();
	ModuleView E=null;
	E=(ModuleView)vFilterViews.get(N);
	if ( E == null) {
		E=new ModuleView();
		vFilterViews.put(N,E);
		fInstrumentView.getBounds();
		// Each view takes the instrument view's fixed 675 by 350 area at 335,340, the same area
		// ModulatorSwitcherView gives its modulator view.
		E.setBounds(335,340,675,350);
		fInstrumentView.add(E);
		}
	return E;
	}
public void newModuleInstance(Object Value) {
	try {
		AFilter L=(AFilter)Value;
		L.handleCreateNew();
		Filter F=(Filter)getTransformer();
		F.setFilter(L);
		refreshContent(F);
		displayInNavigator();
		}
	catch (Exception E) {
		// Any exception, including a cast failure when Value is not an AFilter, ends here; one
		// thrown before setFilter leaves the current filter in place.
		JOptionPane.showMessageDialog(null,E.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
		}
	}
public void performCommand(JComponent Value) {
	Transformer F=(Filter)getTransformer();
	if ( Value == vFilterState) F.setState(vFilterState.isSelected());
	else 
	if ( Value == vFilterButton) displayInNavigator();
	else super.performCommand(Value);
	}
public void refreshContent(Transformer Value) {
	super.refreshContent(Value);
	lock();
	Filter F=(Filter)Value;
	AFilter L=F.getFilter();
	vFilterState.setSelected(F.getState());
	vFilterChoice.refreshContent(L);
	// A switcher whose modulator the filter doesn't accept is hidden without being refreshed, so
	// it keeps its previous Modulator.
	if (L.acceptModulator1()) {
		vModulator1Switcher.refreshContent(F.getModulator1());
		vModulator1Switcher.setVisible(true);
		}
	else vModulator1Switcher.setVisible(false);
	if (L.acceptModulator2()) {
		vModulator2Switcher.refreshContent(F.getModulator2());
		vModulator2Switcher.setVisible(true);
		}
	else vModulator2Switcher.setVisible(false);
	if (L.acceptModulator3()) {
		vModulator3Switcher.refreshContent(F.getModulator3());
		vModulator3Switcher.setVisible(true);
		}
	else vModulator3Switcher.setVisible(false);
	unLock();
	}
public void refreshFilterView(AFilter L) {
	((ModuleView)getFilterView(L)).refreshContent(L);
	}
}
