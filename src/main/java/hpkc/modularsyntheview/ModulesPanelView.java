/*
 * Holds one ModularModuleView per module of the instrument owned by the parent
 * ModularInstrumentView and paints the wires between connected jacks. Releases on empty panel
 * space act on the current tool: they create a module of the picked kind at the click point, or
 * move the view registered earlier by a module view. The panel also keeps the first output picked
 * for a pending connection, which module views read and clear. Creating a module adds it to the
 * instrument and adds a view here. Deleting removes both, and refreshContent rebuilds every view
 * from the instrument.
 */
package hpkc.modularsyntheview;

import hpkc.commonview.CompositePanel;
import hpkc.db.Db;
import hpkc.db.DbItem;
import hpkc.db.LoadException;
import hpkc.modularsynthe.AudioConnectorOut;
import hpkc.modularsynthe.Connector;
import hpkc.modularsynthe.ConnectorOut;
import hpkc.modularsynthe.ModularInstrument;
import hpkc.modularsynthe.ModularModule;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.event.MouseInputListener;

/**
 * <p>Title: ModulesPanelView</p>
 * <p>Description: panel holding the module views of a modular instrument and drawing their connections</p>
 */

public class ModulesPanelView extends CompositePanel implements MouseInputListener{

  /**
   * Supplies the instrument, the current tool and the indices of modules to create; set by
   * createContent, which must run first.
   */
  private ModularInstrumentView fParent;

  private Vector moduleViews;

  /**
   * Set by a module view's move-tool release and not cleared after a move, so later move-tool
   * releases on the panel move the same view again.
   */
  private ModularModuleView fViewToMove;

  public static final ImageIcon kJackF=new ImageIcon("images/jackf.jpg");
  public static final ImageIcon kJackFi=new ImageIcon("images/jackfi.jpg");

  /**
   * Output picked first with the connection tool, or null when no connection is pending.
   */
  private Connector firstConnectorForConnection;

  /**
   * Broadcasts to every module view; each refreshes only the input view built for this connector.
   */
  public void connectorRemoved(Connector connectorIn){

    Enumeration e=moduleViews.elements();
    while(e.hasMoreElements()){
      ModularModuleView mmv=(ModularModuleView)e.nextElement();
      mmv.connectorRemoved(connectorIn);
    }
 }

  public void createContent(ModularInstrumentView iFrame){

    fParent=iFrame;

    lock();
    unLock();

    addMouseListener(this);
    addMouseMotionListener(this);
  }

  /**
   * Instantiates the class named by the item at index in the generators group, through its public
   * no-argument constructor. On a load, access, instantiation or class-lookup failure an error
   * dialog is shown and null is returned, which createModularModuleView ignores. The index must
   * lie within the group's items.
   */
  public ModularModule createModularModuleGenerator(int index){
    ModularModule mm=null;

    try{
      mm=(ModularModule)Class.forName( ((DbItem)Db.getDb().getGroup("Modular modules - Generators").getItems().elementAt(index)).getClassName()) .newInstance();
    }
    catch(LoadException le){
       JOptionPane.showMessageDialog(null,le.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    catch(IllegalAccessException iae){
       JOptionPane.showMessageDialog(null,iae.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    catch(InstantiationException ie){
       JOptionPane.showMessageDialog(null,ie.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    catch(ClassNotFoundException cnf){
       JOptionPane.showMessageDialog(null,cnf.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    return(mm);
  }

  /**
   * Same steps as createModularModuleGenerator, reading the input/output group.
   */
  public ModularModule createModularModuleInputOutput(int index){
    ModularModule mm=null;

    try{
      mm=(ModularModule)Class.forName( ((DbItem)Db.getDb().getGroup("Modular modules - Input/output").getItems().elementAt(index)).getClassName()) .newInstance();
    }
    catch(LoadException le){
       JOptionPane.showMessageDialog(null,le.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    catch(IllegalAccessException iae){
       JOptionPane.showMessageDialog(null,iae.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    catch(InstantiationException ie){
       JOptionPane.showMessageDialog(null,ie.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    catch(ClassNotFoundException cnf){
       JOptionPane.showMessageDialog(null,cnf.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    return(mm);
  }

  /**
   * Same steps as createModularModuleGenerator, reading the modifiers group.
   */
  public ModularModule createModularModuleModifier(int index){
    ModularModule mm=null;

    try{
      mm=(ModularModule)Class.forName( ((DbItem)Db.getDb().getGroup("Modular modules - Modifiers").getItems().elementAt(index)).getClassName()) .newInstance();
    }
    catch(LoadException le){
       JOptionPane.showMessageDialog(null,le.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    catch(IllegalAccessException iae){
       JOptionPane.showMessageDialog(null,iae.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    catch(InstantiationException ie){
       JOptionPane.showMessageDialog(null,ie.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    catch(ClassNotFoundException cnf){
       JOptionPane.showMessageDialog(null,cnf.toString(),"Can't proceed",JOptionPane.ERROR_MESSAGE);
    }
    return(mm);
  }

  public void createModularModuleView(ModularModule module,int xView,int yView){

    if(module==null)
      return;

    ModularInstrument instrument=(ModularInstrument)fParent.getInstrument();
    instrument.addModule(module);
    module.handleRegisterConnectors();
    // The position is stored before the view is built because createContent derives the connector
    // coordinates used for wiring from it.
    module.setXView(xView);
    module.setYView(yView);

    ModularModuleView mb=module.createView();

    if(mb!=null){

      mb.createContent(this,module);
      add(mb);
      getModuleViews().addElement(mb);

      invalidate();
      validate();
      repaint();
    }
  }

  public void deleteModule(ModularModuleView moduleView){

    //remove modular module
    ModularModule module=moduleView.getModularModule();
    ModularInstrument instrument=(ModularInstrument)fParent.getInstrument();
    instrument.removeModule(module);
    //remove modular module view
    Vector v=getModuleViews();
    v.removeElement(moduleView);
    remove(moduleView);

    invalidate();
    validate();
    repaint();

  }

  /**
   * Draws each linked output's wire as orthogonal segments between the model's connector
   * coordinates. offsetDraw starts at 5 for each module and grows by 5 per output, linked or not,
   * so wires leaving one module get distinct vertical runs.
   */
  public void drawConnectionLines(Graphics g){

    ModularInstrument instrument=(ModularInstrument)fParent.getInstrument();

    Enumeration e=instrument.getModules().elements();
    while(e.hasMoreElements()){
      ModularModule module=(ModularModule)e.nextElement();

      int offsetDraw=5;
      //get ConnectorOut
      Enumeration e2=module.getConnectorOutSet().elements();
      while(e2.hasMoreElements()){
        ConnectorOut connectorOut2=(ConnectorOut)e2.nextElement();
        Connector connectorIn=connectorOut2.getConnectorIn();

        if(connectorIn!=null){

          //paint line between
          if(connectorOut2 instanceof AudioConnectorOut)
            g.setColor(Color.blue);
          else
            g.setColor(Color.lightGray);

          int xin=connectorIn.getX();
          int yin=connectorIn.getY();
          int xout=connectorOut2.getX();
          int yout=connectorOut2.getY();

          // Input to the right: the vertical run sits half-way across, plus the offset. Example:
          // out (200,94), in (300,60), offset 5 gives (200,94)→(255,94)→(255,60)→(300,60).
          if(xout<xin){

            g.drawLine(xout,yout,xout+(xin-xout)/2 +offsetDraw,yout);
            g.drawLine(xout+(xin-xout)/2 +offsetDraw,yout,xout+(xin-xout)/2 +offsetDraw,yin);
            g.drawLine(xout+(xin-xout)/2 +offsetDraw,yin,xin,yin);
          }

          // Input to the left: the wire steps right by the offset, runs to mid height, crosses to
          // offset left of the input and enters it. Example: out (300,150), in (100,50), offset 10
          // gives (310,150), (310,100), (90,100), (90,50), (100,50).
          if(xout>xin){
            g.drawLine(xout,yout,xout+offsetDraw,yout);

            g.drawLine(xout+offsetDraw,yout,xout+offsetDraw,yin+(yout-yin)/2) ;
            g.drawLine(xout+offsetDraw,yin+(yout-yin)/2,xin-offsetDraw,yin+(yout-yin)/2);
            g.drawLine(xin-offsetDraw,yin+(yout-yin)/2,xin-offsetDraw,yin);

            g.drawLine(xin-offsetDraw,yin,xin,yin);
          }
        }

        offsetDraw+=5;

      }
    }
  }

  public Connector getFirstConnectorForConnection(){return(firstConnectorForConnection);}

  /**
   * Created on first use, so callers get an empty list before any view exists.
   */
  public Vector getModuleViews(){

    if(moduleViews==null)
      moduleViews=new Vector();

    return(moduleViews);

  }

  public int getToolType(){return(fParent.getToolType()); }

  //MouseListener implementation
  //----------------------------------------------------------
  public void mouseClicked(MouseEvent e) {}

  public void mouseDragged(MouseEvent e) {}
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) { }
  public void mouseMoved(MouseEvent e) { }
  public void mousePressed(MouseEvent e) { }

  /**
   * The move tool places the registered view's top-left at the release point, stores that point in
   * the module, and updates its connector positions so wire ends follow. Tools 5, 6 and 7 create a
   * module from the matching group at the release point.
   */
  public void mouseReleased(MouseEvent e) {

    //move tool
    if(getToolType()==1)
      if(fViewToMove==null)
        return;
      else{
        Rectangle r=fViewToMove.getBounds();
        fViewToMove.setBounds(e.getX(),e.getY(),r.width,r.height);

        fViewToMove.getModularModule().setXView(e.getX());
        fViewToMove.getModularModule().setYView(e.getY());

        fViewToMove.getModularModule().updateConnectorsPosition();

        invalidate();
        validate();
        repaint();

      }
    //click on the main pane for creation of the picked modular module
    if(getToolType()==5){

      createModularModuleView(createModularModuleGenerator(fParent.getModuleGeneratorIndexToCreate()),e.getX(),e.getY());

      return;
    }

    if(getToolType()==6){

      createModularModuleView(createModularModuleModifier(fParent.getModuleModifierIndexToCreate()),e.getX(),e.getY());

      return;
    }
    if(getToolType()==7){
      createModularModuleView(createModularModuleInputOutput(fParent.getModuleInputOutputIndexToCreate()),e.getX(),e.getY());

      return;
    }


  }

  /**
   * Swing paints children after paintComponent, so wires drawn here appear behind the module
   * views.
   */
  public void paintComponent(Graphics g){

    super.paintComponent(g);
    drawConnectionLines(g);
  }

  public void performCommand(JComponent c){
    super.performCommand(c);
  }

  public void refreshContent(){

    ModularInstrument instrument=(ModularInstrument)fParent.getInstrument();
    lock();
    //remove all previous ModularModuleViews
    Vector v=getModuleViews();
    if(v.size()!=0){

      Enumeration e=v.elements();
      while(e.hasMoreElements())
        remove((ModularModuleView)e.nextElement());

      v.removeAllElements(); //sufficient for avoiding duplications
    }

    //get all modular modules from the instrument
    Enumeration e=instrument.getModules().elements();
    while(e.hasMoreElements()){
      ModularModule module=(ModularModule)e.nextElement();
      ModularModuleView mb=module.createView();
      if(mb!=null){
        mb.createContent(this,module);
        add(mb);
        v.addElement(mb);
      }
    }
    unLock();
  }

  public void registerModuleViewToMove(ModularModuleView moduleToMove){

    fViewToMove=moduleToMove;

  }

  public void setFirstConnectorForConnection(Connector connector){firstConnectorForConnection=connector;}

  public void switchToAddConnection(ConnectorOut connectorOutPassed){
    // Registers the output as the pending first pick before calling the instrument view's
    // switchToAddConnection.
    setFirstConnectorForConnection(connectorOutPassed);//register
    fParent.switchToAddConnection();
  }
}
