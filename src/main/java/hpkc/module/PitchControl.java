package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Controller of Pitch with modulator
  */
public class PitchControl extends Module{
 //FIELDS
 private Module fModule;//the module used as controller
 /**
  * Off by default; generate then writes kctrl = 0, so code reading kctrl sees no pitch change.
  */
 private boolean fState=false;//activation status of the Pitch Control

 /**
  * The string associated with range parameter (slider).
  */
 static final public transient String kOutRange="range";

 //METHODS

 /**
  * Generate the kcrtl statement(s) to csound
  */
 public void generate(PrintWriter out) throws IOException {
  out.println("; Pitch control section");
  if (fState) {
   getModule().generate(out);
   // The cast requires the range parameter to be the SynSlider added in handleCreateNew.
   SynSlider range=(SynSlider)getSynParam(kOutRange);
   // The controller output is scaled by the range, e.g. kctrl 0.5 with range 0.2 gives 0.1.
   out.println("kctrl = kctrl * "+range);
  }
  else
   out.println("kctrl = 0");
 }

 public String getControllerDescription(int controller) {
  // The module's own parameters, such as the range slider, are searched before those of the
  // controller module.
  String paramDesc=super.getControllerDescription(controller);
  if (paramDesc == null)
   paramDesc=getModule().getControllerDescription(controller);
  return paramDesc;
 }

 public String getDescription(){ return "Pitch control";}

 /**
  * Get the module controlling the Pitch Control
  * Instancied and return new if null
  * @return the module controlling the Pitch Control
  */
 public Module getModule() {
  // Created lazily so generate and getControllerDescription never meet a null controller; the
  // default is a plain LFO.
  if (fModule == null )
   fModule=new LFO();
  return fModule;
 }

 public boolean getState() { return fState; }

 /**
  * Create new parameters
  */
 public void handleCreateNew() {
  fModule=new LFO();
  fModule.handleCreateNew();
  addSynParam(new SynSlider(kOutRange,0d,0,1,250,40,1));
 }

 /**
  * Generate the function tables for the module
  * @param out the stream on which to ouput
  * @param ifunc the current function value
  * @return the new ifunc value
  */
 public int handleGenerateFunctions(PrintWriter out,int ifunc)
  throws IOException {
  // Reads fModule directly rather than through getModule, so it throws NullPointerException unless
  // handleCreateNew or setModule ran first.
  return fModule.handleGenerateFunctions(out,ifunc);
 }
 /**
  * Set the controller for Pitch Control
  * @param module the controller to use for Pitch Control
  */
 public void setModule(Module module) {fModule=module;}

 /**
  * Set the status of activation of Pitch Control
  * @param state the status of activation of the Pitch Control
  */
 public void setState(boolean state) {
  fState=state;
 }
}
