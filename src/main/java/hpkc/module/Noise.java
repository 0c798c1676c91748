/*
 * Emits Csound orchestra lines for a noise-driven oscillator. A randi line, whose rate comes from
 * the pitched-ness slider, drives the amplitude of an oscili that reads the chosen wave table; the
 * result is then scaled by kamp. handleCreateNew must run before generate, because generate looks
 * up both parameters by name and they exist only after it has added them.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Randi pitched noise
 */
public class Noise extends SoundGenerator{
 //FIELDS

 /**
  * The string associated with ondes parameter.
  */
 static final transient String kOnde="onde";

 /**
  * The string associated with pitched-ness parameter.
  */
 static final transient String kPitchedNess="pitched-ness";

 //METHODS
 public boolean acceptModulator1() {return false;}
 public boolean acceptModulator2() {return false;}

 public void generate(PrintWriter out,int ifunc1,int ifunc2)
  throws IOException{
  //get the needed functions
  SynParam onde=getSynParam(kOnde);
  SynParam pitchedNess=getSynParam(kPitchedNess);
  // The random line is scaled by kenv and the oscillator runs at kpitch, but neither is defined
  // here, so the enclosing instrument code must emit kenv, kpitch and kamp before these lines.
  out.println("kran  randi kenv, "+pitchedNess);
  out.println("a1 oscili kran, kpitch, "+onde);
  out.println("aout"+ifunc1+" = a1 * kamp");
 }

 public String getDescription() {return "Randi pitched Noise";}


 /**
  * Create new parameters
  */
 public void handleCreateNew() {
  // The choice and the slider are registered under kOnde and kPitchedNess, the same keys generate
  // searches for. A mismatch makes getSynParam return null, which string concatenation writes out
  // as the text null.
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
  addSynParam(new SynSlider(kPitchedNess,40d,10d,400d,350,200,1));
  }
}
