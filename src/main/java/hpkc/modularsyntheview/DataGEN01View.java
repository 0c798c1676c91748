/*
 * Edits a DataGEN01 parameter with a path field, a browse button that opens a sound-file chooser,
 * a size field holding an exponent, and a label showing the resulting sample count. Typing in
 * either field updates the parameter at once. refreshUI copies the file name, size and count back
 * into the widgets between lock and unLock, after creation and after each browse.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.DataGEN01;
import hpkc.modularsynthe.DataParameter;
import hpkc.moduleview.SoundFileFilter;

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

public class DataGEN01View extends DataParameterView
{
	private JTextField	vValue;
	private JButton		vBrowse;
	private JTextField	vSize;
	private JLabel		vSizeValue;

	/**
	 * The chooser opens at the canonical path of the working directory. An IOException there is
	 * swallowed, and no dialog appears.
	 */
	public void browse ()
	{
		File filew = null;
		String fileWName = null;
		try
			{
				filew = new File (".");
				fileWName = null;
				JFileChooser chooser = new JFileChooser (filew.getCanonicalPath ());
				chooser.setFileFilter (new SoundFileFilter ());
				chooser.setDialogTitle ("Select a sound file");
				// The parameter changes only when the dialog is approved; cancelling leaves it
				// untouched.
				if (chooser.showOpenDialog (this) == JFileChooser.APPROVE_OPTION)
					{
						File fw =  chooser.getSelectedFile ();
						fileWName = fw.getPath ();
						DataGEN01 df = (DataGEN01)getDataParameter ();
						df.setFileName (fileWName);
						// The widgets are refreshed so the path field shows the file just chosen.
						refreshUI ();
					}
			}
		catch (IOException e)
			{
			}
	}

	public void createContent
		(
			ModularModuleView	parent,
			DataParameter		dp
		)
	{
		super.createContent (parent, dp);
		getBounds ();
		vValue = createTextField (2, 1, 298, 14, null, null);
		vValue.setFont (CompositePanel.kSmallFont);
		vBrowse = createTextButton (300, 1, 70, 14, "browse");
		vBrowse.setMargin (new Insets (0, 0, 0, 0));
		vBrowse.setFont (CompositePanel.kSmallFont);
		// The size field sits at x 380 and is 35 wide. The count label follows at 440.
		vSize = createTextField4 (380, 1, 35, 14,
										"Sample length (power of 2)",
										20,
										"size",
										CompositePanel.kSmallFont);
		vSizeValue = new JLabel ("=");
		vSizeValue.setBounds (440, 1, 55, 14);
		vSizeValue.setFont (CompositePanel.kSmallFont);
		vSizeValue.setForeground (Color.black);
		add (vSizeValue);
		refreshUI ();
	}

	public void performCommand (JComponent item)
	{
	     // The browse button is handled here and not passed to the base class. Other items are.
	     if (item == vBrowse)
	     	 { browse (); }
	     else
			{ super.performCommand (item); }
	}

	public void refreshUI ()
	{
		DataGEN01 df = (DataGEN01)getDataParameter ();
		lock ();
		vValue.setText (String.valueOf (df.getFileName ()));
		vSize.setText (String.valueOf (df.getSize ()));
		// 2 << n equals 2 to the power n+1, so a size of 12 shows "= 8192".
		vSizeValue.setText ("= " + String.valueOf (2 << df.getSize ()));
		unLock ();
	}

	public void textChanged (JTextField item, DocumentEvent event)
	{
		// Every edit of the path field stores its raw text as the file name.
		if (item == vValue)
			{
				((DataGEN01)getDataParameter ()).setFileName (vValue.getText ());
				return;
			}
		if (item == vSize)
			{
				String str = vSize.getText ();
				try
					{
						DataGEN01 df = (DataGEN01)getDataParameter ();
						// If Integer.valueOf cannot parse the text, as for empty text or "abc",
						// the size and the label stay unchanged.
						df.setSize (Integer.valueOf (str).intValue ());
						vSizeValue.setText ("= " + String.valueOf (2 << df.getSize ()));
					}
				catch (NumberFormatException e)
					{
					}
				return;
			}
	}
}
