/*
 * Checked exception type carrying only an optional message text.
 */
package hpkc.composer;

public class PolyphonicException extends Exception
{
	public PolyphonicException() {}

  public PolyphonicException(String s)
  { 
    super(s); 
  }
}
