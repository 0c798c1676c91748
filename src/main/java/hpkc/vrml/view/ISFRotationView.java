/*
 * Edits an ISFRotation with four text fields for axis x, y, z and the angle, and four interpolator
 * rows labelled x, y, z and a. refreshContent copies the public fields of the model into the text
 * fields, and textChanged parses each edited field back into the matching model field. The rows
 * are built once, on the first refreshInterpolatorParams call, and refreshed on every call after
 * that. Both the interpolator visibility handler and the row refresh depend on those rows already
 * existing.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.ISFRotation;
import hpkc.vrml.VrmlParam;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class ISFRotationView extends InterpolatorView {


    // View Section ///////////////////////////////////////////////////////////

    private JTextField vX;

    private JTextField vY;

    private JTextField vZ;

    private JTextField vAngle;

    private InterpolatorParamView vIx;

    private InterpolatorParamView vIy;

    private InterpolatorParamView vIz;

    private InterpolatorParamView vIangle;
    

    // Construction ///////////////////////////////////////////////////////////

    public void createContent(VrmlParam aVrmlParam) {
	super.createContent(aVrmlParam);
	// Fields are 70 px apart, at kLabelWidth + 10, + 80, + 150 and + 220.
	vX = createTextField4(kLabelWidth + 10, 1, 50, 16, null, 10, "x", kSmallFont);
	vY = createTextField4(kLabelWidth + 80, 1, 50, 16, null, 10, "y", kSmallFont);
	vZ = createTextField4(kLabelWidth + 150, 1, 50, 16, null, 10, "z", kSmallFont);
	vAngle = createTextField4(kLabelWidth + 220, 1, 50, 16, null, 30, "angle", kSmallFont);
    }

    // Number Management //////////////////////////////////////////////////////

    public int getInterpolatorParamsNumber() {
	// One row each for x, y, z and angle.
	return 4;
    }

    // Visible Mangement //////////////////////////////////////////////////////

    protected void handleShowInterpolatorParams(boolean aBoolean) {
	super.handleShowInterpolatorParams(aBoolean);
	// These four rows are null until the first refreshInterpolatorParams call.
	vIx.setVisible(aBoolean);
	vIy.setVisible(aBoolean);
	vIz.setVisible(aBoolean);
	vIangle.setVisible(aBoolean);
    }

    protected void handleShowMidiParams(boolean aBoolean) {
	super.handleShowMidiParams(aBoolean);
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
	ISFRotation isf = (ISFRotation)aParam;
	// String.valueOf on a double always shows a decimal point, so 1 appears as "1.0".
	vX.setText(String.valueOf(isf.x));
	vY.setText(String.valueOf(isf.y));
	vZ.setText(String.valueOf(isf.z));
	vAngle.setText(String.valueOf(isf.angle));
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
	    vIz = new InterpolatorParamView();
	    vIz.createContent(this, "z");
	    add(vIz);
	    vIangle = new InterpolatorParamView();
	    vIangle.createContent(this, "a");
	    add(vIangle);
	    // Rows are 18 px apart: x at 40, y at 58, z at 76 and angle at 94, or 60, 78, 96 and 114
	    // when the index row is present.
	    int y = 40;
	    if (vInterpolatorParamForIndex != null){
		y = 60;
	    }
	    vIx.setBounds(2, y, 850, 18);
	    y += 18;
	    vIy.setBounds(2, y, 850, 18);
	    y += 18;
	    vIz.setBounds(2, y, 850, 18);
	    y += 18;
	    vIangle.setBounds(2, y, 850, 18);
	}
	ISFRotation isf = (ISFRotation)getVrmlParam();
	CSoundComposer comp = getCsoundComposer();
	vIx.refreshContent
	    (isf.getRx(), comp, getStructure());
	vIy.refreshContent
	    (isf.getRy(), comp, getStructure());
	vIz.refreshContent
	    (isf.getRz(), comp, getStructure());
	vIangle.refreshContent
	    (isf.getAngle(), comp, getStructure());
    }

    //Text Change Section //////////////////////////////////////////////////////

    public void textChanged(JTextField aField, DocumentEvent aEvent) {
	// The cast runs before the field is matched, so every text change needs an ISFRotation.
	ISFRotation isf = (ISFRotation)getVrmlParam();
	if (aField == vX){
	    // Text that cannot be parsed leaves the old x in place and returns without calling the
	    // superclass; y, z and angle below follow the same rule.
	    try{
		isf.x = checkDoubleValue(vX);
	    }
	    catch(NumberFormatException e){
		return;
	    }
	    return;
	}
	if (aField == vY){
	    try{
		isf.y = checkDoubleValue(vY);
	    }
	    catch(NumberFormatException e){
		return;
	    }
	    return;
	}
	if (aField == vZ){
	    try{
		isf.z = checkDoubleValue(vZ);
	    }
	    catch(NumberFormatException e){
		return;
	    }
	    return;
	}
	if (aField == vAngle){
	    try{
		isf.angle = checkDoubleValue(vAngle);
	    }
	    catch(NumberFormatException e){
		return;
	    }
	    return;
	}
	// Fields not handled above are left to InterpolatorView.
	super.textChanged(aField, aEvent);
    }

}
