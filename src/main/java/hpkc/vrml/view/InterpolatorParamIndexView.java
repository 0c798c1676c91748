/*
 * One row that edits an InterpolatorParam. A combo box picks which structure parameter the
 * interpolator uses: pitch, one of three polyphonic pitches, amplitude or an instrument parameter.
 * Two fields hold its minimum and maximum p values. refreshContent must run before any other
 * method, since it sets fParam and fStructure, which performCommand, setDefault and textChanged
 * all read. The refresh button copies the selected parameter's range into those fields through
 * setDefault.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.common.Instrument;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.InterpolatorParam;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * View for InterpolatorParam
 */
public class InterpolatorParamIndexView extends CompositePanel {
	private InterpolatorView vParent;
	private InterpolatorParam fParam;
	private JComboBox vSpIndex;
	private JTextField vMinValP;
	private JTextField vMaxValP;
	private JLabel vMinValLabel;
	private JLabel vMaxValLabel;
	private Structure fStructure;
	private JButton vRefreshMinMax;
	/**
	 * Row width in pixels, the same 850 that the vector view gives each per-axis row.
	 */
	public static final transient int kWidth = 850;

	public void createContent(InterpolatorView aParent, String aLabel) {
		setBackground(Color.lightGray);
		vParent = aParent;
		this.getBounds();
		int offsetX = 0;

		JLabel lab = createLabel(offsetX, 0, 40, 18, aLabel, null);
		lab.setFont(kSmallFont);
		offsetX += 45;
		// Layout runs left to right: label at 0, combo at 45, min label at 450, min field at 475,
		// max label at 530 and max field at 555; the refresh button is placed separately at 780.
		vSpIndex = createComboBox(offsetX, 0, 400, 18);
		vSpIndex.setFont(kSmallFont);
		offsetX += 5 + 400;
		vMinValLabel = createLabel(offsetX, 0, 20, 18, "min", null);
		vMinValLabel.setFont(kSmallFont);
		offsetX += 25;
		vMinValP =
			createTextField(
				offsetX,
				0,
				50,
				18,
				"p value for the minimun",
				null);
		vMinValP.setFont(kSmallFont);
		offsetX += 5 + 50;
		vMaxValLabel = createLabel(offsetX, 0, 20, 18, "max", null);
		vMaxValLabel.setFont(kSmallFont);
		offsetX += 25;
		vMaxValP =
			createTextField(
				offsetX,
				0,
				50,
				18,
				"p value for the maximum",
				null);
		vMaxValP.setFont(kSmallFont);
		vRefreshMinMax =
			createImageButton(780, 0, "images/buttrefresh", "refresh max-min values");

	}

	public void performCommand(JComponent aComponent) {
		// The combo index is stored directly as the parameter's spIndex, which relies on
		// refreshParametersList adding items in the same order that setDefault decodes.
		if (aComponent == vSpIndex)
			fParam.setSpIndex(vSpIndex.getSelectedIndex());
		else if (aComponent == vRefreshMinMax) {
			setDefault();
		}
	}

	public void refreshContent(
		InterpolatorParam aParam,
		CSoundComposer aCso,
		Structure aStructure) {
		lock();
		fParam = aParam;
		fStructure = aStructure;
		refreshParametersList(aCso);
		vMinValP.setText("" + fParam.getMinValP());
		vMaxValP.setText("" + fParam.getMaxValP());
		unLock();
	}

	/**
	 * update combo box with a default list of parameters
	 * @param aCso
	 */
	public void refreshParametersList(CSoundComposer aCso) {
		lock();
		if (vSpIndex.getItemCount() != 0)
			vSpIndex.removeAllItems();

		// Five fixed entries come first (pitch, polyphony 1 to 3, amplitude), then one entry per
		// structure parameter, so combo index 5 + i maps to getParameterAt(i).
		int noOfParams = fStructure.getNumberOfParameters();
		Instrument pInstrument =
			aCso.getOrchestra().getInstrumentAt(fStructure.getInstrument());
		StructureParameter frq = fStructure.getPitchParameter();
		vSpIndex.addItem("pitch - " + frq);
		//Polyphonic pitch
		StructureParameter frq2 =
			fStructure.getPolyphonicPitchAt(0).getStructureParameter();
		vSpIndex.addItem("polyphony 1 - " + frq2);
		StructureParameter frq3 =
			fStructure.getPolyphonicPitchAt(1).getStructureParameter();
		vSpIndex.addItem("polyphony 2 - " + frq3);
		StructureParameter frq4 =
			fStructure.getPolyphonicPitchAt(2).getStructureParameter();
		vSpIndex.addItem("polyphony 3 - " + frq4);
		//amplitude
		StructureParameter amp = fStructure.getAmplitudeParameter();
		vSpIndex.addItem("amplitude - " + amp);

		for (int i = 0; i < noOfParams; i++) {
			StructureParameter pParam = fStructure.getParameterAt(i);
			vSpIndex.addItem(
				pInstrument.getParameterDescription(i)
					+ " - "
					+ pParam);
		}
		// Enough rows to show every entry without scrolling; for example, 3 parameters give 8 rows
		// for 8 items.
		vSpIndex.setMaximumRowCount(noOfParams + 5);
		// The stored spIndex must lie between 0 and noOfParams + 4, since JComboBox throws
		// IllegalArgumentException for an index outside its list.
		vSpIndex.setSelectedIndex(fParam.getSpIndex());
		unLock();
		invalidate();
		validate();
		repaint();
	}

	/**
	 * set a default origin value with the default values for the given interpolator
	 */
	public void setDefault() {
		// Decodes spIndex in the same order as the combo list; for example, index 7 reads
		// getParameterAt(2).
		int index = fParam.getSpIndex();
		StructureParameter pParam = null;
		switch (index) {
			case 0 : //pitch
				pParam = fStructure.getPitchParameter();
				break;
			case 1 : //polyphonic pitch 1
				pParam =
					fStructure.getPolyphonicPitchAt(0).getStructureParameter();
				break;
			case 2 : //polyphonic pitch 2
				pParam =
					fStructure.getPolyphonicPitchAt(1).getStructureParameter();
				break;
			case 3 : //polyphonic pitch 3
				pParam =
					fStructure.getPolyphonicPitchAt(2).getStructureParameter();
				break;
			case 4 : //amplitude
				pParam = fStructure.getAmplitudeParameter();
				break;
			default :
				pParam = fStructure.getParameterAt(index - 5);
				break;
		}
		// Updates the model and the displayed fields together so they show the same range.
		fParam.setMaxValP(pParam.getMaxValue());
		fParam.setMinValP(pParam.getMinValue());
		vMaxValP.setText("" + pParam.getMaxValue());
		vMinValP.setText("" + pParam.getMinValue());

	}

	public void textChanged(JTextField comp, DocumentEvent e) {
		// Fields other than the two p fields are ignored; text that checkDoubleValue rejects with
		// NumberFormatException leaves the previous value in place.
		try {
			if (comp == vMinValP)
				fParam.setMinValP(checkDoubleValue(vMinValP));
			else if (comp == vMaxValP)
				fParam.setMaxValP(checkDoubleValue(vMaxValP));
			return;
		} catch (NumberFormatException nfe) {
		}
	}
}
