/*
 * Holds the program's catalogue of module classes and its player settings as one serialized
 * object, kept in a static cache by getDb. getDb reads the file named by kDbName in the working
 * directory if it exists. Otherwise buildDefaultDb fills the built-in groups with DbItem class
 * names and writes them to that path. The group and MIDI controller vectors are created on first
 * access, so an object read back with either vector null still works. save writes the current
 * object back to the same path that getDb reads.
 */
package hpkc.db;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class Db implements Serializable {
	 
	/**
	 * Level of the stored data. buildDefaultDb sets it to 1, and updateVersion switches on it
	 * after each load or build.
	 */
	private int fVersion;
    /**
     * Vector of DbGroup in insertion order. DbView builds one tab per group in this order.
     */
    private Vector fGroups;
    /**
     * Holds kCsound or kMaldonado. New objects start at kCsound; a deserialized object keeps the
     * value that was saved.
     */
    private int fCsoundType = kCsound;
	private String csoundProgram = null;
	private boolean useExternalPlayer = false;
	private String externalPlayer = null;
	/**
	 * Vector of MidiControler, created on demand by getMidiControlers.
	 */
	private Vector fMidiControllers;

	/**
	 * Cache for the process. Static fields are never serialized, so each run fills it again
	 * through getDb.
	 */
	private static transient Db gDb;
	/**
	 * Group names. They are stored as strings inside the file, and getGroup matches them with
	 * equals, so changing a constant means a saved file no longer matches it.
	 */
	public static final transient String kSoundGenerators="Sound Generators";
	public static final transient String kModulators="Modulators";
	public static final transient String kFilters="Filters";
	public static final transient String kComposers="Composers";
	public static final transient String kEffects="Effects";
	public static final transient String kVrmlTemplates="Vrml Templates";
	public static final transient String kVrmlObjects="Vrml Objects";

	/**
	 * Names of the three modular-module groups built last by buildDefaultDb.
	 */
	public static final transient String kModularModulesGenerator="Modular modules - Generators";
	public static final transient String kModularModulesModifier="Modular modules - Modifiers";
	public static final transient String kModularModulesInputOutput="Modular modules - Input/output";
	
	/**
	 * Allowed values for fCsoundType, read through getCsoundType.
	 */
	public static final transient int kCsound = 0;
	public static final transient int kMaldonado = 1;
	/**
	 * File name that getDb and save both append to the canonical working directory path.
	 */
	private static final transient String kDbName = "hpkc.db";
	/**
	 * Stays null until set, or until getInternetBrowser stores a placeholder in it.
	 */
	private String internetBrowser;

/**
 * Appends without checking names, so a duplicate name hides the later group from getGroup, which
 * returns the first match.
 */
public void addGroup(DbGroup pGroup) {
	getGroups().addElement(pGroup);
}

/**
 * Appends without any duplicate check.
 */
public void addMidiControler(MidiControler pMidiControler) {
	getMidiControlers().addElement(pMidiControler);
}

/**
 * Builds the factory catalogue at level 1 and serializes it to pDt. Each addItem instantiates its
 * class by reflection and drops any class that can't be created, so a group holds only the entries
 * that load at build time.
 */
private static Db buildDefaultDb(String pDt) { 
	Db ret = new Db();

	// Set before updateVersion runs, so the upgrade switch starts from level 1.
	ret.setVersion(1);

	DbGroup soundGenerators = new DbGroup(Db.kSoundGenerators);
	soundGenerators.addItem(new DbItem("hpkc.module.Pluck"));
	soundGenerators.addItem(new DbItem("hpkc.module.WgPluck"));
	soundGenerators.addItem(new DbItem("hpkc.module.GranularSampler"));
	soundGenerators.addItem(new DbItem("hpkc.module.Sampler"));
	soundGenerators.addItem(new DbItem("hpkc.module.Granular"));
	soundGenerators.addItem(new DbItem("hpkc.module.FM"));
	soundGenerators.addItem(new DbItem("hpkc.module.StandardOscillator"));
	soundGenerators.addItem(new DbItem("hpkc.module.FixedOscillator"));
	soundGenerators.addItem(new DbItem("hpkc.module.RissetFlanger"));
	soundGenerators.addItem(new DbItem("hpkc.module.SawtoothOscillator"));
	soundGenerators.addItem(new DbItem("hpkc.module.PulseWidthModOscillator2"));
	soundGenerators.addItem(new DbItem("hpkc.module.Vco"));
	soundGenerators.addItem(new DbItem("hpkc.module.NoiseLyon"));
	soundGenerators.addItem(new DbItem("hpkc.module.Noise"));
	soundGenerators.addItem(new DbItem("hpkc.module.NoisePink"));
	soundGenerators.addItem(new DbItem("hpkc.module.PriestTalking"));
	soundGenerators.addItem(new DbItem("hpkc.module.PriestAaah"));
	soundGenerators.addItem(new DbItem("hpkc.module.Gbuzz"));
	
	// Groups are added in the order they will appear as tabs.
	ret.addGroup(soundGenerators);

	DbGroup modulators = new DbGroup(Db.kModulators);
	modulators.addItem(new DbItem("hpkc.module.EnveloppeTable"));
	modulators.addItem(new DbItem("hpkc.module.EnveloppeADabs"));
	modulators.addItem(new DbItem("hpkc.module.EnveloppeADrel"));
	modulators.addItem(new DbItem("hpkc.module.Enveloppe8"));
	modulators.addItem(new DbItem("hpkc.module.EnveloppeADSR"));
	modulators.addItem(new DbItem("hpkc.module.EnveloppeGraphicTable"));
	modulators.addItem(new DbItem("hpkc.module.LFO"));
	modulators.addItem(new DbItem("hpkc.module.LFOMulti"));
	modulators.addItem(new DbItem("hpkc.module.LFOEnv"));
	modulators.addItem(new DbItem("hpkc.module.Random"));
	modulators.addItem(new DbItem("hpkc.module.RandomI"));
	modulators.addItem(new DbItem("hpkc.module.RandomH"));

	ret.addGroup(modulators);

	DbGroup filters = new DbGroup(Db.kFilters);
	filters.addItem(new DbItem("hpkc.module.FilterRezzy"));
	filters.addItem(new DbItem("hpkc.module.FilterMoogvcf"));
	filters.addItem(new DbItem("hpkc.module.FilterHighPass"));
	filters.addItem(new DbItem("hpkc.module.FilterSvFilter"));
	filters.addItem(new DbItem("hpkc.module.FilterE"));
	filters.addItem(new DbItem("hpkc.module.Filter24Moog"));
	filters.addItem(new DbItem("hpkc.module.FilterMoog"));
	filters.addItem(new DbItem("hpkc.module.Filter12db"));
	filters.addItem(new DbItem("hpkc.module.FilterFormant"));
	filters.addItem(new DbItem("hpkc.module.FilterStringResonator"));
	filters.addItem(new DbItem("hpkc.module.Distor"));
	filters.addItem(new DbItem("hpkc.module.Waveshaping"));

	ret.addGroup(filters);

	DbGroup effects = new DbGroup(Db.kEffects);
	effects.addItem(new DbItem("hpkc.effect.Delay"));
	effects.addItem(new DbItem("hpkc.effect.DMFReverb2"));
	effects.addItem(new DbItem("hpkc.effect.DMFReverb3"));
	effects.addItem(new DbItem("hpkc.effect.DMFReverb4"));
	effects.addItem(new DbItem("hpkc.effect.Reverb6Delay"));
	effects.addItem(new DbItem("hpkc.effect.Reverb2"));
	effects.addItem(new DbItem("hpkc.effect.ReverbLyon"));
	effects.addItem(new DbItem("hpkc.effect.ReverbLyon4"));
	effects.addItem(new DbItem("hpkc.effect.ReverbMN3011"));
	effects.addItem(new DbItem("hpkc.effect.Distorsion"));
	effects.addItem(new DbItem("hpkc.effect.ParametricEqualization"));
	effects.addItem(new DbItem("hpkc.effect.Flanger"));
	effects.addItem(new DbItem("hpkc.effect.FeedbackDelay"));
	effects.addItem(new DbItem("hpkc.effect.SopranoFormantAnimator"));
	effects.addItem(new DbItem("hpkc.effect.TenorFormantAnimator"));
	effects.addItem(new DbItem("hpkc.effect.Ensemble"));
	effects.addItem(new DbItem("hpkc.effect.Panner"));
	effects.addItem(new DbItem("hpkc.effect.EchoLyon"));

	ret.addGroup(effects);

	DbGroup composers = new DbGroup(Db.kComposers);
	composers.addItem(new DbItem("hpkc.composer.ComposerCloud"));
	composers.addItem(new DbItem("hpkc.composer.ComposerChordMorphing"));
	composers.addItem(new DbItem("hpkc.composer.ComposerAnalogSequencer"));

	ret.addGroup(composers);

	DbGroup vrmlTemplates = new DbGroup(Db.kVrmlTemplates);
	vrmlTemplates.addItem(new DbItem("hpkc.vrml.template.PlasmicCylindres"));
	vrmlTemplates.addItem(new DbItem("hpkc.vrml.template.AnimatedGlasses"));
	vrmlTemplates.addItem(new DbItem("hpkc.vrml.template.LandScape"));

	ret.addGroup(vrmlTemplates);

	DbGroup vrmlObjects = new DbGroup(Db.kVrmlObjects);
	vrmlObjects.addItem(new DbItem("hpkc.vrml.Cylindre"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.Sphere"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.Box"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.Triangle"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.Polygon"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.PointLight"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.AnimatedTexturesRectangle"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.AnimatedTexturesSphere"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.AnimatedTexturesBox"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.AnimatedTexturesConeExtrusion"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.AnimatedTexturesExternalGeometry"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.VrmlSound"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.ExternalIndexedFaceSet"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.Text"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.MultiSpheres"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.MultiBoxes"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.MultiCylinders"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.MultiExternalGeometry"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.MultiPolygons"));
	vrmlObjects.addItem(new DbItem("hpkc.vrml.FogControl"));
	
	ret.addGroup(vrmlObjects);

	DbGroup modularGenerators = new DbGroup(Db.kModularModulesGenerator);
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Pluck"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.VCO"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Fof"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Foscil"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Foscili"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Grain"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Gbuzz"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Oscil"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Oscili"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.MonoSoundin"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.MonoSoundWarp"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.MonoSoundTable"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Cross2"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Granule"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Lfo"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.EnveloppeTable"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.EnveloppeADabsolute"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.EnveloppeADrel"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Enveloppe4PointsAbsolute"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Enveloppe4PointsAbsoluteExp"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.EnveloppeTrapezoidAbsolute"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.EnveloppeTrapezoidRel"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Expon"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Line"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Rand"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Randh"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Randi"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Randk"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Randhk"));
	modularGenerators.addItem(new DbItem("hpkc.modularsynthe.Randik"));

	ret.addGroup(modularGenerators);

	DbGroup modularModifiers = new DbGroup(Db.kModularModulesModifier);
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.MoogVcf"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Rezzy"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Streson"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.SvFilter"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Reson"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Areson"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Butterbp"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Butterbr"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Butterhp"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Butterlp"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Tone"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Distort1"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.RingModulator"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Waveshaping"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.Diff"));
	modularModifiers.addItem(new DbItem("hpkc.modularsynthe.SampleHold"));

	ret.addGroup(modularModifiers);

	DbGroup modularInputOutput = new DbGroup(Db.kModularModulesInputOutput);
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.SignalDuplication1to4"));
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.SignalMixer4to1"));
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.AmplifierKrateMono"));
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.AudioMixer4to1"));
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.Audio1to4"));
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.MonoOut"));
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.EffectMixer"));
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.ScoreParameterConverter"));
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.ScorePitchDuplication1to4"));
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.Function"));
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.EnvDeclick"));
	modularInputOutput.addItem(new DbItem("hpkc.modularsynthe.Gain"));

	ret.addGroup(modularInputOutput);
	
	ret.updateVersion();

	// Writing is best effort. The catalogue is returned whether or not the file could be written.
	try {
		FileOutputStream fichier = new FileOutputStream(pDt);
		ObjectOutputStream out = new ObjectOutputStream(fichier);
		out.writeObject(ret);
		out.flush();
		fichier.close();
	} catch (java.io.IOException e) {
		// On an IOException the in-memory catalogue is still used for this run.
		return ret;
	};

	return ret;
}

/**
 * Enumerates the live group vector in insertion order.
 */
public Enumeration enumGroups(){
	return getGroups().elements();
}

public Enumeration enumMidiControlers(){
	return getMidiControlers().elements();
}

public String getCsoundProgram() {
    return csoundProgram;
}

public int getCsoundType() {
    return fCsoundType;
}

/**
 * Returns the cached catalogue, or loads or builds it on the first call. For example, with the
 * working directory /home/u/app the path is /home/u/app/hpkc.db. A ClassNotFoundException while
 * reading rebuilds the catalogue, overwrites the file and throws kS1 plus the level. Because gDb
 * is already set by then, the next call returns the rebuilt catalogue without throwing.
 */
public static Db getDb() throws LoadException {
	String dt2;

	// Later calls skip all file access.
	if (gDb != null)
		return gDb;
		
	try {
		File dir = new File(".");
		dt2 = dir.getCanonicalPath();
		// A canonical path ends with a separator only for a root such as / or C:\. This check
		// keeps the joined path from doubling it, as in //hpkc.db.
		if (!dt2.endsWith(File.separator))
			dt2 += File.separator;
		dt2 += kDbName;
		File fichier = new File(dt2);

		// When the file is missing, buildDefaultDb creates it.
		if (fichier.exists()) {
			FileInputStream in = new FileInputStream(fichier);
			ObjectInputStream flux = new ObjectInputStream(in);

			try {
				gDb = (Db)flux.readObject();
				// Runs the upgrade hook on the data just read, before it is handed out.
				gDb.updateVersion();
			} catch (ClassNotFoundException e) {
				in.close();
				gDb = buildDefaultDb(dt2);
				throw new LoadException(LoadException.kS1 + gDb.getVersion());
			}
			in.close();
		} else {
			gDb = buildDefaultDb(dt2); 
		}
	} catch (java.io.IOException e) {
		// Any IOException, including a stream that can't be deserialized, becomes kS2. If reading
		// failed, gDb stays unset, so the next call tries again.
		throw new LoadException(LoadException.kS2);
	}

	return gDb;
}

public String getExternalPlayer() {
    return externalPlayer;
}

/**
 * Linear scan by exact, case-sensitive name. It returns the first match, or null when no group
 * matches or pName is null.
 */
public DbGroup getGroup(String pName) {
	Enumeration groups = enumGroups();

	while (groups.hasMoreElements()) {
		DbGroup group = (DbGroup) groups.nextElement();
		if (group.getName().equals(pName))
			return group;
	}

	return null;
}

/**
 * Creates the vector on first use. Callers get the live vector, so changes they make show up in
 * enumGroups and in save.
 */
public Vector getGroups() {
	if(fGroups == null){
		fGroups = new Vector();
	}
	return fGroups;
}

/**
 * Stores the placeholder text the first time it is read, so later calls return the same value and
 * save persists it.
 */
public String getInternetBrowser() {
	if (internetBrowser==null)
		internetBrowser = new String("choice aVRML browser");
	return internetBrowser;
}

/**
 * Same on-demand creation as getGroups, but the vector stays private; callers use addMidiControler
 * and enumMidiControlers.
 */
private Vector getMidiControlers() {
	if(fMidiControllers == null){
		fMidiControllers = new Vector();
	}
	return fMidiControllers;
}

public boolean getUseExternalPlayer() {
    return useExternalPlayer;
}

public int getVersion() {
	return fVersion;
}

/**
 * Serializes this object to the same path getDb reads. An IOException is ignored, so the caller
 * gets no sign that the write failed.
 */
public void save() {
	try {
		File dir = new File(".");
		String dt2 = dir.getCanonicalPath();
		if (!dt2.endsWith(File.separator))
			dt2 += File.separator;
		dt2 += kDbName;
		FileOutputStream fichier = new FileOutputStream(dt2);
		ObjectOutputStream out = new ObjectOutputStream(fichier);
		out.writeObject(this);
		out.flush();
		fichier.close();
	} catch (java.io.IOException e) {
	}
}

public void setCsoundProgram(String pCsoundProgram) {
    csoundProgram = pCsoundProgram;
}

public void setCsoundType(int pCsoundType) {
    fCsoundType = pCsoundType;
}

public void setExternalPlayer(String pExternalPlayer) {
    externalPlayer = pExternalPlayer;
}

public void setInternetBrowser(String pInternetBrowser) {
	internetBrowser = pInternetBrowser;
}

public void setUseExternalPlayer(boolean pUseExternalPlayer) {
	useExternalPlayer = pUseExternalPlayer;
}

public void setVersion(int pVersion) {
	fVersion = pVersion;
}

/**
 * Upgrade hook that dispatches on fVersion. Level 1 needs no steps, and any other value leaves the
 * object unchanged.
 */
private void updateVersion() {
	switch (fVersion) {
		case 1 :
			break;
	}
}
}
