/*
 * Edits an ISFTextureTransform with x and y fields written through setX and setY, "tx" and "ty"
 * fields for the translation deltas of its VrmlMidiSFVect3f controller, and two interpolator rows
 * x and y. refreshContent fills all four text fields from the model and controller, and
 * textChanged parses each edited field back into the model or controller. The rows are built once,
 * on the first refreshInterpolatorParams call, which must come before the interpolator visibility
 * handler runs.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.ISFTextureTransform;
import hpkc.vrml.VrmlMidiSFVect3f;
import hpkc.vrml.VrmlParam;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class ISFTextureTransformView extends InterpolatorView {


    // View Section ///////////////////////////////////////////////////////////
 
    private JTextField vX;

    private JTextField vY;

    private InterpolatorParamView vIx;

    private InterpolatorParamView vIy;

    /**
     * vMidiX holds the tx delta and vMidiY the ty delta of the MIDI controller.
     */
    private JTextField vMidiX;

    private JTextField vMidiY;

    private JLabel vlmx;

    private JLabel vlmy;

    
    // Construction ///////////////////////////////////////////////////////////

    public void createContent(VrmlParam aVrmlParam) {
	super.createContent(aVrmlParam);
	vX = createTextField4(kLabelWidth + 10, 1, 50, 16, null, 10, "x", kSmallFont);
	vY = createTextField4(kLabelWidth + 80, 1, 50, 16, null, 10, "y", kSmallFont);
	// The MIDI controls sit on the second line at y = 21 from x = 320: the tx label, its field at
	// 345, then the ty label at 405 and its field at 430.
	vlmx = createLabel(320, 21, 20, 18, "tx", null);
	vlmx.setFont(kSmallFont);
	vMidiX = createTextField4(345, 21, 50, 18, null, 20, null, kSmallFont);
	vlmy = createLabel(405, 21, 20, 18, "ty", null);
	vlmy.setFont(kSmallFont);
	vMidiY = createTextField4(430, 21, 50, 18, null, 20, null, kSmallFont);
    }

    // Number Management //////////////////////////////////////////////////////

    public int getInterpolatorParamsNumber() {
	return 2;
    }

    // Visible Mangement //////////////////////////////////////////////////////

    protected void handleShowInterpolatorParams(boolean aBoolean) {
	super.handleShowInterpolatorParams(aBoolean);
	// vIx and vIy are null until the first refreshInterpolatorParams call.
	vIx.setVisible(aBoolean);
	vIy.setVisible(aBoolean);
    }

    protected void handleShowMidiParams(boolean aBoolean) {
	super.handleShowMidiParams(aBoolean);
	vMidiX.setVisible(aBoolean);
	vMidiY.setVisible(aBoolean);
	vlmx.setVisible(aBoolean);
	vlmy.setVisible(aBoolean);
    }

    // Command Handler Section ////////////////////////////////////////////////

    public void performCommand(JComponent aComponent) {
	super.performCommand(aComponent);
    }

    // Refresh Management /////////////////////////////////////////////////////

    public void refreshContent(VrmlParam aParam, VrmlParamsView aParamsView, 
			       CSoundComposer aComposer) {
	super.refreshContent(aParam, aParamsView, aComposer);
	lock();
	ISFTextureTransform isf = (ISFTextureTransform)aParam;
	vX.setText(String.valueOf(isf.getX()));
	vY.setText(String.valueOf(isf.getY()));
	// The MIDI controller must be a VrmlMidiSFVect3f, otherwise this cast throws.
	VrmlMidiSFVect3f mc = (VrmlMidiSFVect3f)isf.getMidiCtrl();
	vMidiX.setText(String.valueOf(mc.getTxDelta()));
	vMidiY.setText(String.valueOf(mc.getTyDelta()));
	unLock();
    }

    public void refreshInterpolatorParams() {
	super.refreshInterpolatorParams();
	if (vIx == null){
	    vIx = new InterpolatorParamView();
	    vIx.createContent(this, "x");
	    add(vIx);
	    vIy = new InterpolatorParamView();
	    vIy.createContent(this, "y");
	    add(vIy);
	    // Rows go at 40 and 58, or at 60 and 78 when the index row is present.
	    int y = 40;
	    if (vInterpolatorParamForIndex != null){
		y = 60;
	    }
	    vIx.setBounds(2, y, 850, 18);
	    y += 18;
	    vIy.setBounds(2, y, 850, 18);
	}
	ISFTextureTransform isf = (ISFTextureTransform)getVrmlParam();
	CSoundComposer comp = getCsoundComposer();
	vIx.refreshContent
	    (isf.getInterpolatorX(), comp, getStructure());
	vIy.refreshContent
	    (isf.getInterpolatorY(), comp, getStructure());
    }

    //Text Change Section //////////////////////////////////////////////////////

    public void textChanged(JTextField aField, DocumentEvent aEvent) {
	ISFTextureTransform isf = (ISFTextureTransform)getVrmlParam();
	// The controller is cast on every text change, even for vX and vY and for fields passed to the
	// superclass.
	VrmlMidiSFVect3f mc = (VrmlMidiSFVect3f)isf.getMidiCtrl();
	// One try block covers all four fields: a parse failure in any of them returns without
	// reaching the superclass.
	try{
	    if (aField == vX){
		isf.setX(checkDoubleValue(vX));
		return;
	    }
	    if (aField == vY){
		isf.setY(checkDoubleValue(vY));
		return;
	    }
	    if (aField == vMidiX){
		mc.setTxDelta(checkDoubleValue(vMidiX));
		return;
	    }
	    if (aField == vMidiY){
		mc.setTyDelta(checkDoubleValue(vMidiY));
		return;
	    }
	}
	catch(NumberFormatException e){
	    return;
	}
	// Only fields other than these four reach the superclass.
	super.textChanged(aField, aEvent);
    }

}
