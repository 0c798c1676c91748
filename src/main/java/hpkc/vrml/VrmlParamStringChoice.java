package hpkc.vrml;

import hpkc.vrml.view.VrmlParamStringChoiceView;
import hpkc.vrml.view.VrmlParamView;

import java.util.Enumeration;
import java.util.Vector;

/**
* Classe de description d'un paramètre comportant un choix dans une liste de chaines de caractères
**/
public class VrmlParamStringChoice extends VrmlParam {
	// vecteur contenant la liste des items de la liste
	private Vector fChoiceNames = new Vector();
	// valeur de l'index courant de la liste des choix
	private int index;
	// largeur de cette liste
	private int listWidth;
/**
* Constructeur vide
**/
public VrmlParamStringChoice()
{
}
/**
* Constructeur de cette classe spécifiant un nom de paramètre
**/
public VrmlParamStringChoice( String name ) 
{
	super( name );
}
/**
* Permet d'ajouter un item dans la liste de choix
**/
public void addChoice( String choice )
{
	// Items keep insertion order and duplicates are allowed; an item's position is its index.
	getChoiceNames().addElement( choice );
}
/**
* Permet la crétaion de la vue associée à cette classe
**/
public VrmlParamView createView()
{
	return new VrmlParamStringChoiceView();
}
/**
* Enumère la liste des items
**/
public Enumeration enumChoiceNames()
{
	return getChoiceNames().elements();
}
/**
* Retourne le vecteur des items associés à la liste de choix
**/
private Vector getChoiceNames()
{
	// The initializer covers new objects; this guard also covers a null list, so callers never see
	// null.
	if ( fChoiceNames == null )
	{
		fChoiceNames = new Vector();
	}	
	return fChoiceNames;
}
/**
* Retourne la valeur de l'index associé à cette liste de choix
**/
public int getIndex()
{
	return index;
}
/**
* Retourne la largeur de cette liste de choix
**/
public int getListWidth()
{
	return listWidth;
}
/**
* Retourne l'item associé à l'index pasé en argument
**/
public String getNameAt( int index )
{
	// index is 0-based; outside the list it throws ArrayIndexOutOfBoundsException.
	return (String) getChoiceNames().elementAt( index );
}
/**
* Associe une valeur d'index
**/
public void setIndex( int v )
{
	index = v;
}
/**
* Associe une largeur pour cette liste de choix
**/
public void setListWidth( int v )
{
	listWidth = v;
}
/**
* Retourne un string contenant la valeur associée à l'index
**/
public String toString()
{
	// index defaults to 0, so toString throws on an empty list, or when setIndex went beyond the
	// list.
	return (String) getChoiceNames().elementAt( getIndex() );
}
}
