package hpkc.vrml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hpkc.common.ConstGenerator;
import hpkc.common.Structure;
import hpkc.db.Db;
import hpkc.db.DbItem;
import hpkc.synthe.HPKSynthe;
import hpkc.vrml.template.AnimatedGlasses;
import hpkc.vrml.template.LandScape;
import hpkc.vrml.template.NoScene;
import hpkc.vrml.template.PlasmicCylindres;
import hpkc.vrml.template.VrmlTemplate;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VrmlSceneGenerationTest {

	@TempDir
	Path fDir;

	private static final Pattern kRoute = Pattern.compile("ROUTE\\s+(\\w+)\\.\\w+\\s+TO\\s+(\\w+)\\.\\w+");

	/** A composition with two active structures and scene generation on, as the Settings page sets it. */
	private HPKSynthe newComposer(String pName) {
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(fDir.resolve(pName).toString());
		Structure lFirst = lComposer.getScore().getStructure(0);
		lFirst.setActive(true);
		lFirst.setEndTime(4.0);
		lFirst.getPitchParameter().setGenerator(new ConstGenerator(64));
		Structure lSecond = lComposer.getScore().getStructure(1);
		lSecond.setActive(true);
		lSecond.setStartTime(1.0);
		lSecond.setEndTime(3.0);
		lComposer.getScene().setGeneration(true);
		return lComposer;
	}

	/** Switches an object slot on with a new object, as VrmlObjectInfo does when a type is chosen. */
	private static VrmlObject addObject(Scene pScene, int pSlot, VrmlObject pObject) {
		pObject.setIndex(pSlot);
		pObject.handleCreateNew();
		pObject.setState(true);
		pScene.setVrmlObjectAt(pSlot, pObject);
		return pObject;
	}

	/** A template with its fog on (the Fog Control object drives it). */
	private static VrmlTemplate template(VrmlTemplate pTemplate) {
		pTemplate.handleCreateParams();
		((SFFog)pTemplate.getVrmlParam("Fog")).setState(true);
		return pTemplate;
	}

	/** Every ROUTE names nodes DEFined before it (VRML97 needs DEF before use). */
	private static void assertRoutesFollowDefs(String pWrl) {
		Matcher lMatcher = kRoute.matcher(pWrl);
		while (lMatcher.find()) {
			String lBefore = pWrl.substring(0, lMatcher.start());
			for (int i = 1; i <= 2; i++)
				assertTrue(Pattern.compile("DEF\\s+" + lMatcher.group(i) + "\\s").matcher(lBefore).find(),
						"DEF " + lMatcher.group(i) + " before " + lMatcher.group());
		}
	}

	/** When tovrmlx3d (Debian package view3dscene) is installed, it must read the file without error. */
	private static void assertVrmlReaderAccepts(File pWrl) throws Exception {
		if (!new File("/usr/bin/tovrmlx3d").canExecute())
			return;
		Process lProcess = new ProcessBuilder("tovrmlx3d", "--encoding", "classic", pWrl.getPath())
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectErrorStream(false).start();
		// its own messages only (the sound library may complain about the missing audio device)
		StringBuilder lMessages = new StringBuilder();
		for (String lLine : new String(lProcess.getErrorStream().readAllBytes()).split("\n"))
			if (lLine.startsWith("tovrmlx3d:"))
				lMessages.append(lLine).append('\n');
		assertTrue(lProcess.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, lProcess.exitValue(), lMessages.toString());
		assertEquals("", lMessages.toString(), pWrl.getPath());
	}

	@Test
	void generateWritesTheSceneWithObjectsSoundsAndInterpolators() throws Exception {
		HPKSynthe lComposer = newComposer("scene");
		Scene lScene = lComposer.getScene();
		lScene.setTemplate(template(new PlasmicCylindres()));
		lScene.setUniqueSound(false);
		addObject(lScene, 0, new Box());
		addObject(lScene, 3, new Text());
		// object 10 (past the 8th slot): its translation follows the pitch of structure 1, the sound of structure 2 follows it
		VrmlObject lFollowed = addObject(lScene, 9, new Cylindre());
		ISFVec3f lTranslation = lFollowed.getTranslation();
		lTranslation.setState(true);
		lTranslation.setType(Interpolator.kFollowStructure);
		lTranslation.setStructureIndex(0);
		VrmlSoundParamMulti lSound2 = lScene.getMultipleSoundParamAt(1, 8);
		lSound2.followObject = true;
		lSound2.objectIndex = 9;
		// boxes on a curve whose translation cycle is inverted: from the point to the curve and back
		VrmlObject lBoxes = addObject(lScene, 5, new MultiBoxes());
		((SFBoolean)lBoxes.getVrmlParam(MultiCurveGeometry.kTranslationEvolutionEnable)).setState(true);
		((SFBoolean)lBoxes.getVrmlParam(MultiCurveGeometry.kTranslationEvolutionCycleInverse)).setState(true);
		SFPoint lPoint = (SFPoint)lBoxes.getVrmlParam(MultiCurveGeometry.kTranslationEvolutionPoint);
		lPoint.x = 7;

		lComposer.generate();

		String lWrl = Files.readString(fDir.resolve("scene.wrl"));
		assertTrue(lWrl.startsWith("#VRML V2.0 utf8"));
		assertTrue(lWrl.contains("DEF waitSensor TouchSensor"));
		assertTrue(lWrl.contains("DEF hpkcInterpolatorsTimer TimeSensor {\n  cycleInterval 4.0"), lWrl);
		for (int lObject : new int[] { 1, 4, 10 })
			assertTrue(lWrl.contains("DEF HpkcObj" + lObject + " Transform"), "object " + lObject);
		assertFalse(lWrl.contains("DEF HpkcObj2 "));
		// structure 1's sound at the top level, structure 2's inside object 10, no sound for the inactive structures
		int lObject10 = lWrl.indexOf("DEF HpkcObj10 Transform");
		int lSound1 = lWrl.indexOf("DEF Structures_Sound1 AudioClip {\n    url \"scene1.wav\"");
		int lSound2At = lWrl.indexOf("DEF Structures_Sound2 AudioClip {\n    url \"scene2.wav\"");
		assertTrue(lSound1 >= 0 && lSound1 < lWrl.indexOf("DEF HpkcObj1 "), lWrl);
		assertTrue(lSound2At > lObject10 && lSound2At < lWrl.indexOf("DEF ITranslation10"), lWrl);
		assertFalse(lWrl.contains("Structures_Sound3"));
		assertTrue(lWrl.contains("ROUTE waitSensor.touchTime TO Structures_Sound1.startTime"));
		assertTrue(lWrl.contains("ROUTE waitSensor.touchTime TO Structures_Sound2.startTime"));
		// constant pitch 64 mapped from 0..127 to 0..1 on x, y and z, for the 4 notes of one second
		assertTrue(lWrl.contains("DEF ITranslation10 PositionInterpolator"));
		assertTrue(lWrl.contains(" 0.5039 0.5039 0.5039"), lWrl);
		assertTrue(lWrl.contains("ROUTE hpkcInterpolatorsTimer.fraction_changed TO ITranslation10.set_fraction"));
		assertTrue(lWrl.contains("ROUTE ITranslation10.value_changed TO HpkcObj10.translation"));
		Matcher lKeys = Pattern.compile("DEF ITranslationEvolution0 .*\n.*\n  keyValue \\[ (.*) \\]").matcher(lWrl);
		assertTrue(lKeys.find(), lWrl);
		String[] lValues = lKeys.group(1).split(", ");
		assertTrue(lValues[0].startsWith("7.0 ") && lValues[2].equals(lValues[0]) && !lValues[1].startsWith("7.0 "), lKeys.group());
		assertRoutesFollowDefs(lWrl);
		assertVrmlReaderAccepts(fDir.resolve("scene.wrl").toFile());

		String lHtml = Files.readString(fDir.resolve("scene.html"));
		assertTrue(lHtml.contains("<embed src=\"scene.wrl\""), lHtml);
	}

	@Test
	void everyTemplateAndObjectTypeOfTheDbGivesAValidScene() throws Exception {
		List<VrmlTemplate> lTemplates = List.of(template(new NoScene()), template(new PlasmicCylindres()),
				template(new AnimatedGlasses()), template(new LandScape()));
		List<String> lClasses = new ArrayList<>();
		for (Enumeration e = Db.getDb().getGroup(Db.kVrmlObjects).enumItems(); e.hasMoreElements();)
			lClasses.add(((DbItem)e.nextElement()).getClassName());
		assertTrue(lClasses.size() >= 19, lClasses.toString());
		Path lGeometry = Files.writeString(fDir.resolve("geometry.wrl"),
				"geometry IndexedFaceSet { coord Coordinate { point [ 0 0 0, 1 0 0, 0 1 0 ] } coordIndex [ 0 1 2 -1 ] }\n");
		for (int t = 0; t < lTemplates.size(); t++) {
			HPKSynthe lComposer = newComposer("types" + t);
			Scene lScene = lComposer.getScene();
			lScene.setTemplate(lTemplates.get(t));
			lScene.setInternetPublication(t % 2 == 0);
			lScene.setUniqueSound(t % 2 == 1);
			// all the types, one per slot, the remaining ones in a second scene of the same template
			for (int lFirst = 0; lFirst < lClasses.size(); lFirst += 16) {
				for (int i = 0; i < 16; i++)
					lScene.getVrmlObjectAt(i).setState(false);
				for (int i = lFirst; i < Math.min(lFirst + 16, lClasses.size()); i++) {
					VrmlObject lObject = addObject(lScene, i - lFirst,
							(VrmlObject)Class.forName(lClasses.get(i)).getDeclaredConstructor().newInstance());
					// its geometry file chosen, its texture on, and all its interpolators following structure 1
					for (Enumeration e = lObject.enumVrmlParams(); e.hasMoreElements();) {
						Object lParam = e.nextElement();
						if (lParam instanceof VrmlParamFile)
							((VrmlParamFile)lParam).setFileName(lGeometry.toString());
						if (lParam instanceof SFTextureTransform)
							((SFTextureTransform)lParam).setState(true);
						if (lParam instanceof Interpolator) {
							((Interpolator)lParam).setState(true);
							((Interpolator)lParam).setType(Interpolator.kFollowStructure);
						}
					}
				}
				lComposer.generate();
				File lWrl = new File(lComposer.getWavFileName() + ".wrl");
				assertRoutesFollowDefs(Files.readString(lWrl.toPath()));
				assertVrmlReaderAccepts(lWrl);
			}
		}
	}

	@Test
	void objectsAndSoundsLeftOutOfTheScene() throws Exception {
		HPKSynthe lComposer = newComposer("rules");
		Scene lScene = lComposer.getScene();
		lScene.setUniqueSound(false);
		// the sound of structure 1 follows object 3, which is switched off: it stays in the scene, at its own place
		VrmlSoundParamMulti lSound1 = lScene.getMultipleSoundParamAt(0, 8);
		lSound1.followObject = true;
		lSound1.objectIndex = 2;
		lSound1.x = 5;
		// structure 2 is not compiled: no sound for it
		lScene.getMultipleSoundParamAt(1, 8).setCompileIt(false);
		// an external geometry whose file was never chosen is left out rather than failing the generation
		addObject(lScene, 4, new ExternalIndexedFaceSet());
		addObject(lScene, 5, new Box());

		lComposer.generate();

		String lWrl = Files.readString(fDir.resolve("rules.wrl"));
		assertTrue(lWrl.contains("DEF Structures_Sound1 AudioClip"));
		assertTrue(lWrl.contains("  location 5.0 0.0 0.0"));
		assertFalse(lWrl.contains("Structures_Sound2"));
		assertFalse(lWrl.contains("HpkcObj3"));
		assertFalse(lWrl.contains("HpkcObj5"));
		assertTrue(lWrl.contains("DEF HpkcObj6 Transform"));
		assertFalse(new File(fDir.toFile(), "rules2.sco").exists());

		// back to one mixed sound
		lScene.setUniqueSound(true);
		lComposer.generate();
		lWrl = Files.readString(fDir.resolve("rules.wrl"));
		assertTrue(lWrl.contains("DEF HpkcUniqueSound AudioClip {\n    url \"rules.wav\""));
		assertTrue(lWrl.contains("ROUTE waitSensor.touchTime TO HpkcUniqueSound.startTime"));
		assertFalse(lWrl.contains("Structures_Sound"));
		assertRoutesFollowDefs(lWrl);
		assertVrmlReaderAccepts(fDir.resolve("rules.wrl").toFile());
	}
}
