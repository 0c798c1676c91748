package hpkc.vrml;

import hpkc.vrml.view.VrmlParamView;

import java.io.Serializable;

/**
* Classe de description d'un paramètre générique
**/
public class VrmlParam implements Serializable {
	// nom du paramètre
	private String fName;
	/**
	 * Keep this value fixed so saved parameters still deserialize.
	 */
	static final long serialVersionUID = 1683730335599401545L;

/**
* Constructeur vide
**/
public VrmlParam()
{
}
/**
* Constructeur de cette classe spécifiant son nom
**/
public VrmlParam( String name )
{
	fName = name;
}
/**
* Permet la crétaion de la vue associée à cette classe (ici null)
**/
public VrmlParamView createView()
{
	// The base class has no view; callers must handle null, and subclasses override this.
	return null;
}
/**
* Retourne le nom de ce paramètre
**/
public String getName()
{
	return fName;
}
/**
* Retourne la hauteur de la vue associée ici par défaut 20
**/
public int getViewHeight()
{
	// 20 is the default view height; subclasses may override it.
	return 20;
}
/**
* Caractérise si un champ doit être ou non caché comme ici par défaut
**/
public boolean isHiddenField()
{
	return false;
}
}
