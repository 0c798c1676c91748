/*
 * Settings page with four radio buttons in one ButtonGroup. Selecting a button sets the Swing look
 * and feel by class name and reapplies UI delegates across the owning frame. refreshContent stores
 * the settings and selects the Metal button inside lock/unLock.
 */
package hpkc.commonview;

import hpkc.common.Settings;

import java.awt.Graphics;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class SettingsLookAndFeelPage extends CompositePanel
{
    public void createContent()
    {
        ButtonGroup bg=new ButtonGroup();
        vMetal=
            this.createRadioButton(10,10,100,20,"Metal",bg);
        vMotif=
            this.createRadioButton(10,40,100,20,"Motif",bg);
        vWindow=
            this.createRadioButton(10,70,100,20,"Windows",bg);
        vMac=
            this.createRadioButton(10,100,100,20,"Mac",bg);
    }

    /**
     * UIManager.setLookAndFeel throws if the class cannot be loaded or is unsupported on the
     * running platform. The error is reported on standard error and the current look and feel
     * stays.
     */
    public void changeLookAndFeel(String lf)
    {
        try
        {
            UIManager.setLookAndFeel(lf);
            // Without this, components already shown keep their old UI delegates; only the tree of
            // the frame given to the constructor is updated.
            SwingUtilities.updateComponentTreeUI(fFrame);
        }
        catch( Exception exc )
        {
            System.err.println("Could not load LookAndFeel: "+lf);
        }
    }

    /**
     * Builds a radio button with a Command listener bound to this page, joins it to the group and
     * adds it at the given bounds.
     */
    public JRadioButton createHelper(ButtonGroup bg,String description,int x,int y,int w,int h)
    {
        JRadioButton r=new JRadioButton(description);
        r.setBounds(x,y,w,h);
        r.addActionListener(new Command(this,r));
        bg.add(r);
        this.add(r);
        return r;
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        this.getBounds();

        g.setColor(kBkgColor);
    }

    private Settings fSettings;
    private JFrame fFrame;

    /**
     * The frame is the root whose component tree is refreshed after a look-and-feel change.
     */
    public SettingsLookAndFeelPage(JFrame frame)
    {
        fFrame=frame;
    }

    //{{DECLARE
    private JRadioButton vMetal;
    private JRadioButton vMotif;
    private JRadioButton vWindow;
    private JRadioButton vMac;
    //}}

    public void performCommand(JComponent source)
    {
        if( source==vMetal )
        {
            // Acts only when the clicked button ends up selected.
            if( vMetal.isSelected() )
                this.changeLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        }
        else if( source==vMotif )
        {
            if( vMotif.isSelected() )
                this.changeLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
        }
        else if( source==vWindow )
        {
            if( vWindow.isSelected() )
                this.changeLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
        else if( source==vMac )
        {
            if( vMac.isSelected() )
                this.changeLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
    }

    public void refreshContent(Settings settings)
    {
        this.lock();
        fSettings=settings;
        vMetal.setSelected(true);
        this.unLock();
    }
}
