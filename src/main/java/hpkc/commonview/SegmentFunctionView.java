/*
 * Edits a SegmentFunction through a text field for its point list, a button that toggles its type
 * between 0 (shown "t") and 1 (shown "p"), an interpolation combo, and an interpolation value
 * field that is visible only for interpolation type 1. The model holds values as space-separated
 * numbers, while the field shows them paired in parentheses. convertFromValue is applied on
 * refresh, and convertToValue on every edit before checkValue hands the text to the model.
 * refreshContent must run before any command or edit.
 */
package hpkc.commonview;

import hpkc.common.SegmentFunction;

import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SegmentFunctionView extends CompositePanel
{
    private JButton vMode; // + passer de type p à t, ...
    private JTextField vValue; // + Ok si la formule est juste
    private JTextField vIplValue;
    private JComboBox vIplMode;
    private SegmentFunction fSegmentFunction;

    /**
     * The model decides validity, and text it rejects turns red.
     */
    public void checkValue(String value)
    {
        boolean b=fSegmentFunction.setValue(value);
        if( !b )
            vValue.setForeground(Color.red);
        else
            vValue.setForeground(Color.black);
    }

    /**
     * Groups tokens in pairs: "0 0 10 70" becomes "(0 0) (10 70) " with a trailing space. An odd
     * last token x leaves "(x " unclosed.
     */
    public String convertFromValue(String value)
    {
        StringTokenizer st=new StringTokenizer(value);
        String s="";
        int count=1;
        while( st.hasMoreTokens() )
        {
            String token=st.nextToken();
            if( count==1 )
            {
                s+="("+token+" ";
                count=2;
            }
            else if( count==2 )
            {
                s+=token+") ";
                count=1;
            }
        }
        return s;
    }

    /**
     * Parentheses become spaces, so "(0 0) (10 70)" becomes " 0 0   10 70 ".
     */
    public String convertToValue(String value)
    {
        value=value.replace('(',' ');
        value=value.replace(')',' ');
        return value;
    }

    public void createContent()
    {
        vMode=
            createSpinButton(0,0,40,20,"t");
        vValue=
            createTextField(40,0,190,20,null,null);
        vIplMode=
            createComboBox(230,0,60,20);
        for( int i=0; i<4; i++ )
            vIplMode.addItem(SegmentFunction.kIplDescription[i]);
        vIplValue=
            createTextField(290,0,40,20,null,null);
    }

    public void performCommand(JComponent source)
    {
        if( source==vMode )
        {
            // Toggling the type also replaces the text with a default for the new type, then
            // pushes that text to the model through checkValue.
            switch(fSegmentFunction.getType())
            {
            case 0:
                fSegmentFunction.setType(1);
                vMode.setText("p");
                vValue.setText("0 127");
                break;
            case 1:
                fSegmentFunction.setType(0);
                vMode.setText("t");
                vValue.setText("(0 0) (10 70) (20 0)");
                break;
            }
            this.checkValue(this.convertToValue(vValue.getText()));
            vValue.repaint();
        }
        else if( source==vIplMode )
        {
            fSegmentFunction.setInterpolationType(vIplMode.getSelectedIndex());
            // Only interpolation type 1 uses the value field.
            if( fSegmentFunction.getInterpolationType()==1 )
                vIplValue.setVisible(true);
            else
                vIplValue.setVisible(false);
        }
    }

    public void refreshContent(SegmentFunction segmentFunction)
    {
        this.lock();
        fSegmentFunction=segmentFunction;
        vValue.setText(this.convertFromValue(fSegmentFunction.getValue()));
        vValue.setForeground(Color.black);

        switch(fSegmentFunction.getType())
        {
        case 0: vMode.setText("t"); break;
        case 1: vMode.setText("p"); break;
        }
        vIplMode.setSelectedIndex(fSegmentFunction.getInterpolationType());
        vIplValue.setText(String.valueOf(fSegmentFunction.getInterpolationVal()));
        if( fSegmentFunction.getInterpolationType()==1 )
            vIplValue.setVisible(true);
        else
            vIplValue.setVisible(false);
        this.unLock();
    }

    /**
     * Each keystroke revalidates. An unparsable interpolation value is ignored, so the model keeps
     * its last accepted number.
     */
    public void textChanged(JTextField source,DocumentEvent e)
    {
        if( source==vValue )
            this.checkValue(this.convertToValue(vValue.getText()));
        else if( source==vIplValue )
            try
            {
                double val=this.checkDoubleValue(vIplValue);
                fSegmentFunction.setInterpolationVal(val);
            }
            catch( NumberFormatException exc ) {}
    }
}
