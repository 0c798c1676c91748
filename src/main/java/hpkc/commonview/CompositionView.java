/*
 * Main window content: a top row of command buttons, a status line and a hidden navigation bar,
 * with one page at a time shown in a fixed area below the buttons. Pages are built lazily on first
 * use, placed by addPage and revealed by showPage, which hides the previous page. Clicks reach
 * performCommand through Command listeners, which dispatch on the source component. Most commands
 * work on fComposer, so setComposer has to run before they are used. Csound and external players
 * run as separate processes, and their failures are reported in dialogs.
 */
package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.CSoundTypeException;
import hpkc.common.Instrument;
import hpkc.common.Score;
import hpkc.common.Settings;
import hpkc.db.Db;
import hpkc.db.DbView;
import hpkc.db.LoadException;
import hpkc.synthe.HPKInstrumentView;
import hpkc.synthe.HPKSynthe;
import hpkc.synthe.NavigationButton;
import hpkc.vrml.Scene;
import hpkc.vrml.view.SceneView;

import java.awt.Color;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 *    The content of the main window: a row of buttons (file, generation,
 *    Csound, play, settings, module database) above the page shown, one at
 *    a time: the synoptic or one of the editors it leads to.
 */

public class CompositionView extends CompositePanel {

/**
 * Frame whose title setComposer updates; it is also handed to the settings page.
 */
private JFrame fFrame;
private CSoundComposer fComposer;
/**
 * Built-in player, created on the first Play that doesn't use the external player; Stop halts it.
 */
private WavePlayer fWavePlayer;
/**
 * External player process, kept so that Stop or the next Play can destroy it; it is null when none
 * was started and after Stop.
 */
private Process fPlayerProcess;

private JButton vNew, vOpen, vSave, vSaveAs, vSynoptic, vGenerate, vRunCsound, vPlay, vStop, vSettings, vModuleDb;
private JLabel vStatus;
private NavigationButton[] vNavigation;

/**
 * Page now visible, replaced in showPage; navigation clicks cast it to HPKInstrumentView.
 */
private CompositePanel vCurrent;
private SynopticView vSynopticView;
/**
 * Instrument pages keyed by instrument class, so instruments of the same class share one page.
 */
private Hashtable fInstrumentViews = new Hashtable();
private GlobalEffectView vGlobalEffectView;
private StructureView vStructureView;
private SceneView vSceneView;
private PoolView vPoolView;
private DbView vDbView;
private SettingsView vSettingsView;

/**
 * The area every page fills: x 5, y 28, 1010 by 690, just under the button row.
 */
public static final int kPageX = 5, kPageY = 28, kPageW = 1010, kPageH = 690;
public static final int kWidth = 1020, kHeight = 800;

public void createContent(JFrame aFrame) {
  fFrame = aFrame;
  String[] lNames = {"New", "Open", "Save", "Save as", "Synoptic", "Generate", "Run Csound", "Play", "Stop", "Settings", "Module database"};
  JButton[] lButtons = new JButton[lNames.length];
  for (int i = 0; i < lNames.length; i++) {
    // Buttons sit 91 pixels apart from x 5 and are 89 wide, except the last, which is 100 wide;
    // the eleventh starts at 5 + 10 * 91 = 915 and ends at 1015, inside kWidth.
    lButtons[i] = createTextButton(5 + i * 91, 3, i < 10 ? 89 : 100, 22, lNames[i]);
    lButtons[i].setFont(kSmallFont);
    lButtons[i].setMargin(new Insets(0, 2, 0, 2));
  }
  vNew = lButtons[0]; vOpen = lButtons[1]; vSave = lButtons[2]; vSaveAs = lButtons[3]; vSynoptic = lButtons[4]; vGenerate = lButtons[5];
  vRunCsound = lButtons[6]; vPlay = lButtons[7]; vStop = lButtons[8]; vSettings = lButtons[9]; vModuleDb = lButtons[10];

  vStatus = new JLabel();
  // Status line along the bottom, at y 780 (kHeight - 20).
  vStatus.setBounds(kPageX, kHeight - 20, kPageW, 18);
  vStatus.setFont(kSmallFont);
  vStatus.setForeground(Color.white);
  add(vStatus);

  // the navigation bar of the HPK instrument view
  vNavigation = new NavigationButton[HPKInstrumentView.kViewIds.length];
  // One group, so selecting a navigation button deselects the others.
  ButtonGroup lGroup = new ButtonGroup();
  for (int i = 0; i < vNavigation.length; i++) {
    vNavigation[i] = new NavigationButton(HPKInstrumentView.kViewIds[i]);
    vNavigation[i].setViewId(HPKInstrumentView.kViewIds[i]);
    vNavigation[i].setFont(kSmallFont);
    vNavigation[i].setMargin(new Insets(0, 0, 0, 0));
    // Eleven buttons per row under the page area; button 12 falls in column 1 of row 1, at x 5 +
    // 92 = 97 and y 28 + 690 + 2 + 19 = 739.
    vNavigation[i].setBounds(kPageX + (i % 11) * 92, kPageY + kPageH + 2 + (i / 11) * 19, 90, 18);
    vNavigation[i].addActionListener(new Command(this, vNavigation[i]));
    // Hidden until showPage displays an HPKInstrumentView.
    vNavigation[i].setVisible(false);
    lGroup.add(vNavigation[i]);
    add(vNavigation[i]);
  }
  setBackground(kGrayColor);
  // Unlocked once all widgets exist; while the panel is locked, Command listeners drop clicks.
  unLock();
}

private void addPage(CompositePanel aPage) {
  // Every page gets the same bounds and starts hidden; showPage makes it visible.
  aPage.setBounds(kPageX, kPageY, kPageW, kPageH);
  aPage.setVisible(false);
  add(aPage);
}

public CSoundComposer getComposer() {
  return fComposer;
}

private String getBaseName(File aFile) {
  // The result is the absolute, normalized path with a trailing .hpk cut off, so /music/a.hpk
  // gives /music/a; the test is case-sensitive, and a.HPK keeps its suffix.
  String lName = aFile.toPath().toAbsolutePath().normalize().toString();
  if (lName.endsWith(".hpk")) lName = lName.substring(0, lName.length() - 4);
  return lName;
}

private JFileChooser getCompositionChooser(String aTitle) {
  // Opens in kCompositionDirectory, which setComposer moves to the folder of the current
  // composition.
  JFileChooser lChooser = new JFileChooser(CSoundComposer.kCompositionDirectory);
  lChooser.setFileFilter(new InstrumentFileFilter("hpk"));
  lChooser.setDialogTitle(aTitle);
  return lChooser;
}

private Db getDb() {
  // Returns null after the error is shown when the database can't be loaded; callers return on
  // null.
  try {
    return Db.getDb();
  } catch (LoadException e) {
    showError("Module database", e.getMessage());
    return null;
  }
}

public void newComposition(String aFileName) {
  HPKSynthe lComposer = new HPKSynthe();
  lComposer.createNew(new File(aFileName).toPath().toAbsolutePath().normalize().toString());
  setComposer(lComposer);
}

public void performCommand(JComponent aSource) {
  if (aSource instanceof NavigationButton) {
    String lId = ((NavigationButton) aSource).getViewId();
    // The first view id leads back to the synoptic; other ids go to the current page, which is an
    // HPKInstrumentView whenever these buttons are visible.
    if (lId.equals(HPKInstrumentView.kViewIds[0])) switchToSynoptic();
    else ((HPKInstrumentView) vCurrent).navigationEvent(lId);
  } else if (aSource == vNew) {
    // Starts a new composition named untitled in the current composition directory.
    newComposition(new File(CSoundComposer.kCompositionDirectory, "untitled").getPath());
  } else if (aSource == vOpen) {
    JFileChooser lChooser = getCompositionChooser("Open a composition");
    if (lChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
    HPKSynthe lComposer = new HPKSynthe();
    // The chosen file's base name is restored into a fresh composer; on failure the open
    // composition stays in place.
    if (!lComposer.restore(getBaseName(lChooser.getSelectedFile()))) {
      showError("Open", "Cannot read " + lChooser.getSelectedFile());
      return;
    }
    lComposer.initLock();
    setComposer(lComposer);
  } else if (aSource == vSave) {
    if (!saveComposer("Save")) return;
    setStatus("Saved " + fComposer.getPersistentName());
  } else if (aSource == vSaveAs) {
    JFileChooser lChooser = getCompositionChooser("Save the composition as");
    if (lChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
    // The new name is set before saving, so the save writes under it.
    fComposer.setFileName(getBaseName(lChooser.getSelectedFile()));
    if (!saveComposer("Save as")) return;
    // Run again to refresh the title and composition directory for the new name, and to return to
    // the synoptic.
    setComposer(fComposer);
    setStatus("Saved " + fComposer.getPersistentName());
  } else if (aSource == vSynoptic) {
    switchToSynoptic();
  } else if (aSource == vGenerate) {
    try {
      fComposer.generate();
      setStatus("Generated " + fComposer.getName() + ".orc and .sco");
    } catch (Exception e) {
      showError("Generate", e.toString());
    }
  } else if (aSource == vRunCsound) {
    runCsound();
  } else if (aSource == vPlay) {
    play();
  } else if (aSource == vStop) {
    // Stops whichever player is running; both checks allow for neither one having started.
    if (fWavePlayer != null) fWavePlayer.stop();
    if (fPlayerProcess != null) fPlayerProcess.destroy();
    fPlayerProcess = null;
  } else if (aSource == vSettings) {
    // Created and added once; every later click only refreshes it with the current composition.
    if (vSettingsView == null) {
      vSettingsView = new SettingsView();
      addPage(vSettingsView);
      vSettingsView.createContent(fFrame);
    }
    vSettingsView.refreshContent(fComposer);
    showPage(vSettingsView);
  } else if (aSource == vModuleDb) {
    if (vDbView == null) {
      vDbView = new DbView();
      addPage(vDbView);
      vDbView.createContent();
    }
    vDbView.refreshContent();
    showPage(vDbView);
  }
}

private void play() {
  // The sound file is the composer's wave file name plus the extension chosen in the settings.
  String lFile = fComposer.getWavFileName() + fComposer.getSettings().getWaveTypeExtension();
  Db lDb = getDb();
  if (lDb == null) return;
  if (lDb.getUseExternalPlayer()) {
    if (lDb.getExternalPlayer() == null) {
      showError("Play", "Set the external player in the settings");
      return;
    }
    try {
      // The player setting is split on whitespace and the file is appended as the last argument,
      // so "player -q" gives player, -q, file.
      String[] lPlayer = lDb.getExternalPlayer().trim().split("\\s+");
      String[] lCommand = new String[lPlayer.length + 1];
      System.arraycopy(lPlayer, 0, lCommand, 0, lPlayer.length);
      lCommand[lPlayer.length] = lFile;
      // Any earlier player process started here is destroyed first, so at most one runs.
      if (fPlayerProcess != null) fPlayerProcess.destroy();
      fPlayerProcess = new ProcessBuilder(lCommand).start();
    } catch (IOException e) {
      showError("Play", e.getMessage());
    }
    return;
  }
  if (fWavePlayer == null) fWavePlayer = new WavePlayer();
  try {
    fWavePlayer.play(lFile);
  } catch (WavePlayerException e) {
    showError("Play", e.getMessage());
  }
}

public void refreshStructureButton(int aIndex) {
  // Redraws all structure buttons of the synoptic, if that page has been built.
  if (vSynopticView != null) vSynopticView.refreshStructureButtons();
}

// runs one Csound command line, a quoted file name as one word; false (and the output shown) when it fails

private boolean runCommand(String aCommand) {
  StringBuffer lOutput = new StringBuffer();
  int lExit;
  try {
    Vector<String> lWords = new Vector<String>();
    // Each token is either a double-quoted run, kept without its quotes, or a run of non-blank
    // characters; csound -o "a b.wav" x.orc gives csound, -o, a b.wav, x.orc.
    Matcher lWord = Pattern.compile("\"([^\"]*)\"|\\S+").matcher(aCommand);
    while (lWord.find()) lWords.addElement(lWord.group(1) != null ? lWord.group(1) : lWord.group());
    // Standard error is merged into standard output, so one reader drains both and the process
    // can't stall on a full error pipe.
    Process lProcess = new ProcessBuilder(lWords).redirectErrorStream(true).start();
    BufferedReader lReader = new BufferedReader(new InputStreamReader(lProcess.getInputStream()));
    String lLine;
    while ((lLine = lReader.readLine()) != null) lOutput.append(lLine).append('\n');
    lExit = lProcess.waitFor();
  } catch (IOException | InterruptedException e) {
    showError("Run Csound", aCommand + "\n" + e.getMessage());
    return false;
  }
  // A run fails on a non-zero exit or on any line that starts with a count of 1 or more followed
  // by "errors in performance"; "0 errors" doesn't match because the count's first digit must be
  // 1-9.
  if (lExit != 0 || Pattern.compile("(?m)^[1-9][0-9]* errors in performance").matcher(lOutput).find()) {
    // Only the last 6000 characters of the output are shown.
    String lText = lOutput.length() > 6000 ? lOutput.substring(lOutput.length() - 6000) : lOutput.toString();
    JTextArea lArea = new JTextArea(aCommand + "\n\n" + lText, 25, 80);
    JOptionPane.showMessageDialog(this, new JScrollPane(lArea), "Csound failed (" + lExit + ")", JOptionPane.ERROR_MESSAGE);
    return false;
  }
  return true;
}

private void runCsound() {
  Db lDb = getDb();
  if (lDb == null) return;
  String lProgram = lDb.getCsoundProgram();
  // When no program is stored, the user is asked, with csound proposed; the answer is saved to the
  // database, and cancelling aborts the run.
  if (lProgram == null || lProgram.trim().length() == 0) {
    lProgram = JOptionPane.showInputDialog(this, "Csound program (path or command name)", "csound");
    if (lProgram == null) return;
    lDb.setCsoundProgram(lProgram);
    lDb.save();
  }
  Settings lSettings = fComposer.getSettings();
  Scene lScene = fComposer.getScene();
  try {
    // With scene generation on and no unique sound, there is one run per active structure whose
    // multiple-sound parameter is set to compile; otherwise there is a single run, built with true
    // and index 0.
    if (lScene.getGeneration() && !lScene.getUniqueSound()) {
      Score lScore = fComposer.getScore();
      int lNumber = lScore.getNumberOfStructure();
      for (int i = 0; i < lNumber; i++)
        if (lScore.getStructure(i).isActive() && lScene.getMultipleSoundParamAt(i, lNumber).isCompileIt())
          if (!runCommand(lSettings.buildGenerationCommand(fComposer, lProgram, false, i))) return;
    } else if (!runCommand(lSettings.buildGenerationCommand(fComposer, lProgram, true, 0))) return;
  } catch (CSoundTypeException e) {
    showError("Run Csound", e.toString());
    return;
  }
  setStatus("Csound done: " + fComposer.getName() + lSettings.getWaveTypeExtension());
}

// saves the composition; false (and the error shown) when it can't be written

private boolean saveComposer(String aTitle) {
  try {
    // Write errors arrive as UncheckedIOException, and the user sees its cause.
    fComposer.save();
    return true;
  } catch (UncheckedIOException e) {
    showError(aTitle, e.getCause().toString());
    return false;
  }
}

public void setComposer(CSoundComposer aComposer) {
  fComposer = aComposer;
  // The wave file's folder becomes the start folder of the file choosers; a name with no parent
  // folder leaves it unchanged.
  String lDirectory = new File(fComposer.getWavFileName()).getAbsoluteFile().getParent();
  if (lDirectory != null) CSoundComposer.kCompositionDirectory = lDirectory;
  if (fFrame != null) fFrame.setTitle("HPK Composer - " + fComposer.getName());
  setStatus("");
  // Every new or reloaded composition starts on the synoptic page.
  switchToSynoptic();
}

private void setStatus(String aText) {
  vStatus.setText(aText);
}

private void showError(String aTitle, String aMessage) {
  JOptionPane.showMessageDialog(this, aMessage, aTitle, JOptionPane.ERROR_MESSAGE);
}

void showPage(CompositePanel aPage) {
  // The previous page is hidden unless it is the one being shown again.
  if (vCurrent != null && vCurrent != aPage) vCurrent.setVisible(false);
  vCurrent = aPage;
  vCurrent.setVisible(true);
  // Navigation buttons appear only over an HPKInstrumentView page.
  for (int i = 0; i < vNavigation.length; i++) vNavigation[i].setVisible(aPage instanceof HPKInstrumentView);
  // Revalidates and repaints so the swapped page is laid out and drawn.
  invalidate();
  validate();
  repaint();
}

public void switchToEffectView(int aRank) {
  if (vGlobalEffectView == null) {
    vGlobalEffectView = new GlobalEffectView();
    addPage(vGlobalEffectView);
    vGlobalEffectView.createContent(this);
  }
  vGlobalEffectView.refreshContent(fComposer, aRank);
  showPage(vGlobalEffectView);
}

// one view per instrument class, made by the instrument

public void switchToInstrumentView(int aIndex) {
  Instrument lInstrument = fComposer.getOrchestra().getInstrumentAt(aIndex);
  // Instrument pages are cached by class; when the instrument makes no view (null), no page opens.
  InstrumentView lView = (InstrumentView) fInstrumentViews.get(lInstrument.getClass());
  if (lView == null) {
    lView = (InstrumentView) lInstrument.createInstrumentView();
    if (lView == null) return;
    addPage(lView);
    lView.createContent(this);
    fInstrumentViews.put(lInstrument.getClass(), lView);
  }
  // The shared page is reloaded with this instrument's index each time it is shown.
  lView.refreshContent(fComposer, aIndex);
  showPage(lView);
}

public void switchToKeyboardView() {
  // getSceneView builds the scene page on first use; the page is refreshed before it is shown and
  // then switched to its keyboard part.
  getSceneView().refreshContent(fComposer);
  showPage(vSceneView);
  vSceneView.showKeyboardView();
}

public void switchToPoolView(String aDescription) {
  if (vPoolView == null) {
    vPoolView = new PoolView();
    addPage(vPoolView);
    vPoolView.createContent(this);
  }
  vPoolView.refreshContent(fComposer, vStructureView, aDescription);
  showPage(vPoolView);
}

public void switchToStructureView(int aIndex) {
  if (vStructureView == null) {
    vStructureView = new StructureView();
    addPage(vStructureView);
    vStructureView.createContent(this);
  }
  vStructureView.refreshContent(fComposer, aIndex);
  showPage(vStructureView);
}

public void switchToSynoptic() {
  if (vSynopticView == null) {
    vSynopticView = new SynopticView();
    addPage(vSynopticView);
    vSynopticView.createContent(this);
  }
  vSynopticView.refreshContent(fComposer);
  showPage(vSynopticView);
}

public void switchToVrmlObjectView(int aIndex) {
  // Uses the same scene page as the keyboard view, switched to the object at aIndex.
  getSceneView().refreshContent(fComposer);
  showPage(vSceneView);
  vSceneView.showObjectView(aIndex);
}

private SceneView getSceneView() {
  if (vSceneView == null) {
    vSceneView = new SceneView();
    addPage(vSceneView);
    vSceneView.createContent(this);
  }
  return vSceneView;
}

}
