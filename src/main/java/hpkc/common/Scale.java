/*
 * Stores a named, ordered list of KeyScale entries, each built from a name and an interval array.
 * The list is created on first use, so reads on a new or deserialized Scale see an empty list
 * rather than null.
 */
package hpkc.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class Scale implements Serializable {

  private String name;

  private Vector fKeyScales;

  public Scale() {
  }

  public Scale(String pName) {
    name = pName;
  }

  public void addKeyScale(String pName, int[] pIntervals) {
    getKeyScales().addElement(new KeyScale(pName, pIntervals));
  }

  public void addKeyScales() {
  }

  public Enumeration enumKeyScales() {
    return getKeyScales().elements();
  }

  /**
   * Positions follow the order of addKeyScale calls; Vector.elementAt throws for an index outside
   * the list.
   */
  public KeyScale getKeyScale(int pIndex) {
    return (KeyScale) getKeyScales().elementAt(pIndex);
  }

  private Vector getKeyScales() {
    if (fKeyScales == null) {
      fKeyScales = new Vector();
    }
    return fKeyScales;
  }

  public String getName() {
    return name;
  }

  public void setName(String pName) {
    name = pName;
  }

  static final long serialVersionUID = 9125192948538988518l;
}
