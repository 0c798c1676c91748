/*
 * One row editing a SettingParam: an enable checkbox labelled with the given name, a "custom"
 * checkbox and a custom-value field, each written straight to the model when it changes.
 * createContent(name) must run before refreshContent binds the model and fills the controls.
 */
package hpkc.commonview;

import hpkc.common.SettingParam;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SettingParamPanel extends CompositePanel
{
    private SettingParam fSettingParam;
    //{{DECLARE
    private JCheckBox vEnable;
    private JCheckBox vCustom;
    private JTextField vCustomValue;
    //}}

    public void createContent(String name)
    {
        vEnable=
            createOnOff(0,0,130,20,name);
        vCustom=
            createOnOff(130,0,70,20,"custom");
        vCustomValue=
            createTextField(205,0,180,20,null,null);
    }

    public void performCommand(JComponent source)
    {
        if( source==vEnable )
            fSettingParam.setEnable(vEnable.isSelected());
        else if( source==vCustom )
            fSettingParam.setCustom(vCustom.isSelected());
    }

    public void refreshB()
    {
        this.lock();
        this.unLock();
    }

    public void refreshContent(SettingParam settingParam)
    {
        this.lock();
        fSettingParam=settingParam;
        vEnable.setSelected(fSettingParam.getEnable());
        vCustom.setSelected(fSettingParam.getCustom());
        vCustomValue.setText(fSettingParam.getCustomValue());
        this.unLock();
        // Runs after unLock, and refreshB itself performs only a lock/unLock pair.
        this.refreshB();
    }

    public void textChanged(JTextField source,DocumentEvent e)
    {
        // Every edit copies the whole text to the model without validation.
        if( source==vCustomValue )
            fSettingParam.setCustomValue(vCustomValue.getText());
    }

}
