/*
 * Holds one function table: the number the user typed, its text body, and the converted number
 * assigned during generation. generate writes the line "f<converted> <value>".
 */
package hpkc.csoundsynthe;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

public class CsoundInstrumentFunction implements Serializable {
public CsoundInstrumentFunction() {
    super();
}
public CsoundInstrumentFunction(int number_,String value_) {
    super();
    number = number_;
    value = value_;
}
public void generate(PrintWriter out) throws IOException {
    out.println(new StringBuffer("f")
        .append(getConvertedNumber())
        .append(" ")
        .append(getValue())
        .toString());
}
public int getConvertedNumber() {
    return convertedNumber;
}
public int getNumber() {
    return number;
}
public String getValue() {
    // A null value becomes the empty string, so generate never prints "null".
    if (value == null) value = new String();
    return value;
}
public void setConvertedNumber(int i) {
    convertedNumber = i;
}
public void setNumber(int i) {
    number = i;
}
public void setValue(String s) {
    value = s;
}
private int number;
private String value;
/**
 * Stays 0 until setConvertedNumber is called during generation.
 */
private int convertedNumber;
static final long serialVersionUID = 3928625606199065761L;
}
