/*
 * Shows a multi-line text parameter as a labelled, scrollable text area with an Import button
 * beside it. Edits in the area are written straight into the VrmlParamText through a document
 * listener, and refreshUI copies the parameter text back into the area between lock and unLock.
 * Import reads a chosen file line by line, stores the joined text in the parameter, then refreshes
 * the area. The parameter is cast to VrmlParamText throughout, so this view expects that type.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.TextAreaListener;
import hpkc.vrml.VrmlParam;
import hpkc.vrml.VrmlParamText;

import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;

public class VrmlParamTextView extends VrmlParamView
{
	private JTextArea vText;
	private JButton vImport;

	public void createContent(VrmlParam aParam) {
		super.createContent(aParam);
		// The area starts 10 pixels right of the label column: with kLabelWidth at 200 that is x =
		// 210, and the Import button then sits at 210 + 450 = 660.
		int x = kLabelWidth + 10;
		
		vText = new JTextArea();
		vText.setLineWrap(true);
		vText.setBounds(x, 2, 450, 146);
		vText.setLineWrap(false);
		// Each change to the document calls back into textAreaChanged, which writes the whole text
		// to the parameter.
		vText.getDocument().addDocumentListener(new TextAreaListener(this, vText));
		JScrollPane scroll = new JScrollPane(vText);
		scroll.setBounds(x, 2, 450, 146);
		add(scroll);
		
		vImport = createTextButton(x + 450, 2, 90, 20, "Import");
		vImport.setMargin(new Insets(0,0,0,0));
		vImport.setFont(kSmallFont);
	}

	/**
	 * The 146-pixel scroll area placed at y = 2 ends at row 148, just above the separator line
	 * that the base class draws on row 149.
	 */
	public int getViewHeight() 	{
		return 150;
	}
	
	public void importText() {
		BufferedReader is = null;
		File file = new File(".");
		try {
			JFileChooser fc = new JFileChooser(CSoundComposer.kCompositionDirectory);
			fc.setDialogTitle("Select a text file");
			if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				String fname = fc.getSelectedFile().getPath();
				VrmlParamText param = (VrmlParamText)getVrmlParam();
				String line = null;
				String text = new String();
				is = new BufferedReader(new InputStreamReader(new FileInputStream(fname)));
				// readLine drops the line terminator, so each line is followed by a single "\n": a
				// file holding lines "a" and "b" becomes "a\nb\n", whatever line endings the file
				// used.
				while ((line = is.readLine()) != null) {
					text = text.concat(line).concat("\n");
				}
				is.close();
				// The parameter is updated first because refreshUI reads the text back from it
				// rather than from the local string.
				param.setText(text);
				refreshUI();
			}
		} catch (IOException ex) {
		}
	}

	public void performCommand(JComponent aComponent) {
		// Only the Import button is handled here, and every other component goes to the base
		// class.
		if (aComponent == vImport) {
			importText();
		} else {
			super.performCommand(aComponent);
		}
	}
	
	public void refreshContent(VrmlParam aParam, VrmlParamsView aView, CSoundComposer aUniverse) {
		super.refreshContent(aParam, aView, aUniverse);
		refreshUI();
	}
	
	public void refreshUI() {
		lock();
		VrmlParamText param = (VrmlParamText)getVrmlParam();
		vText.setText(param.getText());
		unLock();
	}

	/**
	 * This runs for each insert or remove in the area, so the parameter follows every keystroke.
	 */
	public void textAreaChanged(JTextArea aComponent, DocumentEvent e) {
		if (aComponent == vText) {
			VrmlParamText param = (VrmlParamText)getVrmlParam();
			param.setText(vText.getText());
		}
	}
}
