/*
 * Holds the settings of the VRML97 scene that goes with the music and writes the scene out. The
 * template, sixteen objects, four MIDI performances and the sound parameters are created lazily by
 * their getters, so a default always exists. generateWrl writes the world file and generateHtml
 * writes a page embedding it, each file named from the composer's wav file name. Inside the world,
 * a "click to start" TouchSensor starts the interpolator timer and each collected sound clip.
 */
package hpkc.vrml;

import hpkc.common.CSoundComposer;
import hpkc.common.Score;
import hpkc.vrml.template.NoScene;
import hpkc.vrml.template.VrmlTemplate;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* Description de la scène VRML97 qui accompagne la musique
*/
public class Scene implements Serializable {
	static final long serialVersionUID = 2412583011537092650L;
	// nombre d'objets de la scène
	public static final transient int kObjectsNumber = 16;
	// nombre de performances MIDI
	public static final transient int kPerformancesNumber = 4;

	private boolean fGeneration = false;
	private int fPresentationFormat = 0;
	private boolean fInternetPublication = false;
	private boolean fVrmlNavigation = true;
	/**
	 * true: one mixed sound for all structures; false: one sound per active, compiled structure.
	 */
	private boolean fUniqueSound = true;
	private int fMidiIn = 0;
	private int fMidiOut = 0;
	private VrmlTemplate fTemplate;
	private VrmlSoundParam fUniqueSoundParam;
	private Vector fMultipleSoundParams;
	private Vector fVrmlObjects;
	private Vector fMidiPerformances;

public Scene() {
}
public boolean getGeneration() {
	return fGeneration;
}
public void setGeneration(boolean pGeneration) {
	fGeneration = pGeneration;
}
/**
* 0 = fichier .wrl, sinon page .html
*/
public int getPresentationFormat() {
	return fPresentationFormat;
}
public void setPresentationFormat(int pFormat) {
	fPresentationFormat = pFormat;
}
/**
* Publication internet : chemins relatifs
*/
public boolean isInternetPublication() {
	return fInternetPublication;
}
public void setInternetPublication(boolean pInternet) {
	fInternetPublication = pInternet;
}
public boolean acceptVrmlNavigation() {
	return fVrmlNavigation;
}
public void setAcceptVrmlNavigation(boolean pAccept) {
	fVrmlNavigation = pAccept;
}
public boolean getUniqueSound() {
	return fUniqueSound;
}
public void setUniqueSound(boolean pUnique) {
	fUniqueSound = pUnique;
}
public VrmlSoundParam getUniqueSoundParam() {
	if (fUniqueSoundParam == null)
		fUniqueSoundParam = new VrmlSoundParam();
	return fUniqueSoundParam;
}
/**
* Paramètres du son de la structure d'index pIndex (0..pCount-1)
*/
public VrmlSoundParamMulti getMultipleSoundParamAt(int pIndex, int pCount) {
	// Grows the list up to pCount with default parameters but never shrinks it, so values for
	// indexes past a smaller later count stay stored; e.g. size 2 with pCount 5 adds three
	// entries. A pIndex at or past the size still makes elementAt throw.
	if (fMultipleSoundParams == null)
		fMultipleSoundParams = new Vector();
	while (fMultipleSoundParams.size() < pCount)
		fMultipleSoundParams.addElement(new VrmlSoundParamMulti());
	return (VrmlSoundParamMulti)fMultipleSoundParams.elementAt(pIndex);
}
public int getMidiIn() {
	return fMidiIn;
}
public void setMidiIn(int pMidiIn) {
	fMidiIn = pMidiIn;
}
public int getMidiOut() {
	return fMidiOut;
}
public void setMidiOut(int pMidiOut) {
	fMidiOut = pMidiOut;
}
public VrmlTemplate getTemplate() {
	// Defaults to NoScene with its parameters created, the same steps TemplatePage takes for a
	// chosen template.
	if (fTemplate == null) {
		fTemplate = new NoScene();
		fTemplate.handleCreateParams();
		}
	return fTemplate;
}
public void setTemplate(VrmlTemplate pTemplate) {
	fTemplate = pTemplate;
}
public Vector getVrmlObjects() {
	if (fVrmlObjects == null) {
		fVrmlObjects = new Vector();
		// The default objects are boxes with indexes 0..15.
		for (int lCount = 0; lCount < kObjectsNumber; lCount++) {
			VrmlObject lObject = new Box(lCount);
			lObject.handleCreateNew();
			fVrmlObjects.addElement(lObject);
			}
		}
	return fVrmlObjects;
}
public Enumeration enumVrmlObjects() {
	return getVrmlObjects().elements();
}
public VrmlObject getVrmlObjectAt(int pIndex) {
	return (VrmlObject)getVrmlObjects().elementAt(pIndex);
}
public void setVrmlObjectAt(int pIndex, VrmlObject pObject) {
	// The object's index is set to its slot; followsActiveObject matches sound parameters against
	// this index.
	pObject.setIndex(pIndex);
	getVrmlObjects().setElementAt(pObject, pIndex);
}
public Vector getMidiPerformances() {
	if (fMidiPerformances == null) {
		fMidiPerformances = new Vector();
		// Performance n is built with n for both constructor arguments, for n = 1..4.
		for (int lCount = 1; lCount <= kPerformancesNumber; lCount++)
			fMidiPerformances.addElement(new VrmlMidiPerformance(lCount, lCount));
		}
	return fMidiPerformances;
}
public Enumeration enumMidiPerformances() {
	return getMidiPerformances().elements();
}
/**
* Layer pLayer (0..3) de la performance pPerf (0..3)
*/
public VrmlMidiLayer getMidiLayerAt(int pPerf, int pLayer) {
	return ((VrmlMidiPerformance)getMidiPerformances().elementAt(pPerf)).getMidiLayerAt(pLayer);
}
/**
* Page html contenant la scène
*/
public void generateHtml(CSoundComposer pComposer) throws IOException {
	PrintWriter lOut = new PrintWriter(new FileWriter(pComposer.getWavFileName() + ".html"));
	try {
		lOut.println("<html>");
		lOut.println("<head><title>" + pComposer.getName() + "</title></head>");
		lOut.println("<body>");
		lOut.println("<embed src=\"" + pComposer.getName() + ".wrl\" width=\"800\" height=\"600\">");
		lOut.println("</body>");
		lOut.println("</html>");
	} finally {
		lOut.close();
	}
	// PrintWriter records write failures instead of throwing, so the error state is checked after
	// close and turned into an IOException.
	if (lOut.checkError())
		throw new IOException("cannot write " + pComposer.getWavFileName() + ".html");
}
/**
* Génération du fichier VRML97 de la scène
*/
public void generateWrl(CSoundComposer pComposer) throws IOException {
	PrintWriter lOut = new PrintWriter(new FileWriter(pComposer.getWavFileName() + ".wrl"));
	try {
		generateWrl(pComposer, lOut);
	} finally {
		lOut.close();
	}
	// Same error check as generateHtml; the writer is closed even if generation throws.
	if (lOut.checkError())
		throw new IOException("cannot write " + pComposer.getWavFileName() + ".wrl");
}
private void generateWrl(CSoundComposer pComposer, PrintWriter pOut) throws IOException {
	boolean lRelative = isInternetPublication();
	VrmlTemplate lTemplate = getTemplate();
	Score lScore = pComposer.getScore();
	Vector lObjects = new Vector();
	// Only objects that are switched on and have every file parameter filled are kept. This one
	// filtered list drives protos, geometry, interpolators and routes, so they stay consistent.
	for (Enumeration e = enumVrmlObjects(); e.hasMoreElements();) {
		VrmlObject lObject = (VrmlObject)e.nextElement();
		if (lObject.getState() && hasFiles(lObject))
			lObjects.addElement(lObject);
		}
	// clips à démarrer par waitSensor
	Vector lClips = new Vector();

	pOut.println("#VRML V2.0 utf8");
	pOut.println("WorldInfo { title \"" + pComposer.getName() + "\" info [ \"HPK Composer\" ] }");
	// prototypes
	lTemplate.generateProtos(pOut);
	VrmlMidiLayer.generateProto(pOut);
	Hashtable lProtos = new Hashtable();
	for (Enumeration e = lObjects.elements(); e.hasMoreElements();)
		((VrmlObject)e.nextElement()).generateProtos(pOut, lRelative, lProtos);
	// navigation, fond
	lTemplate.generateFlyInfo(pOut, this);
	lTemplate.generateBackground(pOut, this);
	// bouton de démarrage
	pOut.println("Transform {");
	pOut.println("  translation 0 -3 10");
	pOut.println("  children [");
	pOut.println("    DEF waitSensor TouchSensor {}");
	pOut.println("    Shape {");
	pOut.println("      appearance Appearance { material Material { diffuseColor 1 1 0 emissiveColor 0.5 0.5 0 } }");
	pOut.println("      geometry Text { string [ \"click to start\" ] fontStyle FontStyle { justify \"MIDDLE\" size 0.8 } }");
	pOut.println("    }");
	pOut.println("  ]");
	pOut.println("}");
	// timer des interpolateurs
	double lCycle = lScore.getMaxEndTime();
	if (lCycle <= 0)
		lCycle = 1;
	pOut.println("DEF hpkcInterpolatorsTimer TimeSensor {");
	pOut.println("  cycleInterval " + lCycle);
	pOut.println("  loop TRUE");
	// With startTime 0 and stopTime 1 the sensor has stopped long before load and stays idle. A
	// touch then sets startTime past stopTime, and with loop TRUE it runs indefinitely.
	pOut.println("  startTime 0");
	pOut.println("  stopTime 1");
	pOut.println("}");
	pOut.println("ROUTE waitSensor.touchTime TO hpkcInterpolatorsTimer.startTime");
	// modèle de scène
	lTemplate.generateViewPoint(pOut, this);
	lTemplate.generateLights(pOut, this);
	lTemplate.generate(pOut, this, lRelative);
	// performances MIDI
	for (Enumeration e = enumMidiPerformances(); e.hasMoreElements();)
		((VrmlMidiPerformance)e.nextElement()).generate(pOut, getMidiIn(), getMidiOut());
	// sons
	String lExt = pComposer.getSettings().getWaveTypeExtension();
	// In unique mode one clip named after the composer is written. Otherwise structure i (1-based)
	// gets clip Structures_Sound<i> and file name + i, and is skipped when inactive or not
	// compiled. A clip that follows a generated object is still routed from waitSensor, but its
	// Sound node is not written here.
	if (getUniqueSound()) {
		writeSound(pOut, "HpkcUniqueSound", pComposer.getName() + lExt, getUniqueSoundParam());
		lClips.addElement("HpkcUniqueSound");
		}
	else {
		int lCount = lScore.getNumberOfStructure();
		for (int i = 1; i <= lCount; i++) {
			VrmlSoundParamMulti lParam = getMultipleSoundParamAt(i-1, lCount);
			if (!lScore.getStructure(i-1).isActive() || !lParam.isCompileIt())
				continue;
			lClips.addElement("Structures_Sound" + i);
			if (!followsActiveObject(lParam, lObjects))
				writeSound(pOut, "Structures_Sound" + i, pComposer.getName() + i + lExt, lParam);
			}
		}
	// objets
	for (Enumeration e = lObjects.elements(); e.hasMoreElements();)
		((VrmlObject)e.nextElement()).doGenerate(pComposer, pOut);
	for (Enumeration e = lObjects.elements(); e.hasMoreElements();)
		((VrmlObject)e.nextElement()).generateInterpolators(pOut, lScore, this, false);
	// routes
	lTemplate.generateRoutes(pOut, this);
	for (Enumeration e = lObjects.elements(); e.hasMoreElements();)
		((VrmlObject)e.nextElement()).generateRoutes(pOut, false);
	for (Enumeration e = lClips.elements(); e.hasMoreElements();)
		pOut.println("ROUTE waitSensor.touchTime TO " + e.nextElement() + ".startTime");
}
/**
* Un objet dont un fichier (géométrie externe) n'est pas choisi n'est pas généré
*/
private boolean hasFiles(VrmlObject pObject) {
	// A blank or whitespace-only file name counts as missing.
	for (Enumeration e = pObject.enumVrmlParams(); e.hasMoreElements();) {
		Object lParam = e.nextElement();
		if (lParam instanceof VrmlParamFile) {
			String lName = ((VrmlParamFile)lParam).getFileName();
			if (lName == null || lName.trim().length() == 0)
				return false;
			}
		}
	return true;
}
/**
 * true only when the parameter follows an object whose index is among the generated objects. If
 * the followed object was filtered out, the sound is written at the parameter's own location
 * instead.
 */
private boolean followsActiveObject(VrmlSoundParamMulti pParam, Vector pObjects) {
	if (!pParam.followObject)
		return false;
	for (Enumeration e = pObjects.elements(); e.hasMoreElements();)
		if (((VrmlObject)e.nextElement()).getIndex() == pParam.objectIndex)
			return true;
	return false;
}
private void writeSound(PrintWriter pOut, String pName, String pUrl, VrmlSoundParam pParam) {
	pOut.println("Sound {");
	pOut.println("  source DEF " + pName + " AudioClip {");
	pOut.println("    url \"" + pUrl + "\"");
	pOut.println("    loop TRUE");
	pOut.println("    startTime 0");
	pOut.println("    stopTime 1");
	pOut.println("  }");
	// The location and the front and back attenuation bounds are copied directly from the
	// parameter's public fields.
	pOut.println("  location " + pParam.x + " " + pParam.y + " " + pParam.z);
	pOut.println("  minFront " + pParam.minFront);
	pOut.println("  maxFront " + pParam.maxFront);
	pOut.println("  minBack " + pParam.minBack);
	pOut.println("  maxBack " + pParam.maxBack);
	pOut.println("}");
}
}
