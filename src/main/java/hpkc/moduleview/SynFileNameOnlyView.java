/*
 * Edits a file-name parameter through a wide text field and a browse button. Typing stores the
 * field text on every change. Browse opens a file chooser and, on approval, stores the chosen path
 * and reloads the field through refreshUI.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynFileNameOnly;
import hpkc.module.SynParam;

import java.awt.Insets;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SynFileNameOnlyView extends SynParamView
{
	private JTextField vSample;
	private JButton vBrowse;
	
public void browse()
{
	try {
    	String fsResources = null;
        // The chooser opens in the canonical form of the current working directory; if resolving
        // it throws IOException, the catch below drops the exception and no dialog opens.
        String dirName = (fsResources != null) ? fsResources : ".";
    	File dir = new File(dirName);
    	dirName = dir.getCanonicalPath();
    	
    	JFileChooser chooser = new JFileChooser(dirName);
    	chooser.setFileFilter(new SoundFileFilter());
    	chooser.setDialogTitle("Select a sound file");
        int retval = chooser.showOpenDialog(this);
        // Cancelling or closing the dialog leaves the stored file name as it was.
        if (retval == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            String name = file.getPath();
 			getSynFileNameOnly().setFileName(name);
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
	setBounds(pX, pY, labelSize + 530, 20);
}
public SynFileNameOnly getSynFileNameOnly()
{
	return (SynFileNameOnly)getSynParam();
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
	SynFileNameOnly synFileNameOnly = getSynFileNameOnly();
	vSample.setText(synFileNameOnly.getFileName());
	unLock();
}
public void textChanged(JTextField pField, DocumentEvent e)
{
	SynFileNameOnly synFileNameOnly = getSynFileNameOnly();
	if (pField == vSample) {
		// Every change stores the whole current text, so partial names reach the model while the
		// user is typing.
		synFileNameOnly.setFileName(vSample.getText());
	} 
}
}
