/*
 * Checked exception type carrying only an optional message text.
 */
package hpkc.composer;

public class UnknownComposer extends Exception
{
	public UnknownComposer() {}

  public UnknownComposer(String s)
  { 
    super(s); 
  }
}
