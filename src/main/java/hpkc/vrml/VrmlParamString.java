package hpkc.vrml;

import hpkc.vrml.view.VrmlParamStringView;
import hpkc.vrml.view.VrmlParamView;

/**
* Classe de description d'un paramètre de chaine de caractères
**/
public class VrmlParamString extends VrmlParam {
	// chaine de caractères contenant le texte
	private String text;
/**
* Constructeur vide
**/
public VrmlParamString()
{
}
/**
* Constructeur de cette classe spécifiant le nom du paramètre
**/
public VrmlParamString( String name )
{
	super( name );
}
/**
* Permet la crétaion de la vue associée à cette classe
**/
public VrmlParamView createView()
{
	return new VrmlParamStringView();
}
/**
* Retourne la chaine de caractères associée à ce paramètre
**/
public String getText()
{
	// getText never returns null. A null text, including one set by setText(null), is replaced by
	// an empty string and stored.
	if ( text == null )
	{
		text = new String();
	}
	return text;
}
/**
* Associe une chaine de caractères à ce paramètre
**/
public void setText( String v )
{
	text = v;
}
}
