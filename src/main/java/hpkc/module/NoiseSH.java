/*
 * Emits Csound sample-and-hold code. randh noise at kpitch is sampled on each pulse of a clock
 * oscillator, also running at kpitch, and the held value, halved, sets the centre of a reson
 * filter applied to a 100 Hz oscillator reading the chosen wave table. balance then matches the
 * filtered level to the unfiltered signal before kamp scaling. handleCreateNew must run before
 * generate so that both named parameters exist.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Sample & Hold Noise affected by pitch
 */
public class NoiseSH extends SoundGenerator{
 //FIELDS

 /**
  * The string associated with sh wave frequency parameter.
  */
 static final transient String kSHwave="shw";

 /**
  * The string associated with ondes parameter.
  */
 static final transient String kOnde="onde";

 //METHODS

 public void generate(PrintWriter out,int ifunc1,int ifunc2)
  throws IOException{
  //get the needed functions
  SynParam onde=getSynParam(kOnde);
  // The cast requires the entry named kSHwave to be a SynFixedFunction, which handleCreateNew
  // provides; any other type under that name throws ClassCastException.
  SynFixedFunction shw=(SynFixedFunction)getSynParam(kSHwave);
  out.println("krn\trandh\t1, kpitch, .3\t; noise input to S&H");
  out.println("kclk\toscil\t1,kpitch, "+shw+"\t; kclk clocks the S&H ");
  out.println("ksh\tsamphold krn, kclk\t; S&H");
  out.println("a2\toscil 1, 100,"+onde+"\t; sine osc (3) controlled by S&H");
  out.println("ksh=ksh*.50");
  out.println("a3\treson\ta2,ksh,50\t;filter with s&h controling the Fc");
  out.println("a4 balance a3, a2");
  out.println("aout"+ifunc1+" = a4 * kamp");
 }

 public String getDescription() {return "Sample&Hold Noise";}


 /**
  * Create new parameters
  */
 public void handleCreateNew() {
  //Fixed function used as the clock of the S&H
  SynFixedFunction shw=new SynFixedFunction(kSHwave,"0 512   7\t1 17  1 0   0 495",1);
  // The clock table is fixed rather than user-selectable, but it still sits in the parameter list,
  // so the inherited handleGenerateFunctions reaches it along with the wave choice.
  addSynParam(shw);
  SynFunctionChoice sfChoice=new SynFunctionChoice(kOnde,0,200,200,1);
  sfChoice.addChoice("sin","0 8193 10 1");
  sfChoice.addChoice("square","0 8193 7 -1 4096 -1 0  1 4096  1");
  sfChoice.addChoice("pulse 25", "0 8193 7 1 2048 1 0 -1 6144 -1");
  sfChoice.addChoice("pulse 75", "0 8193 7 1 6144 1 0 -1 2048 -1");
  sfChoice.addChoice("triangle", "0 8193 7 0 2048 1 4096 -1 2048 0");
  sfChoice.addChoice("ramp -", "0 8193 7 1 8192 -1");
  sfChoice.addChoice("ramp +", "0 8193 7 -1 8192 1");
  sfChoice.addChoice("complex", "0 8193 10  .4 .3 .35 .5 .1 .2 .15 0 .02 .05 .03");
  sfChoice.addChoice("ten harmonics", "0 8193 10   1 1 1 .3 .3 .3 1 1 1 1");
  sfChoice.addChoice("eleven harmonics", "0 8193 10   1 2 3 4 5 6 5 4 3 2 1");
  sfChoice.addChoice("fibonacci twice", "0 8193 10   1 2 3 5 8 13 1 2 3 5 8 13");
  sfChoice.addChoice("alternating", "0 8193 10  .8 1.2 1.2 .8 .8 1.2 1.3 .8 .1 .3 0");
  addSynParam(sfChoice);
  }
}
