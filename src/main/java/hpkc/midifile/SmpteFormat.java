/*
 * Stores a SMPTE frame-rate code and renders it as text. Codes other than 0 and 1 show as 30 fps;
 * for example, code 2 gives "30 fps drop".
 */
package hpkc.midifile;

public class SmpteFormat {
    public static final byte F_24 = 0;
    public static final byte F_25 = 1;
    public static final byte F_30D = 2;
    public static final byte F_30 = 3;
    
    public byte val;
    
    public SmpteFormat(byte type) {
        val=type;
    }
    
    public String toString(){
        int fps=0;
        if (val == F_24)
            fps=24;
        else if (val == F_25)
            fps=25;
        else
            fps=30;
        return ""+fps+" fps "+((val==F_30D)?"drop":"non-drop");
    }
}
