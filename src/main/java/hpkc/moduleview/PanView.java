/*
 * Pan control for a SynSlider, with a combo box choosing either a constant value, shown as "C", or
 * one of 16 controllers, and a vertical slider with L and R labels used only for the constant.
 * Combo index is the controller number plus one, so controller -1 means the constant.
 * createContent must run before refreshContent, and refreshContent before performCommand or
 * stateChanged, since these use fSynParam.
 */
package hpkc.moduleview;

import hpkc.commonview.Change;
import hpkc.commonview.CompositePanel;
import hpkc.module.SynSlider;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

public 
class PanView extends CompositePanel 
{
	private SynSlider fSynParam;
	private JComboBox vController;
	private JSlider vConstantValue;
	private JLabel vL;
	private JLabel vR;
public PanView()
{
}
public void createContent(int X,int Y)
{
	setOpaque(false);
	vController=createComboBox(0,20,40,18);
	vController.setFont(kSmallFont);
	vL=createLabel(0,40,40,18,"L",null);
	vL.setHorizontalAlignment(JLabel.CENTER);
	vL.setFont(kSmallFont);
	vL.setForeground(Color.white);
	JPanel SLIDER=new JPanel();
	SLIDER.setBounds(10,60,20,100);
	SLIDER.setOpaque(false);
	SLIDER.setLayout(new BoxLayout(SLIDER,BoxLayout.Y_AXIS));
	vConstantValue=new JSlider(JSlider.VERTICAL);
	vConstantValue.setOpaque(false);
	vConstantValue.setBounds(10,60,20,100);
	vConstantValue.putClientProperty("JSlider.isFilled",Boolean.TRUE);
	SLIDER.add(vConstantValue);
	vConstantValue.addChangeListener(new Change(this,vConstantValue));
	add(SLIDER);
	vR=createLabel(0,160,40,18,"R",null);
	vR.setFont(kSmallFont);
	vR.setHorizontalAlignment(JLabel.CENTER);
	vR.setForeground(Color.white);
	setBounds(X,Y,40,180);
	// entry 0 is the constant value, entries 1..16 are controllers 0..15
	vController.addItem("C");
	for (int I=0;I<16;I++)
		vController.addItem(String.valueOf(I+1));
	// 17 rows show "C" and all 16 controllers without scrolling.
	vController.setMaximumRowCount(17);
}
public void performCommand(JComponent Value)
{
	if ( Value == vController)
	{
		// Picking "3" at index 3 sets controller 2; picking "C" sets -1, which brings the slider
		// back.
		fSynParam.setController(vController.getSelectedIndex()-1);
		refreshConstantValueView();
	}
	else super.performCommand(Value);
	}
/**
 * Shows the slider and L/R labels only when no controller is assigned.
 */
public void refreshConstantValueView()
{
	lock();
	if (fSynParam.getController()==-1)
	{
		int Y=fSynParam.getPixelFromValue();
		double V=fSynParam.getConstantValue();
		vConstantValue.setValue(100);
		vConstantValue.setValue(Y);
		// The left share is the value V and the right share 1 - V, so 0.25 shows "L 0.25" and " R
		// 0.75".
		vL.setText("L "+String.valueOf(V));
		vL.setVisible(true);
		vR.setText(" R "+String.valueOf(1-V));
		vR.setVisible(true);
		vConstantValue.setVisible(true);
	}
	else
	{
		vConstantValue.setVisible(false);
		vL.setVisible(false);
		vR.setVisible(false);
	}
	invalidate();
	validate();
	repaint();
	unLock();
	}
public void refreshContent(SynSlider L)
{
	lock();
	fSynParam=L;
	// Controller -1 selects "C" at index 0, the inverse of performCommand's mapping.
	vController.setSelectedIndex(fSynParam.getController()+1);
	refreshConstantValueView();
	unLock();
	}
public void stateChanged(JComponent Value, ChangeEvent E)
{
	if ( Value == vConstantValue )
	{
		int Y=vConstantValue.getValue();
		// The slider position goes through the SynSlider, and the labels show the value it derives
		// rather than the raw position.
		fSynParam.setValueFromPixel(Y);
		double V=fSynParam.getConstantValue();
		vL.setText("L "+String.valueOf(V));
		vR.setText("R "+String.valueOf(1-V));
	}
	}
}
