/*
 * Shows one slot of the scene's VRML object list as a row: a label, an on/off box, a type chooser
 * and an edit button. refreshContent stores the slot index and the composer, and it must run
 * before getVrmlObject, newModuleInstance or performCommand, because each of them looks the object
 * up in the composer's scene at that index. Choosing a type puts a fresh object into the same slot
 * and carries the old on/off state over. Edit passes the current object to the parent ObjectsPage.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.db.Db;
import hpkc.moduleview.ModuleClassListener;
import hpkc.moduleview.ModuleClassPanel;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlObject;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
  * One row of the objects page: switches an object slot on or off, chooses its type and opens its editor.
  */
public class VrmlObjectInfo extends CompositePanel implements ModuleClassListener {

private ObjectsPage vParent;
private CSoundComposer fComposer;
private int fIndex;
private JLabel vName;
private JCheckBox vState;
private ModuleClassPanel vClasses;
private JButton vEdit;

public VrmlObjectInfo() {}

/**
 * Creates the widgets, so it must be called before refreshContent. The row is 20 pixels high: name
 * at 0–70, on/off at 75, type chooser at 100–350, edit at 360–420.
 */
public void createContent(ObjectsPage parent) {
	vParent=parent;
	setOpaque(false);
	vName=createLabel(0,1,70,18,"",null);
	vName.setHorizontalAlignment(JLabel.LEFT);
	vName.setFont(kSmallFont);
	vName.setForeground(Color.black);
	vState=createOnOff(75,1);
	vClasses=new ModuleClassPanel(Db.kVrmlObjects,this,false);
	vClasses.setBounds(100,0,250,20);
	vClasses.createContent();
	add(vClasses);
	vEdit=createTextButton(360,1,60,18,"edit");
	vEdit.setMargin(new Insets(0,0,0,0));
	vEdit.setFont(kSmallFont);
	}

/**
 * The object is read from the scene on every call and is never cached, so the next call already
 * returns an object that setVrmlObjectAt has replaced.
 */
public VrmlObject getVrmlObject() {
	return (VrmlObject) getScene().getVrmlObjects().elementAt(fIndex);
	}

private Scene getScene() {
	return fComposer.getScene();
	}

/**
  * Called when the user chooses another type of object for this slot.
  */
public void newModuleInstance(Object o) {
	// The order matters: getVrmlObject still returns the old object here, because the scene is
	// updated last. Replacing the slot first would copy the new object's state onto itself.
	VrmlObject object=(VrmlObject) o;
	object.setIndex(fIndex);
	object.handleCreateNew();
	object.setState(getVrmlObject().getState());
	getScene().setVrmlObjectAt(fIndex,object);
	}

public void performCommand(JComponent c) {
	if ( c==vState ) {
		getVrmlObject().setState(vState.isSelected());
	} else if ( c==vEdit ) {
		vParent.showVrmlObjectView(getVrmlObject());
	} else
		super.performCommand(c);
	}

public void refreshContent(int index,CSoundComposer composer) {
	lock();
	fIndex=index;
	fComposer=composer;
	VrmlObject object=getVrmlObject();
	// The index is 0-based and the label counts from 1, so slot 0 reads "Object 1".
	vName.setText("Object "+(index+1));
	vState.setSelected(object.getState());
	vClasses.refreshContent(object);
	unLock();
	}
}
