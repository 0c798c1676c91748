/*
 * Edits a multi-texture VRML parameter. A combo box picks which texture slot is shown, and a text
 * field plus a file chooser set that slot's image path; three more fields edit scale x, scale y
 * and switch time. fIndex ties these together: performCommand updates it from the combo box, and
 * browse, refreshUI and textChanged all read or write the texture at that index. refreshContent
 * resets fIndex to the first slot before calling refreshUI, which wraps its field updates in
 * lock() and unLock().
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.SFMultiTextures;
import hpkc.vrml.VrmlParam;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
  * Allows the user to edit the properties of a multipletextures VRML  parameter.
  */
public class SFMultipleTexturesView extends VrmlParamView {

/**
 * Zero-based slot index that matches the combo box's selected index, so slot 0 is shown as
 * "Texture 1".
 */
private int fIndex;
private JComboBox vTextures;
private JTextField vFileName;
private JButton vBrowse;
private JTextField vScaleX,vScaleY,vTimer;


public void browse() {
	JFileChooser fc=new JFileChooser(CSoundComposer.kCompositionDirectory);
	fc.setFileFilter(new ImageFileFilter());
	fc.setAccessory(new ImageFilePreviewer(fc));
	fc.setPreferredSize(new Dimension(600,500));
	fc.setDialogTitle("Select an image file");

	// The dialog is modal to this view, and only APPROVE_OPTION writes a path, so cancelling
	// leaves the model unchanged.
	int r=fc.showOpenDialog(this);
	if (r==JFileChooser.APPROVE_OPTION) {
		String n=fc.getSelectedFile().getPath();
		getMultipleTextures().setTextureFileAt(n,fIndex);
		// refreshUI reads the stored path back into vFileName so the field shows the chosen file.
		refreshUI();
		}
	}

/**
  * Creates the multipletextures VRML parameter.
  */
public void createContent(VrmlParam  vrmlParam) {
	super.createContent(vrmlParam);
	SFMultiTextures mt=getMultipleTextures();
	int x=kLabelWidth+10;
	int w=100;
	int h=16;
	//Texture selector
	vTextures=createComboBox(x,21,w,h);
	vTextures.setFont(CompositePanel.kSmallFont);
	// Items are labelled from 1. With 3 textures the combo holds "Texture 1" to "Texture 3" at
	// indices 0 to 2, so the selected index can be used directly as the model's index.
	int nb=mt.getTextureNumber();
	for (int i=1;i<=nb;i++) {
		vTextures.addItem(new StringBuffer("Texture ").append(i).toString());
		}


	// The scale and timer fields sit on the top row at y=2, above the selector, file field and
	// browse button row at y=21.
	vScaleX=createTextField4(x,2,40,h,"scale x",40,"scale x",CompositePanel.kSmallFont);
	vScaleY=createTextField4(x+100,2,40,h,"scale y",40,"scale y",CompositePanel.kSmallFont);
	vTimer=createTextField4(x+190,2,40,h,"switch time",60,"switch time",CompositePanel.kSmallFont);

	
	vFileName=createTextField(x+110,21,450,h,null,null);
	vFileName.setFont(CompositePanel.kSmallFont);

	vBrowse=createTextButton(x+560,21,50,h,"browse");
	vBrowse.setMargin(new Insets(0,0,0,0));
	vBrowse.setFont(CompositePanel.kSmallFont);
	}

public SFMultiTextures getMultipleTextures() {
	return (SFMultiTextures) getVrmlParam();
	}

public int getViewHeight() {
	return 40;
	}

/**
  * Handles user actions.
  */
public void performCommand(JComponent c) {
	if ( c==vBrowse ) {
		browse();
		return;
	} else if (c==vTextures) {
		SFMultiTextures mt=getMultipleTextures();
		// Changing slot reloads only the file name field, because scale and timer are read from
		// the model without a slot index.
		fIndex=vTextures.getSelectedIndex();
		vFileName.setText(mt.getTextureFileAt(fIndex,false));
		return;
		}
	
	super.performCommand(c);
	
	}

public void refreshContent(VrmlParam  vrmlParam,VrmlParamsView  vrmlsView,CSoundComposer  composer) {
	super.refreshContent(vrmlParam,vrmlsView,composer);
	// Each newly loaded parameter starts on its first slot, so no index is carried over from an
	// earlier parameter.
	fIndex=0;
	getMultipleTextures();
	refreshUI();
	}

/**
  * Updates the UI from the data model.
  * This method is called by refreshContent.
  */
public void refreshUI() {
	lock();
	SFMultiTextures mt=getMultipleTextures();
	vTextures.setSelectedIndex(fIndex);
	vFileName.setText(mt.getTextureFileAt(fIndex,false));
	vScaleX.setText(String.valueOf(mt.getScaleX()));
	vScaleY.setText(String.valueOf(mt.getScaleY()));
	vTimer.setText(String.valueOf(mt.getTimerCycle()));
	unLock();
	}

/**
  * Performs an action when the text changes in a text field.
  */
public void textChanged(JTextField textField,DocumentEvent e) {
	SFMultiTextures mt=getMultipleTextures();
	if ( textField==vFileName ) {
		// Every text change stores the whole field text as the path of the slot at fIndex.
		mt.setTextureFileAt(vFileName.getText(),fIndex);
	} else try {
		if ( textField==vScaleX ) {
			// If checkDoubleValue throws NumberFormatException, the catch below swallows it and
			// the model keeps its previous value, so invalid or half-typed input is ignored.
			double value=(double) checkDoubleValue(vScaleX);
			mt.setScaleX(value);
		} else if ( textField==vScaleY ) {
			double value=(double) checkDoubleValue(vScaleY);
			mt.setScaleY(value);
		} else if ( textField==vTimer ) {
			double value=(double) checkDoubleValue(vTimer);
			mt.setTimerCycle(value);
			}
	} catch (NumberFormatException f) {
		}
 	}
}
