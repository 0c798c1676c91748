/*
 * Edits an ISFColor with an on/off box for its use flag, a swatch button for the base color, a
 * "max color" swatch for the MIDI controller's target color, and three interpolator rows r, g and
 * b. fC and fMidiColor cache the colors shown on the two swatches. They are rebuilt from the model
 * in refreshContent and used as the starting colors for the color chooser. A chosen color is
 * written back as components in 0..1. The interpolator rows are created lazily in
 * refreshInterpolatorParams, so the visibility handler needs that method to have run first.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.common.CSoundMath;
import hpkc.vrml.ISFColor;
import hpkc.vrml.SFColor;
import hpkc.vrml.VrmlMidiColor;
import hpkc.vrml.VrmlParam;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class ISFColorView extends InterpolatorView {

    // View Section ///////////////////////////////////////////////////////////

    private Color fC;

    private JButton vEdit;

    private InterpolatorParamView vIgreen;

    private InterpolatorParamView vIred;

    private InterpolatorParamView vIblue;

    /**
     * fMidiColor is the MIDI target color painted on vMidiColorEdit.
     */
    private Color fMidiColor;

    private JButton vMidiColorEdit;

    private JLabel vl;

    private JCheckBox vState;
    
    // Construction ///////////////////////////////////////////////////////////

    public void createContent(VrmlParam aVrmlParam) {
	super.createContent(aVrmlParam);
	// The checkbox sits at kLabelWidth + 10 and the color swatch 20 px to its right.
	vEdit = createTextButton(kLabelWidth + 30, 1, 50, 16, null);
	vState = createOnOff(kLabelWidth + 10, 1);
	vl = createLabel(320, 21, 60, 18, "max color", null);
	vl.setFont(kSmallFont);
	vMidiColorEdit = createTextButton(385, 21, 50, 16, null);
    }

    // Number Management //////////////////////////////////////////////////////

    public int getInterpolatorParamsNumber() {
	// One row for each color channel: r, g and b.
	return 3;
    }

    // Visible Management /////////////////////////////////////////////////////

    protected void handleShowInterpolatorParams(boolean aBoolean) {
	super.handleShowInterpolatorParams(aBoolean);
	// All three rows are null until the first refreshInterpolatorParams call.
	vIred.setVisible(aBoolean);
	vIgreen.setVisible(aBoolean);
	vIblue.setVisible(aBoolean);
    }

    protected void handleShowMidiParams(boolean aBoolean) {
	super.handleShowMidiParams(aBoolean);
	vl.setVisible(aBoolean);
	vMidiColorEdit.setVisible(aBoolean);
    }

    // Command Handler Section ////////////////////////////////////////////////

    public void performCommand(JComponent aComponent) {
	// The cast runs for every command, including those passed on to the superclass.
	ISFColor isf = (ISFColor)getVrmlParam();
	if (aComponent == vState){
	    isf.setUseIt(vState.isSelected());
	    return;
	}
	if (aComponent == vEdit){
	    Color color = 
		JColorChooser.showDialog
		(this, "Edit " + isf.getName(), fC);
	    // Cancelling the dialog returns null, and the model is left unchanged.
	    if (color != null){
		fC = color;
		// For example, a chosen red of 255 stores 1.0 and a red of 0 stores 0.0, after rounding
		// through CSoundMath.roundAsDouble.
		isf.red = 
		    CSoundMath.roundAsDouble
		    (fC.getRed()/255.0);
		isf.green = 
		    CSoundMath.roundAsDouble
		    (fC.getGreen()/255.0);
		isf.blue = 
		    CSoundMath.roundAsDouble
		    (fC.getBlue()/255.0);
		vEdit.setBackground(fC);
	    }
	    return;
	}
	if (aComponent == vMidiColorEdit){
	    Color color = 
		JColorChooser.showDialog
		(this, "Edit Target Color", fMidiColor);
	    if (color != null){
		fMidiColor = color;
		// The MIDI controller must be a VrmlMidiColor, otherwise this cast throws.
		VrmlMidiColor mc = (VrmlMidiColor)isf.getMidiCtrl();
		SFColor targetColor = mc.getTargetColor();
		// The fields of the SFColor returned by getTargetColor are assigned directly.
		targetColor.red = 
		    CSoundMath.roundAsDouble
		    (fMidiColor.getRed()/255.0);
		targetColor.green = 
		    CSoundMath.roundAsDouble
		    (fMidiColor.getGreen()/255.0);
		targetColor.blue = 
		    CSoundMath.roundAsDouble
		    (fMidiColor.getBlue()/255.0);
		vMidiColorEdit.setBackground(fMidiColor);
	    }
	    return;
	}
	super.performCommand(aComponent);
    }

    // Refresh Management /////////////////////////////////////////////////////

    public void refreshContent(VrmlParam aParam, VrmlParamsView aParamsView, 
			       CSoundComposer aComposer) {
	super.refreshContent(aParam, aParamsView, aComposer);
	lock();
	ISFColor isf = (ISFColor)aParam;
	vState.setSelected(isf.isUseIt());
	// Color(float, float, float) needs each component in 0..1.
	fC = new Color
	    ((float)isf.red, (float)isf.green, (float)isf.blue);
	vEdit.setBackground(fC);
	VrmlMidiColor mc = (VrmlMidiColor)isf.getMidiCtrl();
	SFColor targetColor = mc.getTargetColor();
	fMidiColor = new Color
	    ((float)targetColor.red, (float)targetColor.green, (float)targetColor.blue);
	vMidiColorEdit.setBackground(fMidiColor);
	unLock();
    }


    public void refreshInterpolatorParams() {
	super.refreshInterpolatorParams();
	if (vIred == null){
	    vIred = new InterpolatorParamView();
	    vIred.createContent(this, "r");
	    add(vIred);
	    vIgreen = new InterpolatorParamView();
	    vIgreen.createContent(this, "g");
	    add(vIgreen);
	    vIblue = new InterpolatorParamView();
	    vIblue.createContent(this, "b");
	    add(vIblue);
	    // Rows are 18 px tall and stacked: r at 40, g at 58 and b at 76, or 60, 78 and 96 when the
	    // index row is present.
	    int y = 40;
	    if (vInterpolatorParamForIndex != null){
		y = 60;
	    }
	    vIred.setBounds(2, y, 850, 18);
	    y += 18;
	    vIgreen.setBounds(2, y, 850, 18);
	    y += 18;
	    vIblue.setBounds(2, y, 850, 18);
	}
	ISFColor isf = (ISFColor)getVrmlParam();
	CSoundComposer comp = getCsoundComposer();
	vIred.refreshContent
	    (isf.getRed(), comp, getStructure());
	vIgreen.refreshContent
	    (isf.getGreen(), comp, getStructure());
	vIblue.refreshContent
	    (isf.getBlue(), comp, getStructure());
    }

}
