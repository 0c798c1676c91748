/*
 * Panel for one sound source, holding a generator chooser, detune and amplitude sliders,
 * pitch-control and amplitude-envelope buttons with labels, and two modulator switchers. The
 * detailed editors (generator, envelope and pitch control) are created on demand, attached to the
 * parent HPKInstrumentView at a shared 675x350 rectangle, and displayed through fParent.showView.
 * createContent must run first, since it sets fParent and builds every control. refreshContent
 * must then supply the SoundSource before painting or refreshUI, both of which read fSoundSource.
 * refreshUI shows only the controls that the current generator accepts.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SoundGenerator;
import hpkc.module.SoundSource;
import hpkc.synthe.HPKInstrumentView;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 *  Vue de la source sonore
 * @see hpkc.module.SoundSource 
 */

public class SoundSourceView extends CompositePanel implements ModuleClassListener {

    private SoundSource fSoundSource;

    private SynSliderView vPitchTuning;
    private SynSliderView vAmplitude;

    private GeneratorView vCurrentGeneratorView;
    /**
     * Caches one GeneratorView per generator class name, so switching back to a class reuses its
     * view.
     */
    private Hashtable vGeneratorViews = new Hashtable();
    private EnveloppeView vEnveloppeView;
    private JButton vAmplitudeButton;
    private JLabel vAmplitudeName;
    private HPKInstrumentView fParent;
    private ModuleClassPanel vGeneratorChoice;
    private ModulatorSwitcherView vModulator1Switcher;
    private ModulatorSwitcherView vModulator2Switcher;
    private PitchControlView vPitchControl;
    private JCheckBox vPitchState;
    private JButton vPitchButton;
    private JLabel vPitchName;
    private JButton vGeneratorButton;
    private JLabel vMod1State;
    private JLabel vMod2State;

    public SoundSourceView() {
    }

    /**
     * Updates both the short label on this panel and the long title held by the parent for the
     * current envelope.
     */
    public void amplitudeControlHasChanged() {
        vAmplitudeName.setText(fSoundSource.getEnveloppe().getEnv().getShortDescription());
        fParent.updateParamaterTitle("Source " + fSoundSource.getIndex() + " - Amplitude control - " + fSoundSource.getEnveloppe().getEnv().getDescription());
    }

    /**
     * A null generator leaves the source unchanged, but the UI is still refreshed and the
     * generator view is shown again.
     */
    public void changeSoundGenerator(SoundGenerator gen) {
        if (gen != null) {
            fSoundSource.setGenerator(gen);
        }
        refreshUI();
        refreshAndShowGeneratorView();
    }

    /**
     * num selects the button image and forms the "source"+num prefix handed to both switchers,
     * with modulator index 1 or 2.
     */
    public void createContent(int num, HPKInstrumentView parent) {
        fParent = parent;
        vGeneratorButton = createImageButton(2, 2, "images/soundgen" + num, null);

        vGeneratorChoice = new ModuleClassPanel("Sound Generators", this, false);
        vGeneratorChoice.setBounds(55, 2, 230, 18);
        add(vGeneratorChoice);
        vGeneratorChoice.createContent();

        vPitchTuning = new SynSliderView();
        add(vPitchTuning);

        vAmplitude = new SynSliderView();
        add(vAmplitude);

        vModulator1Switcher = new ModulatorSwitcherView();
        vModulator1Switcher.setBounds(10, 93, 100, 18);// Mettre modulator1 en bas à gauche
        vModulator1Switcher.createContent(fParent, "source" + num, 1);
        add(vModulator1Switcher);
        // The state icon sits just right of its switcher and starts off; refreshUI switches it
        // between kModOn and kModOff.
        vMod1State = createImageLabel(110, 93, 18, 18, kModOff);

        vModulator2Switcher = new ModulatorSwitcherView();
        vModulator2Switcher.setBounds(150, 93, 100, 18);    
        vModulator2Switcher.createContent(fParent, "source" + num, 2);
        add(vModulator2Switcher);
        vMod2State = createImageLabel(250, 93, 18, 18, kModOff);

        // The pitch row starts at (10,70) and the amplitude row at (150,70); paintComponent fills
        // gray strips behind these same rectangles.
        vPitchState = createOnOff(10, 70);
        vPitchButton = createImageButton(28, 70, "images/pitchctrl", null);
        vPitchName = new JLabel();
        vPitchName.setFont(kSmallFont);
        vPitchName.setBackground(kGrayColor);
        vPitchName.setForeground(Color.white);
        getBounds();
        vPitchName.setBounds(63, 68, 100, 18);
        add(vPitchName);

        vAmplitudeButton = createImageButton(150, 70, "images/ampctrl", null);
        vAmplitudeName = new JLabel();
        vAmplitudeName.setFont(kSmallFont);
        vAmplitudeName.setBackground(kGrayColor);
        vAmplitudeName.setForeground(Color.white);
        vAmplitudeName.setBounds(185, 68, 100, 18);
        add(vAmplitudeName);

    }

    /**
     * Any index other than 1 or 2 is ignored.
     */
    public void displayModulatorInNavigator(int index) {
        switch (index) {
        case 1:
            vModulator1Switcher.displayInNavigator();
            break;

        case 2:
            vModulator2Switcher.displayInNavigator();
            break;

        default:
            break;
        }
    }

    /**
     * Created once and added to fParent rather than this panel, so it occupies the parent's shared
     * editor area, like the generator and pitch views.
     */
    public EnveloppeView getEnveloppeView() {
        if (vEnveloppeView == null) {
            vEnveloppeView = new EnveloppeView();
            fParent.getBounds();
            vEnveloppeView.setBounds(335, 340, 675, 350);
            vEnveloppeView.createContent(this);
            fParent.add(vEnveloppeView);
        }
        return vEnveloppeView;
    }

    /**
     * New views start hidden, so one appears only when fParent.showView displays it.
     */
    public GeneratorView getGeneratorView(SoundGenerator gen) {
        String name = gen.getClass().getName();
        GeneratorView v = null;
        v = (GeneratorView) vGeneratorViews.get(name);
        if (v == null) {
            v = (GeneratorView) gen.createView();
            fParent.getBounds();
            v.setBounds(335, 340, 675, 350); 
            v.setVisible(false);
            vGeneratorViews.put(name, v);
            fParent.add(v);
        }
        return v;
    }

    public PitchControlView getPitchView() {
        if (vPitchControl == null) {
            fParent.getBounds();
            vPitchControl = new PitchControlView();
            vPitchControl.setBounds(335, 340, 675, 350);
            vPitchControl.createContent(this);
            fParent.add(vPitchControl);
        }
        return vPitchControl;
    }

    /**
     * If the cast or handleCreateNew throws, the error is shown in a dialog and
     * changeSoundGenerator is not called.
     */
    public void newModuleInstance(Object o) {
        SoundGenerator gen;
        try {
            gen = (SoundGenerator) o;
            gen.handleCreateNew();
            changeSoundGenerator(gen);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Each 118x18 gray strip is drawn only when the generator accepts that feature, which matches
     * the rows that refreshUI shows.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        kFond2.paintIcon(this, g, 0, 0);
        g.setColor(kGrayColor);
        SoundGenerator sg =fSoundSource.getGenerator();
        if (sg.acceptPitchModulation()) {
            g.fillRect(10, 70, 118, 18);
        }
        if (sg.acceptEnveloppe()) {
            g.fillRect(150, 70, 118, 18);
        }
    }

    public void performCommand(JComponent o) {
        if (o == vGeneratorButton) {
            refreshAndShowGeneratorView();
        } else if (o == vAmplitudeButton) {
            refreshAndShowEnveloppeView();
        } else if (o == vPitchState) {
            // The checkbox writes straight into the model's pitch-control state; nothing else on
            // the panel changes.
            fSoundSource.getPitchControl().setState(vPitchState.isSelected());
        } else if (o == vPitchButton) {
            refreshAndShowPitchControlView();
        } else {
            super.performCommand(o);
        }
    }

    public void pitchControlHasChanged() {
        vPitchName.setText(fSoundSource.getPitchControl().getModule().getShortDescription());
        fParent.updateParamaterTitle("Source " + fSoundSource.getIndex() + " - Pitch control - " + fSoundSource.getPitchControl().getModule().getDescription());
    }


    /**
     * The key strings tell a source's three editors apart; for source 2 they are "source2",
     * "source2amp" and "source2pitch".
     */
    public void refreshAndShowEnveloppeView() {
        vEnveloppeView = getEnveloppeView();
        vEnveloppeView.refreshContent(fSoundSource.getEnveloppe());
        fParent.showView(vEnveloppeView, "source" + fSoundSource.getIndex() + "amp", "Source " + fSoundSource.getIndex() + " - Amplitude control - " + fSoundSource.getEnveloppe().getEnv().getDescription());
    }

    public void refreshAndShowGeneratorView() {
        SoundGenerator gen = fSoundSource.getGenerator();
        GeneratorView v = getGeneratorView(gen);
        v.refreshContent(gen);
        fParent.showView(v, "source" + fSoundSource.getIndex(), "Source " + fSoundSource.getIndex() + " - " + gen.getDescription());
    }

    public void refreshAndShowPitchControlView() {
        vPitchControl = getPitchView();
        vPitchControl.refreshContent(fSoundSource.getPitchControl());
        fParent.showView(vPitchControl, "source" + fSoundSource.getIndex() + "pitch", "Source " + fSoundSource.getIndex() + " - Pitch control - " + fSoundSource.getPitchControl().getModule().getDescription());
    }

    public void refreshContent(SoundSource ssource) {
        fSoundSource = ssource;
        refreshUI();
    }

    /**
     * Each feature row is refreshed and shown only when the generator accepts that feature;
     * otherwise it is hidden and its model value is not read. For example, with a generator that
     * refuses pitch modulation, the pitch checkbox, button and label are hidden and
     * getPitchControl is never called here.
     */
    public void refreshUI() {
        lock();
        SoundGenerator gen = fSoundSource.getGenerator();
        vGeneratorChoice.refreshContent(gen);
        if (gen.acceptPitchTuning()) {
            vPitchTuning.refreshContent(2, 25, fSoundSource.getSynParam("detune"));
            vPitchTuning.setVisible(true);
        } else {
            vPitchTuning.setVisible(false);
        }
        if (gen.acceptAmplitude()) {
            vAmplitude.refreshContent(2, 45, fSoundSource.getSynParam("amp"));
            vAmplitude.setVisible(true);
        } else {
            vAmplitude.setVisible(false);
        }

        if (gen.acceptEnveloppe()) {
            vAmplitudeName.setText(fSoundSource.getEnveloppe().getEnv().getShortDescription());
            vAmplitudeButton.setVisible(true);
            vAmplitudeName.setVisible(true);
        } else {
            vAmplitudeButton.setVisible(false);
            vAmplitudeName.setVisible(false);
        }

        if (gen.acceptPitchModulation()) {
            vPitchState.setSelected(fSoundSource.getPitchControl().getState());
            vPitchName.setText((fSoundSource.getPitchControl().getModule().getShortDescription()));
            vPitchName.setVisible(true);
            vPitchButton.setVisible(true);
            vPitchState.setVisible(true);
        } else {
            vPitchState.setVisible(false);
            vPitchButton.setVisible(false);
            vPitchName.setVisible(false);
        }
        // A modulator switcher gets a "Source n" extra title and the source's modulator only when
        // the generator accepts that modulator.
        if (fSoundSource.getGenerator().acceptModulator1()) {
            vModulator1Switcher.setExtraTitle("Source " + fSoundSource.getIndex());
            vModulator1Switcher.refreshContent(fSoundSource.getModulator1());
            vMod1State.setVisible(true);
            vModulator1Switcher.setVisible(true);
            // The icon shows whether the generator currently uses modulator 1, separately from
            // whether it accepts one.
            if (fSoundSource.getGenerator().useModulator(1)) {
                vMod1State.setIcon(kModOn);
            } else {
                vMod1State.setIcon(kModOff);
            }
        } else {
            vModulator1Switcher.setVisible(false);
            vMod1State.setVisible(false);
        }
        if (fSoundSource.getGenerator().acceptModulator2()) {
            vModulator2Switcher.setExtraTitle("Source " + fSoundSource.getIndex());
            vModulator2Switcher.refreshContent(fSoundSource.getModulator2());
            vMod2State.setVisible(true);
            vModulator2Switcher.setVisible(true);
            if (fSoundSource.getGenerator().useModulator(2)) {
                vMod2State.setIcon(kModOn);
            } else {
                vMod2State.setIcon(kModOff);
            }
        } else {
            vModulator2Switcher.setVisible(false);
            vMod2State.setVisible(false);
        }
        unLock();
    }
}
