/*
 * Defines a waveshaping filter. handleCreateNew registers one function choice whose entries each
 * pair a label with a table definition string. Both generate overloads fetch that choice by
 * kWaveform and print a tablei line that reads asig through the selected table. The text after the
 * comma comes from the choice's own toString, so the emitted line depends on how the selected
 * entry prints.
 */
package hpkc.module;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class Waveshaping extends AFilter {
   public static final transient String kWaveform = "waveform";
   /**
	 * Constructor for Waveshaping.
	 */
   public Waveshaping() {
      super();
   }
   
   /**
    * Neither the flag nor the orchestra argument is read; this overload prints exactly what the
    * single-argument overload prints.
    */
   public void generate(PrintWriter pFichier, boolean pSignalAlreadyWritten, Orchestra pOrchestra) throws IOException {
      SynParam selectedWaveForm = getSynParam(kWaveform);
      // asig * 513 + 512 turns a signal value into a table position: 0 lands at 512, 1 at 1025 and
      // -1 at -1.
      pFichier.println(new StringBuffer("asig tablei asig * 513 + 512, ").append(selectedWaveForm).toString());
   }

   /**
    * Same output as the three-argument overload, so any change to the printed line has to be made
    * in both.
    */
   public void generate(PrintWriter pFichier) throws IOException {
      SynParam selectedWaveForm = getSynParam(kWaveform);
      pFichier.println(new StringBuffer("asig tablei asig * 513 + 512, ").append(selectedWaveForm).toString());
   }
   

   /* (non-Javadoc)
    * @see Module#getDescription()
    */
   public String getDescription() {
      return "Waveshaping";
   }

   /**
    * Adds fifty label and definition pairs to a single choice, then registers it.
    */
   public void handleCreateNew() {
      SynFunctionChoice synChoice = new SynFunctionChoice(kWaveform, 0, 100, 200, 1);
      // Each addChoice takes the label first and the definition second. Every definition in this
      // list starts with 0 1025; 1025 is also the tablei position that a signal value of 1
      // produces above.
      synChoice.addChoice("No effect", "0 1025 7 -1 1024 1");
      synChoice.addChoice("Inverter", "0 1025 7 1 1024 -1");
      synChoice.addChoice(" + 1/2 wave rectifier", "0 1025 7 0 512 0 512 1");
      synChoice.addChoice("- 1/2 wave rectifier", "0 1025 7 -1 512 0 512 0");
      synChoice.addChoice("Full wave rectifier", "0 1025 7 1 512 0 512 1");
      synChoice.addChoice("+ DC offset", "0 1025 -7 1 1024 1");
      synChoice.addChoice("- DC offset", "0 1025 -7 -1 1024 -1");
      synChoice.addChoice("Unipolar clipping distortion", "0 1025 -7 -1 512 0 256 .5 256 .5");
      synChoice.addChoice("2's complement distortion", "0 1025 7  0 512 1 0 -1 512 0");
      synChoice.addChoice("5 Step staircase", "0 1025 17 0 0 205 1 410 2 615 3 820 4");
      synChoice.addChoice("8 Step staircase", "0 1025 17 0 0 128 1 256 2 384 3 512 4 640 5 768 6 896 7");
      synChoice.addChoice("Gentle distortion", "0 1025 8 -1 12 -.99 1000 .99 12 1");
      synChoice.addChoice("Valve distortion", "0 1025 8 -1 256 -.55 256 0 256 .45 256 1");
      synChoice.addChoice("Nice Distortion", "0 1025 13 1 1 0 2 2 1");
      synChoice.addChoice("Slight 2nd harmonic", "0 1025 13 1 1 0 10 .1");
      synChoice.addChoice("Crossover distortion", "0 1025 7 -1 384 0 256 0 384 1");
      synChoice.addChoice("Hard clipping distortion", "0 1025 -7 -.5 256 -.5 512 .5 256 .5");
      synChoice.addChoice("Zero crossing spike", "0 1025 7 -1 500 0 6 -1 12 1 6 0 500 1");
      synChoice.addChoice("Linear discontinuous", "0 1025 7 -1 512 0 100 .2 2 0 410 1");
      synChoice.addChoice("Holes", "0 1025 7 -1 128 -.75 0 0 256 0 0 -.25 256 .25 0 0 256 0 0 .75 128 1");
      synChoice.addChoice("4 Triangles", "0 1025 7 0 64 1 128 -1 128 1 128 -1 128 1 128 -1 128 1 128 -1 64 0");
      synChoice.addChoice("Sine curve", "0 1025 9 .5 1 270");
      synChoice.addChoice("Exponential curve (unipolar)", "0 1025 5 .001 1024 1");
      synChoice.addChoice("Rough compress", "0 1025 8 -1 256 -.8 256 0 256 .8 256 1");
      synChoice.addChoice("2nd harmonic", "0 1025 13 1 1 0 8 1");
      synChoice.addChoice("2nd & 3rd harmonics", "0 1025 13 1 1 0 8 1 1");
      synChoice.addChoice("3rd harmonic", "0 1025 13 1 1 0 8 0 1");
      synChoice.addChoice("4th harmonic", "0 1025 13 1 1 0 8 0 0 1");
      synChoice.addChoice("5th harmonic", "0 1025 13 1 1 0 8 0 0 0 1");
      synChoice.addChoice("6th harmonic", "0 1025 13 1 1 0 8 0 0 0 0 1");
      synChoice.addChoice("7th harmonic", "0 1025 13 1 1 0 8 0 0 0 0 0 1");
      synChoice.addChoice("8th harmonic", "0 1025 13 1 1 0 8 0 0 0 0 0 0 1");
      synChoice.addChoice("9th harmonic", "0 1025 13 1 1 0 8 0 0 0 0 0 0 0 1");
      synChoice.addChoice("Even harmonics", "0 1025 13 1 1 0 0 1 0 1 0 1 0 1 0 1 0 1 0 1");
      synChoice.addChoice("Odd harmonics", "0 1025 13 1 1 0 1 0 1 0 1 0 1 0 1 0 1 0 1");
      synChoice.addChoice("High harmonics", "0 1025 13 1 1 0 8 0 0 0 0 0 0 0 1 0 1 3 2 7 1 5");
      synChoice.addChoice("Random harmonics", "0 1025 13 1 1 0 8 0 2 0 3 -1 .1 0 .5 -2 0 -1");
      synChoice.addChoice("2 sines", "0 1025 10 0 1");
      synChoice.addChoice("3 sines", "0 1025 10 0 0 1");
      synChoice.addChoice("4 sines", "0 1025 10 0 0 0 1");
      synChoice.addChoice("5 sines", "0 1025 10 0 0 0 0 1");
      synChoice.addChoice("6 sines", "0 1025 10 0 0 0 0 0 1");
      synChoice.addChoice("7 sines", "0 1025 10 0 0 0 0 0 0 1");
      synChoice.addChoice("8 sines", "0 1025 10 0 0 0 0 0 0 0 1");
      synChoice.addChoice("16 sines", "0 1025 10 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 1");
      synChoice.addChoice("1-Bit DAC", "0 1025 7 -1 512 -1 0 1 512 1");
      synChoice.addChoice("Linear Noise", "0 1025 21 2");
      synChoice.addChoice("White Noise", "0 1025 21 1");
      synChoice.addChoice("Partial 1/2 wave rectifier", "0 1025 -7 -1 512 0 512 .5");
      synChoice.addChoice("Assymmetrical", "0 1025 7 -1 256 0 768 1");
      
      // Registered only after all entries are added, under kWaveform, the name both generate
      // overloads fetch.
      addSynParam(synChoice);
   }

}
