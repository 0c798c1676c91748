/*
 * Toolbar that edits, in place, the SegmentPoint vector it shares with a MaskEditorView. It can
 * move all points in time so the first lands on a typed time, or shift all values up or down by a
 * typed amount. After each edit the editor is invalidated, validated, repainted and asked to
 * update its segment function, so it picks up the changed points. Text edits enable or disable the
 * buttons, and + and - are enabled only when the step keeps every value within 0..127.
 * refreshContent must supply the points before any command.
 */
package hpkc.commonview;

import hpkc.common.SegmentPoint;

import java.awt.Color;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SegmentToolPanel extends CompositePanel
{
    private JButton vApplyTime;
    private MaskEditorView fMaskEditorView;
    private Vector fSegmentPoints;

    public SegmentToolPanel(MaskEditorView mew)
    {
        fMaskEditorView=mew;
    }

    private JTextField vNewTime;
    private JTextField vNewValue;
    private JButton vApplyValuePlus;
    private JButton vApplyValueMoins;

    public void createContent()
    {
        vNewTime=
            createTextField2(0,0,60,20,null,100,
                             "translate to time");
        vNewTime.setText("0");

        vApplyTime=
            createTextButton(160,0,70,20,"Apply");

        vNewValue=
            createTextField2(250,0,60,20,null,70,
                             "add value");
        vNewValue.setText("0");

        Insets ins=new Insets(0,0,0,0);
        vApplyValuePlus=
            createTextButton(380,0,20,20,"+");
        vApplyValuePlus.setMargin(ins);
        vApplyValueMoins=
            createTextButton(400,0,20,20,"-");
        vApplyValueMoins.setMargin(ins);
    }

    /**
     * Enables + only if the highest value plus val stays at or below 127, and - only if the lowest
     * value minus val stays at or above 0. Example: values 10 to 100 with val 30 give 130 and -20,
     * so both are disabled. With no points, min stays 127 and max stays 0, so both depend only on
     * val being at most 127.
     */
    public void enableApplyValueButton(double val)
    {
        double min=127, max=0;
        for( Enumeration e=fSegmentPoints.elements(); e.hasMoreElements(); )
        {
            SegmentPoint sp=(SegmentPoint)e.nextElement();
            min=Math.min(min,sp.v);
            max=Math.max(max,sp.v);
        }

        // keep all values within 0..127
        if( max+val<=127 )
            vApplyValuePlus.setEnabled(true);
        else
            vApplyValuePlus.setEnabled(false);

        if( min-val>=0 )
            vApplyValueMoins.setEnabled(true);
        else
            vApplyValueMoins.setEnabled(false);
    }

    public void performCommand(JComponent source)
    {
        if( source==vApplyTime )
        {
            // The first point is the reference, and an empty vector makes elementAt(0) throw.
            SegmentPoint refSp=(SegmentPoint)fSegmentPoints.elementAt(0);
            try
            {
                // The offset from the reference to the typed time is applied to every point, so
                // the spacing is kept: a first point at t=5 with 20 typed moves every point by
                // +15.
                double time=this.checkDoubleValue(vNewTime)-refSp.t;
                for( Enumeration e=fSegmentPoints.elements(); e.hasMoreElements(); )
                {
                    SegmentPoint sp=(SegmentPoint)e.nextElement();
                    sp.t+=time;
                }
                fMaskEditorView.invalidate();
                fMaskEditorView.validate();
                fMaskEditorView.repaint();
                fMaskEditorView.updateSegmentFunction();
            }
            catch( NumberFormatException e ) {}
        }
        else if( source==vApplyValuePlus )
        {
            try
            {
                double val=this.checkDoubleValue(vNewValue);
                for( Enumeration e=fSegmentPoints.elements(); e.hasMoreElements(); )
                {
                    SegmentPoint sp=(SegmentPoint)e.nextElement();
                    sp.v+=val;
                }
                // Re-checks with the same step, so repeated presses stop before a value leaves
                // 0..127.
                this.enableApplyValueButton(val);
                fMaskEditorView.invalidate();
                fMaskEditorView.validate();
                fMaskEditorView.repaint();
                fMaskEditorView.updateSegmentFunction();
            }
            catch( NumberFormatException e ) {}
        }
        else if( source==vApplyValueMoins )
        {
            try
            {
                double val=this.checkDoubleValue(vNewValue);
                for( Enumeration e=fSegmentPoints.elements(); e.hasMoreElements(); )
                {
                    SegmentPoint sp=(SegmentPoint)e.nextElement();
                    sp.v-=val;
                }
                this.enableApplyValueButton(val);
                fMaskEditorView.invalidate();
                fMaskEditorView.validate();
                fMaskEditorView.repaint();
                fMaskEditorView.updateSegmentFunction();
            }
            catch( NumberFormatException e ) {}
        }
    }

    /**
     * Re-derives the button state from the value field, and unparsable text disables both buttons.
     */
    public void refreshApplyValueButton()
    {
        try
        {
            double val=this.checkDoubleValue(vNewValue);
            this.enableApplyValueButton(val);
        }
        catch( NumberFormatException e )
        {
            vApplyValuePlus.setEnabled(false);
            vApplyValueMoins.setEnabled(false);
        }
    }

    public void refreshContent(Vector segmentPoints)
    {
        this.lock();
        // The vector is kept by reference, so later commands change these same points.
        fSegmentPoints=segmentPoints;
        this.refreshApplyValueButton();
        this.unLock();
    }

    public void textChanged(JTextField source,DocumentEvent e)
    {
        if( source==vNewTime )
        {
            try
            {
                double val=this.checkDoubleValue(vNewTime);
                // Only strictly positive times enable Apply, and any other number also turns the
                // field red.
                if( val>0 )
                    vApplyTime.setEnabled(true);
                else
                {
                    vNewTime.setForeground(Color.red);
                    vApplyTime.setEnabled(false);
                }
            }
            catch( NumberFormatException exc )
            {
                vApplyTime.setEnabled(false);
            }
        }
        else if( source==vNewValue )
        {
            try
            {
                double val=this.checkDoubleValue(vNewValue);
                // Steps must lie in (0, 127], and inside that range the current points decide
                // which buttons are enabled.
                if( val>0 && val<=127 )
                    this.enableApplyValueButton(val);
                else
                {
                    vNewValue.setForeground(Color.red);
                    vApplyValuePlus.setEnabled(false);
                    vApplyValueMoins.setEnabled(false);
                }
            }
            catch( NumberFormatException exc )
            {
                vApplyValuePlus.setEnabled(false);
                vApplyValueMoins.setEnabled(false);
            }
        }
    }
}
