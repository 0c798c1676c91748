/*
 * Choice parameter keeping a list of names and the selected position. toString prints the
 * position, while SynChoiceString prints the name.
 */
package hpkc.module;

import hpkc.moduleview.SynChoiceView;
import hpkc.moduleview.SynParamView;

import java.util.Enumeration;
import java.util.Vector;

public class SynChoice extends SynParam {
    private Vector fChoiceNames = new Vector();
	private int index;
	private int fListSize;

	public SynChoice() {
	};
    public SynChoice(
        String name,
        int value,
        int width,
		int listsize,
        int x) {
			
        super(name, width, x);
		index = value;
		fListSize = listsize;
    }
    public void addChoice(String choiceName) {
        getChoiceNames().addElement(choiceName);
    }
    public SynParamView createView(){
    	return new SynChoiceView();
    }
    public Enumeration enumChoiceNames() {
       return getChoiceNames().elements();
    }
    /**
     * A null vector is replaced by a new empty one, so addChoice, enumChoiceNames and getNameAt
     * never see null.
     */
    private Vector getChoiceNames() {
        if (fChoiceNames == null)
            fChoiceNames = new Vector();
        return fChoiceNames;
    }
    public int getIndex() {
        return index;
    }
	public int getListSize() {
		return fListSize;
	}
	/**
	 * The position is not checked against the list, so an index outside it makes Vector.elementAt
	 * throw ArrayIndexOutOfBoundsException; setIndex accepts any value.
	 */
	public String getNameAt(int index) {
		return (String) (getChoiceNames().elementAt(index));
	}
	public void setIndex(int newValue) {
		index = newValue;
	}

	public void setListSize(int listSize) {
		fListSize = listSize;
	}
	public String toString(){
		return String.valueOf(getIndex());
	}


}
