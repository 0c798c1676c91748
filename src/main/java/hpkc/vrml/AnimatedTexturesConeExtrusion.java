/*
 * Builds the VRML text for an animated-texture object whose surface is a cone made by an
 * Extrusion. generateProtoATBase writes a prototype for one textured shape, and it calls
 * generateGeometry to supply the cone. generateProtoATSwitch writes a prototype that puts one such
 * shape per texture into a Switch, plus a Script that picks the visible choice and passes on
 * texture-transform, transparency and spine-scale events. generate then writes one instance of
 * that switch prototype. All four methods read their values through getVrmlParam, using the keys
 * that handleCreateNew registers.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Animated textures using a cone
 */
public class AnimatedTexturesConeExtrusion extends AnimatedTextures {
    /**
     * Parameter keys are shared by handleCreateNew, which registers the parameters, and by the
     * generate methods, which look them up, so a key must match exactly, leading space included.
     */
    public static final transient String kScaleExtrusionFrontX =
	" scale spine front x";
    public static final transient String kScaleExtrusionFrontY =
	" scale spine front y";
    public static final transient String kScaleExtrusionBackX =
	" scale spine back x";
    public static final transient String kScaleExtrusionBackY =
	" scale spine back y";
    public static final transient String kEndCap = " end cap";

    /** Always used when the serialized object is written to a file */
    static final long serialVersionUID = -6517354184514308170L;

    /**
     * Constructor
     */
    public AnimatedTexturesConeExtrusion() {
    }

    /**
     * The index sets the suffix getIndex()+1 that is used in every prototype and DEF name written
     * here, which keeps several objects in one scene apart.
     */
    public AnimatedTexturesConeExtrusion(int index) {
	super(index);
    }

    /**
     * Writes only the scene instance of this object's switch prototype; for index 0 the line is
     * "DEF HpkcObjATSwitch1 ATSwitch1 {", and the type name must match the one built in
     * generateProtoATSwitch.
     */
    public void generate( PrintWriter out, boolean use_abs_texture_paths,
			  Scene scene ) throws IOException {
	ISFTextureTransform translation = (ISFTextureTransform)
	    getVrmlParam( "texture transform translation" );
	ISFTextureTransform scale = (ISFTextureTransform)
	    getVrmlParam( "texture transform scale" );
	ISFTextureTransform center = (ISFTextureTransform)
	    getVrmlParam( "texture transform center" );
	ISFFloat rotation = (ISFFloat)
	    getVrmlParam( "texture transform rotation" );
	ISFFloat scaleExtrusionFrontX = (ISFFloat)
	    getVrmlParam(kScaleExtrusionFrontX );
	ISFFloat scaleExtrusionFrontY = (ISFFloat)
	    getVrmlParam(kScaleExtrusionFrontY );
	ISFFloat scaleExtrusionBackX = (ISFFloat)
	    getVrmlParam(kScaleExtrusionBackX );
	ISFFloat scaleExtrusionBackY = (ISFFloat)
	    getVrmlParam(kScaleExtrusionBackY );

	out.println("  DEF HpkcObjATSwitch" + (getIndex()+1) + " ATSwitch" + (getIndex()+1) + " {");
	out.println("  }");
    }


    /**
     * Emits the geometry node that generateProtoATBase places inside its Shape.
     */
    public void generateGeometry( PrintWriter out ) throws IOException {
	ISFFloat scaleExtrusionFrontX = (ISFFloat)
	    getVrmlParam(kScaleExtrusionFrontX );
	ISFFloat scaleExtrusionFrontY = (ISFFloat)
	    getVrmlParam(kScaleExtrusionFrontY );
	ISFFloat scaleExtrusionBackX = (ISFFloat)
	    getVrmlParam(kScaleExtrusionBackX );
	ISFFloat scaleExtrusionBackY = (ISFFloat)
	    getVrmlParam(kScaleExtrusionBackY );
	SFBoolean endCap = (SFBoolean)
	    getVrmlParam(kEndCap );

   	// The DEF name ATBaseGeometry is the target of the ROUTE at the end of generateProtoATBase, so
   	// renaming it here breaks spine scaling.
   	out.println( "     geometry DEF ATBaseGeometry Extrusion {" );
	out.println( "        solid FALSE" );
	out.println( "        creaseAngle      3" );
	// Gives 17 points around a circle of radius 150; the first and last are both 0 150, which
	// closes the ring.
	out.println( "        crossSection [ 0 150, 59 140, 108 108, 140 59, 150 0, 140 -59, 108 -108, 59 -140, 0 -150, -59 -140, -108 -108," );
	out.println( "         -140 -59, -150 0, -140 59, -108 108, -59 140, 0 150 ]" ); 
	out.println("        beginCap FALSE" );
	// The values are written through the string form of each parameter object, so the VRML keyword
	// and number syntax depend on that toString.
	out.println("        endCap " + endCap );
	out.println("        orientation [ 0 0 1 0 ]" );
	// Gives one scale pair per spine point, front then back. With the defaults 1 1 and 0.1 0.1,
	// the ring is radius 150 at the front and 15 at the back, which makes the cone.
	out.println( "        scale [ " + scaleExtrusionFrontX + " " + scaleExtrusionFrontY + ", " + scaleExtrusionBackX + " " +scaleExtrusionBackY + " ]" );
	// Two spine points give a single segment 300 units long, pointing along negative Z.
	out.println( "        spine [ 0 0 0, 0 0 -300 ]" );
	out.println( "      }" );
    }


    /**
     * Writes PROTO ATBase<n> for one textured shape. In the output it has to come before the
     * switch prototype that creates instances of it, because VRML needs a PROTO declared before
     * use. The spine-scale parameters are read here so that the script's starting values are fixed
     * at generation time.
     */
    public void generateProtoATBase( PrintWriter out ) throws IOException {
	ISFFloat scaleExtrusionFrontX = (ISFFloat)
	    getVrmlParam(kScaleExtrusionFrontX );
	ISFFloat scaleExtrusionFrontY = (ISFFloat)
	    getVrmlParam(kScaleExtrusionFrontY );
	ISFFloat scaleExtrusionBackX = (ISFFloat)
	    getVrmlParam(kScaleExtrusionBackX );
	ISFFloat scaleExtrusionBackY = (ISFFloat)
	    getVrmlParam(kScaleExtrusionBackY );

  // The exposedFields take the per-texture URL and the transform values routed from the switch
  // script. The four scale eventIns feed only the ATBaseScript below.
  out.println("PROTO ATBase" + (getIndex()+1) + " [");
  out.println("  exposedField MFString  textureUrl \"void.jpg\" ");
  out.println("  exposedField SFVec2f   scaleTexture 1 1");
  out.println("  exposedField SFVec2f   centerTexture 0 0");
  out.println("  exposedField SFVec2f   translationTexture 0 0");
  out.println("  exposedField SFFloat   rotationTexture 0");
  out.println("  eventIn SFFloat   scaleExtrusionBackX");
  out.println("  eventIn SFFloat   scaleExtrusionBackY");
  out.println("  eventIn SFFloat   scaleExtrusionFrontX");
  out.println("  eventIn SFFloat   scaleExtrusionFrontY");
  out.println("  exposedField SFFloat   transparency 0");
  out.println("]");
  out.println("{");
  out.println("Transform {");
  out.println("  children [");
  out.println("    Shape { ");
  out.println("      appearance  Appearance {");
  out.println("        texture ImageTexture { url IS textureUrl }");
  out.println("        textureTransform TextureTransform {");
  out.println("          center IS centerTexture");
  out.println("          scale IS scaleTexture");
  out.println("          translation IS translationTexture");
  out.println("          rotation IS rotationTexture");
  out.println("        }");
  out.println("        material Material {");
  out.println(" \t\t   diffuseColor 1 0 1");
  out.println("          transparency IS transparency");
  out.println("        }");
  out.println("      }");
  // include specific geometry here
  generateGeometry(out);

  out.println("    }");
  out.println("  ]");
  out.println("}");
  // Keeps the current front and back scale pairs in scaleSpine. initialize seeds them from the
  // parameter values, and each eventIn replaces one component.
  out.println("DEF ATBaseScript Script {");
  out.println("  eventIn SFFloat   scaleExtrusionBackX IS scaleExtrusionBackX");
  out.println("  eventIn SFFloat   scaleExtrusionBackY IS scaleExtrusionBackY");
  out.println("  eventIn SFFloat   scaleExtrusionFrontX IS scaleExtrusionFrontX");
  out.println("  eventIn SFFloat   scaleExtrusionFrontY IS scaleExtrusionFrontY");
  out.println("  eventOut  MFVec2f   scaleSpine");
  out.println("  url \"vrmlscript:");
  out.println("    function initialize() {");
  out.println("      scaleSpine = new MFVec2f();");
  out.println("      scaleSpine[0][0] = " + scaleExtrusionFrontX + ";");
  out.println("      scaleSpine[0][1] = " + scaleExtrusionFrontY + ";");
  out.println("      scaleSpine[1][0] = " + scaleExtrusionBackX + ";");
  out.println("      scaleSpine[1][1] = " + scaleExtrusionBackY + ";");
  out.println("    }");
  out.println("    function scaleExtrusionFrontX(val,time) {");
  out.println("      scaleSpine[0][0] = val;");
  out.println("    }");
  out.println("    function scaleExtrusionFrontY(val,time) {");
  out.println("      scaleSpine[0][1] = val;");
  out.println("    }");
  out.println("    function scaleExtrusionBackX(val,time) {");
  out.println("      scaleSpine[1][0] = val;");
  out.println("    }");
  out.println("    function scaleExtrusionBackY(val,time) {");
  out.println("      scaleSpine[1][1] = val;");
  out.println("    }");
  out.println("  \" ");
  out.println("}");
  // Sends the combined scale pairs to the Extrusion through its set_scale event. This only works
  // because generateGeometry names that node ATBaseGeometry.
  out.println("ROUTE ATBaseScript.scaleSpine TO ATBaseGeometry.set_scale");
  out.println("}");

    }


    /**
     * Writes PROTO ATSwitch<n>: a Switch with one ATBase<n> per texture, an optional looping
     * timer, and ATScript, which drives whichChoice and passes on transform and transparency
     * values. The abs flag picks how texture URLs are written.
     */
    public void generateProtoATSwitch( PrintWriter out, boolean abs ) throws IOException {
	final String kSwitchName = "ATSwitch" + (getIndex()+1);
	out.println("PROTO " + kSwitchName + " [");
	out.println("  eventIn SFVec3f   scaleTexture");
	out.println("  eventIn SFVec3f   centerTexture");
	out.println("  eventIn SFVec3f   translationTexture");
	out.println("  eventIn SFFloat   rotationTexture");
	out.println("  exposedField SFTime   startTime 0");
	out.println("  eventIn      SFFloat  intConv");
	out.println("  eventIn SFFloat   scaleExtrusionBackX");
	out.println("  eventIn SFFloat   scaleExtrusionBackY");
	out.println("  eventIn SFFloat   scaleExtrusionFrontX");
	out.println("  eventIn SFFloat   scaleExtrusionFrontY");
	out.println("  eventIn SFFloat   transparency");
	out.println("]");
	out.println("{");
	// The texture list, the frame-state flag and the last-texture choice control how many choices
	// are written and whether a timer is written.
	SFMultiTextures textures = (SFMultiTextures)
	    getVrmlParam( "Textures" );
	ISFAnimatedTextureFrame[] frame = new ISFAnimatedTextureFrame[1];
	frame[0] = (ISFAnimatedTextureFrame)
	    getVrmlParam( "whichChoice" );
	SFIntChoice lastTexture = (SFIntChoice)
	    getVrmlParam( "Last texture" );
	out.println("Transform {");
	out.println("children [");
	out.println("  DEF ProtoATSwitch Switch {");
	out.println("    whichChoice\t0");
	out.println("    choice [");
	// The bound is inclusive: lastTexture.index 2 gives three choices, ATBase0 to ATBase2. The
	// ROUTE loop below uses the same bound, so every DEF it names exists.
	for( int i = 0; i <= lastTexture.index; i += 1 ) {
	    if ( abs == false ) {
		out.println("      DEF ATBase" + i + " ATBase" + (getIndex()+1) + " { textureUrl \"file:///"
			    + textures.getTextureFileAt( i, false) +
			    "\"");
	    } else {
	    	out.println("      DEF ATBase" + i + " ATBase" + (getIndex()+1) + "  { textureUrl \""
			    + textures.getTextureFileAt( i, true ) + 
			    "\"");
	    }
	    // Links the switch's four spine eventIns to every choice, so that one event rescales all
	    // the cone copies.
	    out.println("        scaleExtrusionBackX IS scaleExtrusionBackX");
	    out.println("        scaleExtrusionBackY IS scaleExtrusionBackY");
	    out.println("        scaleExtrusionFrontX IS scaleExtrusionFrontX");
	    out.println("        scaleExtrusionFrontY IS scaleExtrusionFrontY");
	    out.println("      }");
	}
 	out.println("  ]");
	out.println("}"); 
	out.println("]"); 
  	out.println("}"); 
	// The TimeSensor is written only when the frame state is false. Otherwise the choice changes
	// only through intConv events.
	if ( frame[0].getState() == false ) {
	    out.println("DEF ATTimer TimeSensor {");
	    // The timer's cycle length comes from the texture list, and each finished cycle sends
	    // cycleTime to ATScript.
	    out.println("  cycleInterval " 
			+ textures.getTimerCycle() );
	    out.println("  startTime IS startTime");
	    out.println("  stopTime 1");
	    out.println("  loop TRUE");
	    out.println("}" );
	}
	ISFTextureTransform translation = (ISFTextureTransform)
	    getVrmlParam( "texture transform translation" );
	ISFTextureTransform scale = (ISFTextureTransform)
	    getVrmlParam( "texture transform scale" );
	ISFTextureTransform center = (ISFTextureTransform)
	    getVrmlParam( "texture transform center" );
	ISFFloat rotation = (ISFFloat)
	    getVrmlParam( "texture transform rotation" );
	ISFFloat transparency = (ISFFloat)
	    getVrmlParam( "transparency" );
    	out.println("DEF ATScript Script {");
	out.println("  eventOut\t  SFInt32\t  out");
	out.println("  eventIn\t  SFTime\t  cycleTime");
	out.println("  eventIn\t  SFFloat\t  intConv IS intConv");
	// count starts at -1, so the first step with inc 1 shows choice 0.
	out.println("  field\t  SFInt32\t  count\t-1");
	out.println("  field\t  SFInt32\t  inc 1");
	out.println("  eventIn\t  SFVec3f\t  ttt IS translationTexture");
	out.println("  eventOut\t  SFVec2f\t  transT");
	out.println("  eventIn\t  SFVec3f\t  tts IS scaleTexture");
	out.println("  eventOut\t  SFVec2f\t  scaleT");
	out.println("  eventIn\t  SFVec3f\t  ttc IS centerTexture");
	out.println("  eventOut\t  SFVec2f\t  centerT");
	out.println("  eventIn\t  SFFloat\t  ttr IS rotationTexture");
	out.println("  eventOut\t  SFFloat\t  rotationT");
	out.println("  eventIn\t  SFFloat\t  t IS transparency");
	out.println("  eventOut\t  SFFloat\t  transparencyOut");
	out.println("  url \"vrmlscript:");
	out.println("    function initialize() {");
	out.println("      transT = new SFVec2f();");
	out.println("      transT[0] = "  + translation.getX() + ";");
	out.println("      transT[1] = "  + translation.getY() + ";");
	out.println("      scaleT = new SFVec2f();");
	out.println("      scaleT[0] = "  + scale.getX() + ";");
	out.println("      scaleT[1] = "  + scale.getY() + ";");
	out.println("      centerT = new SFVec2f();");
	out.println("      centerT[0] = "  + center.getX() + ";");
	out.println("      centerT[1] = "  + center.getY() + ";");
	out.println("      rotationT = " + rotation + ";");
	out.println("      transparencyOut = " + transparency + ";");
	out.println("    }");
	out.println("    function cycleTime(time) {");
	// Ping-pongs across the textures. With lastTexture.index 2, out goes 0, 1, 2, 1, 0, 1 and so
	// on, because inc turns over at each end. With one texture (index 0), count stays at 0.
	out.println( lastTexture.index > 0 ? "      count=count+inc;" : "      count=0;" );
	out.println("      if ( inc == 1 && count == " + lastTexture.index + " )");
	out.println("        inc = -1;");
	out.println("      else");
	out.println("        if ( inc == -1 && count == 0 )");
	out.println("          inc = 1;");
  	out.println("      out=count;");
	out.println("    }");
	// Lets an outside SFFloat event set the switch choice directly, without the timer.
	out.println("    function intConv(val) {");
  	out.println("      out=val;");
	out.println("    }");
	out.println("    function ttt(val,time) {");
  	out.println("      transT[0] = val[0];");
  	out.println("      transT[1] = val[1];");
	out.println("    }");
	out.println("    function ttc(val,time) {");
  	out.println("      centerT[0] = val[0];");
  	out.println("      centerT[1] = val[1];");
	out.println("    }");
	out.println("    function tts(val,time) {");
  	out.println("      scaleT[0] = val[0];");
  	out.println("      scaleT[1] = val[1];");
	out.println("    }");
	out.println("    function ttr(val,time) {");
  	out.println("      rotationT = val;");
	out.println("    }");
	out.println("    function t(val,time) {");
  	out.println("      transparencyOut = val;");
	out.println("    }");
	out.println("  \" ");
	out.println("}");
	// This route exists only when the ATTimer above was written, so both depend on the same
	// condition.
	if ( frame[0].getState() == false ) {
	    out.println("ROUTE ATTimer.cycleTime TO ATScript.cycleTime");
	}
	// ATScript's out is the only thing that drives the Switch's whichChoice.
	out.println("ROUTE ATScript.out TO ProtoATSwitch.set_whichChoice");
	// Each transform and transparency output is sent to every choice, so the texture settings stay
	// the same when the visible choice changes.
	for( int i = 0; i <= lastTexture.index; i += 1 ) {
	    out.println("ROUTE ATScript.transT TO ATBase" + i + ".translationTexture");
	    out.println("ROUTE ATScript.centerT TO ATBase" + i + ".centerTexture");
	    out.println("ROUTE ATScript.scaleT TO ATBase" + i + ".scaleTexture");
	    out.println("ROUTE ATScript.rotationT TO ATBase" + i + ".rotationTexture");
	    out.println("ROUTE ATScript.transparencyOut TO ATBase" + i + ".transparency");
	}
	out.println("}" );
    }

    /**
     * Returns a description string
     */
    public String getDescription() {
	return "Animated Textures - Cone extrusion";
    }


    /**
     * Registers the defaults for a new object: full-size front pair 1.0, back pair 0.1, which
     * gives a cone narrowing to one tenth, and end cap on.
     */
    public void handleCreateNew() {
	super.handleCreateNew();
	String kSwitchName = "HpkcObjATSwitch";
	// The strings given match the DEF prefix used in generate and the eventIn names that the
	// switch prototype declares.
	addVrmlParam( new ISFFloat( kScaleExtrusionFrontX, "IScaleSpineFrontX",
				    kSwitchName, "scaleExtrusionFrontX", 1.0) );

	addVrmlParam( new ISFFloat( kScaleExtrusionFrontY, "IScaleSpineFrontY",
				    kSwitchName, "scaleExtrusionFrontY", 1.0) );

	addVrmlParam( new ISFFloat( kScaleExtrusionBackX, "IScaleSpineBackX",
				    kSwitchName, "scaleExtrusionBackX", 0.1) );

	addVrmlParam( new ISFFloat( kScaleExtrusionBackY, "IScaleSpineBackY",
				    kSwitchName, "scaleExtrusionBackY", 0.1) );

	addVrmlParam( new SFBoolean( kEndCap, true ) );
    }
}
