/*
 * Builds the on-screen panel for one ModularModule and routes clicks on it and on its connectors
 * according to the tool selected in the parent ModulesPanelView. createContent stacks 16-pixel
 * rows: visible data parameters first, then outputs, then inputs. It also writes each connector's
 * panel coordinates, which the parent uses to draw wires. Connector views call
 * mouseClickOnConnector or mouseClickOnConnectorOut. These read and update the pending first
 * connector kept by the parent, and link or unlink ConnectorIn/ConnectorOut pairs in both
 * directions.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.modularsynthe.Connector;
import hpkc.modularsynthe.ConnectorIn;
import hpkc.modularsynthe.ConnectorOut;
import hpkc.modularsynthe.DataParameter;
import hpkc.modularsynthe.ModularModule;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.event.MouseInputListener;

/**
 * <p>Description: general view of a ModularModule</p>
 * It contains the basic behaviour shared by the module views
 */

public class ModularModuleView extends CompositePanel implements MouseInputListener {

  /**
   * module and fParent stay null until createContent runs, and every click handler dereferences
   * fParent.
   */
  private ModularModule module;

  private String title;

  private boolean init=false;

  private ModulesPanelView fParent=null;

  private Vector vConnectorInViews;
  private Vector vConnectorOutViews;
  private Vector vDataParameterViews;

  public ModularModuleView() {
  }

  /*
  * Called by ModulesPanelView when a ConnectorIn is disconnected from its ConnectorOut
  * This is to update the display of informations in the matching ConnectorInView
  */
 public void connectorRemoved(Connector connectorIn){

   // Matches by identity of the model connector, so only the view built for that exact ConnectorIn
   // is told to refresh.
   Enumeration e=vConnectorInViews.elements();
   while(e.hasMoreElements()){

     ConnectorView cv=(ConnectorInView)e.nextElement();
     if(cv.getConnector()==connectorIn)
       ((ConnectorInView)cv).connectionRemoved();
   }
 }

  public void createContent(ModulesPanelView parent,ModularModule module){

    this.module=module;
    fParent=parent;

    setBackground(Color.lightGray);
    Rectangle r=getBounds();

    int yc=0;
    vDataParameterViews=new Vector();
    vConnectorInViews=new Vector();
    vConnectorOutViews=new Vector();

    // Rows start at the offset the module gives and each row that gets a view adds 16. Example:
    // with a first Y of 20 and one visible parameter, the parameter takes row 20 and the first
    // output takes row 36.
    yc=module.getFirstYViewForConnectors();

    //add dataParameters
    Enumeration EDataP=module.getDataParameters().elements();
    while(EDataP.hasMoreElements()){
      DataParameter dp1=(DataParameter)EDataP.nextElement();
      if(!dp1.isHiddenField()){
        DataParameterView vdp=dp1.createView();
        if(vdp!=null){
          vdp.setBounds(0,yc,module.getWidthView(),16);
          add(vdp);
          vdp.createContent(this,dp1);
          vDataParameterViews.addElement(vdp);
          yc+=16;
        }
      }
    }

    //ConnectorOut
    Enumeration e=module.getConnectorOutSet().elements();
    while(e.hasMoreElements()){

      ConnectorOut connectorOut=(ConnectorOut)e.nextElement();
      // Outputs sit on the module's right edge and inputs on its left edge, in panel coordinates.
      // Example: a module at (100,50), 120 wide, with an output row at 36 gives that output
      // (220,94).
      connectorOut.setX(module.getXView()+module.getWidthView());
      connectorOut.setY(module.getYView()+yc+8); //middle of the 16 pixel row
      ConnectorOutView cv=connectorOut.createView();
      if(cv!=null){
        cv.setBounds(0,yc,module.getWidthView(),16);
        add(cv);
        cv.createContent(this,connectorOut);
        vConnectorOutViews.addElement(cv);
        yc+=16;
      }
    }
    //ConnectorIn
    e=module.getConnectorInSet().elements();
    while(e.hasMoreElements()){

      ConnectorIn connectorIn=(ConnectorIn)e.nextElement();
      connectorIn.setX(module.getXView() );
      connectorIn.setY(module.getYView()+yc+8); //middle of the 16 pixel row
      ConnectorInView cv=connectorIn.createView();
      if(cv!=null){
        cv.setBounds(0,yc,module.getWidthView(),16);
        add(cv);
        cv.createContent(this,connectorIn);
        vConnectorInViews.addElement(cv);
        yc+=16;
      }
    }

    if(module.hasTitle()==true){
      JLabel l=createLabel(2,2,r.width-4,12,module.getName(),null);
      l.setHorizontalAlignment(JLabel.LEFT);
      l.setForeground(Color.black);
      add(l);
    }

    addMouseListener(this);
    addMouseMotionListener(this);

    lock();
    unLock();
  }

  public ModularModule getModularModule(){ return module; }

  public ModulesPanelView getModulesPanelView(){ return fParent; }

  public String getTitle(){
    if(title==null)
      title=new String();
    return title;
  }

  //MouseListener implementation
  //----------------------------------------------------------
  public void mouseClicked(MouseEvent e) {}

  /**
   * With the connection tool this completes a link started by picking an output. With the cut tool
   * it unlinks this input. Other tools do nothing.
   */
  public void mouseClickOnConnector(ConnectorIn connectorInPassed){
    switch(fParent.getToolType()){
    case 2: //connection tool

      // A null pick means no output was chosen first, so the selection simply stays empty.
      Connector firstConnectorPicked=fParent.getFirstConnectorForConnection();
      if(firstConnectorPicked==null)
        fParent.setFirstConnectorForConnection(null); //Error: ONLY a ConnectorOut can be a first connector to pick
      else{
        if(firstConnectorPicked instanceof ConnectorOut){
          ConnectorOut connectorOutPicked=(ConnectorOut) firstConnectorPicked; //gets desired connectorOut
          // Each connector holds at most one partner, so both old partners are detached before the
          // new pair is linked both ways. Example: if output A feeds input X and A is linked to
          // input Y, X loses A and its view is refreshed, and whatever fed Y loses Y.
          if(connectorInPassed.accept(connectorOutPicked)){

            ConnectorIn connectorInPrevious=connectorOutPicked.getConnectorIn();
            if(connectorInPrevious!=null){
              connectorInPrevious.setConnectorOut(null);
              getModulesPanelView().connectorRemoved(connectorInPrevious);
            }

            ConnectorOut connectorOutPrevious=connectorInPassed.getConnectorOut();
            if(connectorOutPrevious!=null)
              connectorOutPrevious.setConnectorIn(null);

            connectorInPassed.setConnectorOut(connectorOutPicked);
            connectorOutPicked.setConnectorIn(connectorInPassed);

            fParent.invalidate();
            fParent.validate();
            fParent.repaint();
          }
        }
        // The pick is cleared whether or not the link was accepted, so each connection needs a
        // fresh output pick.
        fParent.setFirstConnectorForConnection(null);// no connection void selection
      }
      break;
    case 3: //cut tool
      //get the connector out connected to the ConnectorIn
      ConnectorOut connectorOutPrevious=connectorInPassed.getConnectorOut();
      if(connectorOutPrevious!=null){
        connectorInPassed.setConnectorOut(null);
        connectorOutPrevious.setConnectorIn(null);
        fParent.invalidate();
        fParent.validate();
        fParent.repaint();
      }
      break;
    default:
    }
  }

  /**
   * The connection tool stores this output as the first pick. The cut tool unlinks its input and
   * refreshes that input's view. Any other tool registers the output and calls the instrument
   * view's switchToAddConnection.
   */
  public void mouseClickOnConnectorOut(ConnectorOut connectorOutPassed){

    switch(fParent.getToolType()){
    case 2: //connection tool
      fParent.setFirstConnectorForConnection(connectorOutPassed);
      break;
    case 3: //cut tool
      ConnectorIn connectorIn=connectorOutPassed.getConnectorIn();
      if(connectorIn!=null){
        connectorOutPassed.setConnectorIn(null);
        connectorIn.setConnectorOut(null);

        getModulesPanelView().connectorRemoved(connectorIn);

        fParent.invalidate();
        fParent.validate();
        fParent.repaint();
      }
      break;
    default:
      fParent.switchToAddConnection(connectorOutPassed);
    }
  }
  public void mouseDragged(MouseEvent e) {}
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) { }
  public void mouseMoved(MouseEvent e) { }
  public void mousePressed(MouseEvent e) { }
  /**
   * The move tool only registers this view; the move happens on the next release over the panel,
   * in ModulesPanelView.mouseReleased.
   */
  public void mouseReleased(MouseEvent e) {

    //move tool
    if(fParent.getToolType()==1){
      fParent.registerModuleViewToMove(this);
      return;
    }
    //delete module tool
    if(fParent.getToolType()==4){

      fParent.deleteModule(this);
      return;
    }
  }

  public void setTitle(String title){
    this.title=title;
  }
}
