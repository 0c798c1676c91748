/*
 * Output-jack row for a score parameter output: its name is right-aligned in white on dark gray,
 * and the label stops 16 pixels before the right edge.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;

import java.awt.Color;

import javax.swing.JLabel;

public class ScoreParameterConnectorOutView extends ConnectorOutView {

  public ScoreParameterConnectorOutView(){
  }

  public void createContent(ModularModuleView parent,Connector connector){

    super.createContent(parent,connector);

    JLabel vName=createLabel(0,1,getBounds().width-14-2,14,connector.getName(),null);
    vName.setForeground(Color.white);
    vName.setFont(CompositePanel.kSmallFont);
    setBackground(Color.darkGray);
    vName.setHorizontalAlignment(JLabel.RIGHT);

    lock();
    unLock();
  }
}
