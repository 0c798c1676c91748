package hpkc.vrml;

import hpkc.vrml.view.VrmlParamFileView;
import hpkc.vrml.view.VrmlParamView;

/**
* Classe de description d'un paramètre de fichier
**/
public class VrmlParamFile extends VrmlParam {
	// nom du fichier de détination
	private String fileName;
	// type de fichier associé à ce paramètre
	private int fileType;
	/**
	 * Keep this value fixed so saved file parameters still deserialize.
	 */
	static final long serialVersionUID = 2542544656010767783L;
	/**
	 * kTexture and kVRML are the values used for fileType.
	 */
	public static final transient int kTexture = 0;
	public static final transient int kVRML = 1;
/**
* Constructeur vide pour construction lors de la déserialisation
**/
public VrmlParamFile() 
{
}
/**
* Constructeur de cette classe spécifiant son nom et son type
**/
public VrmlParamFile( String name, int fileType )
{
	super( name );
	// fileName stays null until setFileName is called.
	this.fileType = fileType;
}
/**
* Permet la crétaion de la vue associée à ce paramètre
**/
public VrmlParamView createView()
{
	return new VrmlParamFileView();
}
/**
* Retourne le nom du fichier de destination
**/
public String getFileName()
{
	return fileName;
}
/**
* Retourne le type du fichier : fichier VRML ou image
**/
public int getFileType()
{
	return fileType;
}
/**
* Associe un nom de fichier au paramètre
**/
public void setFileName( String v )
{
	fileName = v;
}
/**
* Associe un type au fichier pour ce paramètre
**/
public void setFileType( int v )
{
	fileType = v;
}
}
