/*
 * Panel that edits a CsoundInstrumentOutput. It holds a direct switch, a direct-level slider,
 * eight effect-bus switches and gain sliders in two columns of four, and two tube images that show
 * which route is active. createContent builds the widgets, refreshContent binds an output and
 * places the sliders, performCommand writes switch changes back to the output, and configUI
 * updates the tubes.
 */
package hpkc.csoundsynthe;

import hpkc.commonview.CompositePanel;
import hpkc.moduleview.SynSliderView;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class CsoundInstrumentOutputView extends CompositePanel {
public CsoundInstrumentOutputView() {
    super();
}
/**
 * Adds a horizontal tube image 7 pixels high and l pixels long.
 */
public JLabel addTubeH(int x,int y,int l) {
    JLabel r = new JLabel(kTubeH);
    r.setBounds(x,y,l,7);
    add(r);
    return r;
}
/**
 * Adds a vertical tube image 7 pixels wide and l pixels long.
 */
public JLabel addTubeV(int x,int y,int l) {
    JLabel r = new JLabel(kTubeV);
    r.setBounds(x,y,7,l);
    add(r);
    return r;
}
/**
 * Shows exactly one tube: the long one when the signal is direct, the short one otherwise.
 */
public void configUI() {
    if (fOutput.getDirect()) {
        vTubeDirect.setVisible(true);
        vTubeNonDirect.setVisible(false);
        } else {
        vTubeDirect.setVisible(false);
        vTubeNonDirect.setVisible(true);
        }
}
public void createContent() {
    setBackground(Color.black);
    getBounds();
                createLabel(30,55,140,20,"output signal is direct",null);
                vDirect = createOnOff(175,55);
                createLabel(30,85,140,20,"output signal is aoutmix",null);
                
                vDirectLevel = new SynSliderView();
                add(vDirectLevel);        
                vEffectLevel = new SynSliderView[8];
                for (int i = 0; i < 8; i++) {
                        vEffectLevel[i] = new SynSliderView();
                        add(vEffectLevel[i]);
                }
                vEffectBus = new JCheckBox[8];
                
                // effect bus switches in two columns of four
                int y0 = 145, y = y0, x0 = 300,x = x0;
                // Layout trace: switches 0 to 3 sit at x 300 and y 145, 170, 195 and 220. After i
                // == 3, x becomes 505 and y becomes 45, so switches 4 to 7 land at 45 + i*25,
                // which is again 145 to 220, in a second column.
                for (int i = 0; i < 8; i++) {
                        vEffectBus[i]=createOnOff(x,y+i*25);
                        if (i==3) {
                                x+=205;
                                y=45;
                        }
                };
              vTubeDirect = addTubeH(195,61,300);
              vTubeNonDirect = addTubeH(195,90,100);
}
public void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(Color.lightGray);
    getBounds();
    g.fillRect(20,50,195,60);
    kFond7.paintIcon(this,g,295,80);
    kFond7b.paintIcon(this,g,500,123);
};
public void performCommand(JComponent co) {
    super.performCommand(co);
    if (co==vDirect) {
        // The tubes are reconfigured right after the change so the picture follows the switch.
        fOutput.setDirect(vDirect.isSelected());
        configUI();
        return;
        }
    // The position of the switch in the array is the bus index passed to the output.
    for (int i = 0; i < 8; i++) {
        if (co==vEffectBus[i]) {
        fOutput.setEffectBusAt(i,vEffectBus[i].isSelected());
        return;
        }
    }
}
public void refreshContent(CsoundInstrumentOutput o) {
    lock();
    fOutput = o;
    vDirect.setSelected(fOutput.getDirect());
    vDirectLevel.refreshContent(300,100,fOutput.getDirectLevel());        
    // Same two-column pattern as the switches, shifted 25 pixels right: sliders go at x 325 and
    // then 530, on the same rows.
    int y0 = 145, x0 = 325,x = x0,y=y0;
    for (int i = 0; i < 8; i++) {
        // The bus state and gain arrays are read by the same index as the switches, so each needs
        // at least eight entries.
        vEffectBus[i].setSelected(fOutput.getEffectOutput().getEffectBusState()[i]);
        vEffectLevel[i].refreshContent(x,y+i*25,fOutput.getEffectOutput().getEffectBusGain()[i]);                
        if (i==3) {
                                x+=205;
                                y=45;
                        }
    }
        configUI();
    unLock();
}
private CsoundInstrumentOutput fOutput;
private JCheckBox vDirect;
private SynSliderView vDirectLevel;
private JCheckBox vEffectBus[];
private SynSliderView vEffectLevel[];
/**
 * The images are loaded from relative file paths.
 */
public static final ImageIcon kTubeH = new ImageIcon("images/tubeh.jpg");
public static final ImageIcon kTubeV = new ImageIcon("images/tubev.jpg");
public static final ImageIcon kFond7b = new ImageIcon("images/fondm7b.jpg");
public JLabel vTubeNonDirect;
private JLabel vTubeDirect;
}
