/*
 * Pairs an on/off flag with a StructureParameter reference; both are only stored and returned
 * here.
 */
package hpkc.common;

import java.io.Serializable;

public class PolyphonicPitch implements Serializable {
  
  private boolean state = false;

  private StructureParameter structureParameter;

  public PolyphonicPitch() {
  }

  public PolyphonicPitch(StructureParameter paramSP) {
    structureParameter = paramSP;
  }

  public boolean getState() {
    return state;
  }

  public StructureParameter getStructureParameter() {
    return structureParameter;
  }

  /**
   * Takes part in the time-advance calls but keeps no time-dependent state, so it does nothing.
   */
  public void moveToNewTime(double paramTime) {}

  public void setState(boolean pState) {
    state = pState;
  }

  public void setStructureParameter(StructureParameter pStructureParameter) {
    structureParameter = pStructureParameter;
  }
}
