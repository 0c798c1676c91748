/*
 * Text parameter that prints its value inside double quotes.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.DataParameterView;
import hpkc.modularsyntheview.DataStringView;

public class DataString extends DataParameter {
	static final long serialVersionUID = 2471499125145739918L;
	
	private String value;
	
	public DataString() {
		super();	
	}
	
	public DataString(String pName, String pValue){
		super(pName);
		setValue(pValue);
	}
	
	public DataParameterView createView(){
		return new DataStringView();
	}
	
	public String getValue() {
		return value;
	}
	
	public boolean isHiddenField() {
		return false;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public String toString() {
		// No escaping is done, so an embedded quote is copied as it is, and a null value prints as
		// null inside the quotes.
		return new StringBuffer("\"").append(getValue()).append("\"").toString();
	}
}
