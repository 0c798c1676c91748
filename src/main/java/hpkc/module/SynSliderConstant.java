package hpkc.module;

import hpkc.moduleview.SynParamView;
import hpkc.moduleview.SynSliderConstantView;

/**
 * Same value and pixel model as SynSlider. Only the view it creates differs.
 */
public class SynSliderConstant extends SynSlider {
   /**
	 * SynSliderConstant constructor
	 */
   public SynSliderConstant() {
      super();
   }

   /**
	 * SynSliderConstant constructor
	 * @param name
	 * @param constantValue
	 * @param maxValue
	 * @param maxPixel
	 * @param labelSize
	 * @param pos Right / Left
	 */
   public SynSliderConstant(String name, double constantValue, double minValue,double maxValue, int maxPixel, int labelSize, int pos) {
      super(name, constantValue, minValue, maxValue, maxPixel, labelSize, pos);
   }


   /* (non-Javadoc)
    * @see SynParam#createView()
    */
   public SynParamView createView() {
      // A new SynSliderConstantView is returned on each call.
      return new SynSliderConstantView();
   }


}
