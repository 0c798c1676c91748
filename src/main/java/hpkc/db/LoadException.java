/*
 * Raised by Db.getDb: kS2 when the file can't be read, and kS1 followed by the new level when the
 * catalogue was rebuilt.
 */
package hpkc.db;

public class LoadException extends Exception {

public static String kS1 = "The modules database has been rebuilt at level ";
public static String kS2 = "The modules database can't be accessed";

public LoadException() {
	super();
}

public LoadException(String s) {
	super(s);
}
}
