package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;

import java.awt.Color;

import javax.swing.JLabel;

/** SignalConnectorOutView is the view for a signal output connector.
  */

public class SignalConnectorOutView extends ConnectorOutView {

   
   /** Builds the connector view with its right-aligned name label */
   
public void createContent(ModularModuleView parent,Connector connector) {
   
      super.createContent(parent,connector);
      
      // label on it
      JLabel l = createLabel(0,1,getBounds().width-14-2,14,connector.getName(),null);
      l.setForeground(Color.white);
      l.setFont(CompositePanel.kSmallFont);
      
      setBackground(Color.darkGray);

      // Right alignment keeps the name against the 16-pixel margin left at the right edge; a view
      // 100 pixels wide gets an 84-pixel label.
      l.setHorizontalAlignment(JLabel.RIGHT);

      lock();
      unLock();
}

 
}
