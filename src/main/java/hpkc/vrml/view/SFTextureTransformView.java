/*
 * Edits a texture transform VRML parameter: an image path, set by typing or through a file chooser
 * with an image preview, plus an on/off check box when the parameter's getEnableState() is true.
 * createContent builds vState and shifts the other controls 20 pixels right only in that case, and
 * refreshUI touches vState only under the same test, so both tests must stay in step.
 * performCommand stores the check box state with setState, and textChanged stores typed paths.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.SFTextureTransform;
import hpkc.vrml.VrmlParam;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
  * Allows the user to edit the properties of a texture transform VRML  parameter.
  */
public class SFTextureTransformView extends VrmlParamView {

private JTextField vFileName;
private JButton vBrowse;
private JCheckBox vState;


public void browse() {
	JFileChooser fc=new JFileChooser(CSoundComposer.kCompositionDirectory);
	fc.setFileFilter(new ImageFileFilter());
	fc.setAccessory(new ImageFilePreviewer(fc));
	fc.setPreferredSize(new Dimension(600,500));
	fc.setDialogTitle("Select an image file");

	// Only APPROVE_OPTION stores a path; cancelling leaves the texture file unchanged.
	int r=fc.showOpenDialog(this);
	if (r==JFileChooser.APPROVE_OPTION) {
		String n=fc.getSelectedFile().getPath();
		getTextureTransform().setTextureFile(n);
		refreshUI();
		}
	}

/**
  * Creates the texture transform VRML parameter.
  */
public void createContent(VrmlParam  vrmlParam) {
	super.createContent(vrmlParam);
	SFTextureTransform tt=getTextureTransform();
	int x=kLabelWidth+10;
	int y=2;
	int h=16;
	//ON/OFF check box
	if ( tt.getEnableState() ) {
		// When the state is not enabled, vState stays null and the file field starts at
		// kLabelWidth+10 instead of kLabelWidth+30.
		vState=createOnOff(x,y);
		x+=20;
		}

	vFileName=createTextField(x,y,350,h,null,null);
	vFileName.setFont(CompositePanel.kSmallFont);
	vBrowse=createTextButton(x+350,y,50,h,"browse");
	vBrowse.setMargin(new Insets(0,0,0,0));
	vBrowse.setFont(CompositePanel.kSmallFont);
	}

public SFTextureTransform getTextureTransform() {
	return (SFTextureTransform) getVrmlParam();
	}

/**
  * Handles user actions.
  */
public void performCommand(JComponent c) {
	if ( c==vBrowse ) {
		browse();
		return;
	} else if ( c==vState ) {
		// The check box's selected flag is written directly as the parameter's state.
		getTextureTransform().setState(vState.isSelected());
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
	SFTextureTransform tt=getTextureTransform();
	// Same test as in createContent; vState exists only when it holds.
	if ( tt.getEnableState() ) {
		vState.setSelected(tt.getState());
		}
	vFileName.setText(tt.getTextureFile(false));
	unLock();
	}

/**
  * Performs an action when the text changes in a text field.
  */
public void textChanged(JTextField textField,DocumentEvent e) {
	SFTextureTransform tt=getTextureTransform();
	if ( textField==vFileName ) {
		// Each text change stores the whole field text as the texture path.
		tt.setTextureFile(vFileName.getText());
		return;
		}
	
 	}
}
