/*
 * Holds one parameter value that is either a fixed number or a time-varying segment function, with
 * fConstant choosing which one generateValue, getMaxValue and getMinValue report. setValue forces
 * constant mode, while the SegmentFunction constructor switches to varying mode. Generators and
 * quantizers own Params, forward initForGeneration and moveToNewTime to them and list their
 * segment functions for editing.
 */
package hpkc.common;

import java.io.Serializable;

/**
 * Title:        Hpkc<br/>
 * Description: Param<br/>
 * @supplierCardinality 1
 * @clientCardinality 0..1
 * @hidesRelation 
 */

public class Param implements Serializable {
  //---------------------------------------------------------------------------
  // STORAGE
  //---------------------------------------------------------------------------

  private double fVal = 0;

  /**
   * Selects the source for reads; the number in fVal is kept even while a segment function is in
   * use.
   */
  private boolean fConstant = true;

  /**
   * Always holds an object, so getBpf and moveToNewTime have a target even for a constant Param.
   */
  private SegmentFunction fSegFunct = new SegmentFunction();

  /**
   * constructor
   */
  public Param() {
  }

  public Param(double paramVal) {
    fVal = paramVal;
    fConstant = true;
  }

  public Param(SegmentFunction paramBPF) {
    fSegFunct = paramBPF;
    fConstant = false;
  }

  //---------------------------------------------------------------------------
  // MEMBERS
  //---------------------------------------------------------------------------

  public void copyBpf(SegmentFunction paramBPF) {
    // Copies only through the segment function's setValue, leaving fVal and fConstant unchanged.
    fSegFunct.setValue(paramBPF.getValue());
  }

  /**
   * Copies mode and number and fills the existing segment function in place, so the two Params
   * keep separate SegmentFunction objects.
   */
  public void copyFromParam(Param paramParam) {
    fVal = paramParam.getValue();
    fConstant = paramParam.isConstant();
    fSegFunct.copyFromSegmentFunction(paramParam.getBpf());
  }

  public double generateValue(double paramTime) {
    if (fConstant) {
      return fVal;
    }
    else {
      return fSegFunct.generateValue(paramTime);
    }
  }

  public SegmentFunction getBpf() {
    return fSegFunct;
  }

  public double getMaxValue() {
    return isConstant() ? getValue() : getBpf().getMaxValue();
  }

  // maximum value scaled by the given factor
  public double getMaxValue(double paramFactor) {
    // A constant of 3 with factor 2 gives 6; a segment function's maximum is scaled the same way.
    return (isConstant() ? getValue() : getBpf().getMaxValue()) * paramFactor;
  }

  public double getMinValue() {
    return isConstant() ? getValue() : getBpf().getMinValue();
  }

  public double getValue() {
    return fVal;
  }

  public void initForGeneration(double paramStartTime, double paramEndTime) throws InitErrorException {
    if (!isConstant()) {
      fSegFunct.initForGeneration(paramStartTime, paramEndTime);
    }
  }

  public boolean isConstant() {
    return fConstant;
  }

  /**
   * Forwards to the segment function whatever the mode, unlike initForGeneration.
   */
  public void moveToNewTime(double paramTime) {
    getBpf().moveToNewTime(paramTime);
  }

  public void setConstant(boolean paramConstant) {
    fConstant = paramConstant;
  }

  public void setValue(double paramVal) {
    fVal = paramVal;
    fConstant = true;
  }

  public String toString() {
    if (fConstant) {
      // The leading space separates the number when callers append it to a label, as
      // OscillatorGenerator.toStringD does.
      return " " + fVal;
    }
    else {
      return fSegFunct.toString();
    }
  }

  static final long serialVersionUID = 3904259544576309488l;
}
