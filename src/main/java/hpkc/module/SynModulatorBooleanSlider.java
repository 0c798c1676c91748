package hpkc.module;

/**
 * Boolean slider that also stores a modulator index. The no-argument constructor and the one
 * without modulatorNumberSelected leave the index at 0.
 */
public class SynModulatorBooleanSlider extends SynBooleanSlider {
   
   //  The modulator index 
   // /////////////////////
   
   private int modulatorIndex ;

   /**
	 * SynModulatorBooleanSlider constructor
	 */
   public SynModulatorBooleanSlider( ) {
      super(); 
   }

   /**
	 * SynModulatorBooleanSlider constructor
	 * @param modulatorNumberSelected,
	 * @param name,
	 * @param constantValue,
	 * @param maxValue,
	 * @param maxPixel,
	 * @param labelSize,
	 * @param pos
	 */
   public SynModulatorBooleanSlider(
      int modulatorNumberSelected,
      String name,
      double constantValue,
      boolean state,
      double minValue,
      double maxValue, 
      int maxPixel, 
      int labelSize,
      int pos) {
      super(name, constantValue, state, minValue, maxValue, maxPixel, labelSize, pos);
      // The index is stored as given, with no range check.
      modulatorIndex=modulatorNumberSelected;
   }

   /**
	 * SynModulatorBooleanSlider constructor
	 * @param name,
	 * @param constantValue,
	 * @param maxValue,
	 * @param maxPixel,
	 * @param labelSize,
	 * @param pos
	 */
   public SynModulatorBooleanSlider(
      String name,
      double constantValue,
       boolean state,
      double minValue,
      double maxValue, 
      int maxPixel, 
      int labelSize,
      int pos) {
      // modulatorIndex stays at its default of 0 here, so set it with setModulatorIndex if another
      // modulator is meant.
      super(name, constantValue, state, minValue, maxValue, maxPixel, labelSize, pos);
   }

   /*
    * @see SynModulatorSlider#getModulatorIndex()
    */
   public int getModulatorIndex() {
      return modulatorIndex;
   }

   /*
    * @see SynModulatorSlider#setModulatorIndex(int)
    */
   public void setModulatorIndex(int modulatorIndex) {
      this.modulatorIndex = modulatorIndex;
   }

}
