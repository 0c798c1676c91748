/*
 * Editor row for one Interpolator VRML parameter: a header line with an on/off box, a type combo
 * and an edit button, plus a parameter panel that is built only when first needed. The edit button
 * toggles fViewInterpolatorParameters, builds the panel with createInterpolatorParams on first
 * use, fills it through refreshInterpolatorParams and lets showUI pick the visible controls for
 * the model's type (0 user, 1 follow structure, 2 midi). performCommand and textChanged send each
 * widget event to a setter on the interpolator or its VrmlMidiCtrl, then update visibility.
 * refreshContent must run before the panel is built, because it stores the composer that
 * createInterpolatorParams reads.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.common.Structure;
import hpkc.commonview.CompositePanel;
import hpkc.midifile.MidiTool;
import hpkc.vrml.Interpolator;
import hpkc.vrml.VrmlMidiCtrl;
import hpkc.vrml.VrmlParam;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class InterpolatorView extends VrmlParamView {
	/**
	 * Set by refreshContent and refreshInterpolators; createInterpolatorParams and getStructure
	 * read the score from it, so they need a refresh first.
	 */
	private CSoundComposer		fComposer;
	private JCheckBox			vState;
	private JComboBox			vType;
	private JButton				vEdit;

	private JComboBox			vStructureChoice;
	private JTextField			vTime;
	private JTextField			vValue;
	private JLabel				vTimeLabel;
	private JLabel				vValueLabel;
	/**
	 * True while the parameter panel is expanded; it drives getViewHeight and the gray background
	 * in paintComponent, and every refresh resets it to false.
	 */
	private boolean				fViewInterpolatorParameters;

	private JLabel				vTickDelayLabel;
	private JTextField			vTickDelay;
	private JCheckBox			vTrigger;

	private JCheckBox			vMidiTrigger;
	private JComboBox			vMidiEventChoice;
	private JComboBox			vMidiCongig;
	private JComboBox			vMidiLayer;
	private JComboBox			vMidiCtrlTypes;
	private JTextField			vMidiCtrlValue;

	private JCheckBox			vUseTimer;
	private UserTimerView		vUserTimerView;

	/**
	 * Created only in refreshInterpolatorParams for individual interpolators; while it is null,
	 * showUI hides the structure choice for the user type.
	 */
	protected InterpolatorParamIndexView vInterpolatorParamForIndex;
	/**
	 * This field and the two below are created only for individual interpolators;
	 * handleShowMidiParams and refreshInterpolatorParams check isIndividual before using them.
	 */
	protected JComboBox			vIndividualChoiceForMidi;
	private JComboBox			vIndividualChoiceForMidiCtrlTypes;
	private JTextField			vIndividualMidiCtrlValue;

	public InterpolatorView() {
		super();
	}

	/**
	 * Builds only the header row at y=1; the "midi" item is added only when the interpolator
	 * already has a MidiCtrl, so without one the combo holds just indices 0 and 1.
	 */
	public void createContent( VrmlParam aVrmlParam ) {
		super.createContent(aVrmlParam);
		//position
		vState = createOnOff(530,1,80,16,"Interpolator");
		vState.setFont(CompositePanel.kSmallFont);
		vType = createComboBox(620, 1, 100, 16);
		vType.setFont(CompositePanel.kSmallFont);
		vType.addItem("user");
		vType.addItem("follow structure");
		if (getInterpolator().getMidiCtrl() != null) {
			vType.addItem("midi");
		}
		vEdit = createImageButton(730,1,"images/updown","Edit the interpolator parameters");		
	}
	
	/**
	 * Builds the expanded panel once; performCommand calls it on the first edit click and treats a
	 * null vStructureChoice as not yet built. One item is added per structure in the score,
	 * labelled from 1, so item i selects structure i.
	 */
	public void createInterpolatorParams() {
		lock();
		vStructureChoice = createComboBox(10, 22, 100, 16);
		vStructureChoice.setFont(CompositePanel.kSmallFont);
		int n = fComposer.getScore().getNumberOfStructure();
		for (int i = 0; i < n; i++) {
			vStructureChoice.addItem(new StringBuffer("Structure").append(i+1).toString());
		}
		vTrigger = createOnOff(120,22,70,16,"Trigger");
		vTrigger.setFont(CompositePanel.kSmallFont);
		vTickDelayLabel = createLabel(200,22,50,16,"tick delay",null);
		vTickDelayLabel.setFont(CompositePanel.kSmallFont);
		vTickDelay = createTextField(255,22,50,16,null,null);
		vTickDelay.setFont(CompositePanel.kSmallFont);
		// Individual interpolators move the time/value row from y=22 down to 58, leaving y=40..58
		// for the index view placed in refreshInterpolatorParams; otherwise the row stays at 22.
		int aPos = 22;
		if (getInterpolator().isIndividual()) {
			aPos += 36;
		}
		// time - value
		vTimeLabel = createLabel(10,aPos,60,18,"time fraction",null);
		vTimeLabel.setFont(CompositePanel.kSmallFont);
		vTime = createTextField(75,aPos,300,18,null,null);
		vValueLabel = createLabel(400,aPos,50,18,"values",null);
		vValueLabel.setFont(CompositePanel.kSmallFont);
		vValue = createTextField(455,aPos,300,18,null,null);
		
		// The timer row always sits 20 px below the time/value row, e.g. at y=78 for an individual
		// interpolator.
		vUseTimer = createOnOff(10,aPos + 20, 100, 16, "Use timer");
		vUseTimer.setFont(CompositePanel.kSmallFont);
		
		vUserTimerView = new UserTimerView();
		vUserTimerView.setBounds(120,aPos + 20, 400, 20);
		vUserTimerView.createContent();
		add(vUserTimerView);

		//midi
		vMidiTrigger = createOnOff(10,42,120,16,"Trigger mode");
		vMidiTrigger.setFont(CompositePanel.kSmallFont);
		vMidiCongig = createComboBox(10,22,80,16);
		vMidiCongig.setFont(CompositePanel.kSmallFont);
		vMidiCongig.addItem("Program 1");
		vMidiCongig.addItem("Program 2");
		vMidiCongig.addItem("Program 3");
		vMidiCongig.addItem("Program 4");
		vMidiLayer = createComboBox(100,22,80,16);
		vMidiLayer.setFont(CompositePanel.kSmallFont);
		vMidiLayer.addItem("Layer 1");
		vMidiLayer.addItem("Layer 2");
		vMidiLayer.addItem("Layer 3");
		vMidiLayer.addItem("Layer 4");
		vMidiEventChoice = createComboBox(190,22,70,16);
		vMidiEventChoice.setFont(CompositePanel.kSmallFont);
		vMidiEventChoice.addItem("Velocity");
		vMidiEventChoice.addItem("Note");
		vMidiEventChoice.addItem("Ctrl");
		vMidiCtrlTypes = createComboBox(190,42,150, 16);
		vMidiCtrlTypes.setFont(CompositePanel.kSmallFont);
		// Index 0 of the controller tables is skipped, so combo index k stands for
		// kCtrlNames[k+1], and setMidiCtrlType stores the combo index. kCtrlNames must be at least
		// as long as kCtrls.
		int xx = MidiTool.kCtrls.length;
		int i = 1;
		for (i = 1; i < xx; i++) {
			vMidiCtrlTypes.addItem(MidiTool.kCtrlNames[i]);
		}
		// After the loop i equals xx, so the popup lists all xx-1 items without scrolling; with an
		// empty table the loop never runs and the row count is left unchanged.
		if (xx != 0) {
			vMidiCtrlTypes.setMaximumRowCount(i - 1);
		}
		vMidiCtrlValue = createTextField(340,42,50,16,null,null);
		// For individual interpolators, a second choice selects what the index follows, with its
		// own controller list filled the same way.
		if (getInterpolator().isIndividual()) {	
			vIndividualChoiceForMidi = createComboBox(10,62, 150, 16);
			vIndividualChoiceForMidi.setFont(CompositePanel.kSmallFont);
			vIndividualChoiceForMidi.addItem("Index follows Velocity");
			vIndividualChoiceForMidi.addItem("Index follows Note");
			vIndividualChoiceForMidi.addItem("Index follows Ctrl");
			vIndividualChoiceForMidiCtrlTypes = createComboBox(180,62,150, 16);
			vIndividualChoiceForMidiCtrlTypes.setFont(CompositePanel.kSmallFont);
			int ii = 1;
			for (ii = 1; ii < xx; ii++) {
				vIndividualChoiceForMidiCtrlTypes.addItem(MidiTool.kCtrlNames[ii]);
			}
			if (xx != 0) {
				vIndividualChoiceForMidiCtrlTypes.setMaximumRowCount(ii - 1);
			}	 
			vIndividualMidiCtrlValue = createTextField(330,62,50,16,null,null);
		}	
		unLock();
	}
	
	public CSoundComposer getCsoundComposer() {
		return fComposer;
	}

	/**
	 * Casts the bound parameter, so this view must only be given Interpolator parameters.
	 */
	public Interpolator getInterpolator() {
		return (Interpolator)getVrmlParam();
	}
	
	/**
	 * Extra parameter rows counted into getViewHeight; here there are none.
	 */
	public int getInterpolatorParamsNumber() {
		return 0;
	}
	
	/**
	 * Reads the score's structure at the combo's selected index, so the panel must already be
	 * built; with no selection the index passed is -1.
	 */
	public Structure getStructure() {
		return fComposer.getScore().getStructure(vStructureChoice.getSelectedIndex());
	}
	
	/**
	 * Collapsed, the view is only its 20 px header; expanded, it is 40 px plus 20 per extra row.
	 * For example, an individual interpolator with no extra rows gives (0+1)*20+40 = 60.
	 */
	public int getViewHeight() {
		if (fViewInterpolatorParameters) {
			int i = 0;
			if (getInterpolator().isIndividual()) {
				i = 1;
			}
			int aSpace = getInterpolatorParamsNumber() + i;
			return ( aSpace * 20) + 40;
		} else {
			return 20;
		}
	}
	/**
	 * The tick delay pair appears only when trigger mode is on, and then follows aDoIt like the
	 * trigger box.
	 */
	protected void handleShowInterpolatorParams(boolean aDoIt) {
	
		vTrigger.setVisible(aDoIt);
		
		if (getInterpolator().isTrigger() == false) {
			vTickDelay.setVisible(false);
			vTickDelayLabel.setVisible(false);
		} else {
			vTickDelay.setVisible(aDoIt);
			vTickDelayLabel.setVisible(aDoIt);
		}	
	}
	/**
	 * The controller combo and value fields are not toggled directly: when showing,
	 * showIndividualMidiCtrlUI and showMidiCtrlUI decide from the current selections; when hiding,
	 * they are forced off.
	 */
	protected void handleShowMidiParams(boolean aDoIt) {
	
		vMidiTrigger.setVisible(aDoIt);
		vMidiEventChoice.setVisible(aDoIt);
		vMidiCongig.setVisible(aDoIt);
		vMidiLayer.setVisible(aDoIt);

		if (getInterpolator().isIndividual()) {	
			vIndividualChoiceForMidi.setVisible(aDoIt);
			vIndividualChoiceForMidiCtrlTypes.setVisible(aDoIt);
			vIndividualMidiCtrlValue.setVisible(aDoIt);
			if (aDoIt) {
				showIndividualMidiCtrlUI();
			} else {
				vIndividualChoiceForMidiCtrlTypes.setVisible(false);
				vIndividualMidiCtrlValue.setVisible(false);
			}
		}	

		if (aDoIt) {
			showMidiCtrlUI();
		} else {
			vMidiCtrlTypes.setVisible(false);
			vMidiCtrlValue.setVisible(false);
		}
	}

	/**
	 * When expanded, fills everything below the 20 px header with a raised light-gray box as the
	 * panel background.
	 */
	public void paintComponent(Graphics aGraphics) {
		super.paintComponent(aGraphics);
		Rectangle aRect = getBounds();
		aGraphics.setColor(Color.lightGray);
		if (fViewInterpolatorParameters) {
			aGraphics.fill3DRect(0,20,aRect.width,aRect.height - 20,true);
		}
	}
	
	/**
	 * Dispatches by source widget; each handled widget returns early, and anything else goes to
	 * the superclass.
	 */
	public void performCommand(JComponent aJComponent) {
		if (aJComponent == vType) {
			// The combo index is stored as the type code directly, matching showUI's cases 0, 1
			// and 2.
			getInterpolator().setType(vType.getSelectedIndex());
			showUI();
			return;
		}
		if (aJComponent == vTrigger){
			getInterpolator().setTrigger(vTrigger.isSelected());
			showUI();
			return;
		}
		if (aJComponent == vState) {
			getInterpolator().setState(vState.isSelected());
			return;
		}
		// Toggles the timer editor here and revalidates, because this visibility change happens
		// outside showUI.
		if (aJComponent == vUseTimer) {
			getInterpolator().setUseTimer(vUseTimer.isSelected());
			if (getInterpolator().isUseTimer()) {
				vUserTimerView.setVisible(true);
			} else {
				vUserTimerView.setVisible(false);
			}
			invalidate();
			validate();
			repaint();
			return;
		}	
		if (aJComponent == vEdit) {
			// Flipping the flag changes getViewHeight, so the enclosing params view is asked to
			// flow after showUI. The panel is built and filled only on the first click.
			fViewInterpolatorParameters = !fViewInterpolatorParameters;
			if (vStructureChoice == null) {
				createInterpolatorParams();
				refreshInterpolatorParams();
			}
			showUI();
			getVrmlParamsView().flow();
			return;
		}	
		if (aJComponent == vStructureChoice) {
			// A new structure changes what getStructure returns, so the refresh reloads the index
			// view with it.
			getInterpolator().setStructureIndex(vStructureChoice.getSelectedIndex());
			refreshInterpolatorParams();
			return;
		}			
		// midi
		if (aJComponent == vMidiTrigger){
			getInterpolator().getMidiCtrl().setTrigger( vMidiTrigger.isSelected());
			return;
		}
		if (aJComponent == vMidiEventChoice){
			// Combo indices 0..2 map to message types 0..2; any other index, such as -1 with no
			// selection, leaves the type unchanged but still updates visibility.
			switch (vMidiEventChoice.getSelectedIndex()) {
				case 0:
					getInterpolator().getMidiCtrl().setMidiMsgType(0);
					break;
				case 1:
					getInterpolator().getMidiCtrl().setMidiMsgType(1);
					break;
				case 2:				
					getInterpolator().getMidiCtrl().setMidiMsgType(2);
					break;
			}
			showMidiCtrlUI();
			return;
		}
		if (aJComponent == vMidiCtrlTypes){
			// Stores the combo index, which is one below the kCtrlNames index it shows.
			getInterpolator().getMidiCtrl().setMidiCtrlType( vMidiCtrlTypes.getSelectedIndex());
			showMidiCtrlUI();
			return;
		}
		if (aJComponent == vMidiCongig) {
			getInterpolator().getMidiCtrl().setPerformance( vMidiCongig.getSelectedIndex());
			return;
		}
		if (aJComponent == vMidiLayer) {
			getInterpolator().getMidiCtrl().setLayer( vMidiLayer.getSelectedIndex());
			return;
		}
		// Indices 0..2 map to follow types 0..2; others leave the model unchanged.
		if (aJComponent == vIndividualChoiceForMidi) {
			switch (vIndividualChoiceForMidi.getSelectedIndex()) {
				case 0:
					getInterpolator().getMidiCtrl().setIndividualFollowType(0);
					break;
				case 1:
					getInterpolator().getMidiCtrl().setIndividualFollowType(1);
					break;
				case 2:
					getInterpolator().getMidiCtrl().setIndividualFollowType(2);
					break;
			}
			showIndividualMidiCtrlUI();
			return;
		}
		if (aJComponent == vIndividualChoiceForMidiCtrlTypes) {
			getInterpolator().getMidiCtrl().setIndividualCtrlType(vIndividualChoiceForMidiCtrlTypes.getSelectedIndex());
			showIndividualMidiCtrlUI();
			return;
		}
		super.performCommand(aJComponent);
	}

	/**
	 * Rebinds the view to a parameter and composer and always collapses it; if the panel is
	 * already built, it is refilled before showUI sets visibility.
	 */
	public void refreshContent(VrmlParam aVrmlParam, VrmlParamsView aParamsView, CSoundComposer aComposer) {
		super.refreshContent(aVrmlParam, aParamsView, aComposer);
		fComposer = aComposer;
		lock();
		vState.setSelected(getInterpolator().getState());
		vType.setSelectedIndex(getInterpolator().getType());
		fViewInterpolatorParameters = false;
		if (vStructureChoice != null) {
			refreshInterpolatorParams();
		}	
		Interpolator aInterpolator = (Interpolator)aVrmlParam;

		showUI();	
		unLock();
	}
	
	/**
	 * Copies every model value into the built panel, so createInterpolatorParams must have run
	 * first. MIDI widgets are set only when a MidiCtrl exists.
	 */
	public void refreshInterpolatorParams() {
		lock();
		vTime.setText(getInterpolator().getTime());
		vValue.setText(getInterpolator().getKeyValue());
		vUseTimer.setSelected(getInterpolator().isUseTimer());
		vUserTimerView.refreshContent(getInterpolator().getUserTimer());
		vTickDelay.setText(String.valueOf(getInterpolator().getFractionDelay()));
		vTrigger.setSelected(getInterpolator().isTrigger());		
		vStructureChoice.setSelectedIndex(getInterpolator().getStructureIndex());
		VrmlMidiCtrl aMidi = getInterpolator().getMidiCtrl();
		if (aMidi != null) {
			vMidiTrigger.setSelected(aMidi.getTrigger());
			vMidiCongig.setSelectedIndex(aMidi.getPerformance());
			vMidiLayer.setSelectedIndex(aMidi.getLayer());
			// Only types 0..2 select an item; any other value keeps the previous selection.
			switch (aMidi.getMidiMsgType()) {
				case 0:
					vMidiEventChoice.setSelectedIndex(0);
					break;
				case 1:
					vMidiEventChoice.setSelectedIndex(1);				
					break;
				case 2:
					vMidiEventChoice.setSelectedIndex(2);
					break;
			}
			vMidiCtrlTypes.setSelectedIndex(aMidi.getMidiCtrlType());
			vMidiCtrlValue.setText(String.valueOf(aMidi.getCtrlValue()));
		}
		if (getInterpolator().isIndividual()) {
			//param index
			if (vInterpolatorParamForIndex == null) {
				vInterpolatorParamForIndex = new InterpolatorParamIndexView();
				vInterpolatorParamForIndex.createContent(this,"index");
				add(vInterpolatorParamForIndex);
				vInterpolatorParamForIndex.setBounds(2,40,850,18);
			}
			vInterpolatorParamForIndex.refreshContent(getInterpolator().getInterpolatorParamForIndex(),
													  getCsoundComposer(), 
													  getStructure() );
			//midi
			vIndividualChoiceForMidi.setSelectedIndex(getInterpolator().getMidiCtrl().getIndividualFollowType());
			vIndividualChoiceForMidiCtrlTypes.setSelectedIndex(getInterpolator().getMidiCtrl().getIndividualCtrlType());
			vIndividualMidiCtrlValue.setText(String.valueOf(getInterpolator().getMidiCtrl().getIndividualCtrlValue()));
		}
		unLock();
	}
	
	/**
	 * Runs the same steps as refreshContent: rebinds, collapses, refills a built panel and updates
	 * visibility.
	 */
	public void refreshInterpolators(VrmlParam aVrmlParam, VrmlParamsView aParamsView, CSoundComposer aComposer) {
		super.refreshContent(aVrmlParam, aParamsView, aComposer);
		fComposer = aComposer;
		lock();
		vState.setSelected(getInterpolator().getState());
		vType.setSelectedIndex(getInterpolator().getType());
		fViewInterpolatorParameters = false;
		if (vStructureChoice != null) {
			refreshInterpolatorParams();
		}	
		showUI();	
		unLock();
	}

	/**
	 * The controller type and value appear only for "Index follows Ctrl", and the value field only
	 * when the first listed controller (combo index 0) is chosen.
	 */
	protected void showIndividualMidiCtrlUI() {
		switch (vIndividualChoiceForMidi.getSelectedIndex()) {
			case 0:
				vIndividualChoiceForMidiCtrlTypes.setVisible(false);
				vIndividualMidiCtrlValue.setVisible(false);
				break;
			case 1:
				vIndividualChoiceForMidiCtrlTypes.setVisible(false);
				vIndividualMidiCtrlValue.setVisible(false);
				break;
			case 2:
				vIndividualChoiceForMidiCtrlTypes.setVisible(true);
				if (vIndividualChoiceForMidiCtrlTypes.getSelectedIndex() == 0) {
					vIndividualMidiCtrlValue.setVisible(true);
				} else {
					vIndividualMidiCtrlValue.setVisible(false);
				}
				break;
		}
	}
	
	/**
	 * Applies the same rule to the main MIDI controls, then revalidates and repaints so the change
	 * shows at once.
	 */
	protected void showMidiCtrlUI() {
		switch (vMidiEventChoice.getSelectedIndex()) {
			case 0:
				vMidiCtrlTypes.setVisible(false);
				vMidiCtrlValue.setVisible(false);
				break;
			case 1:
				vMidiCtrlTypes.setVisible(false);
				vMidiCtrlValue.setVisible(false);
				break;
			case 2:				
				vMidiCtrlTypes.setVisible(true);
				if (vMidiCtrlTypes.getSelectedIndex() == 0) {
					vMidiCtrlValue.setVisible(true);
				} else {
					vMidiCtrlValue.setVisible(false);
				}	
				break;
		}
		invalidate();
		validate();
		repaint();
	}
	
	/**
	 * Does nothing until the panel is built. Visibility follows the model's type, not the combo's
	 * current selection.
	 */
	public void showUI() {
		if (vStructureChoice == null) {
			return;
		}
		// 0: user, 1: follow structure, 2: midi
		switch (getInterpolator().getType()) {
			case 0:
				vTime.setVisible( true);
				vValue.setVisible( true);
				vTimeLabel.setVisible( true);
				vValueLabel.setVisible( true);
				vUseTimer.setVisible(true);
				if ( getInterpolator().isUseTimer()) {
					vUserTimerView.setVisible(true);
				} else {
					vUserTimerView.setVisible(false);
				}	
				// For the user type, the structure choice is shown only together with an existing
				// index view.
				if ( vInterpolatorParamForIndex != null) {
					vInterpolatorParamForIndex.setVisible( true);
					vStructureChoice.setVisible( true);
				} else {
					vStructureChoice.setVisible( false);
				}
				handleShowInterpolatorParams( false);
				handleShowMidiParams( false);
				break;
			case 1:
				vTime.setVisible( false);
				vValue.setVisible( false);
				vTimeLabel.setVisible( false);
				vValueLabel.setVisible( false);
				vUseTimer.setVisible(false);
				vUserTimerView.setVisible(false);
				vStructureChoice.setVisible( true);
				if ( vInterpolatorParamForIndex != null) {
					vInterpolatorParamForIndex.setVisible( true);
				}
				handleShowInterpolatorParams( true);
				handleShowMidiParams( false);
				break;
			case 2:
				vTime.setVisible( false);
				vValue.setVisible( false);
				vTimeLabel.setVisible( false);
				vValueLabel.setVisible( false);
				vUseTimer.setVisible(false);
				vUserTimerView.setVisible(false);
				vStructureChoice.setVisible( false);
				if ( vInterpolatorParamForIndex != null) {
					vInterpolatorParamForIndex.setVisible( false);
				}	
				handleShowInterpolatorParams(false);
				handleShowMidiParams(true);
				break;
		}
	}
	
	/**
	 * Typed text goes straight into the model. For the numeric fields, a NumberFormatException
	 * skips the setter, so the model keeps its last valid value while the field still shows the
	 * bad text.
	 */
	public void textChanged(JTextField aJTextField, DocumentEvent aDocumentEvent) {
		if (aJTextField == vTime) {
			getInterpolator().setTime(vTime.getText());
			return;
		}
		if (aJTextField == vValue) {
			getInterpolator().setKeyValue(vValue.getText());
			return;
		}	
		if (aJTextField == vTickDelay) {
			try {
				getInterpolator().setFractionDelay(checkDoubleValue(vTickDelay));
			} catch (NumberFormatException n) { }
			return;
		}	
		if (aJTextField == vMidiCtrlValue) {
			try {
				getInterpolator().getMidiCtrl().setCtrlValue(checkIntValue(vMidiCtrlValue));
			} catch (NumberFormatException n) { }
			return;
		}		
		if (aJTextField == vIndividualMidiCtrlValue) {
			try {
				getInterpolator().getMidiCtrl().setIndividualCtrlValue(checkIntValue(vIndividualMidiCtrlValue));
			} catch (NumberFormatException n) { }
			return;
		}
		super.textChanged(aJTextField,aDocumentEvent);
	}
}
