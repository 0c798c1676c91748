package hpkc.vrml;

import hpkc.common.CSoundComposer;
import hpkc.common.Score;
import hpkc.db.ItemDescription;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/**
* Classe décrivant un objet VRML
*/

public class VrmlObject extends VrmlParams implements ItemDescription {
	// index de cet objet
	private int fIndex;
	// état de la description de cet objet
	private boolean fState = false;
	static final long serialVersionUID = -612669390810126894L;

	/**
	 * The same key is used to add and to look up the translation parameter; changing it on one
	 * side only breaks getTranslation.
	 */
	public static final transient String kTranslation = "translation";
/**
* Constructeur par défaut de cette classe
*/	
public VrmlObject()
{
}
/**
* Constructeur de cette classe
*/
public VrmlObject( int i )
{
	fIndex = i;
}
/**
* Indique si un paramètre est contrôlé par la performance MIDI spécifiée par son index
*/
public boolean controlledByMIDIPerformance(  int index )
{
	// recherche du paramètre controlé via le MIDI
	for ( Enumeration e = enumVrmlParams(); e.hasMoreElements(); )
	{
		// A parameter that is not an Interpolator is skipped through the ClassCastException.
		// nextElement has already run, so the loop still moves on.
		try
		{
			Interpolator interp = (Interpolator) e.nextElement();

			// controlé via MIDI ?
			if ( interp.controlledByMIDIPerformance( index ) )
			{
				// The search stops at the first matching interpolator.
				return true;
			}
		}
		catch ( ClassCastException except )
		{
		}
	}
	return false;
}

/**
* Permet la generation de l'objet VRML
*/
public void doGenerate( CSoundComposer pComposer, PrintWriter out ) throws IOException
{
	// Debut du transform
	out.println( "DEF HpkcObj" + (getIndex()+1) + " Transform {" );
	
	// appel de la methode de generation
	generateTransformation( out );
	
	// The transformation fields must be written before children opens.
	out.println( "  children [" );
	
	// georeférencement
	// pas utilise s'il y a un seul son
	if ( !pComposer.getScene().getUniqueSound() )
	{
		int nums = pComposer.getScore().getNumberOfStructure();
		// type des sons
		String ext = pComposer.getSettings().getWaveTypeExtension();
		
		// parcours des sons multiples
		VrmlSoundParamMulti soundp;
		// i is 1-based for file and DEF names; the score and scene lookups use i-1.
		for ( int i = 1; i <= nums; i++ )
		{
			// ATTENTION: i-1 car l'index est compris entre 0 et max-1
			soundp = pComposer.getScene().getMultipleSoundParamAt( i-1, nums );
			// Only sounds that follow this object are attached under its transform.
			if ( soundp.followObject && ( soundp.objectIndex == getIndex() ) )
			{
				// test si la structure correspondant au son est active ou non
				if ( pComposer.getScore().getStructure( i-1 ).isActive() && soundp.isCompileIt() )
				{
					// generation du son
					out.println( "Sound {" );
					// For a composer name "piece", i 2 and extension ".wav", the url is
					// "piece2.wav". The DEF name is built from the same i, so it is unique per
					// structure.
					out.println( "  source DEF Structures_Sound" + i + " AudioClip {" );
					out.println( "    url \"" + pComposer.getName() + i + ext + "\"" );
					// In VRML a stopTime not greater than startTime is ignored, so the looping
					// clip keeps playing.
					out.println( "    loop TRUE" );
					out.println( "    startTime 0 " );
					out.println( "    stopTime 1 " );
					out.println( "  }" );
					// position
					out.println( "  location " + soundp.x + " " + soundp.y + " " + soundp.z );
					// minFront
					out.println( "  minFront " + soundp.minFront );
					// maxFront
					out.println( "  maxFront " + soundp.maxFront );			
					// minBack
					out.println( "  minBack " + soundp.minBack );
					// maxBack
					out.println( "  maxBack " + soundp.maxBack );			
					// fin du son
					out.println( "}" );
				}
			}
		}
	}
	// Generation du contenu
	generate( out, pComposer.getScene().isInternetPublication(), pComposer.getScene() );
	// This closes the children list after the subclass output from generate.
	out.println( "  ]" );

	// fin du transform
	out.println( "}" );
}

/**
* Methode a surcharger par les classes deriveees
*/
public void generate( PrintWriter out, boolean internet, Scene pScene ) throws IOException
{
}
/**
* Generation des interpoloateurs
*/
public void generateInterpolators( PrintWriter out, Score pScore, Scene pScene, boolean isUsed ) throws IOException
{
	// indique si une texture est utilisée
	boolean textureUsed = isUsed;

	// recherche des paramètres utilisés ( boolean ) 
	for ( Enumeration e = enumVrmlParams(); e.hasMoreElements(); )
	{
		// Only the Interpolator cast below is guarded; an element that is not a VrmlParam throws
		// here.
		VrmlParam param = (VrmlParam) e.nextElement();
		try
		{
			Interpolator interp = (Interpolator) param;
			// utilise ?
			if ( interp.isUseIt() && interp.getState() )
			{
				// A texture interpolator is written only if isUsed was true or an active
				// SFTextureTransform came earlier in the enumeration. A texture transform
				// enumerated later does not enable it.
				if ( interp instanceof ISFTextureTransform || Interpolator.kOnTextureTransform.equals( interp.getOnObject() ) )
				{
					// seulement si une texture est utilisée
					if ( textureUsed )
					{
						// demande de generation
						interp.generate( out, pScore, fIndex, pScene );
					}
				}
				else
				{
					// demande de generation
					interp.generate( out, pScore, fIndex, pScene );
				}
			}
		}
		catch ( ClassCastException except )
		{
			if ( param instanceof SFTextureTransform )
			{
				SFTextureTransform aText = (SFTextureTransform) param;
				// utilise ?
				if ( aText.getState() )
				{
					// Once set, this stays true for the rest of the loop.
					textureUsed = true;
				}
			}
		}
	}
}
/**
* Generation des prototypes
*/
public void generateProtos( PrintWriter out, boolean isUsed, Hashtable protos ) throws IOException
{
	// recherche des paramètres utilisés ( boolean ) 
	for ( Enumeration e = enumVrmlParams(); e.hasMoreElements(); )
	{
		// isUsed is not checked here, so protos for texture interpolators are written even when no
		// texture is used. The protos table is passed to every interpolator.
		try
		{
			Interpolator interp = (Interpolator) e.nextElement();
			// utilise ?
			if ( interp.isUseIt() && interp.getState() )
			{
				// demande de generation
				interp.generateProto( out, protos );
			}
		}
		catch ( ClassCastException except )
		{
		}
	}
}
/**
* Generation des routes
*/
public void generateRoutes( PrintWriter out, boolean isUsed ) throws IOException
{
	// indique si une texture est utilisée
	boolean textureUsed = isUsed;

	// recherche des paramètres utilisés ( boolean ) 
	for ( Enumeration e = enumVrmlParams(); e.hasMoreElements(); )
	{
		VrmlParam param = (VrmlParam) e.nextElement();
		try
		{
			Interpolator interp = (Interpolator) param;
			// utilise ?
			if ( interp.isUseIt() && interp.getState() )
			{
				// This filter must stay the same as in generateInterpolators, so routes only refer
				// to nodes that were written.
				if ( interp instanceof ISFTextureTransform || Interpolator.kOnTextureTransform.equals( interp.getOnObject() ) )
				{
					// seulement si une texture est utilisée
					if ( textureUsed )
					{
						// demande de generation
						interp.generateRoute( out, fIndex );
					}
				}
				else
				{
					// demande de generation
					interp.generateRoute( out, fIndex );
				}
			}
		}
		catch ( ClassCastException except )
		{
			if ( param instanceof SFTextureTransform )
			{
				SFTextureTransform aText = (SFTextureTransform) param;
				// utilise ?
				if ( aText.getState() )
				{
					textureUsed = true;
				}
			}
		}
	}
}
/**
* Generation de la transformation
*/
public void generateTransformation( PrintWriter out ) throws IOException
{
}

/**
* Retourne la description de l'objet (ici toujours no description)
*/
public String getDescription()
{
	return "no description";
}

/**
* Retourne l'index de cet objet
*/
public int getIndex()
{
	return fIndex;
}

/**
* Retourne l'état de la description de cet objet
*/
public boolean getState()
{
	return fState;
}

/**
* Retourne le paramètre de translation de cet objet
*/
public ISFVec3f getTranslation()
{
	// Any parameter stored under kTranslation that is not an ISFVec3f makes this cast throw
	// ClassCastException.
	return (ISFVec3f) getVrmlParam( kTranslation );
}
/**
* Methode appelee lors de la creation d'un nouvel objet
*/
public void handleCreateNew()
{
	// mise en place de la translation
	addVrmlParam( new hpkc.vrml.ISFVec3f( kTranslation, "ITranslation", "HpkcObj", kTranslation, 0.0, 0.0, 0.0 ) );
}
/**
* Permet la liaison de la description de cet objet à la structure d'index spécifié
*/
public boolean linkToStructure( int structIndex )
{
	// recherche du paramètre à contrôlé par une structure
	for ( Enumeration e = enumVrmlParams(); e.hasMoreElements(); )
	{
		try
		{
			// As in controlledByMIDIPerformance, the first interpolator that accepts the link ends
			// the search.
			Interpolator interp = (Interpolator) e.nextElement();

			// contrôlé par une structure ?
			if ( interp.linkToStructure( structIndex ) )
			{
				return true;
			}
		}
		catch ( ClassCastException except )
		{
		}
	}

	return false;
}
/**
* Associe un index particulier à la description de cet objet
*/
public void setIndex( int v )
{
	fIndex = v;
}
/**
* Associe un état particulier à cette description d'objet
*/
public void setState( boolean v )
{
	fState = v;
}
}
