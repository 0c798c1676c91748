/*
 * Edits a three-component vector parameter (ISFVec3f) in a panel built on InterpolatorView.
 * createContent lays out the x, y and z fields and a row of per-axis MIDI delta fields.
 * refreshContent copies the vector and its VrmlMidiSFVect3f deltas into those fields, and
 * textChanged writes edits back to the same objects. The three per-axis InterpolatorParamView rows
 * are only created in refreshInterpolatorParams, so that method must run before
 * handleShowInterpolatorParams touches them. Commands and text events this class does not handle
 * go to the superclass.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.common.Structure;
import hpkc.vrml.ISFVec3f;
import hpkc.vrml.VrmlMidiSFVect3f;
import hpkc.vrml.VrmlParam;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class ISFVec3fView extends InterpolatorView  {
	private JTextField vX;
	private JTextField vY;
	private JTextField vZ;
	/**
	 * One row per axis, bound to the vector's getTx, getTy and getTz interpolator parameters;
	 * these stay null until refreshInterpolatorParams first runs.
	 */
	private InterpolatorParamView vIx;
	private InterpolatorParamView vIy;
	private InterpolatorParamView vIz;
	
	private JTextField vMidiX, vMidiY, vMidiZ;
	private JLabel vlmx, vlmy, vlmz;

   
public void createContent(VrmlParam aParam){
	super.createContent(aParam);
	
	
	// The three coordinate fields sit 70 pixels apart on the top row, starting 10 pixels right of
	// the label column.
	vX = createTextField4(kLabelWidth+10, 1, 50, 16, null, 10, "x", kSmallFont);
	vY = createTextField4(kLabelWidth+80, 1, 50, 16, null, 10, "y", kSmallFont);
	vZ = createTextField4(kLabelWidth+150, 1, 50, 16, null, 10, "z", kSmallFont);
	
	// The MIDI delta row sits at y 21: each group is a 20-pixel label with a 50-pixel field 25
	// pixels to its right, and the groups repeat every 85 pixels (320, 405, 490).
	vlmx = createLabel(320, 21, 20, 18, "tx", null);
	vlmx.setFont(kSmallFont);
	vMidiX =
			createTextField4(345, 21, 50, 18, null, 20, null, kSmallFont);
	vlmy = createLabel(405, 21, 20, 18, "ty", null);
	vlmy.setFont(kSmallFont);
	vMidiY =
			createTextField4(430, 21, 50, 18, null, 20, null, kSmallFont);
	vlmz = createLabel(490, 21, 20, 18, "tz", null);
	vlmz.setFont(kSmallFont);
	vMidiZ =
			createTextField4(515, 21, 50, 18, null, 20, null, kSmallFont);

   }
   /**
    * Method getInterpolatorParamsNumber.
    * @return int
    */
   
   public int getInterpolatorParamsNumber() {
	   // Matches the three axis rows vIx, vIy and vIz.
	   return 3;
   }
   
   protected void handleShowInterpolatorParams(boolean aShow) {
	   super.handleShowInterpolatorParams(aShow);
	   vIx.setVisible(aShow);
	   vIy.setVisible(aShow);
	   vIz.setVisible(aShow);
   }
   
   protected void handleShowMidiParams(boolean aShow) {
	   super.handleShowMidiParams(aShow);
		vMidiX.setVisible(aShow);
		vMidiY.setVisible(aShow);
		vMidiZ.setVisible(aShow);
	   vlmx.setVisible(aShow);
	   vlmy.setVisible(aShow);
	   vlmz.setVisible(aShow);
   }
   
public void performCommand(JComponent aComponent){
	
      super.performCommand(aComponent);
   }

   public void refreshContent(VrmlParam aParam,
                              VrmlParamsView aParamsView,
                              CSoundComposer aCso){
   super.refreshContent(aParam,aParamsView, aCso);
    lock();
    ISFVec3f vec = (ISFVec3f)aParam;
    vX.setText(String.valueOf(vec.x));
    vY.setText(String.valueOf(vec.y));
    vZ.setText(String.valueOf(vec.z));
// The cast requires the vector's MIDI controller to be a VrmlMidiSFVect3f; any other type fails
// here with ClassCastException.
VrmlMidiSFVect3f midiCtrl = (VrmlMidiSFVect3f) (vec.getMidiCtrl());
    
	vMidiX.setText(String.valueOf(midiCtrl.getTxDelta()));
	vMidiY.setText(String.valueOf(midiCtrl.getTyDelta()));
	vMidiZ.setText(String.valueOf(midiCtrl.getTzDelta()));  
    
    unLock();

   }

   /**
    * @see hpkc.vrml.view.VrmlParamView#refreshInterpolatorParams()
    */
   public void refreshInterpolatorParams() {
	super.refreshInterpolatorParams();
	if (vIx == null) {
		vIx = new InterpolatorParamView();
		vIx.createContent(this, "x");
		this.add(vIx);
		vIy = new InterpolatorParamView();
		vIy.createContent(this, "y");
		this.add(vIy);
		vIz = new InterpolatorParamView();
		vIz.createContent(this, "z");
		this.add(vIz);
		// Rows start at y 40, or at 60 when the superclass shows its index row, and stack 18
		// pixels apart: 40, 58 and 76 in the default case.
		int offsetY = 40;
		if (vInterpolatorParamForIndex != null) {
			offsetY = 60;
		}
		vIx.setBounds(2, offsetY, 850, 18);
		vIy.setBounds(2, offsetY + 18, 850, 18);
		vIz.setBounds(2, offsetY + 18 + 18, 850, 18);
	}
	ISFVec3f fvt3f = (ISFVec3f) getVrmlParam();
	CSoundComposer cso = this.getCsoundComposer();
	Structure struct = this.getStructure();

	// Runs on every call, so rows built once are rebound to the current vector's parameters.
	vIx.refreshContent(fvt3f.getTx(), cso, struct);
	vIy.refreshContent(fvt3f.getTy(), cso, struct);
	vIz.refreshContent(fvt3f.getTz(), cso, struct);

}

 public void textChanged(JTextField comp, DocumentEvent e){
	ISFVec3f vrmlParam = (ISFVec3f)getVrmlParam();
	VrmlMidiSFVect3f midiCtrl = (VrmlMidiSFVect3f) (vrmlParam.getMidiCtrl());
	// Each branch returns on a match, so only fields not owned by this class reach
	// super.textChanged; unparsable text leaves the model unchanged and is not passed on either.
	try {
		if (comp == vX) {
			vrmlParam.x = checkDoubleValue(vX);
			return;
		}
		if (comp == vY) {
			vrmlParam.y = checkDoubleValue(vY);
			return;
		}
		if (comp == vZ) {
			vrmlParam.z = checkDoubleValue(vZ);
			return;
		}
		if (comp == vMidiX) {
			midiCtrl.setTxDelta(checkDoubleValue(vMidiX));
			return;
		}
		if (comp == vMidiY) {
			midiCtrl.setTyDelta(checkDoubleValue(vMidiY));
			return;
		}
		if (comp == vMidiZ) {
			midiCtrl.setTzDelta(checkDoubleValue(vMidiZ));
			return;
		}
	} catch (NumberFormatException e1) {
		return;
	}
	super.textChanged(comp,e);
   }

}
