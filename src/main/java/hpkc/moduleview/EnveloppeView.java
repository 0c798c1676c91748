/*
 * Lets the user choose an envelope module class and shows the matching editor view below the
 * chooser. getEnveloppeView keeps one ModuleView per module class name and creates and adds it
 * only on first use. When the chooser reports a new class, newModuleInstance initializes the
 * module, stores it in the envelope, refreshes, and notifies the sound source view. createContent
 * must run before refreshContent or newModuleInstance, because it sets the chooser and
 * fSoundSourceView they use.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Enveloppe;
import hpkc.module.Module;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class EnveloppeView extends CompositePanel
	implements ModuleClassListener{
	private Enveloppe fEnv;
	private ModuleView vCurrentEnvView;
	private Hashtable vEnvViews=new Hashtable();
	private ModuleClassPanel vEnveloppeChoice;
	private SoundSourceView fSoundSourceView;
	public EnveloppeView() {
		super();
	}
	public void createContent(SoundSourceView ssv){
		setOpaque(false);
		fSoundSourceView=ssv;
		vEnveloppeChoice=new ModuleClassPanel("Modulators", this,false);
		Rectangle r=getBounds();
		vEnveloppeChoice.setBounds(5, 2,  250,20);
		add(vEnveloppeChoice);
		vEnveloppeChoice.createContent();
	}
	/**
	 * The cache key is the module's class name, so two modules of the same class share one view,
	 * which refreshContent reloads.
	 */
	public ModuleView getEnveloppeView(Module m){
		String className= m.getClass().getName();
		Object o=null;
		ModuleView mv= (ModuleView)(vEnvViews.get(className));
		if(mv==null){
			mv=m.createView();
			vEnvViews.put(className,mv);
			add(mv);
		}
		return mv;
	}
	/**
	 * Any exception from initializing or storing the module is shown in an error dialog, and the
	 * envelope may already hold the new module if a later step failed.
	 */
	public void newModuleInstance(Object o) {
		try {
			Module m=(Module)o;
			m.handleCreateNew();
			fEnv.setEnv(m);
			refreshContent(fEnv);
			fSoundSourceView.amplitudeControlHasChanged();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(
				null,
				e.toString(),
				"Can't proceed",
				JOptionPane.ERROR_MESSAGE);
		}
	}
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		ModuleViewPane.kFond12.paintIcon(this, g, 0,0);

	}
	public void performCommand(JComponent jc){
		super.performCommand(jc);
	}
	public void refreshContent(Enveloppe env) {
		fEnv=env;
		lock();
		Module m=fEnv.getEnv();
		vEnveloppeChoice.refreshContent(m);
		switchTo(getEnveloppeView(m));
		unLock();
	}
	/**
	 * The previous view is hidden rather than removed because it stays in the cache. The new view
	 * is placed below the 25 px chooser strip and loaded before it is shown.
	 */
	public void switchTo(ModuleView modV){
		if(vCurrentEnvView!=null){
			vCurrentEnvView.setVisible(false);
		}
		vCurrentEnvView=modV;
		Module m=fEnv.getEnv();
		Rectangle r=getBounds();
		vCurrentEnvView.setBounds(0,25,r.width,r.height-25);
		vCurrentEnvView.refreshContent(m);
		vCurrentEnvView.setVisible(true);
		invalidate();
		validate();
		repaint();
	}
}
