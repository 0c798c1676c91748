package hpkc.module;

import hpkc.moduleview.SynParamView;
import hpkc.moduleview.SynSliderView;

import java.math.BigDecimal;

/**
 * Adds a pixel range to SynValue so the value can be edited by dragging.
 */
public class SynSlider extends SynValue {
   //  The maximum pixel the slider can be moved
   // ///////////////////////////////////////////
   private int fMaxPixel;

   static final long serialVersionUID = -3877644324504492994L;

   /**
	 * SynSlider constructor
	 */
   public SynSlider() {
      super();
   }

   /**
	 * SynSlider constructor
	 * @param name
	 * @param constantValue
	 * @param maxValue
	 * @param maxPixel
	 * @param labelSize
	 * @param pos Right / Left
	 */
   public SynSlider(String name, double constantValue, double minValue,double maxValue, int maxPixel, int labelSize, int pos) {
      super(name, constantValue, minValue, maxValue, labelSize, pos);
      fMaxPixel = maxPixel;
   }

   /* (non-Javadoc)
    * @see SynParam#createView()
    */
   public SynParamView createView() {
      return new SynSliderView();
   }

   /**
	 * Gets the maximum pixel.
	 * @return
	 * @uml.property  name="fMaxPixel"
	 */
   public int getMaxPixel() {
      return fMaxPixel;
   }

   /**
    * 
    */
   public int getPixelFromValue() {
      // Maps the value linearly onto 0..fMaxPixel, and the cast truncates. With min 0, max 1, 300
      // pixels and value 0.5, the result is 150.
      return (int)((getConstantValue() - getMinValue()) * (fMaxPixel / (getMaxValue() - getMinValue())));
   }

   /**
    * @param value
    */
   public void setValueFromPixel(int value) {
      // Inverse of getPixelFromValue. With min 10, max 10000, 350 pixels and pixel 100, the value
      // is 100*9990/350+10 = 2864.2857.
      double newValue = (value * (getMaxValue() - getMinValue()) / fMaxPixel) + getMinValue();
      // Rounded half-up to 3 decimals, so 2864.2857 becomes 2864.286. A value-to-pixel-to-value
      // round trip may therefore not return the exact start value.
      setConstantValue(new BigDecimal(newValue).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue());
   }

}
