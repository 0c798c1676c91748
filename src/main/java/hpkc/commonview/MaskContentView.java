/*
 * Edits a MaskModifier through two ParamView rows for its low and high bounds and a text field for
 * its map coefficient. refreshContent passes the modifier's low and high Param objects to their
 * ParamViews. This class itself writes only the map coefficient, parsed as a double, and ignores
 * text that does not parse.
 */
package hpkc.commonview;

import hpkc.common.MaskModifier;
import hpkc.common.Param;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

public class MaskContentView extends GenModBaseContentView {

// fields
	protected MaskModifier fMask;

	private ParamView vLow, vHigh;
	private JTextField vMap;
	
	public void createContent(StructureParameterView w) {
		super.createContent(w);
		JLabel title = createLabel(5,0,100,20,"Mask modifier",null);
		title.setForeground(Color.black);
		title.setHorizontalAlignment(SwingConstants.LEFT);
		// Rows stack under the title at y = 0: the high row at y = 20, the low row at y = 40, and
		// the map field at y = 60.
		vLow = createParamView(w,0,40,450,20,"L","Lowest values");
		vHigh = createParamView(w,0,20,450,20,"H","Highest values");
		vMap = createTextField(0,60,72,20,"Map coefficient","M");
	}
	
// interface ContentView
	public void refreshContent(MaskModifier n) {
		lock();
		fMask = n;
		Param p = fMask.getLow();
		vLow.refreshContent(p);
		p = fMask.getHigh();
		vHigh.refreshContent(p);
		vMap.setText(String.valueOf(fMask.getMap()));
		unLock();
	}

// textListener
	public void textChanged(JTextField src, DocumentEvent e) {
		if (src == vMap) {
			try {
				// Text that does not parse leaves the previous map coefficient in place.
				fMask.setMap(checkDoubleValue(vMap));
                        } catch (NumberFormatException exc) {

			}
			return;
		}
	}

}
