package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.VrmlParam;
import hpkc.vrml.VrmlParamFile;

import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.filechooser.FileFilter;

/**
  * Allows the user to choose the file of a file VRML parameter (a VRML geometry or an image).
  */
public class VrmlParamFileView extends VrmlParamView {

private JTextField vFileName;
private JButton vBrowse;

public void browse() {
	VrmlParamFile param=getVrmlParamFile();
	JFileChooser fc=new JFileChooser(CSoundComposer.kCompositionDirectory);
	// Texture parameters get an image filter and a previewer. Every other file type is filtered by
	// extension.
	if ( param.getFileType()==VrmlParamFile.kTexture ) {
		fc.setFileFilter(new ImageFileFilter());
		fc.setAccessory(new ImageFilePreviewer(fc));
		fc.setDialogTitle("Select an image file");
	} else {
		fc.setFileFilter(new FileFilter() {
			public boolean accept(File f) {
				String n=f.getName().toLowerCase();
				// Directories are accepted so the user can move through folders. The match ignores
				// case, so "SCENE.WRL" passes.
				return f.isDirectory() || n.endsWith(".wrl") || n.endsWith(".txt");
				}
			public String getDescription() {
				return "VRML geometry (wrl, txt)";
				}
			});
		fc.setDialogTitle("Select a VRML geometry file");
		}
	fc.setPreferredSize(new Dimension(600,500));
	int r=fc.showOpenDialog(this);
	// Cancel or an error leaves the stored file name unchanged.
	if (r==JFileChooser.APPROVE_OPTION) {
		param.setFileName(fc.getSelectedFile().getPath());
		refreshUI();
		}
	}

public void createContent(VrmlParam  vrmlParam) {
	super.createContent(vrmlParam);
	// The field starts just after the label column. The browse button sits right after the field,
	// which is 350 pixels wide.
	int x=kLabelWidth+10;
	int y=2;
	int h=16;
	vFileName=createTextField(x,y,350,h,null,null);
	vFileName.setFont(CompositePanel.kSmallFont);
	vBrowse=createTextButton(x+350,y,50,h,"browse");
	vBrowse.setMargin(new Insets(0,0,0,0));
	vBrowse.setFont(CompositePanel.kSmallFont);
	}

public VrmlParamFile getVrmlParamFile() {
	return (VrmlParamFile) getVrmlParam();
	}

/**
  * Handles user actions.
  */
public void performCommand(JComponent c) {
	if ( c==vBrowse ) {
		browse();
		return;
		}
	super.performCommand(c);
	}

public void refreshContent(VrmlParam  vrmlParam,VrmlParamsView  vrmlsView,CSoundComposer  composer) {
	super.refreshContent(vrmlParam,vrmlsView,composer);
	refreshUI();
	}

public void refreshUI() {
	lock();
	String n=getVrmlParamFile().getFileName();
	// A null file name is shown as an empty field.
	vFileName.setText(n==null ? "" : n);
	unLock();
	}

/**
  * Performs an action when the text changes in a text field.
  */
public void textChanged(JTextField textField,DocumentEvent e) {
	if ( textField==vFileName ) {
		// Every edit stores the field text as the file name, whether or not such a file exists.
		getVrmlParamFile().setFileName(vFileName.getText());
		return;
		}
	super.textChanged(textField,e);
 	}
}
