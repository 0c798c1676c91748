package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Modulator module. It contains a controller module.
 * It activate or not a modulation in a envelope and contain
 * an instance of the module controlling that modulation
 */
public class Modulator extends Module {
  //FIELDS
  private Module fModule;

 /**
  * The index as a first modulator or second
  */
 private int fIndex;

 /**
  * Changing this value prevents reading back modulators serialized with the current one.
  */
 static final long serialVersionUID=-4386583361101429868L;

 //CONSTRUCTOR
 public Modulator() {
 }

 /**
  * Create a modulator
  * @param index the index as a first modulator or second
  */
 public Modulator(int index) {
  // The index keeps the generated variable names of the first and second modulator apart.
  super();
  fIndex=index;
 }

 //METHODS

 /**
  * Generate the ifunc and kctrl (by calling the module) for the modulator
  */
 public void generate(PrintWriter out) throws IOException {
  // fModule is null until handleCreateNew or setModule has run; generate then throws
  // NullPointerException.
  out.println("; Modulator "+fIndex);
  fModule.generate(out);
  // The controlled module leaves its result in kctrl; copying it at once into kmodul<index> keeps
  // it before later code overwrites kctrl, e.g. index 2 gives "kmodul2 = kctrl".
  out.println("kmodul"+fIndex+" = kctrl");
 }

 /**
  * Give the name of a parameters for a controller
  * @param controller the controller number (0-16 standart)
  * @return the parameter description to apply the controller
  */
 public String getControllerDescription(int controller) {
  String paramDesc=fModule.getControllerDescription(controller);
  // Null means no parameter of the controlled module uses this controller and is passed through
  // unchanged.
  if (paramDesc != null)
   paramDesc=" - Modulator "+fIndex+" "+paramDesc;
  return paramDesc;
 }

 /**
  * Give the description of the controled module
  * @return the description of the contained module of a modulator
  */
 public String getDescription() {
  return fModule.getDescription();
 }

 /**
  * Get the index of this modulator
  * @return the index of this modulator
  */
 public int getIndex() {
  return fIndex;
  }

 /**
  * Get the controlable module that control this modulation
  * @return the controlable module that control this modulator
  */
 public Module getModule() {return fModule;}

 /**
  * Create new Modulator. By default it is an envelope table.
  */
 public void handleCreateNew() {
  // The default controller is an envelope table, created with its own default parameters.
  fModule=new hpkc.module.EnveloppeTable();
  fModule.handleCreateNew();
 }

 /**
  * Generate the function tables for the module
  * @param out the stream on which to output
  * @param ifunc the index in the function table
  * @return the new ifunc index
  */
 public int handleGenerateFunctions(PrintWriter out,int ifunc)
  throws IOException {
  // Table numbering continues from ifunc inside the controlled module, so its tables follow those
  // already written.
  return fModule.handleGenerateFunctions(out,ifunc);
 }


 /**
  * Set the controller for modulation
  * @param module the controller module to use
  */
 public void setModule(Module module) {fModule=module;}

}
