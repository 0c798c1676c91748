package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
* Classe de gestion d'une performance MIDI
**/
public class VrmlMidiPerformance implements Serializable {
	// index de la performance
	private int index;
	// le numéro de programme associé à cette performance
	private int pgm = 1;
	// vecteur contenant les descriptions de layers
	private Vector fMidiLayers;
	/**
	 * Keep this value fixed so saved performances still deserialize.
	 */
	static final long serialVersionUID = 5323204386347152052L;
/**
* Constructeur vide pour construction lors de la deserialisation
**/
public VrmlMidiPerformance()
{
}

/**
* Constructeur avec specification de l'index de la performance et du numéro de programme MIDI associé
**/
public VrmlMidiPerformance( int index, int pgm )
{
	this.index = index;
	this.pgm = pgm;
}

/**
* Enuméreur de l'ensemble des layers MIDI de cette performance
**/
public Enumeration enumMidiLayers()
{
	// This goes through getMidiLayers so the layers are created before enumeration.
	return getMidiLayers().elements();
}

/**
* Generation des descriptions des layers composant la performance MIDI
**/
public void generate( PrintWriter out, int currentMidiIn, int currentMidiOut ) throws IOException
{
	// Layers are written in vector order, which is layer 1 to 4 unless the vector was changed.
	for ( Enumeration e = getMidiLayers().elements(); e.hasMoreElements(); )
	{
		VrmlMidiLayer aLayer = (VrmlMidiLayer) e.nextElement();
		aLayer.generate( out, currentMidiIn, currentMidiOut );
	}
}
/**
* Retourne l'index de cette performance MIDI
**/
public int getIndex()
{
	return index;
}
/**
* Retourne le Nième MIDI layer de la performance MIDI
**/
public VrmlMidiLayer getMidiLayerAt( int number )
{
	// number is a 0-based position, so layer index 1 is at 0. Any number outside the vector's size
	// throws ArrayIndexOutOfBoundsException.
	return (VrmlMidiLayer) getMidiLayers().elementAt( number );
}
/**
* Retourne le vecteur des layers composant cette performance MIDI
**/
public Vector getMidiLayers()
{
	// The vector is created lazily, also when a deserialized object has none. It always holds four
	// layers numbered 1 to 4, and they copy index and pgm at creation, so a later setIndex or
	// setPgm does not reach them.
	if ( fMidiLayers == null )
	{
		// creation du vecteur
		fMidiLayers = new Vector();
		for ( int i = 1 ; i <= 4; i++ )
		{
			// creation du layer i
			VrmlMidiLayer aLayer;
			aLayer = new VrmlMidiLayer( index, i, pgm, 0, 127, 0, 127, 1, 0 );

			fMidiLayers.addElement( aLayer );
		}
	}

	return fMidiLayers;
}
/**
* Retourne le numéro de programme associé à cette performance MIDI
**/
public int getPgm()
{
	return pgm;
}
public void setIndex( int v )
{
	index = v;
}
public void setPgm( int v )
{
	pgm = v;
}
}
