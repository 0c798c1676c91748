/*
 * Animated-texture object whose frames are drawn on a box. It adds three size parameters, each
 * defaulting to 1, on top of those from AnimatedTextures, and writes them as a Box geometry inside
 * each frame's Shape.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class AnimatedTexturesBox extends AnimatedTextures {
  /*------------------------------------------------------------------------------*\
  				Constants
  \*------------------------------------------------------------------------------*/
  public static final transient String kSizeX = "size x";
  public static final transient String kSizeY = "size y";
  public static final transient String kSizeZ = "size z";

  /*------------------------------------------------------------------------------*\
  			Attributes
  \*------------------------------------------------------------------------------*/

  static final long serialVersionUID = -6517354184514308170L;

  /*------------------------------------------------------------------------------*\
  			Methods
  \*------------------------------------------------------------------------------*/
  public AnimatedTexturesBox() {
    super();
  }

  public AnimatedTexturesBox(int pIndex) {
    super(pIndex);
  }

  /*------------------------------------------------------------------------------*\
  			Public Methods
  \*------------------------------------------------------------------------------*/
  public void generateGeometry(PrintWriter pPW) throws IOException {
    // This reads the parameters added in handleCreateNew, so that method must have run first. Each
    // value is written through its string form, in x, y, z order on one size line.
    SFFloat vSizeX = (SFFloat) getVrmlParam(kSizeX);
    SFFloat vSizeY = (SFFloat) getVrmlParam(kSizeY);
    SFFloat vSizeZ = (SFFloat) getVrmlParam(kSizeZ);
    pPW.println("      geometry Box {");
    pPW.println("        size " + vSizeX + " " + vSizeY + " " + vSizeZ);
    pPW.println("      }");
  }

  public String getDescription() {
    return "Animated Textures - Box";
  }

  public void handleCreateNew() {
    // Calling super first keeps the base texture and transform parameters, and the box sizes are
    // then appended after them.
    super.handleCreateNew();
    addVrmlParam(new SFFloat(kSizeX, 1.));
    addVrmlParam(new SFFloat(kSizeY, 1.));
    addVrmlParam(new SFFloat(kSizeZ, 1.));
  }
}
