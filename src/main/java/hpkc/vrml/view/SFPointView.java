/*
 * Edits the x, y and z coordinates of a point VRML parameter through three text fields.
 * refreshContent copies the point's coordinates into the fields between lock() and unLock().
 * textChanged writes each edited field straight into the matching public field of the SFPoint and
 * keeps the old value when the text does not parse. Any other field is passed to the superclass.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.SFPoint;
import hpkc.vrml.VrmlParam;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
  * Allows the user to edit the properties of a point VRML  parameter.
  */
public class SFPointView extends VrmlParamView {

private JTextField vX;
private JTextField vY;
private JTextField vZ;

/**
  * Creates the point VRML parameter.
  */
public void createContent(VrmlParam  vrmlParam) {
	super.createContent(vrmlParam);
	int x=kLabelWidth+10;
	int n=10;
	int w=50;
	vX=createTextField4(x,2,w,16,null,n,"x",CompositePanel.kSmallFont);
	// Starting from kLabelWidth+10, the three fields sit at offsets 0, 70 and 140.
	x+=70;
	vY=createTextField4(x,2,w,16,null,n,"y",CompositePanel.kSmallFont);
	x+=70;
	vZ=createTextField4(x,2,w,16,null,n,"z",CompositePanel.kSmallFont);
	}

/**
  * Handles user actions.
  */
public void performCommand(JComponent c) {
	super.performCommand(c);
	
	}

public void refreshContent(VrmlParam vrmlParam,VrmlParamsView  vrmlsView,CSoundComposer  composer) {
	super.refreshContent(vrmlParam,vrmlsView,composer);
	lock();
	SFPoint vp=(SFPoint) vrmlParam;
	vX.setText(String.valueOf(vp.x));
	vY.setText(String.valueOf(vp.y));
	vZ.setText(String.valueOf(vp.z));
	unLock();
	}

/**
  * Performs an action when the text changes in a text field.
  */
public void textChanged(JTextField textField,DocumentEvent e) {
	// The parameter is fetched again on each change, so edits go to whichever SFPoint the view
	// holds now.
	SFPoint point=(SFPoint) getVrmlParam();
	if ( textField==vX ) {
		try {
			// A NumberFormatException from checkDoubleValue is swallowed, so the coordinate keeps
			// its last valid value while the text is invalid.
			point.x=checkDoubleValue(vX);
		} catch (NumberFormatException f) {
			}
	} else if ( textField==vY ) {
		try {
			point.y=checkDoubleValue(vY);
		} catch (NumberFormatException f) {
			}
	} else if ( textField==vZ ) {
		try {
			point.z=checkDoubleValue(vZ);
		} catch (NumberFormatException f) {
			}
	} else
		super.textChanged(textField,e);
 	}
}
