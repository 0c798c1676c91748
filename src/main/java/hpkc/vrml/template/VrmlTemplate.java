/*
 * Builds the VRML text of a scene template from a set of named, editable parameters.
 * handleCreateParams registers each parameter with a default value under one of the string
 * constants. The generate* methods fetch the parameters back by those same constants and print
 * nodes, prototypes and routes to a PrintWriter, so a parameter fetched by a name it was never
 * registered under breaks that step. The camera and ambient-light routes start from a node called
 * waitSensor, which none of these methods writes, so the enclosing output must define it.
 */
package hpkc.vrml.template;

import hpkc.db.ItemDescription;
import hpkc.vrml.BackgroundColor;
import hpkc.vrml.FogControl;
import hpkc.vrml.SFBoolean;
import hpkc.vrml.SFCamera;
import hpkc.vrml.SFCameraPoint;
import hpkc.vrml.SFColor;
import hpkc.vrml.SFFloat;
import hpkc.vrml.SFFog;
import hpkc.vrml.SFPoint;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlParams;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * Supplies both the editable parameter list (through VrmlParams) and the item description (through
 * ItemDescription) for one template.
 */
public class VrmlTemplate extends VrmlParams
                          implements ItemDescription {

  // parameter names
  private static final transient String kHeadLight            = "Headlight";
  private static final transient String kFog                  = "Fog";
  private static final transient String kBackground           = "Background color";
  private static final transient String kCameraEnable         = "Camera - enable";
  private static final transient String kCamera               = "Camera evolution";
  private static final transient String kDefaultViewPoint     = "Default viewpoint";
  private static final transient String kUseAmbientLight      = "Ambient light";
  private static final transient String kAmbientLightPosition = "Ambient light - position";
  private static final transient String kAmbientLightRadius   = "Ambient light - radius";
  private static final transient String kAmbientLightCycle    = "Ambient light - timer cycle";
  private static final transient String kAmbientColor1        = "Ambient light - start/end color";
  private static final transient String kAmbientColor2        = "Ambient light - mid color";
  private static final transient String kAmbientPos1          = "Ambient light - start/end pos";
  private static final transient String kAmbientPos2          = "Ambient light - mid pos";

  /**
   * A fixed serialVersionUID keeps earlier serialized templates readable after the class is
   * recompiled.
   */
  static final long serialVersionUID = -290780109932626302L;

  // VrmlParams
  public void handleCreateParams () {
    // The superclass runs first so that its own parameters are registered alongside the ones added
    // below.
    super.handleCreateParams();
    addVrmlParam( new SFBoolean( kHeadLight, true ) );
    addVrmlParam( new BackgroundColor( kBackground) );
    // Fog is off by default, with visibility 10 and a mid-grey colour of 0.4 on each channel.
    addVrmlParam( new SFFog( kFog, false, 10.0, 0.4, 0.4, 0.4) );
    addVrmlParam( new SFPoint( kDefaultViewPoint, 0, 0, 20 ) );
    addVrmlParam( new SFBoolean( kCameraEnable, true ) );
    // Four of the camera tour slots are filled, and each one faces the origin from 20 units away.
    // Slot 0 sits at x=-20 and turns -1.57 rad (about -90°) around y, so the default -z view
    // direction becomes +x, pointing at the origin.
    SFCamera cams = new SFCamera( kCamera );
    cams.setPointAt( 0,  true, -20,   0,   0,     0, 1, 0,  -1.57,  10.0 );
    // Slot 1 is above the scene at y=20 and turns -1.57 rad around x, so the view looks straight
    // down.
    cams.setPointAt( 1,  true, 0,    20,   0,     1, 0, 0,  -1.57,  10.0 );
    cams.setPointAt( 2,  true, 20,    0,   0,    0, 1, 0,   1.57,  10.0 );
    cams.setPointAt( 3,  true, 0,     0,  20,     0, 1, 0,      0,  10.0 );
    addVrmlParam( cams );
    addVrmlParam( new SFBoolean( kUseAmbientLight, true ) );
    addVrmlParam( new SFFloat( kAmbientLightRadius, 10 ) );
    addVrmlParam( new SFFloat( kAmbientLightCycle, 20 ) );
    addVrmlParam( new SFColor( kAmbientColor1, 1, 0, 0 ) );
    addVrmlParam( new SFColor( kAmbientColor2, 0, 0, 1 ) );
    addVrmlParam( new SFPoint( kAmbientPos1,   0,  0,   0 ) );
    addVrmlParam( new SFPoint( kAmbientPos2,   0, 12, -18 ) );
  } /* handleCreateParams */

  /**
   * The view height is 20 units per registered parameter, so 14 parameters give 280.
   */
  public int getViewHeight() {
    return (int) ( getVrmlParams().size() * 20 );
  } /* getViewHeight */

  public String getImageLabel() {
    return null;
  }

  // ItemDescription
  public String getDescription() {
    return "no description";
  } /* getDescription */

  // VrmlTemplate
  public void generateLights( PrintWriter out, Scene aScene ) throws IOException {
    // When this flag is false, the method writes no light, timer, interpolator or route at all.
    boolean useAmbientLight = ((SFBoolean)getVrmlParam( kUseAmbientLight )).getState();
    if ( ! useAmbientLight) return;

    // get parameter values
    SFFloat cycleTime     = ((SFFloat)getVrmlParam( kAmbientLightCycle ));
    SFFloat radiusValue   = ((SFFloat)getVrmlParam( kAmbientLightRadius ));
    SFColor beginColor    = ((SFColor)getVrmlParam( kAmbientColor1 ));
    SFColor middleColor   = ((SFColor)getVrmlParam( kAmbientColor2 ));
    SFPoint beginPos      = ((SFPoint)getVrmlParam( kAmbientPos1 ));
    SFPoint middlePos     = ((SFPoint)getVrmlParam( kAmbientPos2 ));

    // light object
    out.println( "DEF lumiereVagabonde PointLight {" );
    out.println( "  radius " + radiusValue );
    out.println( "  location 5 1 3" );
    out.println( "  color 1 0 0" );
    out.println( "  intensity 6" );
    out.println( "}" );

    // light timer
    out.println( "DEF lumiereVagabonde_timer TimeSensor {" );
    out.println( "  loop TRUE" );
    out.println( "  startTime 0" );
    out.println( "  stopTime 1" );
    out.println( "  cycleInterval " + cycleTime );
    out.println( "}" );

    // position interpolator
    out.println( "DEF lumiereVagabonde_move PositionInterpolator {" );
    // The keys send the light from the start position out to the mid position and back. With the
    // default 20 s cycle it reaches (0,12,-18) at 10 s and is back at the origin at 20 s.
    out.println( " key [ 0, 0.5, 1 ]" );
    out.println( " keyValue [ " + beginPos + ", " + middlePos + ", " + beginPos + " ]" );
    out.println( "}" );

    // color interpolator
    out.println( "DEF lumiereVagabonde_color ColorInterpolator {" );
    out.println( "  key [ 0, 0.5, 1 ]" );
    // The colour follows the same out-and-back path: red at the ends of the cycle and blue halfway
    // through.
    out.println( "  keyValue [ " + beginColor + ", " + middleColor + ", " + beginColor + " ]" );
    out.println( "}" );

    // timer position interpol
    out.println( "ROUTE waitSensor.touchTime TO lumiereVagabonde_timer.startTime" );
    // Both interpolators are driven from the one timer fraction, so position and colour always
    // stay in step.
    out.println( "ROUTE lumiereVagabonde_timer.fraction_changed TO lumiereVagabonde_move.set_fraction" );
    out.println( "ROUTE lumiereVagabonde_move.value_changed TO lumiereVagabonde.set_location" );

    // timer color interpol
    out.println( "ROUTE lumiereVagabonde_timer.fraction_changed TO lumiereVagabonde_color.set_fraction" );
    out.println( "ROUTE lumiereVagabonde_color.value_changed TO lumiereVagabonde.set_color" );
  } /* generateLights */

  public void generateAnimationViewProto (PrintWriter out) throws IOException {
    // define the prototype
    out.println("PROTO AnimateView [");
    out.println("  exposedField SFTime howLong 1");
    out.println("  eventIn SFTime set_startTime");
    out.println("  exposedField SFVec3f baseScale 1 1 1");
    out.println("  field SFVec3f newPosition 0 0 0");
    out.println("  field SFRotation newOrientation 0 0 1 0");
    out.println("  eventOut SFTime endTime ");
    out.println("]");
    out.println("{");

    // the active part
    out.println("  Transform {");
    out.println("    scale IS baseScale");
    out.println("    children [");
    out.println("      DEF ProxS ProximitySensor {");
    // The very large sensor box keeps the viewer inside it, so position_changed and
    // orientation_changed report the current viewer pose that the script reads as the starting
    // key.
    out.println("        size 1000 1000 1000");
    out.println("      }");
    out.println("      DEF V Viewpoint {");
    // With jump FALSE, binding the viewpoint does not snap the viewer. The motion comes only from
    // the interpolators.
    out.println("        jump FALSE");
    out.println("      }");
    out.println("    ]");
    out.println("  }");

    // the timer
    out.println("  DEF TS TimeSensor {");
    out.println("    cycleInterval IS howLong");
    out.println("    set_startTime IS set_startTime");
    out.println("  }");

    // interpolators
    out.println("  DEF PI PositionInterpolator {");
    out.println("    key [ 0 1 ]");
    // These keys are placeholders. The script overwrites both key sets through the S.positions and
    // S.orientations routes before the motion matters.
    out.println("    keyValue [ 0 0 0, 0 0 0 ]");
    out.println("  }");
    out.println("  DEF OI OrientationInterpolator {");
    out.println("    key [ 0 1 ]");
    out.println("    keyValue [ 0 0 1 0, 0 0 1 0 ]");
    out.println("  }");

    // Time based script
    out.println("  DEF S Script {");
    out.println("    field SFVec3f newPosition IS newPosition");
    out.println("    field SFRotation newOrientation IS newOrientation");
    out.println("    field SFNode p_sensor USE ProxS");
    out.println("    eventIn SFTime cycleTime");
    out.println("    eventOut MFVec3f positions");
    out.println("    eventOut MFRotation orientations");
    out.println("    eventOut SFTime endTime IS endTime");
    out.println("    field SFBool end FALSE");
    out.println("    url [\"javascript:");
    out.println("      function cycleTime( time ) {");
    // The end flag alternates between two cycleTime events. The first one loads the from/to keys
    // and sets the flag; the next one emits endTime and clears the flag again.
    out.println("        if ( end == FALSE ) {");
    out.println("          positions[0] = p_sensor.position_changed;");
    out.println("          positions[1] = newPosition;");
    out.println("          orientations[0] = p_sensor.orientation_changed;");
    out.println("          orientations[1] = newOrientation;");
    out.println("          end = TRUE;");
    out.println("        }");
    out.println("        else {");
    out.println("          endTime = time;");
    out.println("          end = FALSE;");
    out.println("        }");
    out.println("      }\"");
    out.println("    ]");
    out.println("  }");

    // routes in the proto
    out.println("  ROUTE TS.isActive TO V.set_bind");
    out.println("  ROUTE TS.fraction_changed TO PI.set_fraction");
    out.println("  ROUTE TS.fraction_changed TO OI.set_fraction");
    out.println("  ROUTE OI.value_changed TO V.set_orientation");
    out.println("  ROUTE TS.cycleTime TO S.cycleTime");
    out.println("  ROUTE S.positions TO PI.keyValue");
    out.println("  ROUTE S.orientations TO OI.keyValue");
    out.println("  ROUTE PI.value_changed TO V.set_position ");
    out.println("}");
    return;
  } /* generateAnimationViewProto */

  public void generateProtos( PrintWriter out ) throws IOException {
    // The AnimateView prototype must appear in the output before the view instances that
    // generateViewPoint writes.
    generateAnimationViewProto( out );
    return;
  } /* generateProtos */

  public void generateViewPoint( PrintWriter out, Scene aScene ) throws IOException {

    SFBoolean cameraEnable = (SFBoolean)getVrmlParam( kCameraEnable );
    SFPoint defaultViewPoint = (SFPoint)getVrmlParam( kDefaultViewPoint );

    // The default "explore" viewpoint is always written, even when the camera tour is off or
    // missing.
    out.println( "Viewpoint {" );
    out.println( "  position " + defaultViewPoint );
    out.println( "  description \"explore\"" );
    out.println( "}" );

    // camera moves ?
    if ( (cameraEnable == null) || (! cameraEnable.getState() ) ) return;

    // perform cam moves
    SFCamera cameraEvolution = (SFCamera)getVrmlParam( kCamera );
    // The tour is skipped when no slot is active.
    if (cameraEvolution.getNumberOfActifPoints() == 0) return;

    // Slots 0 to 7 are scanned, and an AnimateView instance named view<slot> is written for each
    // active one.
    for (int b = 0; b < 8; ++b) {
      SFCameraPoint pc = cameraEvolution.getPointAt( b );
      if ( pc.actif ) {
        out.println("DEF view" + b + " AnimateView {");
        out.println("\thowLong " + pc.getTimerCycle() );
        out.println("\tnewPosition " + pc.getPosition() );
        out.println("\tnewOrientation " + pc.getOrientation() );
        out.println("}");
      }
    }
    // The views are chained in a loop. waitSensor starts the first active view, each view's
    // endTime starts the next active one, and the last one restarts the first. With active slots 0
    // to 3 this gives waitSensor→view0, view0→view1, view1→view2, view2→view3 and view3→view0.
    int aFirstPoint = cameraEvolution.getFirstActifPointAsIndex();
    out.println("ROUTE waitSensor.touchTime TO view" + aFirstPoint + ".set_startTime");
    int prevPoint = aFirstPoint;
    int aPoint = cameraEvolution.getNextActifPointAsIndex( aFirstPoint );
    // When only one slot is active the method stops here, so that view is never routed back to
    // itself.
    if ( aPoint == -1 ) return;
    while (aPoint != -1) {
      out.println("ROUTE view" + prevPoint + ".endTime TO view" + aPoint + ".set_startTime");
      prevPoint = aPoint;
      aPoint = cameraEvolution.getNextActifPointAsIndex( aPoint );
    }

    // back to first
    out.println("ROUTE view" + prevPoint + ".endTime TO view" + aFirstPoint + ".set_startTime");
    return;
  } /* generateViewPoint */

  /**
   * The template adds no extra routes of its own.
   */
  public void generateRoutes( PrintWriter aStream, Scene aScene ) throws IOException {
    return;
  } /* generateRoutes */

  public void generateFlyInfo( PrintWriter out, Scene aScene ) throws IOException {

    SFBoolean sfHeadLight = (SFBoolean)getVrmlParam( kHeadLight );
    // The headlight stays on when its parameter is missing, and is turned off only when the
    // parameter exists and is false.
    String headLight = "TRUE";
    if ( (sfHeadLight != null) && (! sfHeadLight.getState()) ) {
      headLight = "FALSE";
    }
    out.println("NavigationInfo {");
    out.println("  headlight " + headLight );
    // The scene decides whether the viewer may navigate freely (FLY, then ANY) or not at all
    // (NONE).
    if ( aScene.acceptVrmlNavigation() ) {
      out.println("  type  [ \"FLY\", \"ANY\" ]");
    }
    else {
      out.println("  type  [ \"NONE\" ]");
    }
    out.println("}");
    return;
  } /* generateFlyInfo */

  public void generateBackground( PrintWriter out, Scene aScene ) throws IOException {
    BackgroundColor backColor = (BackgroundColor)getVrmlParam( kBackground );
    if ( backColor != null ) {
      backColor.generate( out );
    }
    SFFog aSFFog = (SFFog)getVrmlParam( kFog );
    // No Fog node is written when the fog parameter is missing or switched off.
    if ( (aSFFog == null) || (! aSFFog.getState()) ) return;

    // fog index is the position of the first fog control in the scene
    int index = 1;
    Enumeration aEnum = aScene.getVrmlObjects().elements();
    while ( aEnum.hasMoreElements() ) {
      Object anObj = aEnum.nextElement();
      if ( anObj instanceof FogControl ) {
        break;
      }
      index++;
    }
    out.println("DEF SceneFog" + index + " Fog {");
    out.println("  color " + aSFFog.red + ", " + aSFFog.green + ", " + aSFFog.blue);
    // The fog's visibility distance is written from the parameter, which defaults to 10.
    out.println("  visibilityRange " + aSFFog.getVisibility());
    out.println("}");
    return;
  } /* generateBackground */

  /**
   * The default body is an empty Transform, and aScene and onDesk are not used.
   */
  public void generate( PrintWriter aStream, Scene aScene, boolean onDesk ) throws IOException {
    // default implementation, generates an empty Transform
    aStream.println("Transform {");
    aStream.println("  children [");
    aStream.println("  ]");
    aStream.println("}");
    return;
  } /* generate */

}
