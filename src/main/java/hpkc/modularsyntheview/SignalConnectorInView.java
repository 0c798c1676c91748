/*
 * Input-jack row for a signal input that shows only its name and has no editable value.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class SignalConnectorInView extends ConnectorInView{
  public SignalConnectorInView() {
  }

  public void createContent(ModularModuleView parent,Connector connector){

    super.createContent(parent,connector);

    // The label starts at x 19, right of the jack icon painted from x 0.
    JLabel vSignal=createLabel(14*1+5,1,getBounds().width-14-5,14,connector.getName(),null);
    vSignal.setForeground(Color.black);
    vSignal.setFont(CompositePanel.kSmallFont);
    vSignal.setHorizontalAlignment(JLabel.LEFT);

    lock();
    unLock();

  }

  /**
   * Forwards the click to the module view, which links or cuts according to the tool; this view
   * has no value field to refresh.
   */
  public void mouseReleased(MouseEvent e) {
    getModularModuleView().mouseClickOnConnector( getConnectorIn());
  }

  public void paintComponent(Graphics g){

    super.paintComponent(g);

    // Status 0 paints kJackF, statuses 1 and 2 paint kJackFi, and other values leave the jack area
    // unpainted.
    switch( getConnectorOperationStatus() ){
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

}
