/*
 * Shows a sliding parameter as a controller selector, a slider and a value label. Selector entry
 * "C" means controller -1, which keeps the slider and label visible; entries "1".."16" pick
 * controllers 0 to 15 and hide them. Slider positions are pixels that the model turns into values,
 * and the label text comes from getLabelValue.
 */
package hpkc.moduleview;

import hpkc.common.CSoundMath;
import hpkc.commonview.Change;
import hpkc.commonview.CompositePanel;
import hpkc.module.SynParam;
import hpkc.module.SynSlider;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

public class SynSliderView extends SynParamView
{
	private JComboBox vController;
	private JSlider vConstantValue;
	private JLabel vLabelValue;
	
public void createContent(int pX, int pY, SynParam pSynParam)
{
	super.createContent(pX, pY, pSynParam);
	setOpaque(false);
	int labelSize = pSynParam.getLabelSize();
	// Without a label the selector starts at x 0; otherwise it leaves a 5-pixel gap after the
	// label.
	int l = labelSize == 0 ? labelSize : labelSize+5; 
	vController = createComboBox(l, 1, 40, 18);
	vController.setFont(CompositePanel.kSmallFont);
	int sliderHeight = ((SynSlider)pSynParam).getMaxPixel();
	JPanel sliderPanel = new JPanel();
	sliderPanel.setOpaque(false);
	// The slider follows the 40-pixel selector plus a 5-pixel gap, and its range of 0 to maxPixel
	// makes each step one pixel.
	sliderPanel.setBounds(l + 45, 1, ((SynSlider)pSynParam).getMaxPixel(), 18);
	sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.X_AXIS));
	vConstantValue = new JSlider(JSlider.HORIZONTAL);
	vConstantValue.setBounds(0, 0, ((SynSlider)pSynParam).getMaxPixel(), 18);
	vConstantValue.setMaximum(sliderHeight);
	vConstantValue.setMinimum(0);
	vConstantValue.putClientProperty("JSlider.isFilled", Boolean.TRUE);
	vConstantValue.setOpaque(false);
	sliderPanel.add(vConstantValue);
	vConstantValue.addChangeListener(new Change(this, vConstantValue));
	add(sliderPanel);
	int labelSizeValue = 30;
	
	// Sliders wider than 100 pixels get a 150-pixel label to fit the longer text that
	// getLabelValue builds for them.
	if (sliderHeight > 100) labelSizeValue = 150;
	vLabelValue = new JLabel();
	vLabelValue.setBounds(l + 45 + sliderHeight, 1, labelSizeValue, 18);
	vLabelValue.setFont(CompositePanel.kSmallFont);
	vLabelValue.setForeground(Color.black);
	add(vLabelValue);
	setBounds(pX, pY, l + 40 + sliderHeight+labelSizeValue, 20);
	vController.addItem("C");
	for (int i = 0; i < 16; i++)
		vController.addItem(String.valueOf(i+1));
	vController.setMaximumRowCount(17);
}
public String getLabelValue()
{
	SynSlider synSlider = getSynSlider();
	double maxValue = synSlider.getMaxValue();
	String value = null;
	int pPixelWidth = synSlider.getMaxPixel();
	// With a maximum above 1.0 or a slider wider than 100 pixels, the rounded getValueAsParameter
	// result is appended in parentheses; a maximum of 0.5 on a 100-pixel slider shows only the
	// constant.
	if (maxValue > 1.0 || pPixelWidth > 100) {
		value = String.valueOf(synSlider.getConstantValue());
		value += " (";
		double valueParam = synSlider.getValueAsParameter();
		value += CSoundMath.roundAsString(valueParam);
		value += ")";
	} else {		
		value = String.valueOf(synSlider.getConstantValue());
	}
	return value;
}
public SynSlider getSynSlider()
{
	return (SynSlider)getSynParam();
}

public void performCommand(JComponent pComponent)
{
	if (pComponent == vController) {
		// Selected index minus one is the controller: "C" at index 0 stores -1, and "5" at index 5
		// stores 4.
		getSynSlider().setController(vController.getSelectedIndex() - 1);
		refreshConstantValueView();
	} else
		super.performCommand(pComponent);	
}
public void refreshConstantValueView()
{
	lock();
	SynSlider synSlider = getSynSlider();
	if (synSlider.getController() == -1) {
		double value = synSlider.getConstantValue();
		int pixel = synSlider.getPixelFromValue();
		vConstantValue.setValue(pixel);
		vConstantValue.setVisible(true);
		vLabelValue.setText(getLabelValue());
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
	// Reverse mapping of the selector: controller -1 selects index 0, "C".
	vController.setSelectedIndex(getSynSlider().getController() + 1);
	refreshConstantValueView();	
	unLock();
}
public void stateChanged(JComponent pComponent, ChangeEvent e)
{
	if (pComponent == vConstantValue) {
		int pixel = vConstantValue.getValue();
		SynSlider synSlider = getSynSlider();
		synSlider.setValueFromPixel(pixel);
		vLabelValue.setText(getLabelValue());
	}
}
}
