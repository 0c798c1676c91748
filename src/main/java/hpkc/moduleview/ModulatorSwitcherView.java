/*
 * Bar showing the short description of one modulator's module beside an image button that opens a
 * lazily created ModulatorView in the instrument view. That view calls moduleHasChanged back after
 * the user picks a new module class, so the label follows the change. setBounds must precede
 * createContent, which sizes the label from this bar's width, and refreshContent must precede
 * displayInNavigator and moduleHasChanged, which read fModulator.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Modulator;
import hpkc.synthe.HPKInstrumentView;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

public 
class ModulatorSwitcherView extends CompositePanel {
	private HPKInstrumentView fInstrumentView;
	private Modulator fModulator;
	private ModulatorView vModulatorView;
	private JButton vModulatorButton;
	private JLabel vModuleName;
	private int fIndex;
	private String fExtraLabel;
	private String what;
public ModulatorSwitcherView() {
	}
public void createContent(HPKInstrumentView Value, String Nature,int Index) {
	fIndex=Index;
	what=Nature;
	fInstrumentView=Value;
	setBackground(kGrayColor);
	vModulatorButton=createImageButton(0,0,"images/mod"+fIndex,null);
	vModuleName=new JLabel();
	vModuleName.setFont(kSmallFont);
	vModuleName.setOpaque(false);
	vModuleName.setForeground(Color.white);
	Rectangle R=getBounds();
	vModuleName.setBounds(35,0,R.width-35,16);
	add(vModuleName);
}
public void displayInNavigator() {
	// A switcher hidden because its filter doesn't accept this modulator shows nothing.
	if (!isVisible()) return;
	ModulatorView C=(ModulatorView)getModulatorView();
	C.refreshContent(fModulator);
	// With extra title "Filter 2" and index 3 the title reads "Filter 2 - Modulator 3"; without
	// one it is just "Modulator 3".
	if ( fExtraLabel != null) 
		fInstrumentView.showView(C,what+"mod"+fIndex,fExtraLabel+" - Modulator "+fIndex);
	else fInstrumentView.showView(C,what+"mod"+fIndex,"Modulator "+fIndex);
	}
public int getIndex() {
	return fIndex;
	}
/**
 * Returns the modulator view, creating it on first use.
 */
public ModulatorView getModulatorView() {
	ModulatorView R=null;
	if ( vModulatorView == null) {
		Rectangle B=fInstrumentView.getBounds();
		R=new ModulatorView();
		vModulatorView=R;
		vModulatorView.setBounds(335,340,675,350);
		// Passing this lets the view call moduleHasChanged back on this switcher.
		vModulatorView.createContent(this);
		fInstrumentView.add(vModulatorView);
		}
	else R=vModulatorView;
	return R;
	}
public String getWhat() {
	return what;
	}
public void moduleHasChanged() {
	vModuleName.setText(fModulator.getModule().getShortDescription());
	}
public void performCommand(JComponent Value) {
	if ( Value == vModulatorButton) displayInNavigator();
	else super.performCommand(Value);
	}
public void refreshContent(Modulator M) {
	lock();
	fModulator=M;
	vModuleName.setText(fModulator.getModule().getShortDescription());
	unLock();
	}
public void setExtraTitle(String S) {
	fExtraLabel=S;
	}
public void setWhat(String Value) {
	what=Value;
	}
}
