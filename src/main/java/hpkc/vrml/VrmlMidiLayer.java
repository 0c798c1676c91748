package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
* Classe gérant la description d'un layer midi
**/

public class VrmlMidiLayer implements Serializable {
	// index de ce layer
	private int index;
	// programme
	private int  pgm     = 1;
	// note basse et haute
	private int noteLow = 0;
	/**
	 * Defaults span the full 0..127 MIDI range and match the PROTO defaults in generateProto, so a
	 * new layer filters out no note or velocity.
	 */
	private int noteHigh = 127;
	// vélocité basse et haute
	private int velLow = 0;
	private int velHigh = 127;
	// canal de cette sortie MIDI
	private int outChannel = 1;
	// transposition de cette sortie MIDI (en demi-tons)
	private int outTranspose = 0;
	// indique si le layer est utilisé ou non
	private boolean actif;
	// index de la performance à laquelle ce layer appartient
	private int performanceIndex;
	/**
	 * Keep this value fixed, or layers saved with this class will no longer deserialize.
	 */
	static final long serialVersionUID = 5982004028479326644L;
/**
* Constructeur vide pour construction lors de la deserialisation
**/	
public VrmlMidiLayer()
{
}
/**
* Constructeur d'un layer avec description complète
**/
public VrmlMidiLayer( int perfIndex, int i, int pgm, int noteLow, int noteHigh, int velLow, int velHigh, int outChannel, int outTranspose )
{
	// actif is not set here, so a new layer starts unused and generate writes "used FALSE" until
	// setActif(true).
	performanceIndex = perfIndex;
	index = i;
	this.pgm = pgm;
	this.noteLow = noteLow;
	this.noteHigh = noteHigh;
	this.velLow = velLow;
	this.velHigh = velHigh;
	this.outChannel = outChannel;
	this.outTranspose = outTranspose;
}

/**
* Generation de la description du layer
**/
public void generate( PrintWriter out, int currentMidiIn, int currentMidiOut ) throws IOException
{
	// boolean sous forme de string
	String strBool = "TRUE";
	// VRML booleans must be written as TRUE or FALSE, not as Java's true or false.
	if ( !actif )
		strBool = "FALSE";

	// The DEF name joins the performance and layer indexes; performance 2, layer 3 gives
	// HPKVRML_LAYER_2_3. Two layers with the same pair would produce a duplicate DEF.
	out.println( "DEF HPKVRML_LAYER_" + performanceIndex + "_" + index +" HpkcMidiVrmlLayer {" );
	out.println( "  pgm " + pgm );
	out.println( "  used " + strBool );
	out.println( "  noteLow " + noteLow );
	out.println( "  noteHigh " + noteHigh );
	out.println( "  velLow " + velLow );
	out.println( "  velHigh " + velHigh );
	out.println( "  channelOut " + outChannel );
	out.println( "  transpose " + outTranspose );
	// midiIn and midiOut come from the caller and are not stored in the layer.
	out.println( "  midiIn " + currentMidiIn );
	out.println( "  midiOut " + currentMidiOut );
	out.println( "}" );
}

/**
* Generation du prototype dans le VRML
**/
public static void generateProto( PrintWriter out ) throws IOException
{
		// Write this PROTO once, before any HpkcMidiVrmlLayer instance. Its field names must match
		// those printed in generate.
		out.println( "PROTO HpkcMidiVrmlLayer [" );
		out.println( "	exposedField SFInt32	pgm 1" );
		out.println( "	exposedField SFBool		used FALSE" );
		out.println( "	exposedField SFInt32	noteLow 0" );
		out.println( "	exposedField SFInt32	noteHigh 127" );
		out.println( "	exposedField SFInt32	velLow 0" );
		out.println( "	exposedField SFInt32	velHigh 127" );
		out.println( "	exposedField SFInt32	channelOut 1" );
		out.println( "	exposedField SFInt32	transpose 0" );
		out.println( "	exposedField SFInt32	midiIn 0" );
		out.println( "	exposedField SFInt32	midiOut 0" );
		out.println( "	eventIn		SFInt32		midimsg" );
		out.println( "	eventIn		SFInt32		midictrlmsg" );
		out.println( "	eventOut	SFFloat		note" );
		out.println( "	eventOut	SFFloat		vel" );
		out.println( "	eventOut	SFFloat		ctrl" );
		out.println( "]" );
		out.println( "{" );
		out.println( "	Group {" );
		out.println( "		children [" );
		out.println( "			Script {" );
		out.println( "				eventIn SFInt32  msg IS midimsg" );
		out.println( "				eventIn SFInt32  ctrlmsg IS midictrlmsg" );
		out.println( "				eventOut	SFFloat		note IS note" );
		out.println( "				eventOut	SFFloat		vel IS vel" );
		out.println( "				eventOut	SFFloat		ctrl IS ctrl" );
		out.println( "				url \"vrmlscript:" );
		out.println( "					function msg( val, time) {" );
		// The message is a packed int: bits 8-15 hold the note and bits 16-23 the velocity, and
		// the low byte is ignored. For 0x00643C90 this gives note 60 and velocity 100.
		out.println( "						note = ( (val>>8) & 0xFF );" );
		out.println( "						vel = ( (val>>16) & 0xFF );" );
		out.println( "					}" );
		out.println( "					function ctrlmsg( val, time) {" );
		// The controller value is passed on unchanged.
		out.println( "						ctrl = val;" );
		out.println( "					}" );
		out.println( "				\"" );
		out.println( "			}" );
		out.println( "		]" );
		out.println( "	}" );
		out.println( "}" );
}

/**
* Retourne l'état de la description du layer
**/
public boolean getActif()
{
	return actif;
}
/**
* Retourne l'index de ce layer
**/
public int getIndex()
{
	return index;
}
public int getNoteHigh()
{
	return noteHigh;
}
public int getNoteLow()
{
	return noteLow;
}
public int getOutChannel()
{
	return outChannel;
}
public int getOutTranspose()
{
	return outTranspose;
}
public int getPerformanceIndex()
{
	return performanceIndex;
}
/**
* Retourne le numéro de programme associé au layer
**/
public int getPgm()
{
	return pgm;
}
public int getVelHigh()
{
	return velHigh;
}
public int getVelLow()
{
	return velLow;
}
public void setActif( boolean v )
{
	actif = v;
}
public void setIndex( int v )
{
	index = v;
}
public void setNoteHigh( int v )
{
	noteHigh = v;
}
public void setNoteLow( int v )
{
	noteLow = v;
}
public void setOutChannel( int v )
{
	outChannel = v;
}
public void setOutTranspose( int v )
{
	outTranspose = v;
}
public void setPerformanceIndex( int v )
{
	performanceIndex = v;
}
/**
* Associe un numéro de programme MIDI au layer
**/
public void setPgm( int v )
{
	pgm = v;
}
public void setVelHigh( int v )
{
	velHigh = v;
}
public void setVelLow( int v )
{
	velLow = v;
}
}
