/*
 * Lets the user edit four colors and two angles held in an SFMultiColors model, using four color
 * buttons and two angle text fields. refreshContent stores the model in fColors and paints each
 * button with the matching color, so it must run before any button press or text edit reaches
 * performCommand or textChanged. A button press opens a color chooser that starts from that slot's
 * color, and the chosen color is written back as 0..1 components. Each angle field is parsed on
 * every document change and written to angle slot 0 or 1.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundMath;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.SFMultiColors;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class BackgroundColorPanel extends CompositePanel {


    // View Section ///////////////////////////////////////////////////////////
    private JButton[] vColors;

    private JTextField vAngle1;

    private JTextField vAngle2;
    
    // Model Section //////////////////////////////////////////////////////////

    private SFMultiColors fColors;

    // Construction ///////////////////////////////////////////////////////////

    public void createContent() {
	// Buttons are 30 px wide and sit side by side at x = 0, 30, 60 and 90, so the first angle
	// field starts at 120.
	vColors = new JButton[4];
	for(int i = 0; i < 4 ; i++){
	    vColors[i] = createTextButton(i * 30, 0, 30, 16, null);
	}
	vAngle1 = createTextField(120, 0, 50, 16, null, null);
	vAngle1.setFont(CompositePanel.kSmallFont);
	vAngle2 = createTextField(170, 0, 50, 16, null, null);
	vAngle2.setFont(CompositePanel.kSmallFont);
    }

    // Command Handler Section ////////////////////////////////////////////////

    public void performCommand(JComponent aComponent) {
	for(int i = 0; i < 4 ; i++){
	    if (aComponent == vColors[i]){
		// Color(float, float, float) needs each component in 0..1, so the model values are
		// expected to stay in that range.
		Color color = JColorChooser.showDialog
		    (this, "Edit Color", 
		     new Color((float)fColors.getRed(i), 
			       (float)fColors.getGreen(i), 
			       (float)fColors.getBlue(i)));
		// A null result means the dialog was cancelled, and the model and button are left
		// unchanged.
		if (color != null){
		    // Each 0..255 component is scaled to 0..1 and then passed through
		    // CSoundMath.roundAsDouble; for example, 255 becomes 1.0 and 128 becomes about 0.502
		    // before rounding.
		    fColors.setRed
			(i, CSoundMath.roundAsDouble(color.getRed()/255.0));
		    fColors.setGreen
			(i, CSoundMath.roundAsDouble(color.getGreen()/255.0));
		    fColors.setBlue
			(i, CSoundMath.roundAsDouble(color.getBlue()/255.0));
		    vColors[i].setBackground(color);
		}
		// Returning here keeps a matched color button from also reaching the superclass handler.
		return;
	    }
	}
	super.performCommand(aComponent);
    }

    // Refresh Management /////////////////////////////////////////////////////

    public void refreshContent(SFMultiColors aColors) {
	// All view updates below run between lock() and unLock(), so any new field updates should stay
	// inside this pair.
	lock();
	fColors = aColors;
	Color c = null;
	c = new Color((float)fColors.getRed(0), (float)fColors.getGreen(0), 
		      (float)fColors.getBlue(0));
	vColors[0].setBackground(c);
	c = new Color((float)fColors.getRed(1), (float)fColors.getGreen(1), 
		      (float)fColors.getBlue(1));
	vColors[1].setBackground(c);
	c = new Color((float)fColors.getRed(2), (float)fColors.getGreen(2), 
		      (float)fColors.getBlue(2));
	vColors[2].setBackground(c);
	c = new Color((float)fColors.getRed(3), (float)fColors.getGreen(3), 
		      (float)fColors.getBlue(3));
	vColors[3].setBackground(c);
	vAngle1.setText(String.valueOf(fColors.getAngle(0)));
	vAngle2.setText(String.valueOf(fColors.getAngle(1)));
	unLock();
    }

    // Text Change Section ////////////////////////////////////////////////////

    public void textChanged(JTextField aField, DocumentEvent aEvent) {
	if (aField == vAngle1){
	    // When the field holds text that cannot be parsed, the angle keeps its last accepted value
	    // while the user is still typing.
	    try{
		fColors.setAngle(0, checkDoubleValue(vAngle1));
	    }
	    catch(NumberFormatException e){
		return;
	    }
	    return;
	}
	if (aField == vAngle2){
	    try{
		fColors.setAngle(1, checkDoubleValue(vAngle2));
	    }
	    catch(NumberFormatException e){
		return;
	    }
	    return;
	}
    }

}
