/*
 * Edits a ScaleQuantizer through four combo boxes (scale, key, base octave, range) and draws the
 * notes of the chosen key scale on a two-octave keyboard of image labels. createContent builds the
 * widgets once. refreshContent then binds a quantizer and sets every control from it, and only
 * after that may performCommand or the refresh methods run, since they all read fScaleQuantizer. A
 * scale change resets the key to 0, rebuilds the key list and redraws the keyboard, while a key
 * change only redraws. Updates made from code are bracketed by lock and unLock.
 */
package hpkc.commonview;

import hpkc.common.KeyScale;
import hpkc.common.Scale;
import hpkc.common.ScaleQuantizer;

import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class ScaleView extends CompositePanel
{
    private JComboBox vScalesList;
    private JComboBox vKeyScalesList;
    private JComboBox vBaseOctave;
    private JComboBox vRange;

    /**
     * Null until refreshContent, yet every command and refresh method dereferences it.
     */
    private ScaleQuantizer fScaleQuantizer;

    public void createContent()
    {
        vScalesList=
            createComboBox(0,0,140,20);
        // i counts the scales so the drop-down can show them all without scrolling.
        int i=0;
        for( Enumeration e=ScaleQuantizer.enumScales(); e.hasMoreElements(); i++ )
        {
            Scale s=(Scale)e.nextElement();
            vScalesList.addItem(s.getName());
        }
        vScalesList.setMaximumRowCount(i);

        vKeyScalesList=
            createComboBox(140,0,60,20);
        vBaseOctave=
            createComboBox(200,0,100,20);
        // The item index equals the value passed to setBaseOctave, and the label shows the octave
        // number and its first semitone: index 3 gives "oct4 (36)".
        for( i=0; i<11; i++ )
            vBaseOctave.addItem("oct"+ (i+1) + " (" + (i*12)+ ")");
        vBaseOctave.setMaximumRowCount(i);

        vRange=
            createComboBox(300,0,80,20);
        // Items run from "range 1" to "range 8" and the index is one less than the range, hence
        // the +1 in performCommand and the -1 in refreshContent.
        for( i=0; i<8; i++ )
            vRange.addItem("range "+  (i+1));
        vRange.setMaximumRowCount(i);

        // Black keys are added before white ones because Swing paints earlier-added children on
        // top, so they overlap the white keys. kBlackNotePos gives their x offsets, and 20 px is
        // the keyboard's left margin.
        vBlackNotes=new JLabel[10];
        for( i=0; i<10; i++ )
        {
            vBlackNotes[i]=new JLabel(kBkey);
            vBlackNotes[i].setBounds(20+kBlackNotePos[i],25,14,28);
            this.add(vBlackNotes[i]);
        }
        // 14 white keys of 21 px make two octaves, 294 px wide starting at x=20.
        vWhiteNotes=new JLabel[14];
        for( i=0; i<14; i++ )
        {
            vWhiteNotes[i]=new JLabel(kWkey);
            vWhiteNotes[i].setBounds(20+i*21,25,21,40);
            this.add(vWhiteNotes[i]);
        }
    }

    public void performCommand(JComponent source)
    {
        if( source==vScalesList )
        {
            fScaleQuantizer.setScale(vScalesList.getSelectedIndex());
            // Key indices belong to the previous scale, so the key is reset to 0 before the key
            // list is rebuilt and selects it.
            fScaleQuantizer.setKey(0);
            refreshKeyScalesList();
            refreshDescription();
        }
        else if( source==vKeyScalesList )
        {
            fScaleQuantizer.setKey(vKeyScalesList.getSelectedIndex());
            refreshDescription();
        }
        else if( source==vBaseOctave )
            fScaleQuantizer.setBaseOctave(vBaseOctave.getSelectedIndex());
        else if( source==vRange )
            fScaleQuantizer.setRange(vRange.getSelectedIndex()+1);
    }
    
    //{{DECLARE
    private JLabel[] vWhiteNotes;
    private JLabel[] vBlackNotes;
    private final static ImageIcon kBkey=new ImageIcon("images/keyblack.jpg");
    private final static ImageIcon kBkeyh=new ImageIcon("images/keyblackh.jpg");
    private final static ImageIcon kWkey=new ImageIcon("images/keywhite.jpg");
    private final static ImageIcon kWkeyh=new ImageIcon("images/keywhiteh.jpg");
    /**
     * Offsets from the first white key's left edge for the 10 black keys of two octaves.
     */
    private static final int[] kBlackNotePos=
    {
        7+5, 32+5, 70+5, 95+5, 118+5, 154+5, 179+5, 217+5, 242+5, 265+5
    };
    //}}

    public void refreshContent(ScaleQuantizer sq)
    {
        fScaleQuantizer=sq;
        this.lock();
        vScalesList.setSelectedIndex(fScaleQuantizer.getScaleAsIndex());
        this.refreshKeyScalesList();
        this.refreshDescription();
        vBaseOctave.setSelectedIndex(fScaleQuantizer.getBaseOctave());
        // The range 1..8 maps back to combo index 0..7.
        vRange.setSelectedIndex(fScaleQuantizer.getRange()-1);
        this.unLock();
    }

    /**
     * Clears every key to its plain image, then lights each semitone listed in the current key
     * scale's value.
     */
    public void refreshDescription()
    {
        this.lock();
        for( int i=0; i<10; i++ )
            vBlackNotes[i].setIcon(kBkey);
        for( int i=0; i<14; i++ )
            vWhiteNotes[i].setIcon(kWkey);

        KeyScale ks=fScaleQuantizer.getScale().getKeyScale(fScaleQuantizer.getKey());
        int[] down=ks.getValue();
        // Semitones 0 to 23 span the two drawn octaves in the white/black pattern of a piano
        // keyboard. Values outside that range match no case and are not shown. Example: {0,4,7,12}
        // lights white keys 0, 2, 4 and 7.
        for( int i=0; i<down.length; i++ )
            switch(down[i])
            {
            case 0: vWhiteNotes[0].setIcon(kWkeyh); break;
            case 1: vBlackNotes[0].setIcon(kBkeyh); break;
            case 2: vWhiteNotes[1].setIcon(kWkeyh); break;
            case 3: vBlackNotes[1].setIcon(kBkeyh); break;
            case 4: vWhiteNotes[2].setIcon(kWkeyh); break;
            case 5: vWhiteNotes[3].setIcon(kWkeyh); break;
            case 6: vBlackNotes[2].setIcon(kBkeyh); break;
            case 7: vWhiteNotes[4].setIcon(kWkeyh); break;
            case 8: vBlackNotes[3].setIcon(kBkeyh); break;
            case 9: vWhiteNotes[5].setIcon(kWkeyh); break;
            case 10: vBlackNotes[4].setIcon(kBkeyh); break;
            case 11: vWhiteNotes[6].setIcon(kWkeyh); break;
            case 12: vWhiteNotes[7].setIcon(kWkeyh); break;
            case 13: vBlackNotes[5].setIcon(kBkeyh); break;
            case 14: vWhiteNotes[8].setIcon(kWkeyh); break;
            case 15: vBlackNotes[6].setIcon(kBkeyh); break;
            case 16: vWhiteNotes[9].setIcon(kWkeyh); break;
            case 17: vWhiteNotes[10].setIcon(kWkeyh); break;
            case 18: vBlackNotes[7].setIcon(kBkeyh); break;
            case 19: vWhiteNotes[11].setIcon(kWkeyh); break;
            case 20: vBlackNotes[8].setIcon(kBkeyh); break;
            case 21: vWhiteNotes[12].setIcon(kWkeyh); break;
            case 22: vBlackNotes[9].setIcon(kBkeyh); break;
            case 23: vWhiteNotes[13].setIcon(kWkeyh); break;
            }
        this.unLock();
    }

    /**
     * Rebuilds the key combo from the current scale's key scales, then selects the quantizer's
     * key.
     */
    public void refreshKeyScalesList()
    {
        this.lock();
        Scale s=fScaleQuantizer.getScale();
        if( vKeyScalesList.getItemCount()!=0 )
            vKeyScalesList.removeAllItems();
        int i=0;
        for( Enumeration e=s.enumKeyScales(); e.hasMoreElements(); i++ )
        {
            KeyScale ks=(KeyScale)e.nextElement();
            vKeyScalesList.addItem(ks.getName());
        }
        // The row count is set only when the scale has at least one key scale.
        if( i!=0 )
            vKeyScalesList.setMaximumRowCount(i);
        vKeyScalesList.setSelectedIndex(fScaleQuantizer.getKey());
        this.unLock();
    }
}
