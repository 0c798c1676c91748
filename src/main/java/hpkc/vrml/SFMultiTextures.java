/*
 * Multi-texture parameter holding a list of image paths, x and y scale, and a cycle time. The path
 * list is built on first access from the texture count and the images directory. Getters can strip
 * a path down to its file name.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFMultipleTexturesView;
import hpkc.vrml.view.VrmlParamView;

import java.io.File;
import java.util.Vector;

public class SFMultiTextures extends VrmlParam {

	private double scaleX;
	private double scaleY;

	private Vector textureFiles;
	private int textureNumber;
	private double timerCycle = 10;

	static final long serialVersionUID = 1699490712809626576L;

	public SFMultiTextures() {}
	public SFMultiTextures(String name, int textureNumber, double timer, double scaleX, double scaleY) {
		super(name);
		this.textureNumber = textureNumber;
		this.scaleX = scaleX; this.scaleY = scaleY;
		this.timerCycle = timer;
	}

	public VrmlParamView createView() {
		return new SFMultipleTexturesView();
	}

	public double getScaleX() {
		return scaleX;
	}
	public double getScaleY() {
		return scaleY;
	}
	/**
	 * With simpleName set, returns the text after the last separator; a path with none gives the
	 * whole string, since -1 plus 1 is 0.
	 */
	public String getTextureFileAt(int i, boolean simpleName) {
		String file = (String) getTextureFiles().elementAt(i);
		if (simpleName == false) {
			return file;
		}
		else {
			int separatorIndex = file.lastIndexOf(File.separator);
			return file.substring(separatorIndex+1,file.length());
		}
	}
	/**
	 * Default paths are fondm1.jpg through fondmN.jpg for N textures, e.g. N=2 gives two entries.
	 * The list is built once, so later changes to the count don't rebuild it.
	 */
	public Vector getTextureFiles() {
		if (textureFiles == null) {
			textureFiles = new Vector();
			for (int i = 1; i <= textureNumber; i++) {
				textureFiles.addElement(new StringBuffer(String.valueOf(VrmlParams.getImagesDirectory())).append("fondm").append(i).append(".jpg").toString());
			}
		}
		return textureFiles;
	}
	public int getTextureNumber() {
		return textureNumber;
	}
	public double getTimerCycle() {
		return timerCycle;
	}

	public void setScaleX(double scaleX) {
		this.scaleX = scaleX;
	}
	public void setScaleY(double scaleY) {
		this.scaleY = scaleY;
	}
	/**
	 * Replaces an existing entry; i must already be in the list.
	 */
	public void setTextureFileAt(String file, int i) {
		getTextureFiles().setElementAt(file, i);
	}
	public void setTextureFiles(Vector textureFiles) {
		this.textureFiles = textureFiles;
	}
	public void setTextureNumber(int textureNumber) {
		this.textureNumber = textureNumber;
	}
	public void setTimerCycle(double timer) {
		timerCycle = timer;
	}
}
