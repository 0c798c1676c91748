/*
 * Draws a background image and places image buttons for eight instruments, eight global effects,
 * eight structures, sixteen graphical objects and four keyboards, along with a score-length
 * checkbox and text field. createContent must run before performCommand or the refresh methods,
 * because they index into the button arrays it builds. On each repaint, paintComponent reads the
 * score, orchestra and scene and draws lines between buttons. The lines show which instrument each
 * structure uses, which global effects each instrument uses, and which structures and keyboards
 * each object is tied to. performCommand maps a clicked button to its index and asks the
 * composition view to open the matching editor, while refreshContent syncs the length controls and
 * button icons with the model.
 */
package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.Instrument;
import hpkc.common.Score;
import hpkc.common.Structure;
import hpkc.vrml.VrmlObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 *    Provides an overview of the composition (instruments, structures,
 *    effects, etc.) and serves to go to the other more specialized
 *    views.
 */

public class SynopticView extends NavigationView {

private JCheckBox vUseLength;
private JTextField vLength;
private JButton[] vEffectsButtons;
private JButton[] vInstrumentButtons;
private JButton[] vStructureButtons;
private JButton[] vVrmlObjButtons;
private JButton[] vKeyboards;

public static final transient ImageIcon kFond = new ImageIcon("images/main2.jpg");

/**
 * Positions of the eight global-effect buttons; paintComponent also uses them as the end points of
 * instrument-to-effect lines.
 */
private static final transient int[] kEx = {650, 687, 715, 720, 711, 681, 636, 581};
private static final transient int[] kEy = {173, 214, 259, 310, 361, 406, 447, 472};
/**
 * Positions of the eight structure buttons; a structure's index in the score indexes these
 * directly, so the score can hold no more than eight structures.
 */
private static final transient int[] kSx = {453, 389, 328, 281, 257, 263, 280, 316};
private static final transient int[] kSy = { 76,  95, 122, 170, 223, 284, 336, 386};
/**
 * Positions of the sixteen graphical-object buttons, in button order.
 */
private static final transient int[] kVOx = {354, 312, 267, 222, 179, 143, 119, 108, 108, 116, 133, 158, 193, 229, 269, 310};
private static final transient int[] kVOy = { 27,  41,  60,  82, 107, 144, 185, 227, 268, 307, 347, 384, 418, 443, 465, 480};

public void buildEffectsButtons() {
  vEffectsButtons = new JButton[8];

  for (int i = 0; i < 8; i++)
    vEffectsButtons[i] = createImageButton(kEx[i], kEy[i], new StringBuffer("images/effectbut").append(i + 1).toString(), new StringBuffer("Edit Global Effect ").append(i + 1).toString());
}

public void buildInstrumentButtons() {
  vInstrumentButtons = new JButton[8];

  // Instrument buttons are not placed from a table: each step moves 14 left and 35 down, so
  // instrument 3 (i = 2) sits at (496, 204), and paintComponent repeats this arithmetic to find
  // line end points.
  int x = 524, y = 134;
  for (int i = 0; i < 8; i++) {
    vInstrumentButtons[i] = createImageButton(x, y, new StringBuffer("images/inst").append(i + 1).toString(), new StringBuffer("Edit Instrument ").append(i + 1).toString());

    x -= 14;
    y += 35;
  }
}

public void buildKeyboardButtons() {
  vKeyboards = new JButton[4];

  for (int i = 0; i < 4; i++) {
    // Keyboard k sits at (15 + 20k, 370 + 30k); all four share one image and differ only in their
    // tooltip.
    vKeyboards[i] = createImageButton(15 + 20 * i, 370 + 30 * i, "images/keyb", new StringBuffer("Edit MIDI performance ").append(i + 1).toString());
  }
}

public void buildStructureButtons() {
  vStructureButtons = new JButton[8];

  for (int i = 0; i < 8; i++) {
    vStructureButtons[i] = createImageButton(kSx[i], kSy[i], new StringBuffer("images/st").append(i + 1).toString(), new StringBuffer("Edit Structure ").append(i + 1).toString());
  }
}

public void buildVrmlObjButtons() {
  vVrmlObjButtons = new JButton[16];

  ImageIcon img = new ImageIcon("images/synoptvrml.jpg");

  for (int i = 0; i < 16; i++) {
    vVrmlObjButtons[i] = createImageButton(kVOx[i], kVOy[i], "images/synoptvrml", new StringBuffer("Edit graphical object ").append(i + 1).toString());
  }
}

public void createContent(CompositionView aView) {
  super.createContent(aView);

  vUseLength = createOnOff(10, 40, 85, 18, "Score length");
  vUseLength.setFont(kSmallFont);
  vUseLength.setForeground(Color.white);
  vUseLength.setToolTipText("Force the overall score length to this value");

  vLength = createTextField(95, 40, 50, 18, "Score total length", null);
  vLength.setForeground(Color.black);
  vLength.setBorder(null);

  buildInstrumentButtons();
  buildEffectsButtons();
  buildStructureButtons();
  buildVrmlObjButtons();
  buildKeyboardButtons();

  setTitle("Composition structure");
}

public void paintComponent(Graphics g) {
  super.paintComponent(g);
  Rectangle aDim = getBounds();

  // let's draw the panel

  kFond.paintIcon(this, g, 0, 0);

  // let's draw the lines linking instruments, structures and effects

  g.setColor(Color.white);

  int x = 524, y = 134;

  // Structure i is joined to the button of the instrument it uses; for instrument index 2 the line
  // ends at (524 - 28, 134 + 70 + 15) = (496, 219).
  int nStruct = getComposer().getScore().getNumberOfStructure();
  for (int i = 0; i < nStruct; i++) {
    int index = getComposer().getScore().getStructure(i).getInstrument();

    g.drawLine(kSx[i] + 24, kSy[i] + 15, x - index * 14, y + index * 35 + 15);
  }

  g.setColor(Color.blue);
  int nEff = getComposer().getOrchestra().getNumberOfGlobalEffects();
  Enumeration e = getComposer().getOrchestra().enumInstruments();
  // index counts instruments in enumeration order, so that order must match the order of the
  // instrument buttons.
  int index = 0;

  while (e.hasMoreElements()) {
    Instrument anInst = (Instrument) e.nextElement();

    for (int i = 0; i < nEff; i++)
      if (anInst.useGlobalEffect(i)) g.drawLine(x + 24 - index * 14, y + index * 35 + 15, kEx[i], 15 + kEy[i]);

    index++;
  }

  g.setColor(Color.white);
  g.setFont(kSmallFont);

  // let's draw the vrml objects numbers

  for (int i = 0; i < 8; i++) g.drawString(String.valueOf(i + 1), kVOx[i] - 10, kVOy[i]);

  // Label offsets change by group so the labels clear their buttons: objects 1 to 8 are 10 left, 9
  // is also 10 down, 10 to 13 are 15 left and 10 down, 14 and 15 are 20 down, and 16 is 25 down.
  g.drawString(String.valueOf(9), kVOx[8] - 10, kVOy[8] + 10);

  for (int i = 9; i < 13; i++) g.drawString(String.valueOf(i + 1), kVOx[i] - 15, kVOy[i] + 10);

  for (int i = 13; i < 15; i++) g.drawString(String.valueOf(i + 1), kVOx[i] - 15, kVOy[i] + 20);

  g.drawString(String.valueOf(16), kVOx[15] - 15, kVOy[15] + 25);

  // let's draw the lines linking vrml objects to structures and MIDI performances

  int index2 = 0;
  // index2 follows the scene's enumeration, so object n's lines start at (15, 15) inside button n;
  // keyboard lines start at (40, 10) inside the keyboard button, so keyboard 0 gives (55, 380).
  Enumeration e2 = getComposer().getScene().enumVrmlObjects();

  while (e2.hasMoreElements()) {
    VrmlObject anObj = (VrmlObject) e2.nextElement();

    for (int i = 0; i < nStruct; i++)
      if (anObj.linkToStructure(i)) g.drawLine(kVOx[index2] + 15, kVOy[index2] + 15, kSx[i] + 15, kSy[i] + 12);

    for (int i = 0; i < 4; i++)
      if (anObj.controlledByMIDIPerformance(i)) g.drawLine(55 + 20 * i, 380 + 30 * i, kVOx[index2] + 15, kVOy[index2] + 15);

    index2++;
  }
}

public void performCommand(JComponent aComp) {
  if (aComp == vUseLength) {
    getComposer().getScore().setUseLength(vUseLength.isSelected());
    return;
  }

  // Effect button i opens index (instrument count - global effect count) + i; with 12 instruments
  // and 8 global effects, button 0 opens index 4 and button 7 opens index 11.
  int nGlobalEff = getComposer().getOrchestra().getNumberOfInstruments() - getComposer().getOrchestra().getNumberOfGlobalEffects();
  for (int i = 0; i < vEffectsButtons.length; i++) {
    if (aComp == vEffectsButtons[i]) {
      fCompositionView.switchToEffectView(nGlobalEff + i);
      return;
    }
  }

  for (int i = 0; i < vInstrumentButtons.length; i++) {
    if (aComp == vInstrumentButtons[i]) {
      fCompositionView.switchToInstrumentView(i);
      return;
    }
  }

  for (int i = 0; i < vStructureButtons.length; i++) {
    if (aComp == vStructureButtons[i]) {
      fCompositionView.switchToStructureView(i);
      return;
    }
  }

  for (int i = 0; i < vVrmlObjButtons.length; i++) {
    if (aComp == vVrmlObjButtons[i]) {
      fCompositionView.switchToVrmlObjectView(i);
      return;
    }
  }

  for (int i = 0; i < vKeyboards.length; i++) {
    if (aComp == vKeyboards[i]) {
      // The keyboard's index is not passed on; all four buttons open the same view.
      fCompositionView.switchToKeyboardView();
      return;
    }
  }

  super.performCommand(aComp);
}

public void refreshContent(CSoundComposer aComposer) {
  super.refreshContent(aComposer);

  // Setting the field and checkbox fires their listeners, and TextListener skips its callback
  // while the panel reports isLocked(). Because these updates sit between lock() and unLock(), the
  // refresh does not write the length back into the score.
  lock();
  vLength.setText(String.valueOf(getComposer().getScore().getLength()));
  vUseLength.setSelected(getComposer().getScore().isUseLength());

  refreshStructureButtons();
  refreshVrmlButtons();
  unLock();
}

// draw the buttons related to structures according to their 'active' state.

public void refreshStructureButtons() {
  // Button index follows the structure enumeration. An active structure gets st{n}h.jpg as both
  // its normal and selected icon, and any other structure gets st{n}.jpg, so an active structure 3
  // shows images/st3h.jpg.
  Score aScore = fComposer.getScore();

  int index = 0;
  Enumeration e = aScore.enumStructures();

  while (e.hasMoreElements()) {
    Structure aStructure = (Structure) e.nextElement();

    if (aStructure.isActive()) {
      vStructureButtons[index].setIcon(new ImageIcon(new StringBuffer("images/st").append(index + 1).append("h.jpg").toString()));
      vStructureButtons[index].setSelectedIcon(new ImageIcon(new StringBuffer("images/st").append(index + 1).append("h.jpg").toString()));
    } else {
      vStructureButtons[index].setIcon(new ImageIcon(new StringBuffer("images/st").append(index + 1).append(".jpg").toString()));
      vStructureButtons[index].setSelectedIcon(new ImageIcon(new StringBuffer("images/st").append(index + 1).append(".jpg").toString()));
    }

    index++;
  }
}

// draw the buttons related to vrml objects according to their 'active' state.

public void refreshVrmlButtons() {
  // Both icons are loaded once and shared by all buttons; an object whose getState() is true gets
  // the highlighted image.
  int index = 0;

  ImageIcon unselIcon = new ImageIcon("images/synoptvrml.jpg");
  ImageIcon selIcon = new ImageIcon("images/synoptvrmlh.jpg");

  Enumeration e = getComposer().getScene().enumVrmlObjects();
  while (e.hasMoreElements()) {
    VrmlObject anObj = (VrmlObject) e.nextElement();

    if (anObj.getState()) {
      vVrmlObjButtons[index].setIcon(selIcon);
      vVrmlObjButtons[index].setSelectedIcon(selIcon);
    } else {
      vVrmlObjButtons[index].setIcon(unselIcon);
      vVrmlObjButtons[index].setSelectedIcon(unselIcon);
    }

    index++;
  }
}

public void textChanged(JTextField aText, DocumentEvent e) {
  if (aText == vLength) {
    try {
      // Partial input makes checkDoubleValue throw NumberFormatException, which is swallowed, so
      // the score keeps its previous length until the text parses.
      getComposer().getScore().setLength(checkDoubleValue(vLength));
    } catch (NumberFormatException ex) { }

    return;
  }
}

}
