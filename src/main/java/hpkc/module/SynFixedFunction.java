/*
 * Table parameter with one fixed definition and no visible control: isHiddenField is true and its
 * view is a plain SynParamView. handleGenerateFunction writes f<index> and the definition, stores
 * index for toString and returns index + 1.
 */
package hpkc.module;

import hpkc.moduleview.SynParamView;

import java.io.IOException;
import java.io.PrintWriter;

public class SynFixedFunction extends SynFunction {
	private String fFunctionValue;

	static final long serialVersionUID = 2471499125145739918L;
	
	public SynFixedFunction() {
	}
	public SynFixedFunction(
			String name,
			String function,
			int x) {

			super(name, 0, x);
			fFunctionValue = function;
		}
	public SynParamView createView(){
		return new SynParamView();
	}
	public int handleGenerateFunction(PrintWriter out, int index)
		throws IOException {
		out.println("f" + index + " " + fFunctionValue);
		fFunction = index++;
		return index;
	}
	public boolean isHiddenField(){
		return true;
	}
	public String toString(){
		return String.valueOf(fFunction);
	}
}
