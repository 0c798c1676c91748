/*
 * Shows a continuous constant as a slider spanning the parameter's pixel width, plus a label with
 * the model value. Slider moves are turned into values by the model through setValueFromPixel, and
 * refresh goes the other way through getPixelFromValue. Both widgets are hidden while the
 * parameter reports a controller other than -1.
 */
package hpkc.moduleview;

import hpkc.commonview.Change;
import hpkc.commonview.CompositePanel;
import hpkc.module.SynParam;
import hpkc.module.SynSlider;
import hpkc.module.SynSliderConstant;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

public class SynSliderConstantView extends SynParamView
{
	private JSlider vConstantValue;
	private JLabel vLabelValue;
	
public void createContent(int pX, int pY, SynParam pSynParam)
{
	super.createContent(pX, pY, pSynParam);
	int labelSize = pSynParam.getLabelSize();
	int sliderHeight = ((SynSliderConstant)pSynParam).getMaxPixel();
	JPanel sliderPanel = new JPanel();
	sliderPanel.setOpaque(false);
	sliderPanel.setBounds(labelSize + 5, 1, ((SynSliderConstant)pSynParam).getMaxPixel(), 18);
	sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.X_AXIS));
	vConstantValue = new JSlider(JSlider.HORIZONTAL);
	vConstantValue.setBounds(0, 0, ((SynSlider)pSynParam).getMaxPixel(), 18);
	// The slider's range equals its width in pixels, so each slider step is one pixel position
	// handed to the model's conversion.
	vConstantValue.setMaximum(sliderHeight);
	vConstantValue.setMinimum(0);
	vConstantValue.setOpaque(false);
	vConstantValue.putClientProperty("JSlider.isFilled", Boolean.TRUE);
	sliderPanel.add(vConstantValue);
	vConstantValue.addChangeListener(new Change(this, vConstantValue));
	add(sliderPanel);
	double maxValue = ((SynSlider)pSynParam).getMaxValue();
	int labelSizeValue = 30;
	// The value label widens for large maximums: 30 pixels below 1000, 40 from 1000, 50 from
	// 10000; e.g. a maximum of 5000 gets 40.
	if (maxValue >= 10000) labelSizeValue = 50;
	else if (maxValue >= 1000) labelSizeValue = 40;
	vLabelValue = new JLabel();
	vLabelValue.setBounds(labelSize + sliderHeight + 5, 1, labelSizeValue, 18);
	vLabelValue.setFont(CompositePanel.kSmallFont);
	add(vLabelValue);
	setBounds(pX, pY, labelSize + sliderHeight + labelSizeValue+5, 20);
}
public SynSliderConstant getSynSliderConstant()
{
	return (SynSliderConstant)getSynParam();
}

public void performCommand(JComponent pComponent)
{
	super.performCommand(pComponent);
}
public void refreshConstantValueView()
{
	lock();
	SynSliderConstant synSliderConstant = getSynSliderConstant();
	// Controller -1 means the constant is in use, so the slider and label are shown and synced;
	// any other controller hides them.
	if (synSliderConstant.getController() == -1) {
		double value = synSliderConstant.getConstantValue();
		int pixel = synSliderConstant.getPixelFromValue();
		vConstantValue.setValue(pixel);
		vConstantValue.setVisible(true);
		vLabelValue.setText(String.valueOf(value));
		vLabelValue.setVisible(true);
	} else {
		vConstantValue.setVisible(false);
		vLabelValue.setVisible(false);
	}
	unLock();
}
public void refreshContent(int pX, int pY, SynParam pSynParam)
{
	super.refreshContent(pX, pY, pSynParam);
	lock();
	refreshConstantValueView();	
	unLock();
}
public void stateChanged(JComponent pComponent, ChangeEvent e)
{
	if (pComponent == vConstantValue) {
		int pixel = vConstantValue.getValue();
		SynSliderConstant synSliderConstant = getSynSliderConstant();
		synSliderConstant.setValueFromPixel(pixel);
		// The label shows the value after the model's pixel conversion, not the raw slider
		// position.
		vLabelValue.setText(String.valueOf(synSliderConstant.getConstantValue()));
	}
}
}
