/*
 * Edits one score structure. A header row holds its active flag, start and end times, a move-to
 * time, the instrument and three polyphony voices, and a row of toggle buttons picks what fills
 * the lower area. performCommand records the choice in fViewType,
 * refreshCurrentStructureParameterView fills the matching panel (a shared StructureParameterView
 * or a lazily built ComposersView), and switchToOtherView hides the old panel and shows the new
 * one. refreshContent writes into components built by createContent, so it must run after it, and
 * it reloads the structure by index from the composer's score. Save and load move a Structure
 * through Java object streams and replace the one at the current index.
 */
package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.Instrument;
import hpkc.common.Orchestra;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;
import hpkc.composer.ComposersView;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.DocumentEvent;

public class StructureView extends NavigationView {
	private Structure fStructure;

	private int fStructureIndex;

	/**
	 * Index into both the structure's parameter list and the vParameters combo, whose entries are
	 * built in the same order; createContent resets it to 0.
	 */
	private int fStructureParameterIndex=-1;

	private JTextField vStartTime,vEndTime,vNewTime;

	private JToggleButton vTimeButton,vDurationButton,vPitchButton,vAmplitudeButton,vParameterButton,vComposersButton;

	private JComboBox vParameters;

	private StructureParameterView vStructureParameterView;

	private JCheckBox vActive;

	/**
	 * The panel now shown below the header; null until the first switchToOtherView.
	 */
	private CompositePanel vCurrent;

	/**
	 * One of the k constants below, set to kTime by createContent. It is kept across
	 * refreshContent, so showing another structure keeps the same tab.
	 */
	private int fViewType;

	private JComboBox vInstrumentChoice;

	private ComposersView vComposersView;

	private JCheckBox[] vPolyphonyState;

	private JToggleButton[] vPolyphonyButtons;

	/**
	 * Voice index for the kPolyphony view. It stays -1 until a voice button is pressed, and
	 * performCommand sets it together with fViewType, so the kPolyphony cases never read -1.
	 */
	private int fPolyphonyIndex=-1;

	private JButton vTool;

	private JButton vSave;
	private JButton vLoad;

	/**
	 * View type codes. They are only compared with each other and with fViewType.
	 */
	private static final int kTime=1;

	private static final int kDuration=2;

	private static final int kPitch=3;

	private static final int kAmplitude=4;

	private static final int kParameter=5;

	private static final int kComposers=6;

	private static final int kPolyphony=7;

	public static final ImageIcon kFond10 = new ImageIcon (  "images/fondm10.jpg");

	public static final ImageIcon kFond13 = new ImageIcon (  "images/fondm13.jpg");

	public StructureView () {
		super();
	}

	public void createContent(CompositionView aCompositionView) {
		super.createContent(aCompositionView);
		fCompositionView = aCompositionView;
		vActive = createOnOff(  120, 2);
		vActive.setToolTipText("Make this score events structure active or not");

		vStartTime=createTextField2Black(  100, 30, 50, 20, "Score events structure start Time", 80, "Start Time");
		vTool=createImageButton((int)260,(int)30 , "images/translatesegs", "Move the structure (included segments ) to this new time");
		vNewTime=createTextField2Black(  374, 30, 50, 20, "new start time", 0, null);
		vEndTime=createTextField2Black(  460, 30, 50, 20, "Score events structure end time", 80, "Last event");

		createLabel( 530, 2, 60, 20, "Polyphony", null).setForeground(Color.black);
		vPolyphonyState=new JCheckBox[3];
		// The three voice check boxes sit at x = 595, 620 and 645, and their array index is the
		// voice passed to getPolyphonicPitchAt.
		int x=595;
		for(int i=0;i<3;i++){
			vPolyphonyState[i]=createOnOff(  x, 2);
			x+=25;
		}

		vInstrumentChoice=createComboBox( 200, 3, 240, 20); 


		// Putting every view button in one group keeps exactly one of them pressed.
		ButtonGroup group =new ButtonGroup();
		vTimeButton=createToggleButton( 7, 57, "images/butt", "Event time",group);
		vDurationButton=createToggleButton( 27, 57, "images/butd", "Event duration",group);
		vPitchButton=createToggleButton( 47, 57, "images/butp", "Event Pitch",group);
		vPolyphonyButtons=new JToggleButton[3];
		// The voice buttons land at x = 67, 87 and 107, leaving x = 127. Amplitude then goes at
		// 127, composers at 147, the parameter button at 257 and its combo at 277.
		x=67;
		for(int i=0;i<3;i++){
			vPolyphonyButtons[i]=createToggleButton( x, 62, new StringBuffer("images/butp").append(i+1).toString(), "Polyphony",group);
			x+=20;
		}
		vAmplitudeButton=createToggleButton(x, 57, "images/buta", "Event Amplitude",group);
		vComposersButton=createToggleButton( x+20, 57, "images/butcomposer", "Composer view",group);
		vParameterButton=createToggleButton( x+130, 57, "images/butc", "Event Controler",group);
		vParameters=createComboBox( x+150, 57, 490, 20); 

		fViewType=kTime;
		fStructureParameterIndex=0;

		// Save and load are placed from the panel width, so bounds must be set before
		// createContent. A width of 800 puts them at x = 640 and 660, and setBounds then moves
		// them up to y = 2.
		Rectangle bounds=getBounds();
		vSave=createImageButton(bounds.width-160, 30, "images/savefile", "save Structure");
		vSave.setBounds(  bounds.width-160,2, 20,20);
		vSave.setBorder(null);
		vLoad=createImageButton(bounds.width-140, 30, "images/load", "load Structure");
		vLoad.setBounds(  bounds.width-140,2, 20,20);
		vLoad.setBorder(null);

	}

	public ComposersView getComposersView(){
		// Built on first use. It fills the area below y = 75 and is filled at once with the
		// current structure.
		if (vComposersView == null) {
			Rectangle bounds=getBounds();

			vComposersView=new ComposersView();
			vComposersView.setBounds(  2, 75, bounds.width-4, bounds.height-75);
			add(vComposersView);
			vComposersView.createContent();
			vComposersView.refreshContent(fStructure);


		}
		return(vComposersView);}

		public StructureParameter getCurrentStructureParameter()
		{
			// Returns null for the composers view and for any unknown type.
			switch(fViewType){
			case kTime:
				return fStructure.getTimeParameter();
			case kDuration:
				return fStructure.getDurationParameter();
			case kPitch:
				return fStructure.getPitchParameter();
			case kAmplitude:
				return fStructure.getAmplitudeParameter();
			case kParameter:
				return fStructure.getParameterAt(fStructureParameterIndex);
			case kPolyphony:
				return fStructure.getPolyphonicPitchAt(fPolyphonyIndex).getStructureParameter();
			default:
				return(null);
			}
		}

		public String getDirectory()
	{
		// Joins the working directory, the platform separator and "instruments", ending with a
		// separator. A working directory of /work gives /work/instruments/.
		return  new StringBuffer(String.valueOf(System.getProperties().getProperty("user.dir"))).append(System.getProperties().getProperty("file.separator")).append("instruments").append(System.getProperties().getProperty("file.separator")).toString();
	}

	public StructureParameterView getStructureParameterView(){
		// Built once on first request, filling the area below y = 72. Every view type except
		// composers shares this one panel.
		if (vStructureParameterView == null) {
			Rectangle bounds=getBounds();

			vStructureParameterView=new StructureParameterView();
			vStructureParameterView.setBounds( 2, 72, bounds.width-4, bounds.height-72);
			add(vStructureParameterView);
			vStructureParameterView.createContent(this,fCompositionView);
		}
		return(vStructureParameterView);}

		public void loadStructure(){
	FileInputStream fin=null;
		File path = new File(".");
		JFileChooser chooser = new JFileChooser(CSoundComposer.kCompositionDirectory);
		StructureFileFilter hpkcFilter = new StructureFileFilter();
		chooser.setFileFilter(hpkcFilter);
		chooser.setDialogTitle("Load a Structure");
		int returnVal = chooser.showOpenDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			String name=chooser.getSelectedFile().getPath();
			//open  file

			fin=null;

			try{
				FileInputStream fileIn = new FileInputStream(name);
				ObjectInputStream in = new ObjectInputStream(fileIn);
				try{
					// The loaded structure replaces the one at the current index in the score.
					// refreshContent then reads it back by that index, so every field and sub-view
					// shows the new data.
					Structure structureLoaded = (Structure)in.readObject();
					fComposer.getScore().changeStructure(structureLoaded,fStructureIndex);
					refreshContent(fComposer,fStructureIndex);
					
				}
				catch (ClassNotFoundException p) {System.out.println(p) ;}
				fileIn.close();
			}
			catch(IOException i) {System.out.println(i) ;}

		//end file
		}
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g); 
		// Drawn after the default painting so the background image sits on top of it at (110, 2).
		kFond13.paintIcon(this, g, 110, 2);
	}

	public void pChange(){
		// Only the parameter view shows this combo entry, so other view types return without
		// touching it.
		if (fViewType != kParameter) return;
		lock();
		// Removing and reinserting the entry at the same index refreshes its "description -
		// parameter" label after the parameter changed. Reselecting it keeps the combo on that
		// parameter.
		vParameters.removeItemAt(fStructureParameterIndex);
		StructureParameter sp = fStructure.getParameterAt(fStructureParameterIndex);
		Instrument is=fComposer.getOrchestra().getInstrumentAt(fStructure.getInstrument());

		String structureParameterDescription = new StringBuffer(String.valueOf(is.getParameterDescription(fStructureParameterIndex))).append(" - ").append(sp.toString()).toString();
		vParameters.insertItemAt(structureParameterDescription,fStructureParameterIndex);
		vParameters.setSelectedIndex(fStructureParameterIndex);
		unLock();	
	}

	/**
	 * Tests each control in turn and returns on the first match. A component that matches nothing
	 * goes to the superclass.
	 */
	public void performCommand(JComponent component)
	{
		if ( component == vActive)
		{
			if (vActive.isSelected())
				fStructure.setActive(true);
			else
				fStructure.setActive(false);

			// Lets the composition view redraw its button for this structure so it shows the new
			// active state.
			getCompositionView(). refreshStructureButton(fStructureIndex);
			return;
		}

		for (int voice=0;voice<3;voice++)
			if ( component == vPolyphonyState[voice])
			{
				fStructure.getPolyphonicPitchAt(voice).setState(vPolyphonyState[voice].isSelected());
				return;
			}


		if (component == vInstrumentChoice)
		{
			// Parameter labels come from the chosen instrument's descriptions, so the list is
			// rebuilt after each change of instrument.
			fStructure.setInstrument(vInstrumentChoice.getSelectedIndex());
			refreshParametersList();
			return;
		}

		if ( component == vTimeButton)
		{
			fViewType=kTime;
			refreshCurrentStructureParameterView();
			switchToOtherView(vStructureParameterView);
			return;
		}

		if (component == vDurationButton)
		{
			fViewType=kDuration;
			refreshCurrentStructureParameterView();
			switchToOtherView(vStructureParameterView);
			return;		
		}

		if (component == vPitchButton)
		{
			fViewType=kPitch;
			refreshCurrentStructureParameterView();
			switchToOtherView(vStructureParameterView);
			return;		
		}

		if (component == vAmplitudeButton)
		{
			fViewType=kAmplitude;
			refreshCurrentStructureParameterView();
			switchToOtherView(vStructureParameterView);
			return;	
		}
		if (component == vParameterButton)
		{
			fViewType=kParameter;
			refreshCurrentStructureParameterView();
			switchToOtherView(vStructureParameterView);
			return;	
		}
		if (component == vParameters)
		{
			// Picking an entry in the combo also presses the parameter toggle and jumps to that
			// parameter, even from another view.
			vParameterButton.setSelected(true);
			fViewType=kParameter;
			fStructureParameterIndex =vParameters.getSelectedIndex();
			refreshCurrentStructureParameterView();
			switchToOtherView(vStructureParameterView);
			return;	
		}
		if (component == vComposersButton)
		{
			fViewType=kComposers;
			refreshCurrentStructureParameterView();
			// The composers panel is a separate component, so it is switched to through
			// getComposersView instead of the shared parameter panel.
			switchToOtherView(getComposersView());
			return;	
		}
		for (int voice=0;voice<3;voice++)
			if (component == vPolyphonyButtons[voice])
			{
				fViewType=kPolyphony;
				fPolyphonyIndex=voice;
				refreshCurrentStructureParameterView();
				switchToOtherView(vStructureParameterView);
				return;	
			}

		if (component == vTool)
		{
			// Start and end are read back from the structure after the move, not computed here,
			// and the current sub-view is redrawn for the new times.
			fStructure.moveToNewTime(Double.valueOf(vNewTime.getText()));
			vStartTime.setText(String.valueOf(fStructure.getStartTime()));
			vEndTime.setText(String.valueOf(fStructure.getEndTime()));
			refreshCurrentStructureParameterView();
			return;
		}

		if (component == vSave)
		{
			saveStructure();
			return;
		}

		if (component == vLoad)
		{
			loadStructure();
			return;
		}

		super.performCommand(component);
        }

	public void refreshContent(CSoundComposer composer,int structureIndex) {
		super.refreshContent(composer);
		lock();
        fComposer = composer;
		fStructureIndex = structureIndex;
		// Titles are 1-based, so index 0 shows as "Structure 1".
		setTitle(new StringBuffer("Structure ").append(structureIndex+1).toString());
		fStructure = fComposer.getScore().getStructure(fStructureIndex);
		if (fStructure.isActive()) vActive.setSelected(true);
		else vActive.setSelected(false);
		vStartTime.setText(String.valueOf(fStructure.getStartTime()));
		vEndTime.setText(String.valueOf(fStructure.getEndTime()));
		// The move-to field is reset to 0 for every structure shown.
		vNewTime.setText("0");

		for(int i=0;i<3;i++)
			vPolyphonyState[i].setSelected(fStructure.getPolyphonicPitchAt(i).getState());

		if (vInstrumentChoice.getItemCount() != 0) vInstrumentChoice.removeAllItems();
		int numberOfInstrument = fComposer.getInstrumentsNumber();
		Orchestra o=fComposer.getOrchestra();
		// Entries are numbered from 1, as in "i1 - description", while the combo index, like
		// getInstrumentAt and getInstrument, counts from 0.
		for (int i=1; i <= numberOfInstrument; i++)
			vInstrumentChoice.addItem(new StringBuffer("i").append(i).append(" - ").append(o.getInstrumentAt(i-1).getDescription()).toString());
		vInstrumentChoice.setMaximumRowCount(numberOfInstrument);
		vInstrumentChoice.setSelectedIndex(fStructure.getInstrument());
		refreshParametersList();
		// This runs before the switch so that the lazily built panel exists and is filled when it
		// is handed to switchToOtherView.
		refreshCurrentStructureParameterView();
		switch(fViewType){
			case kTime:
				switchToOtherView(vStructureParameterView);
				break;
			case kDuration:
				switchToOtherView(vStructureParameterView);
				break;
			case kPitch:
				switchToOtherView(vStructureParameterView);
				break;
			case kAmplitude:
				switchToOtherView(vStructureParameterView);
				break;
			case kParameter:
				switchToOtherView(vStructureParameterView);
				break;
			case kComposers:
				switchToOtherView(getComposersView());
				break;
			case kPolyphony:
				switchToOtherView(vStructureParameterView);
				break;
			default:
			}
		unLock();														   

	}

	public void refreshCurrentStructureParameterView()
	{	

		// Fills the panel for the chosen view and presses the matching toggle, so the buttons
		// follow fViewType even when refreshContent set it. The fourth argument is 0 for time, 1
		// for duration, 2 for pitch and polyphony and 3 for amplitude, while
		// refreshStructureParameterView passes 4.
		switch(fViewType){
			case kTime:
				getStructureParameterView().refreshContent(fStructure,fStructure.getTimeParameter(),false,0,"Event density");
				vTimeButton.setSelected(true);
				break;
			case kDuration:
				getStructureParameterView().refreshContent(fStructure,fStructure.getDurationParameter(),false,1,"Event duration");
				vDurationButton.setSelected(true);
				break;
			case kPitch:
				getStructureParameterView().refreshContent(fStructure,fStructure.getPitchParameter(),false,2,"Event pitch");
				vPitchButton.setSelected(true);
				break;
			case kAmplitude:
				getStructureParameterView().refreshContent(fStructure,fStructure.getAmplitudeParameter(),false,3,"Event amplitude");
				vAmplitudeButton.setSelected(true);
				break;
			case kParameter:
				refreshStructureParameterView(fStructureParameterIndex);
				vParameterButton.setSelected(true);
				break;
			case kComposers:
				getComposersView().refreshContent(fStructure);
				vComposersButton.setSelected(true);
				break;
			case kPolyphony:
				getStructureParameterView().refreshContent(fStructure,fStructure.getPolyphonicPitchAt(fPolyphonyIndex).getStructureParameter(),false,2,new StringBuffer("Event pitch - polyphony ").append(fPolyphonyIndex+1).toString());
				vPolyphonyButtons[fPolyphonyIndex].setSelected(true);
				break;
			default:
			}

	}

	/**
	 * Rebuilds every combo entry as the current instrument's description at that index, " - ", and
	 * the parameter's text. The selection is restored only while the parameter view is showing.
	 */
	public void refreshParametersList(){
                lock();
                if (vParameters.getItemCount() != 0) vParameters.removeAllItems();
                int numberOfParameters = fStructure.getNumberOfParameters();

				Instrument is=fComposer.getOrchestra().getInstrumentAt(fStructure.getInstrument());
                for (int i=0; i < numberOfParameters; i++) {
                        StructureParameter sp = fStructure.getParameterAt(i);
						String structureParameterDescription = new StringBuffer(String.valueOf(is.getParameterDescription(i))).append(" - ").append(sp.toString()).toString();
                        vParameters.addItem(structureParameterDescription);
                }
                // Sets the drop-down height to the number of parameters, so the whole list shows
                // without scrolling.
                vParameters.setMaximumRowCount(numberOfParameters);
				if (fViewType==kParameter) vParameters.setSelectedIndex(fStructureParameterIndex);
                unLock();
             	// The item list changed, so the panel is laid out and repainted again.
             	invalidate();
            	validate();
            	repaint();
        }

	public void refreshStructureParameterView(int index) {
		// Stores the index so pChange and later refreshes use it, and assigns the field through
		// the lazy getter.
		fStructureParameterIndex = index;
		StructureParameter sp = fStructure.getParameterAt(fStructureParameterIndex);
		vStructureParameterView =  getStructureParameterView();
		Instrument is=fComposer.getOrchestra().getInstrumentAt(fStructure.getInstrument());
		vStructureParameterView.refreshContent(fStructure,sp,false,4,is.getParameterDescription(fStructureParameterIndex));
	}

	public void saveStructure(){
		FileOutputStream fout=null;
		File path = new File(".");
		JFileChooser chooser = new JFileChooser(CSoundComposer.kCompositionDirectory);
		StructureFileFilter hpkcFilter = new StructureFileFilter();
		chooser.setFileFilter(hpkcFilter);
		chooser.setDialogTitle("Save this Structure");
		int returnVal = chooser.showSaveDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			String name=chooser.getSelectedFile().getPath();
			//open file

			fout= null;
			String extension="hpkcst";
			// Adds the extension when the name lacks it, so "song" is saved as "song.hpkcst".
			if (!name.endsWith(extension)) name = name.concat(new StringBuffer(".").append(extension).toString());
			try{
				FileOutputStream fileOut =new FileOutputStream(name);
				ObjectOutputStream out= new ObjectOutputStream(fileOut);
				out.writeObject(fStructure);
				out.flush();
				fileOut.close();
			}
			catch(IOException i) { System.out.println(i); JOptionPane.showMessageDialog(this, new StringBuffer("The structure could not be saved: ").append(i.getMessage()).toString(), "Save this Structure", JOptionPane.ERROR_MESSAGE); }

			//end file
		}
	}

	public void switchToOtherView(CompositePanel panel) {
		// Only one sub-view is visible at a time. The argument must not be null, since it is made
		// visible at once.
		if (vCurrent!=null) vCurrent.setVisible(false);
		vCurrent=panel;
		vCurrent.setVisible(true);
		if (vCurrent instanceof StructureParameterView) 
			((StructureParameterView)vCurrent).invalidateGraph();
        	invalidate();
        	validate();
        	repaint();
		}

	public void switchToPoolView(String parameterDescription) {
		fCompositionView.switchToPoolView(parameterDescription);
	}

	public void textChanged(JTextField vCurrentTextField,  DocumentEvent event)	{
		// Edits are applied as the user types, but only while start stays below end. With an end
		// of 20, "12" updates the structure and "25" only turns the text red. Text that does not
		// parse is ignored.
		if ( vCurrentTextField == vStartTime)	{
			try	{
				double start =checkDoubleValue(vStartTime);
				if ( start < fStructure.getEndTime()) {
					fStructure.setStartTime(start);
					refreshCurrentStructureParameterView();
				}
				else {
					vStartTime.setForeground(Color.red);
				}
			}
			catch (NumberFormatException e)	{}
			return;
		}
		if ( vCurrentTextField == vEndTime)	{
			try	{
				double end =checkDoubleValue(vEndTime);
				// The end must stay above the start. With a start of 5, "3" turns the text red and
				// leaves the structure unchanged.
				if ( end > fStructure.getStartTime()) {
					fStructure.setEndTime(end);
					refreshCurrentStructureParameterView();
				}
				else {
					vEndTime.setForeground(Color.red);
				}
			}
			catch (NumberFormatException e)	{}
			return;
		}
	}
}
