/*
 * Type that DbItem casts each reflected instance to; catalogue classes must implement it.
 */
package hpkc.db;

public interface ItemDescription {
	public String getDescription();
}
