/*
 * Shows one slot of a global effect chain as a row of controls: an on/off box, up and down arrows,
 * an output-level slider with its number, an effect chooser or a fixed "Mixer" label, a parameters
 * button and a mono/stereo tag. createContent builds the widgets once, and refreshContent then
 * binds the row to a holder and its chain. Commands and slider moves write through fEffectHolder
 * and fGlobalEffect, so refreshContent must run before them. Moves and newly chosen effects are
 * passed to GlobalEffectView, which re-places the rows and shows the parameter panel.
 */
package hpkc.commonview;

import hpkc.common.Effect;
import hpkc.common.EffectHolder;
import hpkc.common.GlobalEffect;
import hpkc.effect.Mixer;
import hpkc.moduleview.ModuleClassListener;
import hpkc.moduleview.ModuleClassPanel;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

public class EffectHolderView extends CompositePanel implements ModuleClassListener {

	private EffectHolder				fEffectHolder;
	private GlobalEffect				fGlobalEffect;
	private GlobalEffectView		fGlobalEffectView;

	private JCheckBox					vState;
	private JSlider						vOutLevel;
	private ModuleClassPanel	vChoice;
	private JButton						vUp;
	private JButton						vDown;
	private JButton						vParameters;
	private JLabel						vLabelValue;
	private JLabel						vMixerLabel;
	private JLabel						vStereo;
	
	public static final ImageIcon kFond = new ImageIcon("images/fondm10.jpg");


	public void createContent(GlobalEffectView globalEffectView) {

		fGlobalEffectView = globalEffectView;
		// Centres the 20-pixel controls vertically, so the bounds must be set before this call;
		// with the 40-pixel height GlobalEffectView gives each row, y is 10.
		int y = (getBounds().height-20)/2;
		vState = createOnOff(5,y);
		// The arrows ignore y and stack at y=2 and y=20, one above the other.
		vUp = createImageButton(30,2,"images/up",null);
		vDown = createImageButton(30,20,"images/down",null);
		JPanel p = new JPanel();
		p.setBounds(50,y,100,20);
		p.setOpaque(false);
		p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
		vOutLevel = new JSlider(JSlider.HORIZONTAL);
		vOutLevel.setBounds(50,5,100,20);
		vOutLevel.putClientProperty("JSlider.isFilled",Boolean.TRUE);
		vOutLevel.setOpaque(false);
		p.add(vOutLevel);
		vOutLevel.addChangeListener(new Change(this,vOutLevel));
		add(p);
		vLabelValue = new JLabel();
		vLabelValue.setBounds(155,y,30,20);
		vLabelValue.setForeground(Color.white);
		add(vLabelValue);
		
		vChoice = new ModuleClassPanel("Effects",this,false);
		vChoice.setBounds(185,y,210,20);
		add(vChoice);
		vChoice.createContent();

		vMixerLabel = new JLabel();
		// Shares the chooser's bounds exactly; refreshContent hides this label for ordinary
		// effects and hides the checkbox and chooser for a Mixer, so only one of the two shows.
		vMixerLabel.setBounds(185,y,210,20);
		vMixerLabel.setForeground(Color.black);
		add(vMixerLabel);
		vMixerLabel.setText("Mixer");
		
		vStereo = new JLabel();
		vStereo.setBounds(485,y,40,20);
		vStereo.setForeground(Color.black);
		vStereo.setFont(kSmallFont);
		add(vStereo);

		vParameters = createImageButton(405,y,"images/parameters",null);

	}

	public EffectHolder getEffectHolder() {
		return fEffectHolder;
	}

	public int getPreferredHeight() {
		return 30;
	}


	/**
	 * Receives the chosen effect class instance, prepares it with handleCreateNew, installs it in
	 * the holder, opens its parameter panel and updates the mono/stereo tag. Any exception,
	 * including a failed cast, shows an error dialog, but steps that finished before the failure
	 * stay applied.
	 */
	public void newModuleInstance(Object o) {
		try {
			Effect newEffect = (Effect)o;
			newEffect.handleCreateNew();
			fEffectHolder.setEffect(newEffect);
			fGlobalEffectView.switchToEffectParamater(fEffectHolder);
			if (fEffectHolder.getEffect().isMono())
				vStereo.setText("mono");
			else
				vStereo.setText("stereo");
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null,ex.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
		}
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		kFond.paintIcon(this,g,0,0);
	}


	public void performCommand(JComponent c) {

		// This test stands apart from the chain below, so a click on vParameters also reaches
		// super.performCommand.
		if (c == vParameters)
			fGlobalEffectView.switchToEffectParamater(fEffectHolder);

		if (c == vState)
			fEffectHolder.setOn(vState.isSelected());
		else if (c == vUp) {
			// The model moves first because refreshUpDown, run by moveEffectViewUp on every row,
			// reads positions from fGlobalEffect.
			fGlobalEffect.moveEffectUp(fEffectHolder);
			fGlobalEffectView.moveEffectViewUp(this);
		}
		else if (c == vDown) {
			fGlobalEffect.moveEffectDown(fEffectHolder);
			fGlobalEffectView.moveEffectViewDown(this);
		}
		else
			super.performCommand(c);
	}

	public void refreshContent(EffectHolder effectHolder,GlobalEffect globalEffect) {

		// Stored first because refreshUpDown and later commands read both fields.
		fEffectHolder = effectHolder;
		fGlobalEffect = globalEffect;
		lock();

		Effect e = fEffectHolder.getEffect();

		if (e instanceof Mixer) {
			vState.setVisible(false);
			vChoice.setVisible(false);
			vMixerLabel.setVisible(true);
		}
		else {
			vMixerLabel.setVisible(false);
			vState.setSelected(fEffectHolder.getOn());
			vChoice.setFont(kSmallFont);
			vChoice.refreshContent(fEffectHolder.getEffect());
		}

		int outLevel = fEffectHolder.getOutLevel();		
		vLabelValue.setText(String.valueOf(outLevel));
		vOutLevel.setValue(outLevel);

		refreshUpDown();

		if (e.isMono())
			vStereo.setText("mono");
		else
			vStereo.setText("stereo");

		unLock();
	}

	public void refreshUpDown() {

		vUp.setVisible(false);
		vDown.setVisible(false);

		// Up is hidden at position 0 and Down at the count minus 2. With 4 holders, the row at
		// position 2 shows only Up, and a Mixer row shows neither.
		int position = fGlobalEffect.getPosition(fEffectHolder);
		if (!(fEffectHolder.getEffect() instanceof Mixer)) {
			if (position != 0) 
				vUp.setVisible(true);
			if (position != fGlobalEffect.getEffectHoldersNumber()-2)
				vDown.setVisible(true);
		}
	}

	public void stateChanged(JComponent c,ChangeEvent e) {
		if (c == vOutLevel) {
			
			int outLevel = vOutLevel.getValue();
			// Writes each slider value straight into the holder, then echoes it in the label.
			fEffectHolder.setOutLevel(outLevel);
			vLabelValue.setText(String.valueOf(outLevel));
		}
	}

}
