/*
 * Models one Csound instrument as the user edits it: orchestra text, global text, a list of
 * numbered function tables, sixteen controller parameters and an output routing object, each
 * created lazily on first access. Generation uses two passes. handleGenerateFunctions writes the
 * function tables and gives each one a converted number. handleGenerate then writes the parameter
 * assignments, writes the orchestra text with each <fN> reference replaced by that converted
 * number, and finally writes the output code. Converted numbers are only set by
 * handleGenerateFunctions, so it has to run before handleGenerate for the references to match the
 * tables that were written.
 */
package hpkc.csoundsynthe;

import hpkc.common.Instrument;
import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

public class CsoundInstrument extends Instrument {
public CsoundInstrument(int i) {
    super(i);
}
public CsoundInstrumentFunction addFunction(int number,String content) {
    CsoundInstrumentFunction r = new CsoundInstrumentFunction(number,content);
    getFunctions().addElement(r);
    return r;
}
public Object createInstrumentView() {
    return new CsoundInstrumentView();
}
public Enumeration enumFunctions() {
    return getFunctions().elements();
}
        public void generateGlobalVariables(PrintWriter out,boolean isStereo) throws IOException{
            out.println(getGlobal());
        }

public String getControllerDescription(int index) {
    return new StringBuffer(" - ")
        .append(getParameterAt(index)
    .getDescription())
    .toString();
}
/**
 * Scans the functions in list order and returns the converted number of the first one whose user
 * number equals old, so with duplicate numbers the earliest entry wins. Returns -1 when no
 * function matches.
 */
public int getConvertedFunctionNumber(int old) {
    Enumeration e = enumFunctions();
    while (e.hasMoreElements()) {
        CsoundInstrumentFunction f = (CsoundInstrumentFunction)e.nextElement();
        if (f.getNumber() == old) {
            return f.getConvertedNumber();
        }
    }
            return -1;      
    }
public String getFileExtension() {
    return "csound";
}
/**
 * Returns null for any index outside the list, negative ones included, so callers can test for
 * null instead of checking bounds.
 */
public CsoundInstrumentFunction getFunctionAt(int index) {
    try {
        return (CsoundInstrumentFunction)getFunctions().elementAt(index);
        } catch (ArrayIndexOutOfBoundsException e) {
        return null;
        }
}
public Vector getFunctions() {
    if (functions == null) functions = new Vector();
    return functions;
}
public String getGlobal() {
        // The default text names the instrument one-based, so index 0 is written as instrument 1.
        if (global==null) global=new String("\n;global for instrument " + (getIndex()+1));
        return global;
}
public String getOrc() {
    if (orc == null) orc = new String("; p4 and p5 are reserved: p4=pitch (use cpspch), p5=amplitude\n"
        +"; For using effects the ouput signal must monophonic and named aoutmix\n"
        +"; Instrument parameters must be replaced by icx, x = 1..16\n"
        +"; Functions must be replaced - see the documentation");        
    return orc;
}
public CsoundInstrumentOutput getOutput() {
    if (output == null) output = new CsoundInstrumentOutput();
    return output;
}
public CsoundInstrumentParameter getParameterAt(int index) {
    return getParameters()[index];
}
public CsoundInstrumentParameter[] getParameters() {
    if (parameters == null) {
        // Fixed at sixteen to match the names ic1 to ic16 and the score fields p6 to p21 used by
        // handleGenerate.
        parameters = new CsoundInstrumentParameter[16];
        for (int i = 0; i < 16; i++) {
            parameters[i] = new CsoundInstrumentParameter();
        }
    }
    return parameters;
}
public void handleCreateNew() {
    getOutput().handleCreateNew();
}
public void handleGenerate(PrintWriter out,boolean isStereo,Orchestra orchestra) throws IOException {
    // The superclass output comes before the ic assignments and the orchestra text.
    super.handleGenerate(out,isStereo,orchestra);
    for (int i = 0; i < 16; i++) {
        CsoundInstrumentParameter p = getParameterAt(i);
        // A non-default parameter maps a 0 to 127 score value linearly onto minimum to maximum.
        // For example, with min 100 and max 1100 this writes "ic3 = p8 *
        // ((1100.0-100.0)/127)+100.0" for index 2, so p8 = 0 gives 100 and p8 = 127 gives 1100.
        if (!p.useDefaultValue) {
            out.println(new StringBuffer("ic")
                .append(i+1)
                .append(" = p")
                .append(i+6)
                .append(" * (")
                .append("(")
                .append(p.maximum)
                .append("-")
                .append(p.minimum)
                .append(")/127)+")
                .append(p.minimum)
                .append("\n")
                .toString());
            } else {
            // A default parameter becomes a constant, for example "ic1 = 0.0" for a new parameter.
            out.println(new StringBuffer("ic")
                .append(i+1)
                .append(" = ")
                .append(p.defaultValue)
                .append("\n")
                .toString());
            }
    }
    // replace each <fN> reference in the orchestra text by the converted function number
    String s = getOrc(), n = new String();        
// k marks the start of the text not yet copied and j the next "<f". For example, with "a <f3> b"
// and function 3 converted to 12, the result is "a 12 b". A "<f" with no later ">", or a
// non-integer between them, makes substring or parseInt throw.
int i = 0, j = 0, k = 0;
k = 0;
j = s.indexOf("<f");
while (j != -1) {
    n = n.concat(s.substring(k,j));
    k = s.indexOf(">",j);
    int old = Integer.parseInt(s.substring(j+2,k));
    int ne = getConvertedFunctionNumber(old);
    n = n.concat(String.valueOf(ne));
    // Steps past the ">" so that it is not copied into the output.
    k++;
    j = s.indexOf("<f",k);
    }
    out.println(n.concat(s.substring(k)));
    getOutput().generate(out,isStereo,orchestra);
}
/**
 * Numbers the functions consecutively from number and writes each one. The returned value is one
 * more than the next free number: starting at 5 with two functions writes f5 and f6 and returns 8.
 */
public int handleGenerateFunctions(PrintWriter out,int number) throws IOException {
    Enumeration e = enumFunctions();
    while (e.hasMoreElements()) {
        CsoundInstrumentFunction f = (CsoundInstrumentFunction)e.nextElement();
        f.setConvertedNumber(number++);
        f.generate(out);
    }
                number++;       
    return number;
}
public void removeFunction(int i) {
    getFunctions().removeElementAt(i);
}
public void setGlobal(String s) {
    global = s;
}
public void setOrc(String s) {
    orc = s;
}
public boolean useGlobalEffect(int i) {
    return getOutput().useGlobalEffect(i);
}
private Vector functions;
private String orc;
private CsoundInstrumentParameter parameters[];
private CsoundInstrumentOutput output;
private String global;
static final long serialVersionUID = 1576223511474924631L;
}
