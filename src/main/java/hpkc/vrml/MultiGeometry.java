/*
 * Writes VRML 97 text for a set of repeated geometry elements whose per-element transparency,
 * diffuse color, scale and texture scale are driven by incoming events. generateProtos writes a
 * PROTO once per proto key. The PROTO holds a field interface, a vrmlscript Script with one output
 * per element, a group filled by generateTransforms, and ROUTEs from the script outputs to
 * per-element Material, Transform and TextureTransform nodes. generate then writes one instance of
 * that PROTO, filling in ranges and defaults from the stored parameters. handleCreateNew registers
 * the parameters that both methods fetch by the k constants, so it must run before them.
 */
package hpkc.vrml;

import hpkc.common.CSoundMath;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

public class MultiGeometry extends VrmlGeometryObject {
  // Constants
  public static final transient String kNumberOfElements = "number of elements";
  public static final transient String kTexture = "texture";
  public static final transient String kIndividualTransparency = "individual transparency";
  public static final transient String kIndividualDiffuseColor = "individual diffuse color";
  public static final transient String kIndividualScale = "individual scale";
  public static final transient String kIndividualTextureScale = "individual texture transform scale";
  public static final transient String kRotationEvolution = "elements rotation";
  
  static final long serialVersionUID = -6517354184514308170L;
  
  
  public MultiGeometry () {
    super ();
  
  }
  
  public MultiGeometry (int aProperties) {
    super (aProperties);
  
  }

  /**
   * Puts a 2D point of the parametric curve chosen by formule into result[0] and result[1], with
   * parameter i and scales x and y, then rounds both through CSoundMath.roundAsDouble. result
   * needs at least two slots. A formule outside 0..9 leaves result unchanged, and the old values
   * are still rounded. Example: formule 1, i = 0, x = 2, y = 3 gives cos 0 = 1 and sin 0 = 0, so
   * the point is {2, 0} before rounding.
   */
  public void calcul (int formule, double result[], double i, double x, double y) {
     switch (formule) {
      // The radius grows with i, so the curve spirals outward; for example i = pi and x = 1 give
      // result[0] = pi * cos(pi), about -3.14159.
      case 0:     result[0] = x * i * (Math.cos(i)); 
                  result[1] = y * i * (Math.sin(i)); 
                        break; 	 
      case 1:     result[0] = x * (Math.cos(i)); 
                  result[1] = y * (Math.sin(i)); 
                        break; 	
      // x sits both outside and inside the cube, so the x coordinate is x^4 * cos^3(i), not x *
      // cos^3(i); the same holds for y.
      case 2:     result[0] = x * Math.pow(x * Math.cos(i), 3d);
		  result[1] = y * Math.pow(y * Math.sin(i), 3d); 	
                 	break; 
      case 3:     result[0] = x * (Math.cos(i)) * (1 + (Math.cos(i))); 
                  result[1] = y *(Math.sin(i)) * (1 + (Math.cos(i)));
                        break; 	
      // tan(i) grows without bound near odd multiples of pi/2, so points there can be very large.
      case 4:     result[0] = x * (Math.cos(i)) * (Math.tan(i)) * (Math.sin(i)); 
                  result[1] = y *  (Math.sin(i)) * (Math.tan(i)) * (Math.sin(i));
                        break; 
      case 5:     result[0] = x * (Math.cos(i)) * 4 * Math.pow(Math.cos(i/3),3); 	
                  result[1] = y * (Math.sin(i)) * 4 * Math.pow(Math.cos(i/3),3);   
                        break;		
      case 6:     result[0] = 4 * x * (Math.cos(i)) * (Math.cos(i)) * Math.pow(Math.sin(i), 2);		
                  result[1] = 4 * y * (Math.sin(i)) * (Math.cos(i))  * Math.pow(Math.sin(i),2);		
                        break;  	
      case 7:     result[0] = x * (Math.cos(i)) * (1 + (2 * Math.sin(i/2)));		
                  result[1] = y * (Math.sin(i)) * (1 + (2 * Math.sin(i/2)));
                        break;	 
      case 8:     result[0] = x * (Math.cos(i) + (i * Math.sin(i)));		
                  result[1] = y * (Math.sin(i) - (i * Math.cos(i)));  
                        break; 
      // The last case needs no break because nothing follows it in the switch.
      case 9:     result[0] = x * Math.cos(2*i);		
                  result[1] = y * Math.cos(2*i) * Math.tan(i);  	 
     
    }
    result[0] = CSoundMath.roundAsDouble (result[0]);
    result[1] = CSoundMath.roundAsDouble (result[1]);
  }


  public void generate(PrintWriter out, boolean bAbsolute, Scene anObjScene) throws IOException {
    // The DEF name carries index + 1 and the type carries index, so for index 0 the DEF ends in 1
    // while the type ends in 0; the type string is built the same way as lProtoKey in
    // generateProtos, so the instance names the PROTO written there.
    String lName = "DEF " + this.getOnName() + (this.getIndex() + 1) + " " + this.getProtoName() + this.getIndex();
    out.println(lName + " {");


    // Individuals Parameters
    ISFFloat lITransparencyP = (ISFFloat) this.getVrmlParam(kIndividualTransparency);
    ISFColor lIDiffuseColorP = (ISFColor) this.getVrmlParam(kIndividualDiffuseColor);

    // The structure parameter's own range is the default and is replaced only when the parameter
    // is MIDI controlled.
    double lMin = lITransparencyP.getStructureParameterMinimum();
    double lMax = lITransparencyP.getStructureParameterMaximum();
    // Type 2: MIDI controlled, range taken from the layer (follow type 1: notes, otherwise velocities)
    if (lITransparencyP.getType() == 2) {
      VrmlMidiCtrl        lMidiCtrl     = lITransparencyP.getMidiCtrl();
      VrmlMidiLayer       lLayer        = anObjScene.getMidiLayerAt(lMidiCtrl.getPerformance(), lMidiCtrl.getLayer());
      // Follow type 1 takes the layer's note range and any other value takes the velocity range; a
      // layer with notes 36..96 would give itransparencyfMin 36 and itransparencyfMax 96.
      if (lMidiCtrl.getIndividualFollowType() == 1) {
        lMin = lLayer.getNoteLow();
        lMax = lLayer.getNoteHigh();
      }
      else {
        lMin = lLayer.getVelLow();
        lMax = lLayer.getVelHigh();
      }
    }

    out.println("    itransparencyfMin " + lMin);
    out.println("    itransparencyfMax " + lMax);
    // The default value is printed through the parameter's string conversion, so its text form
    // must match the SFFloat field declared in the PROTO.
    out.println("    itransparencyDefault " + lITransparencyP);
       
    // This block uses the same isUseIt test as the PROTO declaration, so the instance sets only
    // color fields the PROTO declares.
    if (lIDiffuseColorP.isUseIt()) {
      // lMin and lMax are set again here so the transparency range does not carry over into the
      // color fields.
      lMin = lIDiffuseColorP.getStructureParameterMinimum();
      lMax = lIDiffuseColorP.getStructureParameterMaximum();
      if (lIDiffuseColorP.getType() == 2) {
        VrmlMidiCtrl        lMidiCtrl     = lIDiffuseColorP.getMidiCtrl();
        VrmlMidiLayer       lLayer        = anObjScene.getMidiLayerAt(lMidiCtrl.getPerformance(), lMidiCtrl.getLayer());
        if (lMidiCtrl.getIndividualFollowType() == 1) {
          lMin = lLayer.getNoteLow();
          lMax = lLayer.getNoteHigh();
        }
        else {
          lMin = lLayer.getVelLow();
          lMax = lLayer.getVelHigh();
        }
      }
    
      out.println("    idiffusecolorfMin " + lMin);
      out.println("    idiffusecolorfMax " + lMax);
      out.println("    idiffusecolorDefault" + lIDiffuseColorP);	
    }

    // Texture
    SFTextureTransform lTextureP = (SFTextureTransform) this.getVrmlParam(kTexture);
    if (lTextureP.getState()) {
      if (!bAbsolute) {
        out.println("    textureUrl \"file:///" + lTextureP.getTextureFile(false) + "\" ");      
      }
      else {
        out.println("    textureUrl \"" +  lTextureP.getTextureFile(true)  + "\" ");       
      }
      ISFTextureTransform lITextureScaleP = (ISFTextureTransform) this.getVrmlParam(kIndividualTextureScale);
      // The texture scale fields are nested inside the texture test, as they are in
      // generateProtos, so they appear only when both states are on.
      if (lITextureScaleP.getState()) {
        lMin = lITextureScaleP.getStructureParameterMinimum();
        lMax = lITextureScaleP.getStructureParameterMaximum();
        if (lITextureScaleP.getType() == 2) {
          VrmlMidiCtrl        lMidiCtrl     = lITextureScaleP.getMidiCtrl();
          VrmlMidiLayer       lLayer        = anObjScene.getMidiLayerAt(lMidiCtrl.getPerformance(), lMidiCtrl.getLayer());
          if (lMidiCtrl.getIndividualFollowType() == 1) {
            lMin = lLayer.getNoteLow();
            lMax = lLayer.getNoteHigh();
          }
          else {
            lMin = lLayer.getVelLow();
            lMax = lLayer.getVelHigh();
          }
        }
        out.println("    itexturescalefMin " + lMin);
        out.println("    itexturescalefMax " + lMax);
        out.println("    itexturescaleDefault " + lITextureScaleP);
      }    
    }
    
    // Scale
    ISFVec3f lIScaleP = (ISFVec3f) this.getVrmlParam(kIndividualScale);
    // Unlike color and texture, scale is written on every call, matching its unconditional
    // declaration in the PROTO.
    lMin = lIScaleP.getStructureParameterMinimum();
    lMax = lIScaleP.getStructureParameterMaximum();
    if (lIScaleP.getType() == 2) {
      VrmlMidiCtrl        lMidiCtrl     = lIScaleP.getMidiCtrl();
      VrmlMidiLayer       lLayer        = anObjScene.getMidiLayerAt(lMidiCtrl.getPerformance(), lMidiCtrl.getLayer());
      if (lMidiCtrl.getIndividualFollowType() == 1) {
        lMin = lLayer.getNoteLow();
        lMax = lLayer.getNoteHigh();
      }
      else {
        lMin = lLayer.getVelLow();
        lMax = lLayer.getVelHigh();
      }
    }

    out.println("    iscalefMin " + lMin);
    out.println("    iscalefMax " + lMax);
    out.println("    iscaleDefault" + lIScaleP);     
      
    // Rotation
    ISFRotation lIRotation = (ISFRotation) this.getVrmlParam(kRotationEvolution);
    // The four rotation components are read straight from the parameter and fill the exposedField
    // rotationElement as axis x y z and angle.
    out.println("    rotationElement " + lIRotation.x + " " + lIRotation.y + " " + lIRotation.z + " " + lIRotation.angle);      
    

    out.println("} ");
  }
  
  public void generateTransforms(PrintWriter out) throws IOException {    
  }

  public String getIndividualName() {
    return (null);  
  }

  public String getOnName() {
    return (null);  
  }

  public String getProtoName() {
    return (null);  
  }

  /**
   * The parent's protos are written first, then aGeometryList acts as a set of emitted proto keys
   * shared across objects. A second object with the same proto name and index therefore returns
   * right after the super call, and the same PROTO is never written twice.
   */
  public void generateProtos(PrintWriter out,  boolean bAbsolute,Hashtable aGeometryList) throws IOException {
    super.generateProtos(out, bAbsolute, aGeometryList);
    String lProtoKey = this.getProtoName() + this.getIndex();
    if (aGeometryList.get(lProtoKey) != null) {
      return;
    }
    aGeometryList.put(lProtoKey, lProtoKey);
    
    // Every parameter is fetched by its k constant and cast to a fixed type, so handleCreateNew
    // must have added them with these types.
    SFFloat lNbrOfElements = (SFFloat)      this.getVrmlParam(kNumberOfElements);
    ISFColor lIDiffuseColorP = (ISFColor) this.getVrmlParam(kIndividualDiffuseColor);
    SFTextureTransform lTextureP = (SFTextureTransform) this.getVrmlParam(kTexture);
    ISFTextureTransform lITextureScaleP = (ISFTextureTransform) this.getVrmlParam(kIndividualTextureScale);
    ISFVec3f lIScaleP = (ISFVec3f) this.getVrmlParam(kIndividualScale);
    
    // ----------------------------  PROTOS
    out.println("PROTO " + lProtoKey + " [");
    out.println("  eventIn \t\tSFTime    startTime");
    
    // Parameters list 
    out.println("  field \t\tSFFloat   itransparencyDefault 0");
    out.println("  eventIn \t\tSFFloat   itransparency");
    out.println("  eventIn \t\tSFFloat   itransparencyf");
    out.println("  field\t\tSFFloat   itransparencyfMin 0");
    out.println("  field\t\tSFFloat   itransparencyfMax 127");  
    
    if (lIDiffuseColorP.isUseIt()) {
      out.println("  field \t\tSFColor   idiffusecolorDefault 0 0 1");
      out.println("  eventIn \t\tSFColor   idiffusecolor");
      out.println("  eventIn \t\tSFFloat   idiffusecolorf");
      out.println("  field\t\tSFFloat   idiffusecolorfMin 0");
      out.println("  field\t\tSFFloat   idiffusecolorfMax 127");
    }
    
    // Texture lines are declared only when the texture state is on; the texture scale lines also
    // need their own state.
    if (lTextureP.getState()) {
      out.println("  field\t\tMFString textureUrl \"void.jpg\" ");  
      // Texture scale
      if (lITextureScaleP.getState()) {    
        out.println("  field\t\tSFVec3f  itexturescaleDefault 1 1 1");
        out.println("  eventIn \t\tSFVec3f   itexturescale");
        out.println("  eventIn \t\tSFFloat   itexturescalef");
        out.println("  field\t\tSFFloat   itexturescalefMin 0");
        out.println("  field\t\tSFFloat   itexturescalefMax 127");        
      }          
    }

    // Scale
    out.println("  field \t\tSFVec3f   iscaleDefault 0 0 1");
    out.println("  eventIn \t\tSFVec3f   iscale");
    out.println("  eventIn \t\tSFFloat   iscalef");
    out.println("  field\t\tSFFloat   iscalefMin 0");
    out.println("  field\t\tSFFloat   iscalefMax 127");
    
    // Export fields
    out.println("  exposedField\t\tSFRotation rotationElement 1 1 1 0");
    
    out.println("]");
    
    out.println("{");
    
    // Geometries Nodes
    out.println("Group {");
    out.println("  children [");   
    // Scripts scripts
    out.println("DEF " + this.getProtoName() + "Script Script {");
    // lNbrOfElements.val is a double, and the int loop runs while i < val. The default 16.0 gives
    // elements 0..15, a value of 2.5 gives three elements (0, 1, 2), and zero or less gives none.
    // Every loop below uses the same bound, so the outputs, initial values, matches and routes
    // stay in step.
    for (int i=0 ; i < lNbrOfElements.val; i++) {
      out.println("  eventOut\t  SFFloat\t  newTransparency" + i);
      if (lIDiffuseColorP.isUseIt())
        out.println("  eventOut\t  SFColor\t  newDiffusecolor" + i);
      out.println("  eventOut\t  SFVec3f\t  newScale" + i);
      if ((lTextureP.getState()) && (lITextureScaleP.isUseIt()))    				
        out.println("  eventOut\t  SFVec2f\t  newTextureScale" + i);
    }
    
    out.println("  field\t  SFFloat\t  itDefault IS itransparencyDefault");
    out.println("  field\t  SFFloat\t  itMin IS itransparencyfMin");
    out.println("  field\t  SFFloat\t  itMax IS itransparencyfMax");
    out.println("  eventIn\t  SFFloat\t  it IS itransparency");
    out.println("  eventIn\t  SFFloat\t  itf IS itransparencyf");
    
    // itIndex holds the element chosen by the last itf event; it() compares against it to pick
    // which output changes.
    out.println("  field\t  SFInt32\t  itIndex 0");  
    
    if (lIDiffuseColorP.isUseIt()) {
      out.println("  field\t  SFColor\t  idcDefault IS idiffusecolorDefault");
      out.println("  field\t  SFFloat\t  idcMin IS idiffusecolorfMin");
      out.println("  field\t  SFFloat\t  idcMax IS idiffusecolorfMax");
      out.println("  eventIn\t  SFColor\t  idc IS idiffusecolor");
      out.println("  eventIn\t  SFFloat\t  idcf IS idiffusecolorf");
      out.println("  field\t  SFInt32\t  idcIndex 0");
    }
    out.println("  field\t  SFVec3f\t  iscaleDefault IS iscaleDefault");
    out.println("  field\t  SFFloat\t  iscaleMin IS iscalefMin");
    out.println("  field\t  SFFloat\t  iscaleMax IS iscalefMax");
    out.println("  eventIn\t  SFVec3f\t  iscale IS iscale");
    out.println("  eventIn\t  SFFloat\t  iscalef IS iscalef");
    out.println("  field\t  SFInt32\t  iscaleIndex 0");
    
    if ((lTextureP.getState()) && (lITextureScaleP.getState())) {
      out.println("  field\t  SFVec3f\t  itexturescaleDefault IS itexturescaleDefault");
      out.println("  field\t  SFFloat\t  itexturescaleMin IS itexturescalefMin");
      out.println("  field\t  SFFloat\t  itexturescaleMax IS itexturescalefMax");
      out.println("  eventIn\t  SFVec3f\t  itexturescale IS itexturescale");
      out.println("  eventIn\t  SFFloat\t  itexturescalef IS itexturescalef");
      out.println("  field\t  SFInt32\t  itexturescaleIndex 0");
    }
    // These fields hold the factors that initialize computes to map a controller value onto an
    // element index.
    out.println("  field\t  SFFloat\t  tempt 0");
    out.println("  field\t  SFFloat\t  tempdc 0");
    out.println("  field\t  SFFloat\t  temps 0");
    
    out.println("  eventIn \t  SFTime      startTime IS startTime");
    out.println("  eventOut\t  SFTime\t  begin");
    out.println("  url \"vrmlscript:");

  // Script - Initialize
    out.println("    function initialize() {");
    // The factor maps the range min..max onto 0..n-1. With 16 elements and the range 0..127 it is
    // 15/127, about 0.118. The count is pasted as text, so the script reads (16.0-1).
    out.println("      tempt = ("+ lNbrOfElements.val +"-1)/(itMax-itMin);");
    if (lIDiffuseColorP.isUseIt())
      out.println("      tempdc = ("+ lNbrOfElements.val +"-1)/(idcMax-idcMin);");
    out.println("      temps = ("+ lNbrOfElements.val +"-1)/(iscaleMax-iscaleMin);");
    if ((lTextureP.getState()) && (lITextureScaleP.getState())) 
      out.println("      tempts = ("+ lNbrOfElements.val +"-1)/(itexturescaleMax-itexturescaleMin);");
    
    // Every output starts at its default, so untouched elements show the default until an event
    // selects them.
    for (int i=0 ; i < lNbrOfElements.val; i++) {              
      out.println("      newTransparency" + i + " = itDefault;");
      if (lIDiffuseColorP.isUseIt()) 
        out.println("      newDiffusecolor" + i +" = idcDefault;");

      out.println("      newScale" + i + " = iscaleDefault;");
      if ((lTextureP.getState()) && (lITextureScaleP.getState())) {
        out.println("      newTextureScale" + i +"[0] = itexturescaleDefault[0];");
        out.println("      newTextureScale" + i +"[1] = itexturescaleDefault[1];");        
      }          
    }  
    out.println("    }");
    
    // Script - startTime
    out.println("    function startTime(time) {");
    out.println("      begin = time;");
    out.println("    }");
     
    // Script - itf
    out.println("    function itf(val) {");
    // Maps a controller value onto an element index; with tempt = 15/127 and itMin = 0, val 127
    // gives 15, the last element.
    out.println("      itIndex = tempt * ( val-itMin);");
    out.println("    }");
    
    // Script - it
    out.println("    function it(val) {");      
    // All outputs are reset to the default before the match, so only the element at itIndex
    // differs from the default afterwards. The return after the match skips the remaining tests.
    for (int i=0 ; i < lNbrOfElements.val; i++) {
      out.println("      newTransparency"+i+" = itDefault;");        
    }
    
    for (int i=0 ; i < lNbrOfElements.val; i++) {
      out.println("      if ( itIndex == " + i + " ) {");      
      out.println("          newTransparency"+i+" = val;");
      out.println("          return;");
      out.println("      }");
    }                
    out.println("    }");
    
    // Script - idcf && idc
    if (lIDiffuseColorP.isUseIt()) {
      // Script - idcf
      out.println("    function idcf(val) {");
      // Mirrors itf for color, using the factor tempdc from initialize.
      out.println("      idcIndex = tempdc * ( val-idcMin);");
      out.println("    }");
      
      // Script - idc
      out.println("    function idc(val) {");      
      // Same reset-then-select pattern as it(), so at most one element keeps a non-default color.
      for (int i=0 ; i < lNbrOfElements.val; i++) {
        out.println("      newDiffusecolor"+i+" = idcDefault;");        
      }
      
      for (int i=0 ; i < lNbrOfElements.val; i++) {
        out.println("      if ( idcIndex == " + i + " ) {");      
        out.println("          newDiffusecolor"+i+" = val;");
        out.println("          return;");
        out.println("      }");
      }                
      out.println("    }");
    }
    
    // Script - iscalef && iscale
    // Script - iscalef  
    out.println("    function iscalef(val) {");
    // Mirrors itf for scale with the factor temps.
    out.println("      iscaleIndex = temps * ( val-iscaleMin);");
    out.println("    }");
    
    // Script - iscale  
    out.println("    function iscale(val) {");      
    for (int i=0 ; i < lNbrOfElements.val; i++)       
      out.println("      newScale"+i+" = iscaleDefault;");        
    // Only the element whose index equals iscaleIndex takes the incoming vector; all others get
    // iscaleDefault.
    for (int i=0 ; i < lNbrOfElements.val; i++) {
      out.println("      if ( iscaleIndex == " + i + " ) {");      
      out.println("          newScale"+i+" = val;");
      out.println("          return;");
      out.println("      }");
    }
    out.println("    }");
    
    // Script - itexturescalef && itexturescale  
    if ((lTextureP.getState()) && (lITextureScaleP.getState())) {
      // Script - itexturescalef  
      out.println("    function itexturescalef(val) {");
      // Uses tempts, which initialize sets under the same texture conditions.
      out.println("      itexturescaleIndex = tempts * ( val-itexturescaleMin);");
      out.println("    }");
    
      // Script - itexturescale  
      out.println("    function itexturescale(val) {");      
      for (int i=0 ; i < lNbrOfElements.val; i++) {        
        out.println("      newTextureScale"+i+"[0] = itexturescaleDefault[0];");        
        out.println("      newTextureScale"+i+"[1] = itexturescaleDefault[1];"); 
      }
      for (int i=0 ; i < lNbrOfElements.val; i++) {
        out.println("      if ( itexturescaleIndex == " + i + " ) {");      
        // Only the first two components are copied, because the texture scale outputs are SFVec2f
        // while the input is SFVec3f.
        out.println("          newTextureScale"+i+"[0] = val[0];");
        out.println("          newTextureScale"+i+"[1] = val[1];");
        out.println("          return;");
        out.println("      }");
      }
      out.println("    }");
    }       
 // Closes the quoted vrmlscript url string opened above.
 out.println("  \" ");    //url 

  // Closes the Script node so the generated geometry goes in as its siblings inside the Group
  // children.
  out.println("}");   //script

  // ----------------------------------   GEOMETRY 
    this.generateTransforms(out);
    
    out.println("  ]");
    out.println("}");
    
  // ---------------------- ROUTES  
    for (int i = 0; i < lNbrOfElements.val; i++) {
      // Each route target is the individual name plus a node kind and the element index, so
      // generateTransforms must DEF nodes with exactly these names;
      // handleGenerateTextureTransform, for example, writes the TextureTransform + i name used in
      // the texture route below.
      out.println("ROUTE " + this.getProtoName() + "Script.newTransparency" + i +" TO "+ this.getIndividualName() +"Material" + i +".transparency");        
      if (lIDiffuseColorP.isUseIt())
        out.println("ROUTE " + this.getProtoName() + "Script.newDiffusecolor" + i +" TO "+ this.getIndividualName() +"Material" + i +".diffuseColor");        
      out.println("ROUTE " + this.getProtoName() + "Script.newScale" + i +" TO "+ this.getIndividualName() +"" + "Transform" + i +".scale");
        
      if ((lTextureP.getState()) && (lITextureScaleP.getState())) 
        out.println("ROUTE " + this.getProtoName() + "Script.newTextureScale" + i +" TO "+ this.getIndividualName() +"TextureTransform" + i +".scale");        
    }
    
    // Evolutions are written inside the PROTO body after the routes; in this class nothing is
    // written.
    this.generateEvolutions(out);
     
  // Closes the PROTO body opened after the field list.
  out.println("}");  //proto
  
  }


  public void generateEvolutions(PrintWriter out) throws IOException {    
  }

  
  /**
   * Adds the parameters that generate and generateProtos fetch. The defaults are 16 elements,
   * transparency 0, diffuse color 0 0 1, a texture file pad1.jpg in the images directory, texture
   * scale 1 1 and scale 1 1 1.
   */
  public void handleCreateNew () {
    super.handleCreateNew();
    this.addVrmlParam(new SFFloat (kNumberOfElements, 16.0));
    this.addVrmlParam(new ISFFloat (kIndividualTransparency, "IIndividualTransparency", this.getOnName(), "itransparency", true, 0.0));
    this.addVrmlParam(new ISFColor(kIndividualDiffuseColor , "IIndividualDiffuseColor", this.getOnName(), "idiffusecolor", true, 0.0, 0.0, 1.0));
    // The texture path is the images directory string joined directly to the file name.
    this.addVrmlParam(new SFTextureTransform(kTexture , true, false, VrmlParams.getImagesDirectory() + "pad1.jpg"));
    this.addVrmlParam(new ISFTextureTransform(kIndividualTextureScale , "IIndividualTextureTransformScale", this.getOnName(), "itexturescale", true, 1.0, 1.0));
    this.addVrmlParam(new ISFVec3f(kIndividualScale , "IIndividualScale", this.getOnName(), "iscale", true, 1.0, 1.0, 1.0));    
  }
  
  /**
   * Writes a TextureTransform for element i only when the texture scale parameter is in use. Its
   * DEF name matches the texture scale ROUTE target for that element, and only the x and y scale
   * are written.
   */
  public void handleGenerateTextureTransform(PrintWriter out, int i) throws IOException {    
    ISFTextureTransform lITextureScaleP = (ISFTextureTransform) this.getVrmlParam(kIndividualTextureScale);
    if (lITextureScaleP.isUseIt()) {
      out.println("          textureTransform DEF " + this.getIndividualName() + "TextureTransform" + i +" TextureTransform {");
      out.println("            scale " + lITextureScaleP.getX() + " " + lITextureScaleP.getY());
      out.println("          }");
    }    
  }
    
  
}
