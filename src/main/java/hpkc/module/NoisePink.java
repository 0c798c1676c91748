/*
 * Emits Csound code that builds pink noise by feeding one white-noise source through six one-pole
 * filters and summing them into aout plus the first index. It takes no parameters and returns
 * false from all four accept methods.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Pink Noise
 */
public class NoisePink extends SoundGenerator{
 //METHODS
 public boolean acceptModulator1() {return false;}
 public boolean acceptModulator2() {return false;}
 public boolean acceptPitchModulation() {return false;}
 public boolean acceptPitchTuning() {return false;}

 public void generate(PrintWriter out,int ifunc1,int ifunc2)
  throws IOException{
  out.println("isc  =  .6   ; scalar chosen to match white noise amplitude");
  out.println("a1  init  0");
  out.println("a2  init  0");
  out.println("a3  init  0");
  out.println("a4  init  0");
  out.println("a5  init  0");
  out.println("a6  init  0");
  out.println("anz  trirand 1  ; white noise");
  // Each line keeps its previous value weighted by the leading coefficient and adds a scaled share
  // of anz, so a coefficient nearer 1 gives a slower, lower-frequency component.
  out.println("a1  =  .997 * a1 + isc * .029591 * anz");
  out.println("a2  =  .985 * a2 + isc * .032534 * anz");
  out.println("a3  =  .950 * a3 + isc * .048056 * anz");
  out.println("a4  =  .850 * a4 + isc * .090579 * anz");
  out.println("a5  =  .620 * a5 + isc * .108990 * anz");
  out.println("a6  =  .250 * a6 + isc * .255784 * anz");
  out.println("aout"+ifunc1+" = (a1 + a2 + a3 + a4 + a5 + a6) * kamp");
 }

 public String getDescription() {return "Pink Noise (Alex Moreau)";}


 /**
  * Create new parameters
  */
 public void handleCreateNew() {
  }
}
