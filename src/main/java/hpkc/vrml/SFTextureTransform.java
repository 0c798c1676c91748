/*
 * Texture parameter with an enable flag for whether a texture can be chosen, an active state and
 * an image path. The path defaults to an image in the images directory on first read.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFTextureTransformView;
import hpkc.vrml.view.VrmlParamView;

import java.io.File;

public class SFTextureTransform extends VrmlParam {

	private String textureFile;
	static final long serialVersionUID = 1699490712809626576L;
	/**
	 * Active state; the geometry generators write an ImageTexture only when it is true.
	 */
	private boolean state;
	/**
	 * Defaults to true when the no-argument constructor is used.
	 */
	private boolean enableState = true;

	public SFTextureTransform() {}

	public SFTextureTransform(String name, boolean enable, boolean state, String file) {
		super(name);
		this.enableState = enable; //as the fact that we can choose a texture or not
		this.state = state; //as the state of the texture (activated or not)
		this.textureFile = file;
	}

	public VrmlParamView createView() {
		return new SFTextureTransformView();
	}
	public boolean getEnableState() {
		return enableState;
	}
	public boolean getState() {
		return state;
	}
	/**
	 * Default path is bluerelief1.jpg in the images directory; simpleName keeps only the part
	 * after the last separator.
	 */
	public String getTextureFile(boolean simpleName) {
		if (textureFile == null) {
			textureFile = new StringBuffer(String.valueOf(VrmlParams.getImagesDirectory())).append("bluerelief1.jpg").toString();
		}
		if (simpleName == false) {
			return textureFile;
		}
		else {
			int separatorIndex = textureFile.lastIndexOf(File.separator);
			return textureFile.substring(separatorIndex+1,textureFile.length());
		}
	}
	public void setEnableState(boolean enableState) {
		this.enableState = enableState;
	}
	public void setState(boolean b) {
		this.state = b;
	}
	public void setTextureFile(String file) {
		this.textureFile = file;
	}
}
