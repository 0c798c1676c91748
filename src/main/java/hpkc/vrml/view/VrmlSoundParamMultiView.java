/*
 * Extends the sound parameter editor with a second row of controls: following a scene object and
 * choosing which one, MIDI volume control, MIDI program, layer, controller type and value, plus a
 * compile flag. performCommand writes each control's state into the VrmlSoundParamMulti or its
 * VrmlMidiCtrl, and refreshContent reads them back after the base class has loaded the position
 * and range fields. The object combo is rebuilt from the scene on every refresh, and the value
 * field is shown only while controller type index 0 is selected.
 */
package hpkc.vrml.view;

import hpkc.midifile.MidiTool;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlMidiCtrl;
import hpkc.vrml.VrmlSoundParamMulti;

import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class VrmlSoundParamMultiView extends VrmlSoundParamView
{
	JCheckBox vFollow;
	JCheckBox vCompileIt;
	JComboBox vObjects;
	private JComboBox vMidiConfig;
	private JComboBox vMidiLayer;
	private JComboBox vMidiCtrlTypes;
	private JTextField vMidiCtrlValue;
	private JCheckBox vControlVolume;
	
	public void createContent(int aSoundNumber) {
		// The base fields take the top row at y = 5, and everything added here sits on the row at
		// y = 28, except the icon and the compile box, which are centred vertically.
		super.createContent();
		Rectangle r = getBounds();

		// The icon file is picked by sound number, so 3 gives "images/st3.jpg" relative to the
		// working directory.
		JLabel icon = new JLabel(new ImageIcon("images/st"+aSoundNumber+".jpg"));
		icon.setBounds(0, (r.height-24)/2, 24,24);
		add(icon);

		int x = 30;
		vFollow = createOnOff(x, 28, 60, 18, "Follow");
		vFollow.setFont(kSmallFont);
		x += 60;
		vObjects = createComboBox(x, 28, 80, 18);
		vObjects.setFont(kSmallFont);
		// This advances 120 although the combo is 80 wide, leaving a 40-pixel gap before the
		// volume box at x = 210.
		x += 120;
		vControlVolume = createOnOff(x, 28, 130, 18, "MIDI control volume");
		vControlVolume.setFont(kSmallFont);
		x += 130;
		vMidiConfig = createComboBox(x, 28, 80, 18);
		vMidiConfig.setFont(kSmallFont);		
		// The combo index, 0 to 3, goes straight to setPerformance, so the order of the items
		// matters; the layer combo below works the same way with setLayer.
		vMidiConfig.addItem("Program 1");
		vMidiConfig.addItem("Program 2");
		vMidiConfig.addItem("Program 3");
		vMidiConfig.addItem("Program 4");
		x += 80;
		vMidiLayer = createComboBox(x, 28, 80, 18);
		vMidiLayer.setFont(kSmallFont);		
		vMidiLayer.addItem("Layer 1");
		vMidiLayer.addItem("Layer 2");
		vMidiLayer.addItem("Layer 3");
		vMidiLayer.addItem("Layer 4");
		x += 80;
		vMidiCtrlTypes = createComboBox(x, 28, 150, 18);
		vMidiCtrlTypes.setFont(kSmallFont);		
		
		int len = MidiTool.kCtrls.length;
		// The loop starts at 1, so the name at index 0 of kCtrlNames is not listed and combo index
		// i shows kCtrlNames[i + 1]; kCtrlNames is read up to the length of kCtrls.
		for (int i=1; i<len; i++){
			vMidiCtrlTypes.addItem(MidiTool.kCtrlNames[i]);
		}
		if (len != 0)
		vMidiCtrlTypes.setMaximumRowCount(8);
		x += 150;		
		vMidiCtrlValue = createTextField(x, 28, 50, 18, null, null);
		// That is 50 for the value field plus a 60-pixel gap, so the compile box lands at x = 760
		// after the steps 30, 90, 210, 340, 420, 500 and 650.
		x += 50+60;
		
		vCompileIt = createOnOff(x, (r.height-24)/2, 80, 18, "Compile it");
		vCompileIt.setFont(kSmallFont);
	}

	public void performCommand(JComponent aComponent) {
		VrmlSoundParamMulti sound = (VrmlSoundParamMulti)getSoundParam();
		if (aComponent == vFollow) {
			sound.followObject = vFollow.isSelected();
		} else if (aComponent == vCompileIt) {
			sound.setCompileIt(vCompileIt.isSelected());
		} else if (aComponent == vObjects) {
			sound.objectIndex = vObjects.getSelectedIndex();
		} else if (aComponent == vMidiCtrlTypes) {
			sound.getMidiController().setMidiCtrlType(vMidiCtrlTypes.getSelectedIndex());
			// The value field is shown only for type index 0, which matches the same rule in
			// refreshContent.
			if (vMidiCtrlTypes.getSelectedIndex() == 0) 
				vMidiCtrlValue.setVisible(true);
			else vMidiCtrlValue.setVisible(false);
		} else if (aComponent == vControlVolume) {
			sound.setControlVolume(vControlVolume.isSelected());
		} else if (aComponent == vMidiConfig) {
			sound.getMidiController().setPerformance(vMidiConfig.getSelectedIndex());
		} else if (aComponent == vMidiLayer) {
			sound.getMidiController().setLayer(vMidiLayer.getSelectedIndex());
		} else {
			super.performCommand(aComponent);
		}
	}

	public void refreshContent(VrmlSoundParamMulti aSound, Scene aScene) {
		super.refreshContent(aSound, aScene);
		// The lock is taken after super.refreshContent, which locks and unlocks on its own.
		lock();
		vFollow.setSelected(aSound.followObject);
		vCompileIt.setSelected(aSound.isCompileIt());
		// Items are replaced on each refresh and numbered from 1, so a scene with three objects
		// gives "Object 1" to "Object 3" and combo index 0 stands for the first object.
		if (vObjects.getItemCount() != 0) vObjects.removeAllItems();
		int i = 1;
		Enumeration objects = aScene.enumVrmlObjects();
		while(objects.hasMoreElements()) {
			objects.nextElement();
			vObjects.addItem(new StringBuffer("Object ").append(i).toString());
			i++;
		}
		// objectIndex has to fall within the list just rebuilt from the scene.
		vObjects.setSelectedIndex(aSound.objectIndex);
		VrmlMidiCtrl mc = aSound.getMidiController();
		vMidiConfig.setSelectedIndex(mc.getPerformance());
		vMidiLayer.setSelectedIndex(mc.getLayer());
		vMidiCtrlTypes.setSelectedIndex(mc.getMidiCtrlType());
		vMidiCtrlValue.setText(String.valueOf(mc.getCtrlValue()));
		if (mc.getMidiCtrlType() == 0) vMidiCtrlValue.setVisible(true);
		else vMidiCtrlValue.setVisible(false);
		unLock();
	}

	public void textChanged(JTextField aComponent, DocumentEvent e) {
		if (aComponent == vMidiCtrlValue) {
			// Text that does not parse raises NumberFormatException, which is caught, so the
			// controller keeps its last value until the field holds a valid integer.
			try {
				((VrmlSoundParamMulti)getSoundParam()).getMidiController().setCtrlValue(checkIntValue(vMidiCtrlValue));
			} catch(NumberFormatException ex) {}
		} else {
			super.textChanged(aComponent, e);
		}
	}
}
