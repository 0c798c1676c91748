/*
 * Input-jack row for a pitch input: a name label plus a text field for the input's own value,
 * shown only while no output is linked. Edits are parsed into the connector's value. Clicks go to
 * the module view, after which the field's visibility is recomputed.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;
import hpkc.modularsynthe.PitchConnectorIn;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * <p>Description: GUI ConnectorInView for PitchConnectorIn objects</p>
 */

public class PitchConnectorInView extends ConnectorInView{

  private JTextField vValue;
  private JLabel vScore;

  public PitchConnectorInView(){ }

  /*
  * Called by ModularModuleView when there is a disconnexion from its ConnectorOut
  */
  public void connectionRemoved(){

    // The field is visible only when unlinked, so the typed value is editable exactly when nothing
    // drives the input.
    if( getConnectorIn().getConnectorOut() ==null)
      vValue.setVisible(true);
    else
      vValue.setVisible(false);

  }

  public void createContent(ModularModuleView parent,Connector connector){

    super.createContent( parent,connector);

    vScore=createLabel(14*4,1,getBounds().width-14-2,14,connector.getName(),null);
    vScore.setForeground(Color.black);
    vScore.setFont(CompositePanel.kSmallFont);
    vScore.setHorizontalAlignment(JLabel.LEFT);

    vValue=createTextField(7*2,1,40,14,null,null);
    vValue.setFont(CompositePanel.kSmallFont);

    lock();
    vValue.setText(String.valueOf(((PitchConnectorIn)connector).getValue()));

    // Sets the initial visibility from the current link.
    connectionRemoved();

    unLock();

  }

  public void mouseReleased(MouseEvent e) {

    getModularModuleView().mouseClickOnConnector( getConnectorIn());

    // The click may have linked or cut this input, so visibility is refreshed after the module
    // view acts.
    connectionRemoved();
  }

  public void paintComponent(Graphics g){

    super.paintComponent(g);

    int operationStatus=getConnectorOperationStatus();

    // Status 0 paints kJackF, statuses 1 and 2 paint kJackFi, and any other value paints no jack.
    switch(operationStatus){
    case 0:
      ModularInstrumentView.kJackF.paintIcon(this,g,0,1);
      break;
    case 1:
      ModularInstrumentView.kJackFi.paintIcon(this,g,0,1);
      break;
    case 2:
      ModularInstrumentView.kJackFi.paintIcon(this,g,0,1);
      break;
    }

  }

  public void textChanged(JTextField textField,DocumentEvent de){

    if(textField==vValue){
      PitchConnectorIn pitchConnectorIn=(PitchConnectorIn)getConnector();
      try{
        // When parsing throws NumberFormatException the connector keeps its previous value until
        // the text parses.
        pitchConnectorIn.setValue( checkDoubleValue(textField) );
      }catch(NumberFormatException nfe){}
      return;
    }
  }

}
