package hpkc.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * An instrument of the orchestra. Index is 0-based: the Csound instrument is index+1.
 * Subclasses write its Csound code through the hooks.
 */
public class Instrument implements Serializable {
	private int fIndex;
	private String fDescription;
	static final long serialVersionUID = -3861482919880373424L;
/**
 * Orchestra.addInstrument overwrites this index with the list position.
 */
public Instrument(int pIndex) {
	super();
	fIndex = pIndex;
}
public Object createInstrumentView() {
	// No view by default.
	return null;
}
/**
 * Writes the global variables (header part of the orchestra).
 */
public void generateGlobalVariables(PrintWriter pWriter, boolean pStereo) throws IOException {
}
public String getControllerDescription(int pIndex) {
	return "";
}
public String getDescription() {
	// A missing description reads as "", so toString and the written comment line never show null.
	if (fDescription == null)
		fDescription = "";
	return fDescription;
}
/**
 * File extension of a saved instrument, null when it can't be saved.
 */
public String getFileExtension() {
	return null;
}
public int getIndex() {
	return fIndex;
}
/**
 * Label of controller pIndex (0..15).
 */
public String getParameterDescription(int pIndex) {
	// For pIndex 0 with no controller description this gives "c1".
	return new StringBuffer("c").append(pIndex+1).append(getControllerDescription(pIndex)).toString();
}
public void handleCreateNew() {
}
/**
 * Writes the body of "instr index+1".
 */
public void handleGenerate(PrintWriter pWriter, boolean pStereo, Orchestra pOrchestra) throws IOException {
	// The default body is only a Csound comment line.
	pWriter.println("; instrument " + (getIndex()+1) + " " + getDescription());
}
/**
 * Writes the function tables from number pNumber on; returns the next free number.
 */
public int handleGenerateFunctions(PrintWriter pWriter, int pNumber) throws IOException {
	return pNumber;
}
public void setDescription(String pDescription) {
	fDescription = pDescription;
}
public void setIndex(int pIndex) {
	fIndex = pIndex;
}
public String toString() {
	return getDescription();
}
public boolean useGlobalEffect(int pBus) {
	// By default an instrument sends to no bus.
	return false;
}
}
