/*
 * An instrument editor with five toggle buttons in one ButtonGroup, each of which shows one
 * sub-panel below a 70-pixel header. Each sub-panel is built lazily by its getter, added hidden,
 * and sized to fill the space under the header. vCurrent holds the visible sub-panel, and
 * performCommand hides it before showing the newly chosen one. refreshContent passes the current
 * CsoundInstrument to every sub-panel, which creates all five of them. On the first refresh it
 * also shows the orchestra panel.
 */
package hpkc.csoundsynthe;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.commonview.CompositionView;
import hpkc.commonview.InstrumentView;

import java.awt.Rectangle;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

public class CsoundInstrumentView extends InstrumentView {

	private CsoundInstrumentFunctionsView vFunctions;
	private CsoundInstrumentOrcView vOrc;
	private JToggleButton vGotoOrc;
	private JToggleButton vGotoFunctions;
	/**
	 * Null until the first switch or refresh; afterwards exactly one sub-panel is visible.
	 */
	private CompositePanel vCurrent;
	public CsoundInstrumentParametersView vParameters;
	public JToggleButton vGotoParameters;
	private CsoundInstrumentOutputView vOutput;
	private JToggleButton vGotoOutput;
	private CsoundInstrumentGlobalView vGlobal;
	private JToggleButton vGotoGlobal;

	public CsoundInstrumentView() {
		super();
	}
	public void createContent(CompositionView cv) {
		super.createContent(cv);		
		ButtonGroup bg = new ButtonGroup();
		// Buttons are placed 120 pixels apart at y=50, and the ButtonGroup keeps only one of them
		// selected at a time.
		vGotoOrc = createToggleButton(10,50,"images/butinstr","Orchestra",bg);		
		vGotoFunctions = createToggleButton(130,50,"images/butfunctions","Functions",bg);		
		vGotoParameters = createToggleButton(250,50,"images/butparameters","Parameters",bg);		
		vGotoGlobal = createToggleButton(370,50,"images/butglobal","Global",bg);
		vGotoOutput = createToggleButton(490,50,"images/butoutput","Ouput",bg);

	}
	public CsoundInstrumentFunctionsView getFunctionsView() {
	     // The panel is built once, on first request, from this view's current bounds. For
	     // example, a 600x400 view gives a sub-panel at (0,70) sized 600x330.
	     if (vFunctions==null) {		
			Rectangle r = getBounds();
			vFunctions = new CsoundInstrumentFunctionsView();
			vFunctions.setBounds(0,70,r.width,r.height-70);
			add(vFunctions);
			// The panel is added to this view before its content is created, then hidden until a
			// button or refresh selects it.
			vFunctions.createContent();
			vFunctions.setVisible(false);			
	     }
	     return vFunctions;
	}
	public CsoundInstrumentGlobalView getGlobalView() {
	     if (vGlobal==null) {		
			Rectangle r = getBounds();
			vGlobal = new CsoundInstrumentGlobalView();
			vGlobal.setBounds(0,70,r.width,r.height-70);
			add(vGlobal);
			vGlobal.createContent();
			vGlobal.setVisible(false);			
	     }
	     return vGlobal;
	}	
	public CsoundInstrumentOrcView getOrcView() {
	     if (vOrc==null) {		
			Rectangle r = getBounds();
			vOrc = new CsoundInstrumentOrcView();
			vOrc.setBounds(0,70,r.width,r.height-70);
			add(vOrc);
			vOrc.createContent();
			vOrc.setVisible(false);			
	     }
	     return vOrc;
	}
	public CsoundInstrumentOutputView getOutputView() {
	     if (vOutput==null) {		
			Rectangle r = getBounds();
			vOutput = new CsoundInstrumentOutputView();
			vOutput.setBounds(0,70,r.width,r.height-70);
			add(vOutput);
			vOutput.createContent();
			vOutput.setVisible(false);			
	     }
	     return vOutput;
	}
	
	public CsoundInstrumentParametersView getParametersView() {
	     if (vParameters==null) {		
			Rectangle r = getBounds();
			vParameters = new CsoundInstrumentParametersView();
			vParameters.setBounds(0,70,r.width,r.height-70);
			add(vParameters);
			vParameters.createContent();
			vParameters.setVisible(false);			
	     }
	     return vParameters;
	}
	public void performCommand (JComponent source) { 
		// The superclass handles the source first; then at most one branch below matches, and it
		// returns.
		super.performCommand(source);
		if (source == vGotoOrc) {
			// Hiding the previous panel first keeps two panels from being shown at once.
			if (vCurrent!=null) vCurrent.setVisible(false);
			vCurrent = getOrcView();
			vCurrent.setVisible(true);
		    return;
		}
		if (source == vGotoFunctions) {
			if (vCurrent!=null) vCurrent.setVisible(false);
			vCurrent = getFunctionsView();
			vCurrent.setVisible(true);
		    return;
		}		
		if (source == vGotoParameters) {
			if (vCurrent!=null) vCurrent.setVisible(false);
			vCurrent = getParametersView();
			vCurrent.setVisible(true);
		    return;
		}		
		if (source == vGotoOutput) {
			if (vCurrent!=null) vCurrent.setVisible(false);
			vCurrent = getOutputView();
			vCurrent.setVisible(true);
		    return;
		}

		if (source == vGotoGlobal) {
			if (vCurrent!=null) vCurrent.setVisible(false);
			vCurrent = getGlobalView();
			vCurrent.setVisible(true);
		    return;
		}

				
	}
	public void refreshContent(CSoundComposer c,int insId) {
		super.refreshContent(c,insId);
		lock();
		// Assumes the instrument is a CsoundInstrument; any other type throws ClassCastException
		// here.
		CsoundInstrument ci = (CsoundInstrument)getInstrument();
		getOrcView().refreshContent(ci);
		getFunctionsView().refreshContent(ci);					
		getParametersView().refreshContent(ci);					
		// The output panel receives the instrument's output object rather than the instrument
		// itself.
		getOutputView().refreshContent(ci.getOutput());					
		getGlobalView().refreshContent(ci);		
		// Only the first refresh chooses the orchestra panel and selects its button; later
		// refreshes keep whichever panel the user picked.
		if (vCurrent==null) {
		   vCurrent = getOrcView();
		   vCurrent.setVisible(true);
		   vGotoOrc.setSelected(true);	   
		}      
		unLock();		
	}

}
