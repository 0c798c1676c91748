/*
 * Shows and edits two stores. The composer's Settings hold the Csound command options, stereo, wav
 * or aiff, the look and feel, and the MIDI file with one tab per instrument. The module database
 * Db holds the Csound program and type, the external player and the browser. Check boxes and radio
 * buttons go through performCommand and text fields through textChanged, and Db changes are saved
 * at once. refreshContent fills every control and sets fSettings, so it must come before any edit.
 */
package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.Settings;
import hpkc.common.SettingsMidiFile;
import hpkc.db.Db;
import hpkc.db.LoadException;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 *    The settings: Csound command options, stereo, wav or aiff, MIDI file,
 *    look and feel (kept with the composition), and the programs used
 *    (kept in the module database).
 */

public class SettingsView extends CompositePanel {

private Settings fSettings;
private SettingParamPanel[] vParams;
private JCheckBox vStereo;
private JRadioButton vWav, vAiff;
private JTextField vCsoundProgram, vExternalPlayer, vBrowser;
private JComboBox vCsoundType;
private JCheckBox vUseExternalPlayer;
private SettingsLookAndFeelPage vLookAndFeel;
private JCheckBox vMidiGeneration, vSendPgms, vPlayerMode;
private JTabbedPane vInstruments;

private static final String[] kParamNames = {"Output", "Audio", "MIDI", "Other"};

public void createContent(JFrame aFrame) {
  // One SettingParamPanel for each entry of kParamNames, stacked 25 pixels apart from y 45, so the
  // rows sit at 45, 70, 95 and 120; refreshContent fills them in the same order.
  vParams = new SettingParamPanel[4];
  for (int i = 0; i < 4; i++) {
    vParams[i] = new SettingParamPanel();
    vParams[i].setBounds(10, 45 + 25 * i, 385, 20);
    vParams[i].createContent(kParamNames[i]);
    add(vParams[i]);
  }
  vStereo = createTextCheckBox(10, 150, 80, 20, "Stereo");
  ButtonGroup lGroup = new ButtonGroup();
  vWav = createRadioButton(100, 150, 60, 20, "wav", lGroup);
  vAiff = createRadioButton(160, 150, 60, 20, "aiff", lGroup);

  vCsoundProgram = createTextField2(10, 225, 250, 20, "Csound program: a path or a command name", 120, "Csound program");
  createLabel(10, 250, 120, 20, "Csound type", null);
  vCsoundType = createComboBox(135, 250, 150, 20);
  vCsoundType.addItem("Csound");
  vCsoundType.addItem("Maldonado Csound");
  vUseExternalPlayer = createTextCheckBox(135, 275, 200, 20, "Use an external player");
  vExternalPlayer = createTextField2(10, 300, 250, 20, "Command of the external player", 120, "Player");
  vBrowser = createTextField2(10, 325, 250, 20, "Command of the VRML browser", 120, "VRML browser");

  vLookAndFeel = new SettingsLookAndFeelPage(aFrame);
  vLookAndFeel.setBounds(10, 385, 380, 130);
  vLookAndFeel.createContent();
  add(vLookAndFeel);

  vMidiGeneration = createTextCheckBox(410, 45, 150, 20, "Write a MIDI file");
  vSendPgms = createTextCheckBox(560, 45, 200, 20, "Send program changes");
  vPlayerMode = createTextCheckBox(770, 45, 150, 20, "Player mode");
  vInstruments = new JTabbedPane();
  vInstruments.setBounds(405, 75, 605, 425);
  add(vInstruments);

  createLabelBorder(5, 25, 395, 155, "Csound command");
  createLabelBorder(5, 205, 395, 150, "Programs");
  createLabelBorder(5, 365, 395, 155, "Look and feel");
  createLabelBorder(403, 25, 607, 45, "MIDI file");
}

/**
 * A LoadException is printed and becomes null, so each caller checks for null and then skips its
 * Db part.
 */
private Db getDb() {
  try {
    return Db.getDb();
  } catch (LoadException e) {
    System.out.println(e);
    return null;
  }
}

/**
 * Blank or whitespace-only text becomes null, so an emptied field is stored as null and not as an
 * empty string.
 */
private String getText(JTextField aField) {
  String lText = aField.getText().trim();
  return lText.length() == 0 ? null : lText;
}

public void performCommand(JComponent aSource) {
  // The first six sources edit fSettings and its MIDI file settings, which are not saved here. Any
  // other source goes to the Db branch.
  SettingsMidiFile lMidiFile = fSettings.getSettingsMidiFile();
  if (aSource == vStereo) fSettings.setStereo(vStereo.isSelected());
  else if (aSource == vWav) fSettings.setToWav();
  else if (aSource == vAiff) fSettings.setToAiff();
  else if (aSource == vMidiGeneration) lMidiFile.setGeneration(vMidiGeneration.isSelected());
  else if (aSource == vSendPgms) lMidiFile.setSendPgms(vSendPgms.isSelected());
  else if (aSource == vPlayerMode) lMidiFile.setPlayerMode(vPlayerMode.isSelected());
  else if (getDb() != null) {
    if (aSource == vCsoundType) getDb().setCsoundType(vCsoundType.getSelectedIndex());
    else if (aSource == vUseExternalPlayer) getDb().setUseExternalPlayer(vUseExternalPlayer.isSelected());
    // This runs for every other source whenever the Db loads, so the database is saved even when
    // neither the type nor the external player changed.
    getDb().save();
  }
}

public void refreshContent(CSoundComposer aComposer) {
  lock();
  fSettings = aComposer.getSettings();
  vParams[0].refreshContent(fSettings.getCmdOutput());
  vParams[1].refreshContent(fSettings.getCmdAudio());
  vParams[2].refreshContent(fSettings.getCmdMidi());
  vParams[3].refreshContent(fSettings.getCmdOther());
  vStereo.setSelected(fSettings.getStereo());
  // getWaveType true means wav. The two buttons share a ButtonGroup and are set to opposite
  // states.
  vWav.setSelected(fSettings.getWaveType());
  vAiff.setSelected(!fSettings.getWaveType());

  Db lDb = getDb();
  if (lDb != null) {
    vCsoundProgram.setText(lDb.getCsoundProgram());
    vCsoundType.setSelectedIndex(lDb.getCsoundType());
    vUseExternalPlayer.setSelected(lDb.getUseExternalPlayer());
    vExternalPlayer.setText(lDb.getExternalPlayer());
    vBrowser.setText(lDb.getInternetBrowser());
  }
  vLookAndFeel.refreshContent(fSettings);

  SettingsMidiFile lMidiFile = fSettings.getSettingsMidiFile();
  vMidiGeneration.setSelected(lMidiFile.getGeneration());
  vSendPgms.setSelected(lMidiFile.getSendPgms());
  vPlayerMode.setSelected(lMidiFile.getPlayerMode());
  // Tabs are only ever added. With 2 tabs and 5 instruments, tabs i3, i4 and i5 are created; with
  // fewer instruments than tabs, the extra tabs stay and the next loop does not refresh them.
  for (int i = vInstruments.getTabCount(); i < lMidiFile.getInstrumentsNumber(); i++) {
    InstrumentMidiView lView = new InstrumentMidiView();
    lView.setBounds(0, 0, 600, 380);
    lView.createContent();
    vInstruments.addTab("i" + (i + 1), lView);
  }
  for (int i = 0; i < lMidiFile.getInstrumentsNumber(); i++)
    ((InstrumentMidiView) vInstruments.getComponentAt(i)).refreshContent(lMidiFile.getInstrumentMidiAt(i));
  unLock();
}

public void textChanged(JTextField aSource, DocumentEvent aEvent) {
  Db lDb = getDb();
  if (lDb == null) return;
  // Any change in one of these text fields is written to the Db and saved at once.
  if (aSource == vCsoundProgram) lDb.setCsoundProgram(getText(vCsoundProgram));
  else if (aSource == vExternalPlayer) lDb.setExternalPlayer(getText(vExternalPlayer));
  else if (aSource == vBrowser) lDb.setInternetBrowser(getText(vBrowser));
  lDb.save();
}

}
