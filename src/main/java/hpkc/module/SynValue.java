package hpkc.module;

import hpkc.common.CSoundMath;
import hpkc.moduleview.SynParamView;
import hpkc.moduleview.SynValueView;

/**
 * Numeric parameter whose text form is inserted directly into generated lines. With no arguments
 * the value is 1.0 and minValue is 0.
 */
public class SynValue extends SynParam {
   //  The constant value is the default value of the module
   // ///////////////////////////////////////////////////////
   private double fConstantValue = 1.0;

   /**
	 * Controlled by a midi controller (mod controller, curve modulator)
	 * -1 = no controller
	 */
   private int fController = kNoController;
   /**
    * A controller number of 0 is emitted as ic1 (see toString). -1 means the constant value is
    * used.
    */
   public transient final static int kNoController = -1;

   static final long serialVersionUID = -2925530763985162065L;
     
   /**
    * The min value which the value can reach (default 0)
    */
   private double minValue;
   /**
    * The max value which the value can reach
    */
   public double maxValue;

   /**
	 * SynValue constructor
	 */
   public SynValue() {
      super();
   }

   /**
	 * SynValue constructor
	 * @param name
	 * @param fConstantValue
	 * @param maxValue
	 * @param labelSize
	 * @param pos Position (Right / Left) of the param.
	 */
   public SynValue(String name, double constantValue, double minValue, double maxValue, int labelSize, int pos) {
      super(name, labelSize, pos);
      fConstantValue = constantValue;
      this.minValue = minValue;
      this.maxValue = maxValue;
   }

   /* (non-Javadoc)
    * @see SynParam#createView()
    */
   public SynParamView createView() {
      return new SynValueView();
   }


   /**
	 * @see java.lang.Object#toString()
	 */
   public String toString() {
   	// Step per controller unit that spreads 0..127 over min..max. For min 0 and max 1 it is 1/127
   	// ≈ 0.00787 before rounding.
   	double facteur = CSoundMath.roundAsDouble((maxValue-minValue)/ 127.);
      // Generators append this object to StringBuffers, so this text lands verbatim in the output
      // line.
      if (fController == kNoController) 
         return String.valueOf(fConstantValue);
      else {
      	StringBuffer sb = new StringBuffer();
         // The controller number is emitted 1-based, giving for example "(ic1*facteur+ min )".
         // This maps the controller's 0..127 onto min..max.
         sb.append("(ic").append(fController + 1).append("*").append(facteur);
         sb.append("+ ").append(minValue).append(" )");
      	return sb.toString();
      }         
   }
   
   /**
    * @see hpkc.module.SynParam#hasController(int)
    */
   public String hasController(int pNumController) {
      // Matches on equality alone, so a value with no controller matches a query for -1.
      return (fController == pNumController ? getName() : null);
   }
   
   //  Getters...
   // ////////////
   /**
	 * Gets the controller.
	 * @return
	 * @uml.property  name="fController"
	 */
   public int getController() {
      return fController;
   }

   /**
	 * Gets the constant parameter.
	 * @return 
	 * @uml.property  name="fConstantValue"
	 */
   public double getConstantValue() {
      return fConstantValue;
   }

   /**
    * @return
    */
   public double getMaxValue() {
      return maxValue;
   }

   //  Setters...
   // ////////////
   /**
	 * Sets the controller
	 * @param unController
	 * @uml.property  name="fController"
	 */
   public void setController(int unController) {
      fController = unController;
   }

   /**
	 * Sets the mPara.
	 * @param mPara
	 * @uml.property  name="fConstantValue"
	 */
   public void setConstantValue(double mPara) {
      fConstantValue = mPara;
   }

   /**
    * @param d
    */
   public void setMaxValue(double d) {
      maxValue = d;
   }

   /**
    * @return
    */
   public double getMinValue() {
      return minValue;
   }

   /**
    * @param d
    */
   public void setMinValue(double d) {
      minValue = d;
   }

   /**
    * @return value as parameter from 0 to 127.
    */
   public double getValueAsParameter() {
      // In the expression value = pFq, pFq is replaced by pFq*127./(maxValue-minValue)-127.*minValue/(maxValue-minValue)
      double factor = 127.0 / (maxValue-minValue);
      // Inverse of the toString mapping, with no clamping. For min 10, max 10000 and value 1000:
      // 990*127/9990 ≈ 12.59. A value outside min..max falls outside 0..127.
      double newConstant = factor * fConstantValue - factor * minValue;

      return newConstant;
   }
}
