/*
 * Edits an ISFFloat with a text field for its value, a "maximum" field for the MIDI controller's
 * value-for-maximum, and one interpolator row labelled "v". Text edits are parsed on every change
 * and written straight into the model, and text that cannot be parsed leaves the model unchanged.
 * The interpolator row is created lazily in refreshInterpolatorParams, so the interpolator
 * visibility handler needs that method to have run first.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.ISFFloat;
import hpkc.vrml.VrmlMidiFloat;
import hpkc.vrml.VrmlParam;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class ISFFloatView extends InterpolatorView {

    // View Section ///////////////////////////////////////////////////////////

    private JTextField vValue;

    private InterpolatorParamView vIvalue;

    private JTextField vMidiValueForMaximum;

    private JLabel vMidiValueLabel;

    // Construction ///////////////////////////////////////////////////////////

    public void createContent(VrmlParam aVrmlParam) {
	super.createContent(aVrmlParam);
	vValue = 
	    createTextField(kLabelWidth + 10, 1, 60, 16, null, null);
	vValue.setFont(kSmallFont);
	vMidiValueLabel = createLabel(320, 21, 120, 18, "maximum", null);
	vMidiValueLabel.setFont(kSmallFont);
	// The maximum field sits on the second line at y = 21, to the right of its label at x = 320.
	vMidiValueForMaximum = 
	    createTextField4(500, 21, 50, 18, null, 20, null, kSmallFont);
    }

    // Number Management //////////////////////////////////////////////////////

    public int getInterpolatorParamsNumber() {
	return 1;
    }

    // Visible Management /////////////////////////////////////////////////////

    protected void handleShowInterpolatorParams(boolean aBoolean) {
	super.handleShowInterpolatorParams(aBoolean);
	// vIvalue is null until the first refreshInterpolatorParams call.
	vIvalue.setVisible(aBoolean);
    }

    protected void handleShowMidiParams(boolean aBoolean) {
	super.handleShowMidiParams(aBoolean);
	vMidiValueForMaximum.setVisible(aBoolean);
	vMidiValueLabel.setVisible(aBoolean);
    }

    // Refresh Management /////////////////////////////////////////////////////

    public void refreshContent(VrmlParam aParam, VrmlParamsView aParamsView, 
			       CSoundComposer aComposer) {
	super.refreshContent(aParam, aParamsView, aComposer);
	lock();
	ISFFloat isf = (ISFFloat)aParam;
	vValue.setText(String.valueOf(isf.val));
	// The MIDI controller must be a VrmlMidiFloat, otherwise this cast throws.
	VrmlMidiFloat midiCtrl = (VrmlMidiFloat)isf.getMidiCtrl();
	vMidiValueForMaximum.setText(String.valueOf(midiCtrl.getValueForMaximum()));
	unLock();
    }

    public void refreshInterpolatorParams() {
	super.refreshInterpolatorParams();
	if (vIvalue == null){
	    vIvalue = new InterpolatorParamView();
	    vIvalue.createContent(this, "v");
	    add(vIvalue);
	    // The row goes at y = 40, or at y = 60 when the index parameter row is present.
	    int y = 40;
	    if (vInterpolatorParamForIndex != null){
		y = 60;
	    }
	    vIvalue.setBounds(2, y, 850, 18);
	}
	ISFFloat isf = (ISFFloat)getVrmlParam();
	CSoundComposer comp = getCsoundComposer();
	vIvalue.refreshContent
	    (isf.getValue(), comp, getStructure());
    }

    //Text Change Section //////////////////////////////////////////////////////

    public void textChanged(JTextField aField, DocumentEvent aEvent) {
	// The parameter is cast before the field is checked, so every text change, including ones
	// passed to the superclass, needs an ISFFloat.
	ISFFloat isf = (ISFFloat)getVrmlParam();
	try{
	    // Each handled field returns after a successful write, so only other fields reach the
	    // superclass.
	    if (aField == vValue){
		isf.val = checkDoubleValue(vValue);
		return;
	    }
	    if (aField == vMidiValueForMaximum){
		VrmlMidiFloat midiCtrl = (VrmlMidiFloat)isf.getMidiCtrl();
		double d = checkDoubleValue(vMidiValueForMaximum);
		midiCtrl.setValueForMaximum(d);
		return;
	    }
	}
	catch(NumberFormatException e){
	    // A parse failure in either field returns here and also skips the superclass handler.
	    return;
	}
	// Fields not handled above, such as those built by InterpolatorView, are handled by the
	// superclass.
	super.textChanged(aField, aEvent);
    }

}
