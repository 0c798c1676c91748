/*
 * Header bar of an instrument editor, holding a title, an optional description field, save and
 * load buttons, and a combo that chooses among three instrument implementations. Picking a
 * different kind in the combo builds a new instrument of that kind with the same index, replaces
 * the old one in the orchestra, and asks the CompositionView to switch to the instrument view at
 * that index. Loading a serialized file makes the same replacement. Saving writes fInstrument with
 * Java object serialization, starting in an "instruments" folder under the working directory. For
 * a GlobalEffect the combo and file buttons are hidden and the title numbers effects on their own.
 */
package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.GlobalEffect;
import hpkc.common.Instrument;
import hpkc.common.Orchestra;
import hpkc.csoundsynthe.CsoundInstrument;
import hpkc.modularsynthe.ModularInstrument;
import hpkc.synthe.HPKInstrument;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class InstrumentView extends NavigationView {	

// fields
	private Instrument fInstrument;
	/**
	 * Stays null when hasEditableDescription returns false, so refreshContent checks it before
	 * use.
	 */
	private JTextField vDescription;
	private JComboBox vList;
	private JButton vSave;
	private JButton vLoad;


	public void createContent(CompositionView w) {
		super.createContent(w);
		setVisible(false);
		if (hasEditableDescription()) {
                   vDescription = createTextField(120,2,230,20,"Description",null);
                   vDescription.setBackground(Color.lightGray);
		   vDescription.setBorder(null);
		}

		// The buttons and the combo are placed from the right edge of the panel's bounds, so the
		// bounds must already be set when createContent runs.
		Rectangle bounds = getBounds();
		// The button is first created at y = 30 and then moved into the 20 x 20 slot at y = 2 on
		// the header line.
		vSave = createImageButton(bounds.width-160,30,"images/savefile","save Instrument");
		vSave.setBounds(bounds.width-160,2,20,20);
		vSave.setBorder(null);
		vLoad = createImageButton(bounds.width-140,30,"images/load","load Instrument");
		vLoad.setBounds(bounds.width-140,2,20,20);
		vLoad.setBorder(null);

		vList = createComboBox(bounds.width-120,2,110,20);
		// Item order 0, 1, 2 must match the switch in performCommand and the class-name checks in
		// refreshContent.
		lock();
                vList.addItem("HPKSynthe");
                vList.addItem("Csound orc");
                vList.addItem("Modular");
		unLock();
	}

	/**
	 * Builds user.dir, then the separator, then "instruments", then the separator again, for
	 * example "/home/u/app/instruments/" on a system that uses "/".
	 */
	public String getDirectory() {
             return new StringBuffer(String.valueOf(System.getProperties().getProperty("user.dir"))).append(System.getProperties().getProperty("file.separator")).append("instruments").append(System.getProperties().getProperty("file.separator")).toString();
        }

	public Instrument getInstrument() { return fInstrument; }

	/**
	 * When this returns false, createContent skips the description field.
	 */
	public boolean hasEditableDescription() { return true; }

	public void loadInstrument() {
		// An instrument with a null file extension cannot be loaded, and the method returns
		// without opening a dialog.
		String suffixe = fInstrument.getFileExtension();
		if (suffixe == null) return;
		JFileChooser filechooser = null;
                File init = new File(".");
		filechooser = new JFileChooser(getDirectory());
		filechooser.setFileFilter(new InstrumentFileFilter(suffixe));
		filechooser.setDialogTitle("Load this instrument");
		if (filechooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			File sfile = filechooser.getSelectedFile();
			String filename = sfile.getPath();
			FileInputStream fin = null;
			try {
				fin = new FileInputStream(filename);
				ObjectInputStream ois = new ObjectInputStream(fin);
				try {
                                   // The loaded object takes over the current instrument's index,
                                   // so changeInstrument fills the same orchestra slot and the
                                   // view reopens at that index.
                                   Instrument newInstrument = (Instrument)ois.readObject();
                                   int ind = fInstrument.getIndex();
				   newInstrument.setIndex(ind);
                                   fComposer.getOrchestra().changeInstrument(newInstrument);
                                   fCompositionView.switchToInstrumentView(ind);
                                } catch(ClassNotFoundException e) {
					// Unknown classes and I/O errors are only printed, and the current instrument
					// stays in place.
					System.out.println(e);
				}
				fin.close();
			} catch(IOException e) { System.out.println(e); }
                }
	}

// interface actionListener
	public void performCommand(JComponent src) {
		// The superclass handles its own sources first. The checks below only react to this view's
		// widgets.
		super.performCommand(src);
                if (src == vList) {
                   int val = vList.getSelectedIndex();
		   Instrument s = null;
                   int ind = fInstrument.getIndex();
                   switch(val) {
                     case 0: s = new HPKInstrument(ind); break;
                     case 1: s = new CsoundInstrument(ind); break;
                     case 2: s = new ModularInstrument(ind); break;
                   }
		   // The instrument is replaced only when the chosen kind differs from the current class.
		   // Reselecting the current kind keeps the existing instrument and its settings.
		   if (s!=null && s.getClass()!=fInstrument.getClass()) {
                        s.handleCreateNew();
			fComposer.getOrchestra().changeInstrument(s);
			fCompositionView.switchToInstrumentView(ind);
		   }
                   return;
                }
		if (src == vSave) {
			saveInstrument();
			return;
		}
                if (src == vLoad) {
                    	loadInstrument();
                        return;
		}
	}

	public void refreshContent(CSoundComposer c, int n) {
		super.refreshContent(c);
		lock();
		Orchestra o = c.getOrchestra();
		fInstrument = o.getInstrumentAt(n);
		fComposer = c;
		// Effects are numbered from their index: with 10 instruments in total and 2 global
		// effects, index 8 gives "Global Effect 1" and index 9 gives "Global Effect 2".
		if (fInstrument instanceof GlobalEffect) {
			final int total = o.getNumberOfInstruments();
			final int effects = o.getNumberOfGlobalEffects();
			setTitle(new StringBuffer("Global Effect ").append(n-total+effects+1).toString());
		        vList.setVisible(false);
			vSave.setVisible(false);
			vLoad.setVisible(false);
		} else {
			// Ordinary instruments are shown 1-based, so index 0 is titled "Instrument 1".
			setTitle(new StringBuffer("Instrument ").append(n+1).toString());
                        vList.setVisible(true);
			vSave.setVisible(true);
			vLoad.setVisible(true);
                        // The combo is matched by fully qualified class name. A class that is none
                        // of the three leaves the selection as it was.
                        String s = fInstrument.getClass().getName();
                        if (s.compareTo("hpkc.synthe.HPKInstrument")==0)
                                vList.setSelectedIndex(0);
                        if (s.compareTo("hpkc.csoundsynthe.CsoundInstrument")==0)
                                vList.setSelectedIndex(1);
                        if (s.compareTo("hpkc.modularsynthe.ModularInstrument")==0)
                                vList.setSelectedIndex(2);
                }


		if (vDescription!=null) 
                    vDescription.setText(fInstrument.getDescription());
		unLock();
	}

	public void saveInstrument() {
		String suffixe = fInstrument.getFileExtension();
		if (suffixe == null) return;
		JFileChooser filechooser = null;
                File init = new File(".");
		filechooser = new JFileChooser(getDirectory());
		filechooser.setFileFilter(new InstrumentFileFilter(suffixe));
		filechooser.setDialogTitle("Save this instrument");
		if (filechooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			File sfile = filechooser.getSelectedFile();
			String filename = sfile.getPath();
			// Appends "." and the extension when the name does not already end with it. For
			// example, with extension "xyz", "piano" becomes "piano.xyz".
			if (!filename.endsWith(suffixe))
                           filename = filename.concat(new StringBuffer(".").append(suffixe).toString());
			FileOutputStream fout = null;
			try {
				fout = new FileOutputStream(filename);
				ObjectOutputStream oos = new ObjectOutputStream(fout);
				oos.writeObject(fInstrument);
				oos.flush();
				fout.close();
			} catch(IOException e) { System.out.println(e); JOptionPane.showMessageDialog(this, new StringBuffer("The instrument could not be saved: ").append(e.getMessage()).toString(), "Save this instrument", JOptionPane.ERROR_MESSAGE); }
		}
	}

// interface textListener
	public void textChanged(JTextField src, DocumentEvent e) {
           	if (src == vDescription) {
			// Each edit writes the whole field text back as the instrument's description.
			fInstrument.setDescription(vDescription.getText());
			return;
		}
	}
}
