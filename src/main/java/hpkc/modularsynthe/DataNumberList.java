/*
 * Integer parameter whose printed form is its value shifted by a base offset, with a list of item
 * strings kept alongside.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.DataNumberListView;
import hpkc.modularsyntheview.DataParameterView;

import java.util.Vector;

public class DataNumberList extends DataParameter {
	private int value;
	private Vector items;
	private int first;
	
	public DataNumberList() {
	}

	public DataNumberList(String pName){
		super(pName);
	}
	
	public void addItem(String pItem) {
		getItems().addElement(pItem);
	}
	
	public DataParameterView createView(){
		return new DataNumberListView();
	}
	
	public int getFirst() {
		return first;
	}
	
	/**
	 * Creates the list on first use, so it is never returned as null.
	 */
	public Vector getItems() {
		if (items == null) items = new Vector();
		return items;
	}
	
	public int getValue() {
		return value;
	}
	
	public void setFirst(int pFirst) {
		first = pFirst;
	}
	
	public void setValue(int newValue) {
		value = newValue;
	}

	/**
	 * Prints value plus first, so value 2 with first 1 gives "3".
	 */
	public String toString() {
		return String.valueOf(value+first);
	}
	
	
}
