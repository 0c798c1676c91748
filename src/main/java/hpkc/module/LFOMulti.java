package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Multiple LFO's controller module.
 */
public class LFOMulti extends Module {
 //FIELDS

 /**
  * The string associated with LFO 1 rate parameter.
  */
 public final static transient String kLFO1rate="LFO1 rate";

 /**
  * The string associated with LFO 1 ondes parameter.
  */
 public final static transient String kLFO1onde="LFO1 onde";


 /**
  * The sting associated with LFO 2 activation parameter
  */
 public final static transient String kLFO2on="LFO2 on";

 /**
  * The string associated with LFO 2 rate parameter.
  */
 public final static transient String kLFO2rate="LFO2 rate";

 /**
  * The string associated with LFO 2 ondes parameter.
  */
 public final static transient String kLFO2onde="LFO2 onde";


 /**
  * The sting associated with LFO 3 activation parameter
  */
 public final static transient String kLFO3on="LFO3 on";

 /**
  * The string associated with LFO 3 rate parameter.
  */
 public final static transient String kLFO3rate="LFO3 rate";

 /**
  * The string associated with LFO 3 ondes parameter.
  */
 public final static transient String kLFO3onde="LFO3 onde";

 /**
  * Changing this value prevents reading back modules serialized with the current one.
  */
 static final long serialVersionUID=-1275950479365798602L;

 //METHODS

 /**
  * Generate the kctrl statement(s) to csound
  */
 public void generate(PrintWriter out) throws IOException {
  // Counts the LFOs emitted, from 1 to 3 since LFO1 is always written; it picks the averaging
  // expression below.
  int ctrlCount;
  out.println("; Multiple LFOs");

  //generate LFO1
  out.println("klfo1 oscili 1, "+getSynParam(kLFO1rate)+", "+
   getSynParam(kLFO1onde));
  ctrlCount=1;

  //generates LFO2
  SynParam param;
  // Requires handleCreateNew to have run: a missing parameter gives null and getState then throws
  // NullPointerException.
  param=(SynBoolean)getSynParam(kLFO2on);
  if (((SynBoolean)param).getState()) {
   out.println("klfo2 oscili 1, "+getSynParam(kLFO2rate)+", "+
   getSynParam(kLFO2onde));
   ctrlCount++;
  }

  //generates LFO3
  param=(SynBoolean)getSynParam(kLFO3on);
  if (((SynBoolean)param).getState()) {
   out.println("klfo3 oscili 1, "+getSynParam(kLFO3rate)+", "+
   getSynParam(kLFO3onde));
   ctrlCount++;
  }

  //generates the final kctrl statement
  switch (ctrlCount) {
   case 1 : out.println("kctrl = klfo1");
   break;
   // A count of 2 means exactly one of LFO2 and LFO3 is on, so re-reading kLFO2on tells which
   // variable to average with klfo1.
   case 2 : if (((SynBoolean)getSynParam(kLFO2on)).getState())
     out.println("kctrl = (klfo1+klfo2)/2");
    else
     out.println("kctrl = (klfo1+klfo3)/2");
    break;
   case 3 : out.println("kctrl = (klfo1+klfo2+klfo3)/3");
   break;
  }


 }

 public String getDescription() {return "Multiple LFOs";}

 public String getShortDescription() {
  return "Multi LFO";
  }

 /**
  * Create new parameters
  */
 public void handleCreateNew() {
  //LFO1
  addSynParam(new SynSlider(kLFO1rate,10d,.01d,50d,400,150,1));
  // Each LFO gets its own choice parameter with the same list so waveforms are picked per LFO; the
  // names must match the keys read in generate.
  SynFunctionChoice ondesLFO1=new SynFunctionChoice(kLFO1onde,0,150,120,1);
  ondesLFO1.addChoice("sin","0 512 10 1");
  ondesLFO1.addChoice("square","0 512 7 10 256 10 0 -10 256 -10");
  ondesLFO1.addChoice("pulse 25","0 512 7 10 128 10 0 -10 384 -10");
  ondesLFO1.addChoice("pulse 75","0 512 7 10 384 10 0 -10 128 -10");
  ondesLFO1.addChoice("triangle","0 512 7 0 128 10 256 -10 128 0");
  ondesLFO1.addChoice("ramp -","0 512 7 10 512 -10");
  ondesLFO1.addChoice("ramp +","0 512 7 -10 512 10");
  ondesLFO1.addChoice("ramp - const half","0 512 7 10 256 -10 256 -10");
  ondesLFO1.addChoice("ramp + const half","0 512 7 -10 256 10 256 10");
  addSynParam(ondesLFO1);

  //LFO2
  addSynParam(new SynBoolean(kLFO2on,false,150,1));
  addSynParam(new SynSlider(kLFO2rate,10d,.01d,50d,400,150,1));
  SynFunctionChoice ondesLFO2=new SynFunctionChoice(kLFO2onde,0,150,120,1);
  ondesLFO2.addChoice("sin","0 512 10 1");
  ondesLFO2.addChoice("square","0 512 7 10 256 10 0 -10 256 -10");
  ondesLFO2.addChoice("pulse 25","0 512 7 10 128 10 0 -10 384 -10");
  ondesLFO2.addChoice("pulse 75","0 512 7 10 384 10 0 -10 128 -10");
  ondesLFO2.addChoice("triangle","0 512 7 0 128 10 256 -10 128 0");
  ondesLFO2.addChoice("ramp -","0 512 7 10 512 -10");
  ondesLFO2.addChoice("ramp +","0 512 7 -10 512 10");
  ondesLFO2.addChoice("ramp - const half","0 512 7 10 256 -10 256 -10");
  ondesLFO2.addChoice("ramp + const half","0 512 7 -10 256 10 256 10");
  addSynParam(ondesLFO2);

  //LFO3
  addSynParam(new SynBoolean(kLFO3on,false,150,1));
  addSynParam(new SynSlider(kLFO3rate,10d,.01d,50d,400,150,1));
  SynFunctionChoice ondesLFO3=new SynFunctionChoice(kLFO3onde,0,150,120,1);
  ondesLFO3.addChoice("sin","0 512 10 1");
  ondesLFO3.addChoice("square","0 512 7 10 256 10 0 -10 256 -10");
  ondesLFO3.addChoice("pulse 25","0 512 7 10 128 10 0 -10 384 -10");
  ondesLFO3.addChoice("pulse 75","0 512 7 10 384 10 0 -10 128 -10");
  ondesLFO3.addChoice("triangle","0 512 7 0 128 10 256 -10 128 0");
  ondesLFO3.addChoice("ramp -","0 512 7 10 512 -10");
  ondesLFO3.addChoice("ramp +","0 512 7 -10 512 10");
  ondesLFO3.addChoice("ramp - const half","0 512 7 10 256 -10 256 -10");
  ondesLFO3.addChoice("ramp + const half","0 512 7 -10 256 10 256 10");
  addSynParam(ondesLFO3);
 }

 /**
  * This module accept to be affected by pitch wheel
  * @return true, this module accept modulation by pitch wheel
  */
 public boolean isNeg() {return true;}

}
