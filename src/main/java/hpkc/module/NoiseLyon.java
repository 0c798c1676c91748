/*
 * Emits a fixed Csound block with no user parameters: random noise goes through two reson filters
 * tuned near kpitch, and balance restores the unfiltered level before kamp scaling.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Lyon Double Resonated Noise, affected by pitch
 */
public class NoiseLyon extends SoundGenerator{
 //METHODS
 public boolean acceptModulator1() {return false;}
 public boolean acceptModulator2() {return false;}

 public void generate(PrintWriter out,int ifunc1,int ifunc2)
  throws IOException{
  // Bandwidth tracks pitch, so kpitch 440 gives kbw 440 × .022 = 9.68.
  out.println("kbw \t= \tkpitch * .022");
  out.println("anoise \trandi \t1.0, 1000, 0.179087");
  out.println("ares \treson \tanoise, kpitch, kbw, 1");
  out.println("ares1 \treson \tares, kpitch+5, kbw, 1");
  out.println("abalres\tbalance\tares1, anoise");
  out.println("aout"+ifunc1+" = abalres * kamp");
 }

 public String getDescription() {return "Lyon Double Resonated Noise";}


 /**
  * Create new parameters
  */
 public void handleCreateNew() {
  }
}
