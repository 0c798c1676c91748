/*
 * Holds one composition (an orchestra, a score, a pool of structure parameters, settings and a
 * scene) and turns it into Csound files. The constructor leaves every field null, so createNew or
 * restore must run before any other call. createNew builds the default content, generate writes
 * the score file or files, then the orchestra file, then optional MIDI and scene output, and save
 * and restore write and read the whole object by Java serialization. Every output file name is the
 * stored file name plus a suffix.
 */
package hpkc.common;

import hpkc.vrml.Scene;
import hpkc.vrml.VrmlSoundParamMulti;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.UncheckedIOException;

public class CSoundComposer implements Serializable {
private Orchestra fOrchestra;
private Score fScore;
private String fFileName;
private java.util.Vector fStructureParameterPool;
private Settings fSettings;
private Scene fScene;
public static transient String kCompositionDirectory = ".";
public static transient int kCompositionLength = 0;

/**
 * Taken from the system property, so it matches the running platform's line ending.
 */
public static final transient String crlf = System.getProperties().getProperty("line.separator");

/**
 * Each structure made by createNew gets this many parameters, each a constant generator of 1.
 */
public static final transient int kControllersNumber = 16;
	static final long serialVersionUID = -7129783913791010172L;
public CSoundComposer() {
	super();
}
public void addToPool(StructureParameter pStructureParameter) {
	fStructureParameterPool.addElement(pStructureParameter);
}
/**
 * The order of steps matters: global effects are added to the orchestra just created, structures
 * are added to the new score, and initSettingsForMidiGeneration reads both the score and the
 * orchestra's instruments through the new settings.
 */
public void createNew(String pFileName) {
	fOrchestra = new Orchestra();
	fScore = new Score();
	fStructureParameterPool = new java.util.Vector();
	fSettings = new Settings();
	fFileName = pFileName;
	handleCreateOrchestra();
	handleCreateGlobalEffects();
	createStructures();
	initSettingsForMidiGeneration();
	fScene = new Scene();


}
/**
 * Makes getStructuresNumber() (8) structures, each running from 0 to 20 and bound to the
 * instrument whose index equals its position, so structure 3 uses instrument 3.
 */
private void createStructures() {
	int lCount;
	
	for (lCount = 0;lCount < getStructuresNumber();lCount++) {
		Structure lStructure = new Structure();
		lStructure.setStartTime(0.0);
		lStructure.setEndTime(20.0);
		lStructure.setInstrument(lCount);
		handleCreateStructure(lStructure);
		fScore.addStructure(lStructure);
		}

}
public void enableAudio(boolean pB) {
	fSettings.enableAudio(pB);
}
public void enableMidi(boolean pB) {
	fSettings.enableMidi(pB);
}
public java.util.Enumeration enumPool() {
	return fStructureParameterPool.elements();
}
/**
 * The score is written first because generateScoreFile computes the score's values, which the
 * orchestra output then reads from the same score. The MIDI file is named after the WAV name plus
 * ".mid", and the scene's HTML and WRL files are written only when the scene's generation flag is
 * set.
 */
public void generate() throws IOException ,InitErrorException ,TimeNullException ,MidiParamException {
	FileOutputStream lFos = null;
	try {
		generateScoreFile();
		lFos = new FileOutputStream(getOrchestraFileName());
		BufferedOutputStream lBufferedOutputStream = new BufferedOutputStream(lFos);
		PrintWriter lWriter = new PrintWriter(lBufferedOutputStream);
		fOrchestra.generate(lWriter,fScore,getStereo());
		lWriter.flush();
		lFos.close();
		if (fSettings.getSettingsMidiFile().getGeneration()) {
			fScore.generateMidiFile(getWavFileName()+".mid",fSettings);
			}
		if (getScene().getGeneration()) {
			getScene().generateHtml(this);
			getScene().generateWrl(this);
			}
	}catch(IOException pE) {
		throw pE;
	}catch (TimeNullException pE) {
		throw pE;
		}	
}
/**
 * Writes function tables, then the score's events (all structures, or only the one at pId when
 * pAll is false), then the orchestra's own events, and last an "f 0" line that holds the Csound
 * performance open until the latest end time, for example "f 0 20.0".
 */
public void generate_ScoreFile(String pFileName,boolean pAll,int pId) throws IOException ,InitErrorException ,TimeNullException {
	FileOutputStream lFos = null;
	try {
		
		lFos = new FileOutputStream(pFileName);
		BufferedOutputStream lBufferedOutputStream = new BufferedOutputStream(lFos);
		PrintWriter lWriter = new PrintWriter(lBufferedOutputStream);
		handleGenerateFunctions(lWriter);

	
		fScore.generateCsound(lWriter,pAll,pId);
		fOrchestra.generateScoreEvents(lWriter,fScore);
		// Without a set length, the "f 0" line is written only if one of the 8 instruments uses a
		// global effect, and the break keeps it to one line.
		if (!fScore.isUseLength()) {
			for (int lInstrument = 0; lInstrument < 8; lInstrument++) {
				if (fOrchestra.useGlobalEffect(lInstrument)) {
					lWriter.println("f 0 " + getMaxEndTime());
					break;
		}
		}
		}
		else {
			lWriter.println("f 0 " + getMaxEndTime());
		}
		lWriter.flush();
		lFos.close();
	}catch(IOException pE) {
		// lFos is still null if opening the file failed, so it is closed only when it was opened.
		if (lFos != null)
			lFos.close();
		throw pE;
	}
	
}
/**
 * With scene generation on and separate sounds, each active structure whose scene sound parameter
 * is flagged for compiling gets its own file named after its position plus one, for example
 * "song3.sco" for the third. lCount still advances for skipped structures, so the numbers stay
 * tied to positions. In every other case one file holds all structures.
 */
public void generateScoreFile() throws IOException ,InitErrorException ,TimeNullException {
	try {
		
		String lNom = getScoreFileName();

		fScore.generateValues();
		if (getScene().getGeneration()) {
			if (!fScene.getUniqueSound())  {
				int lCount = 0;
				int lStructuresNumber = fScore.getNumberOfStructure();
				java.util.Enumeration lEnum = fScore.enumStructures();
				while (lEnum.hasMoreElements()) {
					Structure lStructure = (Structure)lEnum.nextElement();
					VrmlSoundParamMulti lVsp = fScene.getMultipleSoundParamAt(lCount,lStructuresNumber);
					if ( (lStructure.isActive()) && (lVsp.isCompileIt())) {
						generate_ScoreFile(getWavFileName() + (lCount+1)+ ".sco",false,lCount);
						}
					lCount++;
					}

				}
			else {
				generate_ScoreFile(getScoreFileName(),true,0);
				}
			}
		else {
			generate_ScoreFile(lNom,true,0);
			}
		
	}catch(IOException pE) {
		throw pE;
	}


}
/**
 * Returns the part before the last separator, for example "/a/b" for "/a/b/song", or null when
 * there is no name or no separator.
 */
public String getDirectory() {
	if (fFileName != null)  {
		int lIndex =  fFileName.lastIndexOf(java.io.File.separator);
		if (lIndex != -1)
			return fFileName.substring(0,lIndex);
		return null;
		}
	return null;
}
public String getExtension() {
	return "cm";
}
/**
 * Accès à un élément du pool StructureParameterPool.
 */
public StructureParameter getFromPoolAt(int pPosition) {
	return (StructureParameter)fStructureParameterPool.elementAt(pPosition);
}
public int getInstrumentsNumber() {
	return 8;
}
public double getMaxEndTime() {
	return fScore.getMaxEndTime();
}
/**
 * When there is no separator, lastIndexOf gives -1, so the substring starts at 0 and the whole
 * name is returned.
 */
public String getName() {
	int lPos = fFileName.lastIndexOf(java.io.File.separator);
	return fFileName.substring(lPos+1);
}
public Orchestra getOrchestra() {
	return fOrchestra;
}
public String getOrchestraFileName() {
	return fFileName + ".orc";
}
/**
 * The extension is appended with no dot, and restore builds the same name from pName, so the two
 * agree.
 */
public String getPersistentName() {
	return fFileName+getExtension();
}
/**
 * Created on first use, so callers never get a null scene even when none was set.
 */
public Scene getScene() {

	if (fScene == null)
		fScene = new Scene();
	return fScene;
}
public Score getScore() {
	return fScore;
}
public String getScoreFileName() {
	return fFileName + ".sco";
}
public Settings getSettings() {
	return fSettings;
}
public boolean getStereo() {
	return fSettings.getStereo();
}
public java.util.Vector getStructureParameterPool() {
	return fStructureParameterPool;
}
public int getStructuresNumber() {
	return 8;
}
public String getWavFileName() {
	return fFileName;
}
/**
 * Adds four GlobalEffect instruments numbered 100 to 103, passing 1 to 4 as the second argument.
 */
protected void handleCreateGlobalEffects() {
	for (int lCount = 1;lCount <= 4;lCount++) {
		GlobalEffect lGlobalEffect = new GlobalEffect(99+lCount,lCount);
		fOrchestra.addInstrument(lGlobalEffect);
		}
}
/**
 * Empty here, so createNew adds only the global effects to the new orchestra.
 */
protected void handleCreateOrchestra() {
}
protected void handleCreateStructure(Structure pStructure) {
	for (int lCount = 0;lCount < kControllersNumber;lCount++) {	
		StructureParameter lSp = new StructureParameter();
		lSp.setGenerator(new ConstGenerator(1));
		pStructure.addParameter(lSp);
		}
}
protected void handleGenerateFunctions(PrintWriter pWriter) throws IOException {
	fOrchestra.generateFunctions(pWriter,fScore);
}
public void initLock() {
	fScore.initLock();
}
/**
 * Skips everything when the score has no structure 0. lCount counts every instrument, including
 * global effects, so each MIDI mapping uses the instrument's position in the orchestra for both
 * numbers.
 */
private void initSettingsForMidiGeneration() {
	SettingsMidiFile lMf = getSettings().getSettingsMidiFile();
	if (fScore.getStructure(0) == null)
		return;
	java.util.Enumeration lEnum = fOrchestra.enumInstruments();
	int lCount = 0;
	while (lEnum.hasMoreElements()) {
		Instrument lInstrument = (Instrument)lEnum.nextElement();
		if (! (lInstrument instanceof GlobalEffect ) )
			lMf.addInstrumentMidi(new InstrumentMidi(lInstrument,lCount,lCount));
		lCount++;
		}
}
public void removeFromPool(StructureParameter pStructureParameter) {
	fStructureParameterPool.removeElement(pStructureParameter);
}
public void removeFromPoolAt(int pPos) {
	fStructureParameterPool.removeElementAt(pPos);
}
/**
 * Copies each part of the read object into this one and takes pName as the new file name. It
 * prints the exception and returns false when the file can't be read or a class is unknown.
 */
public boolean restore(String pName) {
	boolean lResult = true;
	ObjectInputStream lIn = null;
	try {
		FileInputStream lFileIn = new FileInputStream(pName+getExtension());
		lIn = new ObjectInputStream(lFileIn);
		// The filter is set before readObject so that it applies to the whole object graph:
		// classes under hpkc, java and javax are allowed and every other class is rejected.
		lIn.setObjectInputFilter(ObjectInputFilter.Config.createFilter("hpkc.**;java.**;javax.**;!*"));
		CSoundComposer p = null;
		try {
			p = (CSoundComposer)lIn.readObject();
			setFileName(pName);
			fOrchestra = p.getOrchestra();
			fScore = p.getScore();
			fStructureParameterPool = p.getStructureParameterPool();
			fSettings = p.getSettings();
			fScene = p.getScene();
		}catch (ClassNotFoundException pE) {
			System.out.println(pE);
			lResult = false;
			}
			lFileIn.close();
	}catch(IOException pE) {
		System.out.println(pE);
		lResult = false;
	}
	return lResult;
}
/**
 * Writes this whole object to the persistent name and closes the file even on failure. I/O errors
 * are rethrown unchecked, and static fields such as the composition directory are not stored.
 */
public void save() {
	try (FileOutputStream lFos = new FileOutputStream(getPersistentName())) {
		ObjectOutputStream lOos = new ObjectOutputStream(lFos);
		lOos.writeObject(this);
		lOos.flush();
	}catch(IOException e) {
		throw new UncheckedIOException(e);
	}
}
public void setFileName(String pFileName) {
	fFileName = pFileName;
}
public void setOrchestra(Orchestra pOrchestra) {
	fOrchestra = pOrchestra;
}
public void setScore(Score pScore) {
	this.fScore = pScore;
}
}
