/*
 * Emits one Csound pluck line driven by kamp and kpitch, whose initial pitch variable ipitch
 * carries the same index suffix as the aout it writes. handleCreateNew adds pitch and amplitude
 * modulation.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Pluck String sound generator
  */
public class Pluck extends SoundGenerator{
 static final long serialVersionUID=6926198109704880860L;

 //METHODS
 public boolean acceptEnveloppe() {return true;}

 public void generate(PrintWriter out,int ifunc1,int ifunc2)
  throws IOException{
  out.println("aout"+ifunc1+" pluck "+" kamp, kpitch, ipitch"+ifunc1+", 0, 1"+
  "       ; Pluck waveguide model");
 }

 public String getDescription() {return "Pluck";}

 /**
  * Create new parameters
  */
 public void handleCreateNew() {
  createPitchModulation(150,1);
  createAmpModulation(150,1);
 }
}
