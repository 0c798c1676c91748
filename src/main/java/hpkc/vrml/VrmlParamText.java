package hpkc.vrml;

import hpkc.vrml.view.VrmlParamTextView;
import hpkc.vrml.view.VrmlParamView;

/**
* Classe de description d'un paramètre textuel
**/
public class VrmlParamText extends VrmlParam {
	// texte associé au paramètre
	private String text;
/**
* Constructeur vide pour dé-sérialisation
**/
public VrmlParamText()
{
}
/**
* Constructeur de cette classe spécifiant un nom de paramètre
**/
public VrmlParamText( String name )
{
	super( name );
}
/**
* Permet la crétaion de la vue associée à cette classe
**/
public VrmlParamView createView()
{
	return new VrmlParamTextView();
}
/**
* Retourne le texte associé au paramètre
**/
public String getText()
{
	// getText never returns null. A null text, including one set by setText(null), reads back as
	// an empty string.
	if ( text == null )
	{
		text = new String();
	}
	return text;
}
/**
* Associe un texte à ce paramètre
**/
public void setText( String v )
{
	text = v;
}
}
