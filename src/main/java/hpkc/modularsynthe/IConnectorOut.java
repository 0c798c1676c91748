package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorOutView;
import hpkc.modularsyntheview.IConnectorOutView;

/**
 * Init-time output, written in the orchestra as the variable
 * i&lt;module id&gt;&lt;output number&gt;.
 */
public class IConnectorOut extends ConnectorOut {

	static final long serialVersionUID = 6021853302487715340L;

	public IConnectorOut() {
		super();
	}

	public IConnectorOut(String pName) {
		super(pName);
	}

	public ConnectorOutView createView() {
		return new IConnectorOutView();
	}

	public String toString() {
		// Module 3, connector 2 gives "i32".
		return new StringBuffer("i").append(getModularModuleId())
			.append(getId()).toString();
	}
}
