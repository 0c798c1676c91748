/*
 * Parameter holding a double, printed with String.valueOf, so 1 prints as "1.0". No rounding is
 * applied, unlike the fallback value in DataConnectorIn.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.DataParameterView;
import hpkc.modularsyntheview.DoubleParameterView;

public class DoubleParameter extends DataParameter {
	static final long serialVersionUID = 2471499125145739918L;
	
	private double value;
	
	public DoubleParameter() {
	}

	public DoubleParameter(String pName, double pValue){
		super(pName);
		value = pValue;
	}
	
	public DataParameterView createView(){
		return new DoubleParameterView();
	}
	
	public double getValue() {
		return value;
	}
	
	public boolean isHiddenField() {
		return false;
	}
	
	public void setValue(double newValue) {
		value = newValue;
	}

	public String toString() {
		return String.valueOf(getValue());
	}
	
}
