/*
 * One named, serializable group of DbItem entries in the catalogue. addItem admits an entry only
 * if its class can be instantiated, getItem finds an entry by class name, and the item vector is
 * created on first access.
 */
package hpkc.db;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class DbGroup implements Serializable {
	private String fName;
	private Vector fItems;

public DbGroup() { 
	super();
}

public DbGroup(String pName) { 
	super();
	fName = pName;
}

/**
 * Instantiates the class once as a check and discards the instance. On ModuleCreationException it
 * returns false and leaves the list unchanged.
 */
public boolean addItem(DbItem pItem) {
	try {
		pItem.createInstance();
		getItems().addElement(pItem);
	} catch (ModuleCreationException e) { 
		return false;
	}

	return true;
}

public Enumeration enumItems(){
	return getItems().elements();
}

/**
 * Returns the first item whose class name equals pClassName. A null argument always yields null.
 */
public DbItem getItem(String pClassName) {
	Enumeration items = enumItems();

	while (items.hasMoreElements()) {
		DbItem item = (DbItem) items.nextElement();
		if (pClassName != null && pClassName.equals(item.getClassName()))
			return item;
	}

	return null;
}

public Vector getItems() {
	if(fItems == null){
		fItems = new Vector();
	}
	return fItems;
}

public String getName() {
	return fName;
}

/**
 * DbItem inherits Object.equals, so this removes only that same instance.
 */
public void removeItem(DbItem pItem) {
	getItems().removeElement(pItem);
}
}
