package hpkc.module;

import hpkc.db.ItemDescription;
import hpkc.moduleview.ModuleView;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Contain and link to all general Modules
 */
public class Module implements Serializable,ItemDescription{
 //FIELDS
 private Vector fSynParams;//contain SynParam's of the module.

 /**
  * Changing this value prevents reading back modules serialized with the current one.
  */
 static final long serialVersionUID=3366306771785234885L;

 //CONSTRUCTORS
 public Module() {
 }

 //METHODS

 /**
  * Add a SynParam to the module
  * @param synParam the synParam to add to the module
  */
 public void addSynParam(SynParam synParam) {
  getSynParams().addElement(synParam);
 }

 /**
  * Create the representation of this module view.
  * Overiden in Module in order to add specific modules view.
  * @return the instancied view of module
  */
 public ModuleView createView() {return new ModuleView();}

 /**
  * Return an Enumeration of SynParams from this module
  * @return an enumeration of the SynParams
  */
 public Enumeration enumSynParams() {
  return getSynParams().elements();
  }

 /**
  * Generate the orc source code. Overiden in submodules
  */
 public void generate(PrintWriter out) throws IOException {
 }

 /**
  * Give the name of a parameters for a controller
  * @param controller the controller number (0-16 standart)
  * @return the parameter description to apply the modifier number
  */
 public String getControllerDescription(int controller){
  // The first parameter reporting the controller wins; later matches are ignored, and null is
  // returned when none match.
  Enumeration e=getSynParams().elements();
  SynParam para;
  String paramDesc;
  while (e.hasMoreElements()) {
   para=(SynParam)e.nextElement();
   paramDesc=para.hasController(controller);
   if (paramDesc != null)
    return getDescription()+" - "+paramDesc;
  }
  return null;
 }

 public String getDescription(){
  return "";
 }

  public String getShortDescription(){
   return "";
  }

  /**
   * Return the SynParam asked with the value
   * @param name, the name for the SynParam looked for
   * @return SynParam or null
   */
  public SynParam getSynParam(String name) {
   Enumeration e=getSynParams().elements();
   SynParam synParam;
   while (e.hasMoreElements()) {
    synParam=(SynParam)e.nextElement();
    // Linear scan by exact name; with duplicate names the first added shadows the rest, and an
    // absent name gives null.
    if (synParam.getName().equals(name)) {
     return synParam;
    }
   }
   return null;
  }

  /**
   * Get the vector containing the SynParams for the module
   * If it is not created, create a new empty Vector
   * @return the contained vector of SynParams
   */
  public Vector getSynParams() {
   // Created on first use, so callers never see null, whether the module was built with the
   // no-argument constructor or read back with the field unset.
   if (fSynParams == null)
    fSynParams=new Vector();
   return fSynParams;
  }

  public int getViewHeight() {
   // Height grows by 20 per parameter, e.g. 5 parameters give 100.
   return getSynParams().size()*20;
  }

  /**
   * Create new parameters. By default the module is empty
   */
  public void handleCreateNew() {
  }

  /**
   * Generate the function tables
   * @param out the stream on which to ouput
   * @param ifunc the current function value
   * @return the new ifunc value
   */
  public int handleGenerateFunctions(PrintWriter out,int ifunc)
   throws IOException {
   //iterate throw all the parameters to get the function tables
   Enumeration e=getSynParams().elements();
   // Each parameter receives the index returned by the previous one, so tables are numbered
   // consecutively in parameter order; reordering parameters renumbers the tables.
   while (e.hasMoreElements()) {
    ifunc=((SynParam)e.nextElement())
    .handleGenerateFunction(out,ifunc);
   }
   return ifunc;
  }
  /**
   * Say if the module accept to be affected by pitch wheel
   * @return true, if this module accept modulation by pitch wheel
   */
  public boolean isNeg() {return false;}
}
