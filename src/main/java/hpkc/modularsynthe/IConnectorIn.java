package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorInView;
import hpkc.modularsyntheview.IConnectorInView;

/**
 * Init-time input: a value fixed when the note starts (envelope times and
 * levels, table or window sizes...). It takes its value from its text field,
 * or from an i-rate output.
 */
public class IConnectorIn extends DataConnectorIn {

	static final long serialVersionUID = -2907361570843729514L;

	public IConnectorIn() {
		super();
	}

	public IConnectorIn(String pName, double pValue) {
		super(pName, pValue);
	}

	/**
	 * Only i-rate outputs: a k-rate signal has no value at init time.
	 */
	public boolean accept(ConnectorOut pConnectorOut) {
		// ScoreAmplitudeConnectorOut is accepted too. Any other output is refused.
		return (pConnectorOut instanceof IConnectorOut)
			|| (pConnectorOut instanceof ScoreAmplitudeConnectorOut);
	}

	public ConnectorInView createView() {
		return new IConnectorInView();
	}
}
