/*
 * Panel editing a Scene's generation flag, presentation format, internet publication and
 * navigation options. It also edits the browser command, which lives in the Db rather than in the
 * scene. refreshContent sets fScene and fills the widgets between lock and unLock, and it must run
 * before performCommand, which writes through fScene.
 */
package hpkc.vrml.view;

import hpkc.commonview.CompositePanel;
import hpkc.db.Db;
import hpkc.db.LoadException;
import hpkc.vrml.Scene;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
  * Allows the user to edit the general settings of the VRML scene.
  */
public class SettingsVrmlView extends CompositePanel {

private Scene fScene;
private JCheckBox vGeneration;
private JRadioButton vWrl;
private JRadioButton vHtml;
private JCheckBox vInternet;
private JCheckBox vNavigation;
private JTextField vBrowser;

public void createContent() {
	int x=20;
	int y=20;
	vGeneration=createOnOff(x,y,250,18,"Generate the VRML scene");
	y+=30;
	createLabel(x,y,120,18,"Presentation",null);
	ButtonGroup bg=new ButtonGroup();
	vWrl=createRadioButton(x+130,y,120,18,"VRML file (.wrl)",bg);
	vHtml=createRadioButton(x+260,y,140,18,"HTML page (.html)",bg);
	y+=30;
	vInternet=createOnOff(x,y,350,18,"Internet publication (relative file names)");
	y+=30;
	vNavigation=createOnOff(x,y,350,18,"Allow navigation in the scene");
	y+=40;
	vBrowser=createTextField2(x,y,400,18,"command launching the VRML browser",120,"VRML browser");
	}

public void performCommand(JComponent c) {
	if ( c==vGeneration ) {
		fScene.setGeneration(vGeneration.isSelected());
	} else if ( c==vWrl || c==vHtml ) {
		// The .wrl choice maps to format 0 and .html to 1, matching refreshContent, where any
		// non-zero value selects the HTML button.
		fScene.setPresentationFormat(vWrl.isSelected() ? 0 : 1);
	} else if ( c==vInternet ) {
		fScene.setInternetPublication(vInternet.isSelected());
	} else if ( c==vNavigation ) {
		fScene.setAcceptVrmlNavigation(vNavigation.isSelected());
	} else
		super.performCommand(c);
	}

public void refreshContent(Scene scene) {
	lock();
	fScene=scene;
	vGeneration.setSelected(scene.getGeneration());
	vWrl.setSelected(scene.getPresentationFormat()==0);
	vHtml.setSelected(scene.getPresentationFormat()!=0);
	vInternet.setSelected(scene.isInternetPublication());
	vNavigation.setSelected(scene.acceptVrmlNavigation());
	// If the Db cannot be loaded, the field is shown empty.
	try {
		vBrowser.setText(Db.getDb().getInternetBrowser());
	} catch (LoadException e) {
		vBrowser.setText("");
		}
	unLock();
	}

public void textChanged(JTextField textField,DocumentEvent e) {
	// Each text change is stored in the Db and saved at once; a load failure is ignored, so the
	// edit then remains only in the field.
	if ( textField==vBrowser ) try {
		Db.getDb().setInternetBrowser(vBrowser.getText());
		Db.getDb().save();
	} catch (LoadException f) {
		}
	}
}
