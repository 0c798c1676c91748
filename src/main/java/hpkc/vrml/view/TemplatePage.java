/*
 * Panel choosing the scene template and showing its parameters. A choice from the class panel or
 * the "no scene" button goes through newModuleInstance, which creates the template's parameters,
 * stores it in the scene and refreshes. refreshContent updates the label and preview and shows the
 * parameter view for the template's class. createContent must run first, then refreshContent,
 * which sets the fScene and fComposer that choices rely on.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.db.Db;
import hpkc.moduleview.ModuleClassListener;
import hpkc.moduleview.ModuleClassPanel;
import hpkc.vrml.Scene;
import hpkc.vrml.template.NoScene;
import hpkc.vrml.template.VrmlTemplate;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
  * Allows the user to choose the template of the scene and to edit its parameters.
  */
public class TemplatePage extends CompositePanel implements ModuleClassListener {

private SceneView vParent;
private Scene fScene;
private CSoundComposer fComposer;
private ModuleClassPanel vTemplates;
private JButton vNoScene;
private JLabel vCurrent;
private JLabel vPreview;
private CompositePanel vCurrentView;
private Hashtable fTemplateViews=new Hashtable();

private static final int kPreviewWidth=160;

public void createContent(SceneView parent) {
	vParent=parent;
	createLabel(0,5,70,20,"Template",null).setForeground(Color.black);
	vTemplates=new ModuleClassPanel(Db.kVrmlTemplates,this,false);
	vTemplates.setBounds(80,5,200,20);
	vTemplates.createContent();
	add(vTemplates);
	vNoScene=createTextButton(290,5,80,20,"no scene");
	vNoScene.setMargin(new Insets(0,0,0,0));
	vNoScene.setFont(kSmallFont);
	vCurrent=createLabel(380,5,200,20,"",null);
	vCurrent.setHorizontalAlignment(JLabel.LEFT);
	vCurrent.setForeground(Color.black);
	Rectangle r=getBounds();
	vPreview=createImageLabel(r.width-kPreviewWidth-10,5,kPreviewWidth,120,null);
	}

/**
  * Returns the parameter view of the template's class, built once per class.
  */
public VrmlTemplateView getTemplateView(VrmlTemplate template) {
	// Views are cached by class name, so templates of the same class share one view, refreshed
	// with the current instance each time. The bounds leave room for the preview on the right.
	String n=template.getClass().getName();
	VrmlTemplateView v=(VrmlTemplateView) fTemplateViews.get(n);
	if ( v==null ) {
		v=new VrmlTemplateView();
		Rectangle r=getBounds();
		v.setBounds(0,35,r.width-kPreviewWidth-20,r.height-35);
		v.createContent();
		fTemplateViews.put(n,v);
		add(v);
		}
	return v;
	}

/**
  * Called when the user chooses another template.
  */
public void newModuleInstance(Object o) {
	VrmlTemplate template=(VrmlTemplate) o;
	// Parameters are created before the template is stored, as Scene.getTemplate does for its
	// default.
	template.handleCreateParams();
	fScene.setTemplate(template);
	refreshContent(fScene,fComposer);
	}

public void performCommand(JComponent c) {
	if ( c==vNoScene ) {
		newModuleInstance(new NoScene());
	} else
		super.performCommand(c);
	}

public void refreshContent(Scene scene,CSoundComposer composer) {
	lock();
	fScene=scene;
	fComposer=composer;
	VrmlTemplate template=scene.getTemplate();
	vCurrent.setText("current: "+template.getDescription());
	vTemplates.refreshContent(template);
	String image=template.getImageLabel();
	// A null image name clears the preview.
	vPreview.setIcon(image==null ? null : new ImageIcon(image));
	VrmlTemplateView v=getTemplateView(template);
	// Only one template view is visible at a time: a different cached view is hidden before the
	// new one is shown.
	if ( vCurrentView!=null && vCurrentView!=v ) vCurrentView.setVisible(false);
	vCurrentView=v;
	v.refreshContent(template,composer);
	v.setVisible(true);
	invalidate();
	validate();
	repaint();
	unLock();
	}
}
