/*
 * Provides an interpolator view with a single interpolator row, labelled "f", bound to the value
 * of an ISFAnimatedTextureFrame. The row is created lazily the first time
 * refreshInterpolatorParams runs, and later calls only refresh it. The other overrides pass
 * straight through to InterpolatorView.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.ISFAnimatedTextureFrame;
import hpkc.vrml.VrmlParam;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class ISFAnimatedTextureFrameView extends InterpolatorView {

    // View Section ///////////////////////////////////////////////////////////

    private InterpolatorParamView vIvalue;



    // Construction ///////////////////////////////////////////////////////////

    public void createContent(VrmlParam aVrmlParam) {
	super.createContent(aVrmlParam);
    }

    // Number Management //////////////////////////////////////////////////////

    public int getInterpolatorParamsNumber() {
	// Matches the one row, vIvalue, that is built in refreshInterpolatorParams.
	return 1;
    }

    // Visible Mangement //////////////////////////////////////////////////////

    protected void handleShowInterpolatorParams(boolean aBoolean) {
	super.handleShowInterpolatorParams(aBoolean);
	// vIvalue is null until refreshInterpolatorParams has run, so calling this earlier throws
	// NullPointerException.
	vIvalue.setVisible(aBoolean);
    }

    protected void handleShowMidiParams(boolean aBoolean) {
	super.handleShowMidiParams(aBoolean);
    }


    // Refresh Management /////////////////////////////////////////////////////

    public void refreshContent(VrmlParam aParam, VrmlParamsView aParamsView, 
			       CSoundComposer aComposer) {
	super.refreshContent(aParam, aParamsView, aComposer);
	lock();
	unLock();
    }

    public void refreshInterpolatorParams() {
	super.refreshInterpolatorParams();
	// The row is built and added only once, and every later call goes straight to the refresh
	// below.
	if (vIvalue == null){
	    vIvalue = new InterpolatorParamView();
	    vIvalue.createContent(this, "f");
	    add(vIvalue);
	    // The row starts at y = 40, or 20 px lower at y = 60 when the index parameter row is
	    // present above it.
	    int y = 40;
	    if (vInterpolatorParamForIndex != null){
		y = 60;
	    }
	    vIvalue.setBounds(2, y, 850, 18);
	}
	// The parameter comes from getVrmlParam, so it must already be set, for example by an earlier
	// refreshContent.
	ISFAnimatedTextureFrame isf = 
	    (ISFAnimatedTextureFrame)getVrmlParam();
	CSoundComposer comp = getCsoundComposer();
	vIvalue.refreshContent
	    (isf.getValue(), comp, getStructure());
    }


    //Text Change Section //////////////////////////////////////////////////////

    public void textChanged(JTextField aField, DocumentEvent aEvent) {
	super.textChanged(aField, aEvent);
    }

}
