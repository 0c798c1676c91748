/*
 * Input connector that carries its own numeric value as a fallback for when nothing is wired to
 * it.
 */
package hpkc.modularsynthe;

import hpkc.common.CSoundMath;
import hpkc.modularsyntheview.ConnectorInView;
import hpkc.modularsyntheview.DataConnectorInView;

public class DataConnectorIn extends SignalConnectorIn {
	private double value;

	public DataConnectorIn() {
		super();
	}
	
	public DataConnectorIn(String pName, double pValue){
		super(pName);
		value = pValue;
	}
	
	public ConnectorInView createView(){
		return new DataConnectorInView();
	}
	
	public double getValue() {
		return value;
	}

	public void setValue(double newValue) {
		value = newValue;
	}

	public String toString() {
		ConnectorOut o = getConnectorOut();
		// With no connected output, the stored value is written, rounded by CSoundMath; once the
		// input is wired, the output's name replaces it.
		if (o==null) return CSoundMath.roundAsString(value);
		return o.toString();
	}
}
