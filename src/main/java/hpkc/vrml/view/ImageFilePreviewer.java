/*
 * Shows a thumbnail of the file currently selected in a JFileChooser, which it listens to as a
 * property listener. propertyChange records the new file and, while the component is showing,
 * reloads the image and repaints. paint loads the image itself if no thumbnail exists yet.
 */
package hpkc.vrml.view;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * preview the image file (gif, jpg, png)
 */
public class ImageFilePreviewer extends JComponent
  					implements PropertyChangeListener {

	private ImageIcon thumbnail = null;
	private File file = null;

	public ImageFilePreviewer() {
	  super();

	}

	public ImageFilePreviewer(JFileChooser fc) {
	  setPreferredSize(new Dimension(128, 128));
	  fc.addPropertyChangeListener(this);
	}

	public void loadImage() {
	  if (file != null) {
		ImageIcon icon = new ImageIcon(file.getPath());
		// Images wider than 128 pixels are scaled to 128 wide; the height of -1 keeps the aspect
		// ratio.
		if (icon.getIconWidth() > 128) {
		  thumbnail =
		  new ImageIcon(icon.getImage().
		  getScaledInstance(128, -1, 
		  Image.SCALE_DEFAULT));
		} else {
		  thumbnail = icon;
		}
	  }
	}

	@Override
	public void paint(Graphics g) {
	  if (thumbnail == null) {
		loadImage();
	  }
	  if (thumbnail != null) {
		// Centres the icon, so a 128-wide icon in a 200-wide component gives x 36; x is kept at
		// least 5 and y at least 0.
		int x = getWidth()/2 - thumbnail.getIconWidth()/2;
		int y = getHeight()/2 - thumbnail.getIconHeight()/2;

		if (y < 0) {
		  y = 0;
		}

		if (x < 5) {
		  x = 5;
		}

		thumbnail.paintIcon(this, g, x, y);

	  }

	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		  String prop_name = e.getPropertyName();
		  if (prop_name == 
		  JFileChooser.SELECTED_FILE_CHANGED_PROPERTY) {
			file = (File) e.getNewValue();
			if (isShowing()) {
			  loadImage();
			  repaint();
			}
		  }
		
	}
}
