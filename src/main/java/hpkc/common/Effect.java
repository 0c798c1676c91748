package hpkc.common;

import hpkc.module.Module;

/**
 * Default effect: it writes no Csound code, has a placeholder description and reports itself as
 * mono.
 */
public class Effect extends Module {
public Effect() {
	super();
}
public void generate(java.io.PrintWriter pWriter,int pFunctionBase,boolean pStereo) throws java.io.IOException{
}
public String getDescription() {
	return "no description";
}
public boolean isMono() {return true;}
}
