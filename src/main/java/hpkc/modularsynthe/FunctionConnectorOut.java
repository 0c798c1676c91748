/*
 * An output connector that carries one f-statement body. handleGenerateFunction writes that body
 * to the score under the next free function number, and toString then yields that number so that
 * connected inputs reference the table.
 */
package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorOutView;
import hpkc.modularsyntheview.FunctionConnectorOutView;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Connecteur de function
 */
public class FunctionConnectorOut extends ConnectorOut
{
	public FunctionConnectorOut()
	{
		super();
	}
	
	public FunctionConnectorOut(String name, String value)
	{
		super(name);
		this.value = value;
	}

	public ConnectorOutView createView()
	{
		return new FunctionConnectorOutView();
	}

	/**
	 * A null value, as left by the no-argument constructor, is lazily replaced with an empty
	 * string.
	 */
	public String getValue()
	{
		if (value == null)
			value = new String();

		return value;
	}

	/**
	 * Takes the next free function number and returns the one after it. Given 5, it prints "f5
	 * <value>", stores 5 and returns 6 for the next function.
	 */
	public int handleGenerateFunction(PrintWriter out, int number)
		throws IOException
	{
		out.println("f" + number + " " + getValue());
		fFunction = number;
		number++;
		return number;
	}

	public boolean isHiddenField()
	{
		return true;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	
	/**
	 * Prints 0 until handleGenerateFunction has run, and again after deserialization, because
	 * fFunction is transient.
	 */
	public String toString()
	{
		return String.valueOf(fFunction);
	}

	/**
	 * Fonction d'indice x
	 */
	protected transient int fFunction;
	
	private String value;

	static final long serialVersionUID = 2471499125145739918L;
}
