package hpkc.module;

import hpkc.moduleview.SynParamView;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Base of all module parameters. The no-argument constructor leaves the name null, the label size
 * 0 and the position kLeft.
 */
public class SynParam implements Serializable {
   //   Name od the param; 
   // /////////////////////
   private String fName;

   //  The position (Right / Left) of the Param
   // //////////////////////////////////////////
   private int fPos = kLeft;
   /**
    * Position codes: kRight is 0 and kLeft is 1. Callers sometimes pass the literal 1, which means
    * kLeft.
    */
   public transient final static int kRight = 0;
   public transient final static int kLeft = 1;
   
   // The space (in pixels) associated with the Label of the Param
   // //////////////////////////////////////////////////////////////
   private int fLabelSize;

   /**
	 * Returns the labelSize.
	 * @return int
	 */
   public int getLabelSize() {
      return fLabelSize;
   }

   /**
	 * Sets the labelSize.
	 * @param labelSize The labelSize to set
	 */
   public void setLabelSize(int labelSize) {
      fLabelSize = labelSize;

   }

   /**
	 * SynParam constructor
	 */
   public SynParam() {
      super();
   }

   /**
	 * SynParam constructor
	 * @param labelSize
	 * @param name
	 */
   public SynParam(String name, int labelSize, int pos) {
      fName = name;
      fLabelSize = labelSize;
      fPos = pos;
   }

   /**
	 * Gets the name of the SynParam.
	 * @return 
	 * @uml.property  name="fName"
	 */
   public String getName() {
      return fName;
   }

   /**
	 * Gets the position (View) of the SynParam.
	 * @return 
	 * @uml.property  name="fPos"
	 */
   public int getPos() {
      return fPos;
   }

   /**
	 * @param pFichier
	 * @param pNumInstr
	 * @return
	 * @throws IOException
	 */
   public int handleGenerateFunction(PrintWriter pFichier, int pNumInstr)
      throws IOException {
         // The base writes nothing and returns pNumInstr unchanged, so subclasses that write
         // nothing need not override it.
         return pNumInstr;
   }

   public boolean isHiddenField() {
      return false;
   }

   /**
    * @param pNumController
    */
   public String hasController(int pNumController) {
      // A null return means no controller. SynValue overrides this to return its name when the
      // number matches.
      return null;
   }

   /**
    * 
    */
   public SynParamView createView() {
      // The base has no view. Each subclass returns a new view object on every call.
      return null;
   }

   /**
    * @param i
    */
   public void setPos(int i) {
      fPos = i;
   }

}
