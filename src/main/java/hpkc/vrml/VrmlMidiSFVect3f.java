package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/**
* Classe réalisant la description d'un module controle via MIDI SFVect3f
**/
public class VrmlMidiSFVect3f extends VrmlMidiCtrl {
	// coefficient multiplicatif lors de la réception d'un message MIDI pour déplacement en x
	private double txDelta = 1.0;
	// coefficient multiplicatif lors de la réception d'un message MIDI pour déplacement en y
	private double tyDelta = 1.0;
	// coefficient multiplicatif lors de la réception d'un message MIDI pour déplacement en z
	private double tzDelta = 1.0;
	/**
	 * Keep this value fixed so saved controllers still deserialize.
	 */
	static final long serialVersionUID = -3371983705481397076L;
/**
* Génération de l'instance SFVec3f
**/
public void generate( PrintWriter out, int index, hpkc.vrml.Interpolator interp, Scene pScene ) throws IOException
{
	// This method writes the closing brace, so every field added here must come before it.
	super.generate( out, index, interp, pScene );
	// baseValue is printed from its string form, and it must read as three numbers to be a valid
	// SFVec3f.
	out.println( "  baseValue " + interp.getDefaultKeyValue() );
	out.println( "  txDelta " + getTxDelta() );
	out.println( "  tyDelta " + getTyDelta() );
	out.println( "  tzDelta " + getTzDelta() );
	out.println( "}" );
}
/**
* Génération du prototype SFVec3f
**/
public void generateProto( PrintWriter out ) throws IOException
{
	// The field names here must match those printed by generate, and instances must use the same
	// name as getProtoName.
	out.println( "PROTO "+getProtoName()+" [" );
	out.println( "  field    SFVec3f baseValue 0 0 0" );
	// The PROTO defaults of 0 only apply when an instance leaves a field out. generate always
	// writes the Java values, whose default is 1.0.
	out.println( "  field    SFFloat txDelta 0" );
	out.println( "  field    SFFloat tyDelta 0" );
	out.println( "  field    SFFloat tzDelta 0" );
	out.println( "  field    SFBool  trigger TRUE" );
	out.println( "  eventOut SFVec3f value" );
	out.println( "  field 	SFInt32	eventRange 127" );
	out.println( "  eventIn  SFFloat midievent" );
	out.println( "  eventIn  SFFloat midictrl" );
	out.println( "  field    SFInt32 ctrlType 0" );
	out.println( "  eventIn     SFFloat     midictrlconv" );
	out.println( "  eventOut     SFFloat     midictrlconvout" );
	out.println( "  field       SFInt32     individualCtrlType 0" );
	out.println( "]" );
	out.println( "{" );
	out.println( "DEF HPKVRML_SFVec3f_SCRIPT Script {" );
	out.println( "  eventIn  SFFloat midievt IS midievent" );
	out.println( "  eventIn  SFFloat midictrlevt IS midictrl" );
	out.println( "  eventOut SFVec3f value_changed IS value" );
	out.println( "  field    SFFloat txDelta IS txDelta" );
	out.println( "  field    SFFloat tyDelta IS tyDelta" );
	out.println( "  field    SFFloat tzDelta IS tzDelta" );
	out.println( "  field    SFBool  trigger IS trigger" );
	out.println( "  field 	SFInt32	eventRange IS eventRange" );
	out.println( "  field    SFInt32 preVal 0" );
	out.println( "  field    SFFloat tx 1" );
	out.println( "  field    SFFloat ty 1" );
	out.println( "  field    SFFloat tz 1" );
	out.println( "  field    SFFloat c 0" );
	out.println( "  field    SFVec3f baseval IS baseValue" );
	out.println( "  field    SFInt32 ctrlType IS ctrlType" );
	out.println( "  eventIn 	SFFloat 	midictrlconvevt IS midictrlconv" );
	out.println( "  eventOut SFFloat		c_out IS midictrlconvout" );
	out.println( "  field SFInt32        ctrlconvType IS individualCtrlType" );
	out.println( "  url \"vrmlscript:" );
	out.println( "    function midievt( val, time) {" );
	// With trigger TRUE every value is used, 0 included. Otherwise a 0 repeats the last non-zero
	// value, so the position holds instead of snapping back to baseval.
	out.println( "      if ( trigger == TRUE ) {" );
	out.println( "        c = val;" );
	out.println( "      }" );
	out.println( "      else {" );
	out.println( "        if ( val != 0 ) {" );
	out.println( "          c = val;" );
	out.println( "          preVal = val;" );
	out.println( "        }" );
	out.println( "        else {" );
	out.println( "          c = preVal;" );
	out.println( "        }" );
	out.println( "      }" );
	// The offset is delta * c / eventRange, added to baseval and not accumulated. With txDelta 2,
	// eventRange 127 and c 127, tx is 2; with c 64, tx is about 1.008.
	out.println( "      tx = ( txDelta * c  ) / eventRange;" );
	out.println( "      ty = ( tyDelta * c  ) / eventRange;" );
	out.println( "      tz = ( tzDelta * c  ) / eventRange;" );
	out.println( "      value_changed[0] = baseval[0] + tx;" );
	out.println( "      value_changed[1] = baseval[1] + ty;" );
	out.println( "      value_changed[2] = baseval[2] + tz;" );
	out.println( "    }" );
	out.println( "    function midictrlevt( evt, time) {" );
	// Bits 8-15 hold the controller number, checked against ctrlType, and bits 16-23 hold its
	// value. 0x00400700 is controller 7 with value 64.
	out.println( "      if ( ((evt>>8) & 0xFF)  == ctrlType ) {" );
	out.println( "          c  = ((evt>>16) & 0xFF);" );
	out.println( "      tx = ( txDelta * c  ) / eventRange;" );
	out.println( "      ty = ( tyDelta * c  ) / eventRange;" );
	out.println( "      tz = ( tzDelta * c  ) / eventRange;" );
	out.println( "      value_changed[0] = baseval[0] + tx;" );
	out.println( "      value_changed[1] = baseval[1] + ty;" );
	out.println( "      value_changed[2] = baseval[2] + tz;" );
	out.println( "      }" );
	out.println( "    }" );
	out.println( "    function midictrlconvevt( evt, time) {" );
	out.println( "      if ( ((evt>>8) & 0xFF)  == ctrlconvType ) {" );
	// The value is sent out raw, without delta scaling or baseval.
	out.println( "          c_out  = ((evt>>16) & 0xFF);" );
	out.println( "      }" );
	out.println( "    }" );
	out.println( "  \"" );
	out.println( "}" );
	out.println( "}" );
}
/**
* Retourne le nom du prototype
**/
public String getProtoName()
{
	return "HpkVrmlSFVect3f";
}
/**
* Retourne le poids multiplicateur pour le déplacement en x
**/
public double getTxDelta()
{
	return txDelta;
}
/**
* Retourne le poids multiplicateur pour le déplacement en y
**/
public double getTyDelta()
{
	return tyDelta;
}
/**
* Retourne le poids multiplicateur pour le déplacement en z
**/
public double getTzDelta()
{
	return tzDelta;
}
/**
* Retourne le nom du paramètre contrôlé (ici value)
**/
public String onWhat()
{
	return "value";
}
/**
* Associe un poids multiplicateur suivant l'axe x
**/
public void setTxDelta( double v )
{
	txDelta = v;
}
/**
* Associe un poids multiplicateur suivant l'axe y
**/
public void setTyDelta( double v )
{
	tyDelta = v;
}
/**
* Associe un poids multiplicateur suivant l'axe z
**/
public void setTzDelta( double v )
{
	tzDelta = v;
}
}
