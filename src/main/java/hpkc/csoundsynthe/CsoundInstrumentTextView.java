/*
 * A Swing panel that shows an editable, line-wrapped text area in green on black inside a scroll
 * pane, with an Import button below it. Changes to the text are reported through a
 * TextAreaListener on the area's document. Pressing Import reaches performCommand, which calls
 * loadOrc to pick a file through a chooser and append its lines to the text. The chooser opens in
 * the process's working directory.
 */
package hpkc.csoundsynthe;

import hpkc.commonview.CompositePanel;
import hpkc.commonview.TextAreaListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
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

public class CsoundInstrumentTextView extends CompositePanel {

	private JTextArea vText;
	private JButton vImport;
	private String fImportDir;

	public CsoundInstrumentTextView() {
		super();
	}
	public void createContent() {

		// Children are sized from this panel's bounds, so bounds must be set before createContent
		// runs. For example, a 400x300 panel gives a 380x270 text area at (10,10) and the button
		// at y=280.
		Rectangle r = getBounds();

		vText = new JTextArea();
		vText.setLineWrap(true);
		vText.setCaretColor(Color.green);
		vText.setBounds(10, 10, r.width-20, r.height-30);
		vText.getDocument().addDocumentListener(new TextAreaListener(this,vText));
		vText.setBackground(Color.black);
		vText.setForeground(Color.green);
		Component s = new JScrollPane(vText);
		s.setBounds(10, 10, r.width-20, r.height-30);
		add(s);
		vImport = createTextButton(10, r.height-20, 90, 20, "Import");
		
	}
	public JTextArea getTextArea() {
		return vText;
	}
	/**
	 * Appends rather than replaces, so imported text is added after whatever is already in the
	 * area.
	 */
	public void loadOrc() {
		BufferedReader in;
		try {
			if (fImportDir == null)
				fImportDir = new File(".").getCanonicalPath();
			File srcFile = null;
			File dirF = new File(".");
			JFileChooser fileDlg = new JFileChooser(fImportDir);
			fileDlg.setFileFilter(new OrcFileFilter());
			fileDlg.setDialogTitle("Load Csound Orchestra file");
			if (fileDlg.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				String fn = fileDlg.getSelectedFile().getPath();
				String line = null;
				in = new BufferedReader(new InputStreamReader(new FileInputStream(fn)));
				// append the chosen file line by line to the text area
				vText.append("\n");
				while ((line = in.readLine()) != null) {
					vText.append(line);
					vText.append("\n");
				}
				in.close();
			}
		} catch (IOException e) {
			// A read error is only printed, and any lines appended before the failure stay in the
			// area.
			System.out.println(e);
		}
	}
	/**
	 * Only the Import button is handled here; any other component is ignored.
	 */
	public void performCommand(JComponent o) {
		if (o == vImport) {
			loadOrc();
			return;
		}

	}
	public void refreshContent(CsoundInstrument in) {
		lock();
		unLock();
	}
}
