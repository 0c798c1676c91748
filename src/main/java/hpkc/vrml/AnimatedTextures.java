/*
 * Writes the VRML text for an object that shows a sequence of textures on one shape, either
 * cycling through them on a timer or switching frames from an incoming value, with shared
 * texture-transform and transparency controls. generateProtos emits two PROTOs once per index,
 * tracked in a shared Hashtable: a base PROTO holding one textured shape, and a switch PROTO. The
 * switch PROTO creates one base instance per texture inside a Switch, plus a Script that drives
 * the Switch and fans the transform values out to every frame. generate then writes an instance of
 * the switch PROTO, and generateRoutes links a waitSensor touch to its startTime when the timer is
 * used. The parameters read during generation are those registered in handleCreateNew, and
 * subclasses supply the shape through generateGeometry.
 */
package hpkc.vrml;

import hpkc.common.Score;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

public class AnimatedTextures extends VrmlGeometryObject {
  // -------------------- CONSTANTS --------------------
  public static final transient String kMultiTextures = "Textures";
  public static final transient String kFrameControl = "whichChoice";
  public static final transient String kLastTexture = "Last texture";
  public static final transient String kTextureTransformCenter = "texture transform center";
  public static final transient String kTextureTransformTranslation = "texture transform translation";
  public static final transient String kTextureTransformScale = "texture transform scale";
  public static final transient String kTextureTransformRotation = "texture transform rotation";
  public static final transient String kTransparency = "transparency";
  /**
   * This is the same prefix as the DEF name written by generate and the node name passed to the
   * interface parameters in handleCreateNew.
   */
  public static final transient String kOnSwitch = "HpkcObjATSwitch";

  // -------------------- ATTRIBUTES --------------------

  static final long serialVersionUID = -6517354184514308170L;

  // -------------------- METHODS --------------------
  public AnimatedTextures() {
    super();
  }

  public AnimatedTextures(int pIndex) {
    super(pIndex);
  }

  /*------------------------------------------------------------------------------*\
    			Public Methods
  \*------------------------------------------------------------------------------*/
  public void generate(PrintWriter pPW, boolean pRebase, Scene pScene) throws IOException {
    // Names are 1-based: an object with index 0 becomes instance HpkcObjATSwitch1 of PROTO
    // ATSwitch1, which generateProtos must have written earlier in the output.
    pPW.println("  DEF HpkcObjATSwitch" + (getIndex() + 1) + " ATSwitch" + (getIndex() + 1) + " {");
    pPW.println("  }");
  }

  /**
   * This is left empty here. generateProtoATBase calls it inside the Shape node, so subclasses
   * write their geometry field at that point.
   */
  public void generateGeometry(PrintWriter pPW) throws IOException {}

  public void generateInterpolators(PrintWriter pPW, Score pScore, Scene pScene, boolean pRebase) throws IOException {
    // This always forwards true as the rebase flag, whatever pRebase is.
    super.generateInterpolators(pPW, pScore, pScene, true);
  }

  /**
   * Each texture frame is an instance of this PROTO. Its exposedFields are the targets of the
   * per-frame routes written at the end of generateProtoATSwitch, and the url, transform and
   * transparency are all wired through IS.
   */
  public void generateProtoATBase(PrintWriter pPW) throws IOException {
    pPW.println("PROTO ATBaseProto" + (getIndex() + 1) + " [");
    pPW.println("  exposedField MFString textureUrl \"void.jpg\" ");
    pPW.println("  exposedField SFVec2f   scaleTexture 1 1");
    pPW.println("  exposedField SFVec2f   centerTexture 0 0");
    pPW.println("  exposedField SFVec2f   translationTexture 0 0");
    pPW.println("  exposedField SFFloat   rotationTexture 0");
    pPW.println("  exposedField SFFloat   transparency 0");
    pPW.println("]");
    pPW.println("{");
    pPW.println("Transform {");
    pPW.println("  children [");
    pPW.println("    Shape { ");
    pPW.println("      appearance  Appearance {");
    pPW.println("        texture ImageTexture { url IS textureUrl }");
    pPW.println("        textureTransform TextureTransform {");
    pPW.println("          center IS centerTexture");
    pPW.println("          scale IS scaleTexture");
    pPW.println("          translation IS translationTexture");
    pPW.println("          rotation IS rotationTexture");
    pPW.println("        }");
    pPW.println("        material Material {");
    pPW.println("          diffuseColor 1 0 1");
    pPW.println("          transparency IS transparency");
    pPW.println("        }");
    pPW.println("      }");
    generateGeometry(pPW);
    pPW.println("    }");
    pPW.println("  ]");
    pPW.println("}");
    pPW.println("}");
  }

  public void generateProtoATSwitch(PrintWriter pPW, boolean pRebase) throws IOException {
    String vName = "ATSwitch" + (getIndex() + 1);
    pPW.println("PROTO " + vName + " [");
    pPW.println("  eventIn SFVec3f   scaleTexture");
    pPW.println("  eventIn SFVec3f   centerTexture");
    pPW.println("  eventIn SFVec3f   translationTexture");
    pPW.println("  eventIn SFFloat   rotationTexture");
    pPW.println("  eventIn SFFloat   transparency");
    pPW.println("  exposedField SFTime   startTime 0");
    pPW.println("  eventIn      SFFloat  intConv");
    pPW.println("]");
    pPW.println("{");
    int i;

    // These casts rely on the parameters having been registered under these names with these
    // types, as handleCreateNew does.
    SFMultiTextures vMult = (SFMultiTextures) getVrmlParam(kMultiTextures);
    ISFAnimatedTextureFrame vFrameControl = (ISFAnimatedTextureFrame) getVrmlParam(kFrameControl);

    SFIntChoice vLastTexture = (SFIntChoice) getVrmlParam(kLastTexture);

    pPW.println("Transform {");
    pPW.println("children [");
    pPW.println("  DEF ProtoATSwitch Switch {");
    pPW.println("    whichChoice\t0");
    pPW.println("    choice [");
    // There is one choice per texture from 0 to the last index inclusive, so a last index of 3
    // gives ATBase0 to ATBase3, and the Switch starts on choice 0. Without rebasing, the URL is
    // written as an absolute file URL; otherwise the name from getTextureFileAt(i, true) is
    // written as is.
    for (i = 0; i <= vLastTexture.index; i++) {
      if (!pRebase)
        pPW.println("       DEF ATBase" + i + " ATBaseProto" + (getIndex() + 1) + "{ textureUrl \"file:///" + vMult.getTextureFileAt(i, false) + "\"");
      else
        pPW.println("      DEF ATBase" + i + " ATBaseProto" + (getIndex() + 1) + "{ textureUrl \"" + vMult.getTextureFileAt(i, true) + "\"");
      pPW.println("        }");
    }
    pPW.println("  ]");
    pPW.println("}");
    pPW.println("]");
    pPW.println("}");

    // The TimeSensor is written only when the frame-control parameter's state is false. It loops
    // from startTime, and each of its cycleTime events advances the frame through the script.
    if (!vFrameControl.getState()) {
      pPW.println("DEF ATTimer TimeSensor {");
      pPW.println("  cycleInterval " + vMult.getTimerCycle());
      pPW.println("  startTime IS startTime");
      pPW.println("  stopTime 1");
      pPW.println("  loop TRUE");
      pPW.println("}");
    }

    ISFTextureTransform vTextureTransformTranslation = (ISFTextureTransform) getVrmlParam(kTextureTransformTranslation);
    ISFTextureTransform vTextureTransformScale = (ISFTextureTransform) getVrmlParam(kTextureTransformScale);
    ISFTextureTransform vTextureTransformCenter = (ISFTextureTransform) getVrmlParam(kTextureTransformCenter);
    ISFFloat vTextureTransformRotation = (ISFFloat) getVrmlParam(kTextureTransformRotation);
    ISFFloat vTransparency = (ISFFloat) getVrmlParam(kTransparency);

    // The script's transform eventIns are SFVec3f but its outputs are SFVec2f, so only the first
    // two components are copied. initialize seeds the outputs from the parameter values, and
    // rotation and transparency are written using the parameters' string forms.
    pPW.println("DEF ATScript Script {");
    pPW.println("  eventOut\t  SFInt32\t  out");
    pPW.println("  eventIn\t  SFTime\t  cycleTime");
    pPW.println("  eventIn\t  SFFloat\t  intConv IS intConv");
    pPW.println("  field\t  SFInt32\t  count\t-1");
    pPW.println("  field\t  SFInt32\t  inc 1");
    pPW.println("  eventIn\t  SFVec3f\t  ttt IS translationTexture");
    pPW.println("  eventOut\t  SFVec2f\t  transT");
    pPW.println("  eventIn\t  SFVec3f\t  tts IS scaleTexture");
    pPW.println("  eventOut\t  SFVec2f\t  scaleT");
    pPW.println("  eventIn\t  SFVec3f\t  ttc IS centerTexture");
    pPW.println("  eventOut\t  SFVec2f\t  centerT");
    pPW.println("  eventIn\t  SFFloat\t  ttr IS rotationTexture");
    pPW.println("  eventOut\t  SFFloat\t  rotationT");
    pPW.println("  eventIn\t  SFFloat\t  t IS transparency");
    pPW.println("  eventOut\t  SFFloat\t  transparencyOut");
    pPW.println("  url \"vrmlscript:");
    pPW.println("    function initialize() {");
    pPW.println("      transT = new SFVec2f();");
    pPW.println("      transT[0] = " + vTextureTransformTranslation.getX() + ";");
    pPW.println("      transT[1] = " + vTextureTransformTranslation.getY() + ";");
    pPW.println("      scaleT = new SFVec2f();");
    pPW.println("      scaleT[0] = " + vTextureTransformScale.getX() + ";");
    pPW.println("      scaleT[1] = " + vTextureTransformScale.getY() + ";");
    pPW.println("      centerT = new SFVec2f();");
    pPW.println("      centerT[0] = " + vTextureTransformCenter.getX() + ";");
    pPW.println("      centerT[1] = " + vTextureTransformCenter.getY() + ";");
    pPW.println("      rotationT = " + vTextureTransformRotation + ";");
    pPW.println("      transparencyOut = " + vTransparency + ";");
    pPW.println("    }");
    pPW.println("    function cycleTime(time) {");
    // Each timer cycle moves count one step and reverses it at either end. With a last index of 3
    // and count starting at -1, the frames shown are 0, 1, 2, 3, 2, 1, 0, 1 and so on; with a last
    // index of 0, count is simply set to 0 every cycle.
    pPW.println(vLastTexture.index > 0 ? "      count=count+inc;" : "      count=0;");
    pPW.println("      if ( inc == 1 && count == " + vLastTexture.index + " )");
    pPW.println("        inc = -1;");
    pPW.println("      else");
    pPW.println("        if ( inc == -1 && count == 0 )");
    pPW.println("          inc = 1;");
    pPW.println("      out=count;");
    pPW.println("    }");
    // intConv passes an incoming value straight to the Switch, and it is the only frame driver
    // when no timer is written.
    pPW.println("    function intConv(val) {");
    pPW.println("      out=val;");
    pPW.println("    }");
    pPW.println("    function ttt(val,time) {");
    pPW.println("      transT[0] = val[0];");
    pPW.println("      transT[1] = val[1];");
    pPW.println("    }");
    pPW.println("    function ttc(val,time) {");
    pPW.println("      centerT[0] = val[0];");
    pPW.println("      centerT[1] = val[1];");
    pPW.println("    }");
    pPW.println("    function tts(val,time) {");
    pPW.println("      scaleT[0] = val[0];");
    pPW.println("      scaleT[1] = val[1];");
    pPW.println("    }");
    pPW.println("    function ttr(val,time) {");
    pPW.println("      rotationT = val;");
    pPW.println("    }");
    pPW.println("    function t(val,time) {");
    pPW.println("      transparencyOut = val;");
    pPW.println("    }");
    pPW.println("  \" ");
    pPW.println("}");

    // This route is written under the same condition as the TimeSensor, so it is emitted only when
    // ATTimer exists.
    if (!vFrameControl.getState()) {
      pPW.println("ROUTE ATTimer.cycleTime TO ATScript.cycleTime");
    }
    
    pPW.println("ROUTE ATScript.out TO ProtoATSwitch.set_whichChoice");

    // Every frame, not only the visible one, receives the same transform and transparency, so a
    // frame that is shown later already carries the current values.
    for (i = 0; i <= vLastTexture.index; i++) {
      pPW.println("ROUTE ATScript.transT TO ATBase" + i + ".translationTexture");
      pPW.println("ROUTE ATScript.centerT TO ATBase" + i + ".centerTexture");
      pPW.println("ROUTE ATScript.scaleT TO ATBase" + i + ".scaleTexture");
      pPW.println("ROUTE ATScript.rotationT TO ATBase" + i + ".rotationTexture");
      pPW.println("ROUTE ATScript.transparencyOut TO ATBase" + i + ".transparency");
    }

    pPW.println("}");
  }

  /**
   * pHash records which PROTO names have already been written. An object whose index matches an
   * earlier one reuses that object's PROTOs instead of redefining them. The base PROTO is written
   * first because the switch PROTO instantiates it.
   */
  public void generateProtos(PrintWriter pPW, boolean pRebase, Hashtable pHash) throws IOException {
    super.generateProtos(pPW, pRebase, pHash);
    String vName = "ATBase" + (getIndex() + 1);
    String vValue = (String) pHash.get(vName);
    if (vValue == null) {
      pHash.put(vName, vName);
      generateProtoATBase(pPW);
    }

    vName = "ATSwitch" + (getIndex() + 1);
    vValue = (String) pHash.get(vName);
    if (vValue == null) {
      pHash.put(vName, vName);
      generateProtoATSwitch(pPW, pRebase);
    }
  }

  public void generateRoutes(PrintWriter pPW, boolean pRebase) throws IOException {
    // This forwards true as the rebase flag regardless of pRebase.
    super.generateRoutes(pPW, true);
    
    ISFAnimatedTextureFrame vFrameControl = (ISFAnimatedTextureFrame) getVrmlParam(kFrameControl);
    // When the timer exists, a touch on waitSensor sets this instance's startTime, which starts
    // the texture cycle.
    if (!vFrameControl.getState()) {
      pPW.println("ROUTE waitSensor.touchTime TO HpkcObjATSwitch" + (getIndex() + 1) + ".startTime");
    }
  }

  /*------------------------------------------------------------------------------*\
    			Public Methods
  \*------------------------------------------------------------------------------*/
  public String getDescription() {
    return "Animated Textures";
  }

  public void handleCreateNew() {
    super.handleCreateNew();

    // The defaults registered here are the texture list and its last-index choice, followed by
    // interface parameters bound by name to HpkcObjATSwitch. Those parameters use the field names
    // intConv, centerTexture, scaleTexture, translationTexture, rotationTexture and transparency,
    // which match the eventIns that generateProtoATSwitch declares.
    addVrmlParam(new SFMultiTextures(kMultiTextures, 16, 2.0, 1., 1.));
    addVrmlParam(new SFIntChoice(kLastTexture, 16, 15));

    String vName = "HpkcObjATSwitch";
    addVrmlParam(new ISFAnimatedTextureFrame(kFrameControl, "IATSwitchChoice", vName, "intConv"));
    addVrmlParam(new ISFTextureTransform(kTextureTransformCenter, "ITextureTransformCenter", vName, "centerTexture", 0., 0.));
    addVrmlParam(new ISFTextureTransform(kTextureTransformScale, "ITextureTransformScale", vName, "scaleTexture", 1., 1.));
    addVrmlParam(new ISFTextureTransform(kTextureTransformTranslation, "ITextureTransformTranslation", vName, "translationTexture", 0., 0.));
    addVrmlParam(new ISFFloat(kTextureTransformRotation, "ITextureTransformRotation", vName, "rotationTexture", 0.));
    addVrmlParam(new ISFFloat(kTransparency, "ITransparency", vName, "transparency", 0.));
  }

}
