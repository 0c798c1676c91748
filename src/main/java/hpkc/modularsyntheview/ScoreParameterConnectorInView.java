/*
 * Input-jack row for a score parameter input, with two text fields that edit its min and max.
 * Clicks are forwarded to the module view. The fields stay visible whether or not an output is
 * linked.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;
import hpkc.modularsynthe.ScoreParameterConnectorIn;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * <p>Description: GUI ConnectorInView for ScoreParameterConnectorIn objects,
 * editing their min and max values</p>
 */

public class ScoreParameterConnectorInView extends ConnectorInView{

  private JTextField vMin;
  private JTextField vMax;

  public ScoreParameterConnectorInView(){ }

  public void createContent(ModularModuleView parent,Connector connector){

    super.createContent( parent,connector);

    ScoreParameterConnectorIn scoreParameterConnectorIn=(ScoreParameterConnectorIn)connector;

    // The min field sits at x 16 and the max field at x 59, each 40 wide. Both are filled from the
    // connector's current min and max.
    vMin=createTextField(8*2,1,40,14,"value for score parameter=0",null);
    vMin.setFont(CompositePanel.kSmallFont);

    getBounds();
    vMax=createTextField(8*7+3,1,40,14,"value for score parameter=127",null);
    vMax.setFont(CompositePanel.kSmallFont);

    lock();
    vMin.setText(String.valueOf( scoreParameterConnectorIn.getMin() ));
    vMax.setText(String.valueOf( scoreParameterConnectorIn.getMax() ));

    unLock();

  }

  public void mouseReleased(MouseEvent e) {
    getModularModuleView().mouseClickOnConnector( getConnectorIn());
  }

  public void paintComponent(Graphics g){

    super.paintComponent(g);

    // Status 0 paints kJackF, statuses 1 and 2 paint kJackFi, and other values paint no jack.
    switch(getConnectorOperationStatus()){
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

  /**
   * Routes by field identity; text that raises NumberFormatException leaves the old min or max in
   * place.
   */
  public void textChanged(JTextField textField,DocumentEvent de){

    if(textField==vMax){
      ScoreParameterConnectorIn scoreParameterConnectorIn=(ScoreParameterConnectorIn)getConnector();
      try{
        scoreParameterConnectorIn.setMax( checkDoubleValue(textField));
      }catch(NumberFormatException nfe){}
      return;
    }

    if(textField==vMin){
      ScoreParameterConnectorIn scoreParameterConnectorIn=(ScoreParameterConnectorIn)getConnector();
      try{
        scoreParameterConnectorIn.setMin( checkDoubleValue(textField) );
      }catch(NumberFormatException nfe){}
      return;
    }
  }

}
