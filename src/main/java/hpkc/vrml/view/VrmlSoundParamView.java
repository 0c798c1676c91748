/*
 * Edits a sound's position (x, y, z) and its front and back minimum and maximum distances through
 * seven small text fields on one row. refreshContent copies the VrmlSoundParam values into the
 * fields under lock, and textChanged parses whichever field changed back into the matching public
 * field. fSound is set only by refreshContent, so it must be called before any edit reaches
 * textChanged.
 */
package hpkc.vrml.view;

import hpkc.commonview.CompositePanel;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlSoundParam;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class VrmlSoundParamView extends CompositePanel
{
	private VrmlSoundParam fSound;
	private JTextField vMinFront;
	private JTextField vMaxFront;
	private JTextField vMinBack;
	private JTextField vMaxBack;
	private JTextField vX;
	private JTextField vY;
	private JTextField vZ;
	
	public void createContent() {
		setOpaque(false);
		// Position fields step 55 pixels from x = 30, giving 30, 85 and 140; the range fields then
		// step 90 from x = 210, giving 210, 300, 390 and 480.
		int x = 30;
		vX = createTextField4(x, 5, 40, 18, null, 10, "x", kSmallFont);
		x += 55;
		vY = createTextField4(x, 5, 40, 18, null, 10, "y", kSmallFont);
		x += 55;
		vZ = createTextField4(x, 5, 40, 18, null, 10, "z", kSmallFont);
		x = 210;
		vMinFront = createTextField4(x, 5, 40, 18, null, 50, "minFront", kSmallFont);
		x += 90;
		vMaxFront = createTextField4(x, 5, 40, 18, null, 50, "maxFront", kSmallFont);
		x += 90;
		vMinBack = createTextField4(x, 5, 40, 18, null, 50, "minBack", kSmallFont);
		x += 90;
		vMaxBack = createTextField4(x, 5, 40, 18, null, 50, "maxBack", kSmallFont);
	}

	public VrmlSoundParam getSoundParam(){
		return fSound;
	}
	
	public void paintComponent(Graphics g)	{
		super.paintComponent(g);
		Rectangle r = getBounds();
		g.setColor(Color.darkGray);
		// The separator is drawn along the top edge, so it divides this block from whatever sits
		// above it.
		g.drawLine(10,0,r.width-10,0);
	}
	
	public void refreshContent(VrmlSoundParam aSound, Scene aScene) {
		lock();
		fSound = aSound;
		vMinFront.setText(String.valueOf(fSound.minFront));
		vMaxFront.setText(String.valueOf(fSound.maxFront));
		vMinBack.setText(String.valueOf(fSound.minBack));
		vMaxBack.setText(String.valueOf(fSound.maxBack));
		vX.setText(String.valueOf(fSound.x));
		vY.setText(String.valueOf(fSound.y));
		vZ.setText(String.valueOf(fSound.z));
		unLock();
	}

	public void textChanged(JTextField aComponent, DocumentEvent e) {
		// A value that fails to parse raises NumberFormatException, which is caught, so the
		// field's target keeps its previous value until the text parses, and a component matching
		// none of the fields is ignored.
		try{
			if (aComponent == vMinFront) {
				fSound.minFront = checkDoubleValue(vMinFront);
			} else if (aComponent == vMaxFront) {
				fSound.maxFront = checkDoubleValue(vMaxFront);
			} else if (aComponent == vMinBack) {
				fSound.minBack = checkDoubleValue(vMinBack);
			} else if (aComponent == vMaxBack) {
				fSound.maxBack = checkDoubleValue(vMaxBack);
			} else if (aComponent == vX) {
				fSound.x = checkDoubleValue(vX);
			} else if (aComponent == vY) {
				fSound.y = checkDoubleValue(vY);
			} else if (aComponent == vZ) {
				fSound.z = checkDoubleValue(vZ);
			}
		} catch(NumberFormatException ex) {}
	}
}
