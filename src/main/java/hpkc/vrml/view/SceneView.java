/*
 * Edits a VRML scene. A row of five grouped toggle buttons switches among settings, background
 * template, sounds, MIDI layers and objects pages, and two more buttons start external viewers.
 * Each page is built the first time it is requested, sized to fill the view below the button row,
 * and added as a child. showView then hides the current page and shows the requested one, so one
 * page is visible at a time. refreshContent must run before page buttons are used, because it
 * stores the scene in fScene, which every page refresh reads; it also selects and shows the
 * settings page.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.commonview.CompositionView;
import hpkc.commonview.NavigationView;
import hpkc.db.Db;
import hpkc.db.LoadException;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlObject;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

/**
  * This class allows the user to edit all the properties of a VRML scene.
  */
public class SceneView  extends  NavigationView {

/**
 * Scene taken from the composer in refreshContent; it is null until then.
 */
private Scene fScene;

private JToggleButton vGotoSettings;
private JToggleButton vGotoBackground;
private JToggleButton vGotoSounds;
private JToggleButton vGotoMidi;
private JToggleButton vGotoObjects;
/**
 * Page now visible; showView hides it before showing another.
 */
private CompositePanel  vCurrent;

private SettingsVrmlView  vSettings;
private TemplatePage vTemplatePage;
private SoundPage vSoundPage;
private MidiLayersPage vMidiLayersPage;
private ObjectsPage vObjectsPage;

private JButton vLaunchBrowser;
private JButton vLaunchMidiVrmlBrowser;

private static final ImageIcon  kVrml=new ImageIcon("images/vrmls.jpg");
private static final ImageIcon  kVrmlH=new ImageIcon("images/vrmlsh.jpg");

public SceneView() {}


public void createContent(CompositionView cv) {
	super.createContent(cv);
	ButtonGroup bg=new ButtonGroup();
	// Stepping by w+1 places the five buttons at x=10, 111, 212, 313 and 414.
	int x=10;
	int y=25;
	int w=100;
	vGotoSettings=createToggleButton(x,y,"images/vrmlsettings",null,bg);
	x+=w+1;
	vGotoBackground=createToggleButton(x,y,"images/vrmlbackg",null,bg);
	x+=w+1;
	vGotoSounds=createToggleButton(x,y,"images/vrmlsounds",null,bg);
	x+=w+1;
	vGotoMidi=createToggleButton(x,y,"images/vrmlmidi",null,bg);
	x+=w+1;
	vGotoObjects=createToggleButton(x,y,"images/vrmlobjects",null,bg);

	vLaunchBrowser=createImageButton(700,5,"images/vrmlbrowser","launch browser");
	vLaunchMidiVrmlBrowser=createImageButton(725,5,"images/midivrmlbrowser","launch interactive Midi Vrml browser");
	
	setTitle("VRML97 Scene");
	}

public MidiLayersPage getMidiLayersPage() {
	if ( vMidiLayersPage==null ) {
		vMidiLayersPage=new MidiLayersPage();
		// The size is taken only on first creation; for an 800x600 view the page sits at (5,45)
		// and is 790x555.
		Rectangle rect=getBounds();
		vMidiLayersPage.setBounds(5,45,rect.width-10,rect.height-45);
		vMidiLayersPage.createContent();
		add(vMidiLayersPage);
		}
	return vMidiLayersPage;
	}

public ObjectsPage getObjectsPage() {
	if ( vObjectsPage==null ) {
		vObjectsPage=new ObjectsPage();
		Rectangle rect=getBounds();
		vObjectsPage.setBounds(5,45,rect.width-10,rect.height-45);
		vObjectsPage.createContent();
		add(vObjectsPage);
		}
	return vObjectsPage;
	}


public SettingsVrmlView getSettingsView() {
	if ( vSettings==null ) {
		vSettings=new SettingsVrmlView();
		Rectangle r=getBounds();
		vSettings.setBounds(5,45,r.width-10,r.height-45);
		vSettings.createContent();
		add(vSettings);
		}
	return vSettings;
	}

public SoundPage getSoundPage() {
	if ( vSoundPage==null ) {
		vSoundPage=new SoundPage();
		Rectangle r=getBounds();
		vSoundPage.setBounds(5,45,r.width-10,r.height-45);
		vSoundPage.createContent();
		add(vSoundPage);
		}
	return vSoundPage;
	}


public TemplatePage getTemplatePage() {
	if ( vTemplatePage==null ) {
		vTemplatePage=new TemplatePage();
		Rectangle r=getBounds();
		vTemplatePage.setBounds(5,45,r.width-10,r.height-45);
		// Unlike the other pages, the template page receives this view when its content is built.
		vTemplatePage.createContent(this);
		add(vTemplatePage);
		}
	return vTemplatePage;
	}


/**
  * Performs commands send from UI components
  */

public void performCommand(JComponent c) {
	// The superclass handles its own components first, then the branches below check this view's
	// buttons.
	super.performCommand(c);
	if ( c==vGotoSettings ) {
		showView(getSettingsView());
	} else if ( c==vGotoBackground ) {
		TemplatePage tp=getTemplatePage();
		// A page is refreshed from fScene each time its button is pressed, so it reflects the
		// scene's current state.
		tp.refreshContent(fScene,fComposer);
		showView(getTemplatePage());
	} else if ( c==vGotoSounds ) {
			SoundPage sp=getSoundPage();
			sp.refreshContent(fScene,fComposer);
			showView(getSoundPage());
	} else if ( c==vGotoMidi ) {
		MidiLayersPage mlp=getMidiLayersPage();
		mlp.refreshContent(fScene);
		showView(getMidiLayersPage());
	} else if ( c==vGotoObjects ) {
		getObjectsPage().refreshContent(fScene,fComposer);
		showView(getObjectsPage());
		// Pressing the objects button opens the page on its info views with the single-object view
		// hidden.
		getObjectsPage().showVrmlObjectInfoViews(true);
		getObjectsPage().showVrmlObjectView(false);
	} else if ( c==vLaunchBrowser ) try {
		//launch an external VRML browser on the output file
		if ( fScene.getPresentationFormat()==0 ) {
			// Presentation format 0 opens the .wrl output file; any other value opens the .html
			// file with the same base name.
			Runtime.getRuntime().exec(new String[] {String.valueOf(Db.getDb().getInternetBrowser()),new StringBuffer(String.valueOf(fComposer.getWavFileName())).append(".wrl").toString()});
		} else {
			Runtime.getRuntime().exec(new String[] {String.valueOf(Db.getDb().getInternetBrowser()),new StringBuffer(String.valueOf(fComposer.getWavFileName())).append(".html").toString()});
			}
	} catch (IOException e) { //ignore
	} catch (LoadException e) { //ignore
	} else if ( c==vLaunchMidiVrmlBrowser ) {
		//Launch the interactive Midi Vrml browser on the .wrl file
		try {
			// The executable path is built from the canonical current working directory plus the
			// file separator and hpkmidivrml.exe, and the .wrl file is passed as its only
			// argument.
			String[] cmd={new File(".").getCanonicalPath()+(new StringBuffer(File.separator).append("hpkmidivrml.exe")).toString(),(new StringBuffer(String.valueOf(fComposer.getWavFileName())).append(".wrl")).toString()};
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			}		
		}
	}


/**
  * Prepares the view for display with the given data model.
  */
public void refreshContent(CSoundComposer  composer) {
	super.refreshContent(composer);
	lock();
	fScene=composer.getScene();
	// Selecting the button keeps the toggle group in step with the settings page shown below.
	vGotoSettings.setSelected(true);
	getSettingsView().refreshContent(fScene);
	showView(getSettingsView());
	unLock();
	}


public void showKeyboardView() {
	vGotoMidi.setSelected(true);
	getMidiLayersPage().refreshContent(fScene);
	showView(getMidiLayersPage());
	}

public void showObjectView(int selectedVrmlObject) {
	vGotoObjects.setSelected(true);
	getObjectsPage().refreshContent(fScene,fComposer);
	// selectedVrmlObject is an index into the scene's object list; an index out of range makes
	// elementAt throw.
	VrmlObject object=(VrmlObject) fComposer.getScene().getVrmlObjects().elementAt(selectedVrmlObject);
	showView(getObjectsPage());
	// This is the reverse of the objects button: the info views are hidden and the chosen object's
	// view is shown.
	getObjectsPage().showVrmlObjectInfoViews(false);
	getObjectsPage().showVrmlObjectView(object);
	}

public void showView(CompositePanel  p) {
	if ( vCurrent!=null ) vCurrent.setVisible(false);
	vCurrent=p;
	vCurrent.setVisible(true);
	// invalidate and validate lay out the children again after the visibility change, and repaint
	// redraws the view.
	invalidate();
	validate();
	repaint();
	}

}
