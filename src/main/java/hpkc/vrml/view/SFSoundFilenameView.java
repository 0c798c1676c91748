/*
 * Edits the file path of a sound filename VRML parameter with a text field and a browse button.
 * The path flows both ways: typing in the field writes it to the model through textChanged. browse
 * picks a file with a chooser limited by SoundFileFilter, stores it with setFile, and then
 * refreshUI copies the model's path back into the field between lock() and unLock().
 * refreshContent runs the superclass refresh before refreshUI.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.moduleview.SoundFileFilter;
import hpkc.vrml.SFSoundFilename;
import hpkc.vrml.VrmlParam;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
  * Allows the user to edit the properties of a sound filename VRML  parameter.
  */
public class SFSoundFilenameView extends VrmlParamView {

private JTextField vFileName;
private JButton vBrowse;


public void browse() {
	JFileChooser fc=new JFileChooser(CSoundComposer.kCompositionDirectory);
	fc.setFileFilter(new SoundFileFilter());
	fc.setPreferredSize(new Dimension(600,500));
	fc.setDialogTitle("Select a sound file");

	// Only an approved selection changes the model; cancelling or closing the dialog leaves the
	// path as it was.
	int r=fc.showOpenDialog(this);
	if (r==JFileChooser.APPROVE_OPTION) {
		String n=fc.getSelectedFile().getPath();
		SFSoundFilename soundFilename=getSoundFilename();
		soundFilename.setFile(n);
		// The field is refreshed from the model so it shows the newly stored path.
		refreshUI();
		}
	}

public void createContent(VrmlParam  vrmlParam) {
	super.createContent(vrmlParam);
	int x=kLabelWidth+10;
	int y=2;
	int h=16;
	vFileName=createTextField(x,y,350,h,null,null);
	vFileName.setFont(CompositePanel.kSmallFont);
	// The button starts exactly at the right edge of the 350-pixel field, on the same row and at
	// the same height.
	vBrowse=createTextButton(x+350,y,50,h,"browse");
	vBrowse.setMargin(new Insets(0,0,0,0));
	vBrowse.setFont(CompositePanel.kSmallFont);
	}

public SFSoundFilename getSoundFilename() {
	return (SFSoundFilename) getVrmlParam();
	}

/**
  * Handles user actions.
  */
public void performCommand(JComponent c) {
	if ( c==vBrowse ) {
		browse();
		return;
		}
	super.performCommand(c);
	}

public void refreshContent(VrmlParam  vrmlParam,VrmlParamsView  vrmlsView,CSoundComposer  composer) {
	super.refreshContent(vrmlParam,vrmlsView,composer);
	refreshUI();
	}

/**
  * Updates the UI from the data model.
  * This method is called by refreshContent.
  */
public void refreshUI() {
	lock();
	SFSoundFilename soundFilename=getSoundFilename();
	vFileName.setText(soundFilename.getFile(false));
	unLock();
	}

/**
  * Performs an action when the text changes in a text field.
  */
public void textChanged(JTextField textField,DocumentEvent e) {
	SFSoundFilename soundFilename=getSoundFilename();
	if ( textField==vFileName ) {
		// Each text change stores the field's full current text as the sound file path.
		soundFilename.setFile(vFileName.getText());
		return;
		}
 	}
}
