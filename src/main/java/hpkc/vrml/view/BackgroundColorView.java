/*
 * Shows a background color parameter as two BackgroundColorPanel rows, ground first and then sky,
 * placed beside the label column. createContent must run before refreshContent, because
 * refreshContent casts the parameter to BackgroundColor and hands each panel its own color set.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.BackgroundColor;
import hpkc.vrml.VrmlParam;

public class BackgroundColorView extends VrmlParamView {

    // View Section ///////////////////////////////////////////////////////////

    private BackgroundColorPanel vSky;

    private BackgroundColorPanel vGround;

    // Construction ///////////////////////////////////////////////////////////

    public void createContent(VrmlParam aVrmlParam) {
	super.createContent(aVrmlParam);
	vGround = new BackgroundColorPanel();
	// Each panel is 250 px wide, so the sky panel at +270 leaves a 10 px gap after the ground
	// panel at +10.
	vGround.setBounds(kLabelWidth + 10, 2, 250, 16);
	vGround.createContent();
	add(vGround);
	vSky = new BackgroundColorPanel();
	vSky.setBounds(kLabelWidth + 270, 2, 250, 16);
	vSky.createContent();
	add(vSky);
    }

    // Refresh Management /////////////////////////////////////////////////////

    public void refreshContent(VrmlParam aParam, VrmlParamsView aParamsView, 
			       CSoundComposer aComposer) {
	super.refreshContent(aParam, aParamsView, aComposer);
	lock();
	// Any parameter that is not a BackgroundColor makes this cast throw ClassCastException.
	BackgroundColor backgroundColor = (BackgroundColor)aParam;
	vGround.refreshContent(backgroundColor.getGroundColor());
	vSky.refreshContent(backgroundColor.getSkyColor());
	unLock();
    }

}
