/*
 * Panel showing either one sound view for the mixed sound or up to eight per-structure sound
 * views, following the scene's unique-sound flag. createContent builds every view once.
 * refreshContent shows or hides the views and loads their parameters, and toggling the checkbox
 * calls refreshContent again to swap them.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.Scene;

import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
  * Allows the user to place the sounds of the scene: one mixed sound, or one sound per structure.
  */
public class SoundPage extends CompositePanel {

private Scene fScene;
private CSoundComposer fComposer;
private JCheckBox vUniqueSound;
private VrmlSoundParamView vUniqueSoundView;
private VrmlSoundParamMultiView[] vMultipleSoundViews;

private static final int kSoundsNumber=8;

public void createContent() {
	Rectangle r=getBounds();
	vUniqueSound=createOnOff(10,5,300,18,"Unique sound (all structures mixed)");
	vUniqueSoundView=new VrmlSoundParamView();
	vUniqueSoundView.setBounds(0,30,r.width,30);
	vUniqueSoundView.createContent();
	add(vUniqueSoundView);
	vMultipleSoundViews=new VrmlSoundParamMultiView[kSoundsNumber];
	for (int i=0;i<kSoundsNumber;i++) {
		VrmlSoundParamMultiView v=new VrmlSoundParamMultiView();
		v.setBounds(0,30+i*50,r.width,50);
		v.createContent(i+1);
		add(v);
		vMultipleSoundViews[i]=v;
		}
	}

public void performCommand(JComponent c) {
	if ( c==vUniqueSound ) {
		fScene.setUniqueSound(vUniqueSound.isSelected());
		refreshContent(fScene,fComposer);
	} else
		super.performCommand(c);
	}

public void refreshContent(Scene scene,CSoundComposer composer) {
	lock();
	fScene=scene;
	fComposer=composer;
	boolean unique=scene.getUniqueSound();
	vUniqueSound.setSelected(unique);
	vUniqueSoundView.setVisible(unique);
	if ( unique ) vUniqueSoundView.refreshContent(scene.getUniqueSoundParam(),scene);
	// Only the first eight structures get a view; with 10 structures, structures 9 and 10 are not
	// shown. Passing n lets the scene grow its parameter list to cover every structure.
	int n=composer.getScore().getNumberOfStructure();
	for (int i=0;i<kSoundsNumber;i++) {
		boolean shown=!unique && i<n;
		vMultipleSoundViews[i].setVisible(shown);
		if ( shown ) vMultipleSoundViews[i].refreshContent(scene.getMultipleSoundParamAt(i,n),scene);
		}
	invalidate();
	validate();
	repaint();
	unLock();
	}
}
