package hpkc.commonview;

import hpkc.common.CSoundComposer;

import java.awt.Color;

import javax.swing.JLabel;

public
class NavigationView
	extends CompositePanel {

	protected CSoundComposer fComposer;
	protected CompositionView fCompositionView;
	
	private JLabel vIndex;

	public void createContent (CompositionView windows) {

		fCompositionView = windows;

		setBackground (Color.black);
		setVisible (false);

		vIndex = new JLabel(); vIndex.setBounds (5, 2, 200, 20);
		vIndex.setHorizontalAlignment(JLabel.LEFT);
		vIndex.setForeground (Color.white);
		vIndex.setFont (kLargeFont);
		add (vIndex);
	}

	public CSoundComposer getComposer () {
		return fCompositionView.getComposer ();
	}
	
	public CompositionView getCompositionView () {
		return fCompositionView;
	}
	
 	public void refreshContent (CSoundComposer composer) {
		lock();
		fComposer = composer;
		unLock();
	}

	public void setTitle (String title) {
		vIndex.setText (title);
	}
}
