/*
 * Edits a sound-sample parameter: a file name and a length exponent shown beside its computed
 * sample count. The file name can be typed or chosen in a file chooser. refreshUI copies name,
 * exponent and count from the model, and textChanged writes the name or exponent back as the user
 * types. browse stores an approved path and then calls refreshUI.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynFileName;
import hpkc.module.SynParam;

import java.awt.Color;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SynFileNameView extends SynParamView
{
	private JTextField vSample;
	private JTextField vSize;
	private JLabel vSizeValue;
	private JButton vBrowse;
	
public void browse()
{
	try {
    	String fsResources = null;
        // The chooser opens in the canonical current working directory; an IOException while
        // resolving it is caught below, and then no dialog appears.
        String dirName = (fsResources != null) ? fsResources : ".";
    	File dir = new File(dirName);
    	dirName = dir.getCanonicalPath();
    	
    	JFileChooser chooser = new JFileChooser(dirName);
    	chooser.setFileFilter(new SoundFileFilter());
    	chooser.setDialogTitle("Select a sound file");
        int retval = chooser.showOpenDialog(this);
        if (retval == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            String name = file.getPath();
 			getSynFileName().setFileName(name);
 			refreshUI();
  		}
    
    } catch (IOException ex) {
    }	
}
public void createContent(int pX, int pY, SynParam pSynParam)
{
	super.createContent(pX, pY, pSynParam);
	int labelSize = pSynParam.getLabelSize();
	vSample = createTextField(labelSize + 5, 1, 280, 18, null, null);
	vSample.setFont(CompositePanel.kSmallFont);
	vBrowse = createTextButton(labelSize + 300, 1, 70, 18, "browse");
	vBrowse.setMargin(new Insets(0, 0, 0, 0));
	vBrowse.setFont(CompositePanel.kSmallFont);

	// The exponent field sits after the browse button, and the "=" label to its right shows the
	// sample count derived from it.
	vSize = createTextField4(labelSize + 380, 1, 40, 18, "Sample length (power of 2)", 40, "length", CompositePanel.kSmallFont);
	vSizeValue = new JLabel("=");
	vSizeValue.setBounds(labelSize + 465, 1, 55, 18);
	vSizeValue.setFont(CompositePanel.kSmallFont);
	vSizeValue.setForeground(Color.black);
	add(vSizeValue);
	setBounds(pX, pY, labelSize + 530, 20);
}
public SynFileName getSynFileName()
{
	return (SynFileName)getSynParam();
}
public void performCommand(JComponent pComponent)
{
	if (pComponent == vBrowse) {
		browse();
	} else
		super.performCommand(pComponent);	
}
public void refreshContent(int pX, int pY, SynParam pSynParam)
{
	super.refreshContent(pX, pY, pSynParam);
	refreshUI();
}
public void refreshUI()
{
	lock();
	SynFileName synFileName = getSynFileName();
	vSample.setText(synFileName.getFileName());
	vSize.setText(String.valueOf(synFileName.getSize()));
	// 2 << n equals 2 to the power n+1, so a stored size of 10 shows "= 2048".
	vSizeValue.setText("= " + String.valueOf(2 << synFileName.getSize()));
	unLock();
}
public void textChanged(JTextField pField, DocumentEvent e)
{
	SynFileName synFileName = getSynFileName();
	if (pField == vSample) {
		synFileName.setFileName(vSample.getText());
	} else
	if (pField == vSize) {
		String text = vSize.getText();
		try {
			// Integer.valueOf throws NumberFormatException on empty or non-numeric text; it is
			// caught, so both the size and the count label keep their previous values.
			synFileName.setSize(Integer.valueOf(text));
			vSizeValue.setText("= " + String.valueOf(2 << synFileName.getSize()));		
		}
		catch (NumberFormatException ex) { }
		
	}
}
}
