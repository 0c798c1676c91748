/*
 * Output-jack row for a score amplitude output, showing its name right-aligned in white on dark
 * gray, with 16 pixels at the right edge left clear of the label.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;

import java.awt.Color;

import javax.swing.JLabel;

public class ScoreAmplitudeConnectorOutView extends ConnectorOutView {
  public ScoreAmplitudeConnectorOutView() {
  }

  public void createContent(ModularModuleView parent,Connector connector){

    super.createContent(parent,connector);

    JLabel vPitch=createLabel(0,1,getBounds().width-14-2,14,connector.getName(),null);
    vPitch.setForeground(Color.white);
    vPitch.setFont(CompositePanel.kSmallFont);
    setBackground(Color.darkGray);
    vPitch.setHorizontalAlignment(JLabel.RIGHT);

    lock();
    unLock();

  }

}
