/*
 * Catalogue entry holding a fully qualified class name, which it instantiates by reflection to
 * check the class and read its description. Only the class name and the removable flag are
 * serialized. The description is transient and is recomputed on demand after loading.
 */
package hpkc.db;

import java.io.Serializable;

public class DbItem implements Serializable {
	private String fClassName;
	private transient String fDescription;
	public boolean removable=false;	/*user items can be removed*/
    /**
     * Fixed value, so saved catalogue files still deserialize after compatible edits to this
     * class.
     */
    static final long serialVersionUID = 2705139095996893693L;

    public DbItem(String pClassName) {
		super();
		fClassName = pClassName;
	}
	
    public DbItem(String pClassName, boolean pRemovable ) {
		super();
		fClassName = pClassName;
		removable = pRemovable;
	}
	
/**
 * Uses Class.forName and the no-argument constructor. Any failure becomes a
 * ModuleCreationException with no message, including a class that can't be found, a class with no
 * usable constructor, or one that is not an ItemDescription.
 */
public ItemDescription createInstance()throws ModuleCreationException {
	ItemDescription ret = null;
	try {
		Class name = Class.forName(fClassName);
		ret = (ItemDescription)name.newInstance();
	} catch (Exception e) {
		// Por complets les excepcions
		throw new ModuleCreationException();
	}
	return ret;
}

public String getClassName() {
	return fClassName;
}

/**
 * Caches the description after the first success. Until the cache holds a non-null value, each
 * call builds a new instance.
 */
public String getDescription()throws ModuleCreationException {
	if (fDescription == null) {
		try {
			fDescription = createInstance().getDescription();
		} catch (ModuleCreationException e) { 
			throw e;
		}
	}
	return fDescription;
}

public boolean getRemovable(){
	return removable;	/*for user items*/
}

public void setClassName(String pClassName) {
	fClassName = pClassName;
}

public void setDescription(String pDescription) {
	fDescription = pDescription;
}

public void setRemovable(boolean pRemovable) {
	removable = pRemovable;
}
}
