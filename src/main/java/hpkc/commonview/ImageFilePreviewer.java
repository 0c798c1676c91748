/*
 * Panel that stores an optional ImageIcon thumbnail and passes each constructor's arguments to
 * CompositePanel.
 */
package hpkc.commonview;

import java.awt.LayoutManager;

import javax.swing.ImageIcon;

public class ImageFilePreviewer extends CompositePanel {
	
	/**
	 * Stays null until setThumbnail runs, and getThumbnail returns whatever was last set, null
	 * included.
	 */
	private ImageIcon thumbnail = null;

	public ImageFilePreviewer() {
		super();
	}

	public ImageFilePreviewer(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public ImageFilePreviewer(LayoutManager layout) {
		super(layout);
	}

	public ImageFilePreviewer(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public ImageIcon getThumbnail() {
		return thumbnail;
	}
	
	public void setThumbnail(ImageIcon image) {
		thumbnail = image;
	}
	
}
