/*
 * Base module of a modular synthesizer patch. It holds a module's input connectors, output
 * connectors and data parameters, and works out its on-screen box and connector positions from
 * them. Subclasses add their connectors in handleRegisterConnectors and write their orchestra code
 * in generate; the base generate writes nothing. generateFunctions walks the parameters, then the
 * connected outputs, then every input, passing a running function number along. The transient
 * generated flag and the two input checks tell whether each module feeding this one is already
 * generated or queued for generation.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;
import hpkc.db.ItemDescription;
import hpkc.modularsyntheview.ModularModuleView;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ModularModule implements Serializable, ItemDescription {

	/**
	 * Copied into each connector when it is added, so set it before handleRegisterConnectors; a
	 * later setId does not update connectors already added.
	 */
	private int id;
	/**
	 * The three vectors may be null until first read; use the getters, which create them empty.
	 */
	private Vector connectorInSet;
	private Vector connectorOutSet;
	private Vector fDataParameters;
	/**
	 * Transient, so it is not serialized; a deserialized module starts with false.
	 */
	private transient boolean generated;
	/**
	 * Connector name shared by the pitch input of the oscillator modules.
	 */
	public static transient String kScorePitch = "pitch";
	private int xView;
	private int yView;
	/**
	 * Separator placed between arguments of emitted lines.
	 */
	public static transient String sep = ", ";
public void addConnectorIn(ConnectorIn cIn) {
	cIn.setModularModuleId(getId());
	getConnectorInSet().addElement(cIn);
}
public void addConnectorOut(ConnectorOut cOut) {
	// Output ids are 1-based positions: the first output gets 1, the third gets 3.
	int i = getConnectorOutSet().size();
	cOut.setModularModuleId(getId());
	cOut.setId(i + 1);
	getConnectorOutSet().addElement(cOut);
}
public void addDataParameter(DataParameter p) {
	getDataParameters().addElement(p);
}
/**
 * The box height comes from getHeigthView, so it grows with visible parameters and connectors.
 */
public ModularModuleView createView() {
	ModularModuleView c = new ModularModuleView();
	c.setBounds(getXView(), getYView(), getWidthView(), getHeigthView());
	c.setTitle(getName());
	return c;
}
public void generate(PrintWriter out, boolean playStereo, Orchestra orchestra) throws IOException {
}
/**
 * Returns the next free function number; each handleGenerateFunction call gets the number left by
 * the one before it, starting from firstFn.
 */
public int generateFunctions(PrintWriter out, int firstFn) throws IOException {
	int fn = firstFn;

	// param
	for (Enumeration en = getDataParameters().elements(); en.hasMoreElements();) {
		DataParameter dataParam = (DataParameter) en.nextElement();
		fn = dataParam.handleGenerateFunction(out, fn);
	}

	// output
	for (Enumeration en = getConnectorOutSet().elements(); en.hasMoreElements();) {
		ConnectorOut cOut = (ConnectorOut) en.nextElement();
		// Unconnected outputs are skipped, while every input below is handled whether connected or
		// not.
		if (cOut.getConnectorIn() != null){
			fn = cOut.handleGenerateFunction(out, fn);
		}
	}
	
	// input
	for (Enumeration en = getConnectorInSet().elements(); en.hasMoreElements();) {
		ConnectorIn cIn = (ConnectorIn) en.nextElement();
		
		fn = cIn.handleGenerateFunction(out, fn);
	}

	return fn;
}
/**
 * Linear search returning the first name match, or null; the name must match the one used in
 * handleRegisterConnectors.
 */
public ConnectorIn getConnectorIn(String name) {

	for (Enumeration en = getConnectorInSet().elements(); en.hasMoreElements();) {
		ConnectorIn c = (ConnectorIn) en.nextElement();
		if (c.getName().equals(name)) {
			return c;
		}
	}
	return null;
}
public Vector getConnectorInSet() {
	if (connectorInSet == null) {
		connectorInSet = new Vector();
	}
	return connectorInSet;
}
public ConnectorOut getConnectorOut(String name) {
	for (Enumeration en = getConnectorOutSet().elements(); en.hasMoreElements();) {
		ConnectorOut c = (ConnectorOut) en.nextElement();
		if (c.getName().equals(name)) {
			return c;
		}
	}
	return null;
}
public Vector getConnectorOutSet() {
	if (connectorOutSet == null) {
		connectorOutSet = new Vector();
	}
	return connectorOutSet;
}
public DataParameter getDataParameter(String paramName) {

	for (Enumeration en = getDataParameters().elements(); en.hasMoreElements();) {
		DataParameter p = (DataParameter) en.nextElement();
		if (p.getName().equals(paramName)) {
			return p;
		}
	}
	return null;
}
public Vector getDataParameters() {
	if (fDataParameters == null) {
		fDataParameters = new Vector();
	}
	return fDataParameters;
}
public String getDescription() {
	return getName();
}
/**
 * Connector rows start below a 16-pixel title row when the module has a title.
 */
public int getFirstYViewForConnectors() {
	if (hasTitle()) {
		return 16;
	} else {
		return 0;
	}
}
/**
 * One 16-pixel row for the title, each visible parameter and each connector; 2 visible parameters,
 * 3 inputs and 1 output give 16+32+48+16 = 112. The title row is counted even if hasTitle is
 * false.
 */
public int getHeigthView() {
	int h = 16;
	for (Enumeration en = getDataParameters().elements(); en.hasMoreElements();) {
		DataParameter p = (DataParameter) en.nextElement();
		if (!p.isHiddenField()) {
			h += 16;
		}
	}
	h += getConnectorInSet().size() * 16;
	h += getConnectorOutSet().size() * 16;
	return h;
}
public int getId() {
	return id;
}
public String getName() {
	return "no name";
}
public int getWidthView() {
	return 40;
}
public int getXView() {
	return xView;
}
public int getYView() {
	return yView;
}
public void handleRegisterConnectors() {}
/**
 * Unconnected inputs are ignored, and no inputs yields true; the instrument must resolve every
 * source id, since a null module would throw.
 */
public boolean hasGeneratedConnectorsIn(ModularInstrument modularInstrument) {
	// all connectors used are generated ?
	for (Enumeration en = getConnectorInSet().elements(); en.hasMoreElements();) {
		ConnectorIn cIn = (ConnectorIn) en.nextElement();
		Connector cOut = cIn.getConnectorOut();
		if (cOut != null) {
			ModularModule m = modularInstrument.getModule(cOut.getModularModuleId());
			if (!m.isGenerated()) {
				return false;
			}
		}
	}
	return true;
}
public boolean hasTitle() {
	return true;
}
/**
 * Modules are matched by identity, not by id; a connected input whose source is absent from
 * modulesToGenerate makes the result false.
 */
public boolean hasValidConnectorsIn(ModularInstrument modularInstrument, Vector modulesToGenerate) {

	// all connectors used are to be generated ?
	for (Enumeration en = getConnectorInSet().elements(); en.hasMoreElements();) {
		ConnectorIn cIn = (ConnectorIn) en.nextElement();
		Connector cOut = cIn.getConnectorOut();
		if (cOut != null) {
			ModularModule m = modularInstrument.getModule(cOut.getModularModuleId());
			boolean found = false;
			for (Enumeration gen = modulesToGenerate.elements(); gen.hasMoreElements();) {
				if (m == ((ModularModule) gen.nextElement())) {
					found = true;
				}
			}
			if (found == false)
				return false;
		}
	}
	return true;
}
/**
 * Only this module's outputs are checked, matching the far input by module id.
 */
public boolean isConnectedTo(ModularModule module) {

	for (Enumeration en = getConnectorOutSet().elements(); en.hasMoreElements();) {
		ConnectorOut out = (ConnectorOut) en.nextElement();
		if (out.getConnectorIn() != null && out.getConnectorIn().getModularModuleId() == module.getId()) {
			return true;
		}
	}
	return false;
}
/**
 * A module with no outputs is a sink, such as an output module.
 */
public boolean isFinal() {
	if (getConnectorOutSet().size() == 0) {
		return true;
	} else {
		return false;
	}

}
public boolean isGenerated() {
	return generated;
}
public boolean okToGenerate() {
	return false;
}
/**
 * Both ends of each link are cleared so neither connector keeps a reference to the other.
 */
public void removeAllConnections() {
	for (Enumeration en = getConnectorOutSet().elements(); en.hasMoreElements();) {
		ConnectorOut o = (ConnectorOut) en.nextElement();
		ConnectorIn cIn = o.getConnectorIn();
		if (cIn != null) {
			o.setConnectorIn(null);
			cIn.setConnectorOut(null);
		}
	}
	for (Enumeration en = getConnectorInSet().elements(); en.hasMoreElements();) {
		ConnectorIn m = (ConnectorIn) en.nextElement();
		ConnectorOut cOut = m.getConnectorOut();
		if (cOut != null) {
			m.setConnectorOut(null);
			cOut.setConnectorIn(null);
		}
	}
}
public void setConnectorInSet(Vector connectorInSet) {
	this.connectorInSet = connectorInSet;
}
public void setConnectorOutSet(Vector connectorOutSet) {
	this.connectorOutSet = connectorOutSet;
}
public void setGenerated(boolean newGenerated) {
	generated = newGenerated;
}
public void setId(int id) {
	this.id = id;
}
public void setXView(int xView) {
	this.xView = xView;
}
public void setYView(int yView) {
	this.yView = yView;
}
/**
 * Rows go title, visible parameters, outputs on the right edge, then inputs on the left edge; the
 * +8 centers a connector in its 16-pixel row. With a title, one visible parameter and yView 100,
 * the first output sits at y 100+16+16+8 = 140.
 */
public void updateConnectorsPosition() {
	int y = getFirstYViewForConnectors();
	for (Enumeration en = getDataParameters().elements(); en.hasMoreElements();) {
		DataParameter p = (DataParameter) en.nextElement();
		if (!p.isHiddenField()) {
			y += 16;
		}
	}
	for (Enumeration en = getConnectorOutSet().elements(); en.hasMoreElements();) {
		ConnectorOut c = (ConnectorOut) en.nextElement();
		c.setX(getXView() + getWidthView());
		c.setY(getYView() + y + 8);
		y += 16;
	}
	for (Enumeration en = getConnectorInSet().elements(); en.hasMoreElements();) {
		ConnectorIn c = (ConnectorIn) en.nextElement();
		c.setX(getXView());
		c.setY(getYView() + y + 8);
		y += 16;
	}
}
public boolean useGlobalEffect(int id) {
	return false;
}
}
