package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorInView;
import hpkc.modularsyntheview.FunctionConnectorInView;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Connecteur de fonction en entrée
 */

public class FunctionConnectorIn extends ConnectorIn
{
	public FunctionConnectorIn()
	{
		super();
	}

	public FunctionConnectorIn (String name, int index)
	{
		super (name);
		fIndex = index;
	}

	/**
	 * On accepte tous les connecteurs de fonction
	 */
	public boolean accept(ConnectorOut out)
	{
		if (out instanceof FunctionConnectorOut)
			return true;

		return false;
	}

	/**
	 * Ajout d'un choix possible au nom correspondant
	 */
	public void addChoice(String functionName, String function)
	{
		getChoiceNames().addElement(functionName);

		getFunctionValues().addElement(function);
	}

	public ConnectorInView createView()
	{
		return new FunctionConnectorInView();
	}

	/**
	 * Enumeration of choice's names.
	 */
	public Enumeration enumChoiceNames()
	{
		return getChoiceNames().elements();
	}
	
	/**
	 * Choice's name.
	 *
	 * @see #addChoice
	 * @serial
	 */
	private Vector fChoiceNames;
	
	/**
	 * Les choix possibles sont attachés aux valeurs de fonction correspondante.
	 *
	 * @see #addChoice
	 * @serial
	 */
	private Vector fFunctionValues;

	/**
	 * Liste de nom des choix.
	 */
	private Vector getChoiceNames()
	{
		// Created lazily, because the no-arg constructor leaves this field null.
		if (fChoiceNames == null)
			fChoiceNames = new Vector();

		return fChoiceNames;
	}
	
	public int getFunctionIndex()
	{
		return fIndex;
	}

	/**
	 * Renvoie la valeur de fonction de l'indice choisi.
	 */
	public String getFunctionValue(int pos)
	{
		return (String) getFunctionValues().elementAt(pos);
	}

	/**
	 * Liste des valeurs des fonctions de tous les choix.
	 *
	 * @see #addChoice
	 */
	private Vector getFunctionValues()
	{
		if (fFunctionValues == null)
			fFunctionValues = new Vector();

		return fFunctionValues;
	}
	
	public int getListSize()
	{
		return getFunctionValues().size();
	}
	

	/**
	 * Renvoie le nom du choix.
	 * @param pos - Indice du choix.
	 * @return Nom du choix
	 */
	public String getName(int pos)
	{
		return (String) getChoiceNames().elementAt(pos);
	}

	/**
	 * Writes the selected choice as "f<number> ...", keeps the number for toString and returns the
	 * next free one. Called with 5, it prints f5 and returns 6. An fIndex beyond the list throws.
	 */
	public int handleGenerateFunction(PrintWriter out, int number)
		throws IOException
	{
		out.println("f" + number + " " + getFunctionValues().elementAt(fIndex));
		fFunction = number;
		number++;
		return number;
	}

	/**
	 * Changer l'indice des choix pour pouvoir changer la valeur.
	 */
	public void setFunctionIndex(int index)
	{
		fIndex = index;
	}
	
	/**
	 * Fixe la valeur de la fonction pour l'indice donné.
	 *
	 * @param pos L'indice
	 * @param function La valeur de la fonction correspondante
	 */
	public void setFunctionValue(int pos, String function)
	{
		getFunctionValues().setElementAt(function, pos);
	}

	/**
	 * A connected output supplies its own table number. Otherwise the number from
	 * handleGenerateFunction is used, which is 0 until that runs and again after deserialization.
	 */
	public String toString()
	{
		ConnectorOut o = getConnectorOut();
		
		if (o==null)
			return String.valueOf(fFunction);
		
		return o.toString();
	}
	
	/**
	 * Fonction d'indice x
	 */
	protected transient int fFunction;
	
	/**
	 * Indice de la fonction.
	 * @serial
	 */
	private int fIndex;

	static final long serialVersionUID = 8837228919303605063L;
}
