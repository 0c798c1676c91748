/*
 * Describes how an instrument's signal leaves it: a direct flag, an effect-bus output and a
 * direct-level slider. When direct is set, generate writes nothing. Otherwise it scales aoutmix by
 * the p5 amplitude, writes the effect-bus code, and then writes a mono out or a stereo outs at the
 * direct level. directLevel exists only after handleCreateNew has been called.
 */
package hpkc.csoundsynthe;

import hpkc.common.InstrumentEffectOutput;
import hpkc.common.Orchestra;
import hpkc.module.SynSlider;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

public class CsoundInstrumentOutput implements Serializable{
public CsoundInstrumentOutput() {
    super();
}
        public void generate(PrintWriter out,boolean isStereo,Orchestra orchestra) throws IOException{
                if (getDirect()) return;
                // The amplitude is applied before the effect-bus code, so the effect sends also
                // get the scaled signal.
                out.println("aoutmix = aoutmix * p5");
                getEffectOutput().generate(out,isStereo,orchestra);
                if (!isStereo) {
                // The slider is concatenated through its toString form.
                out.println("out aoutmix *"+getDirectLevel());
                } else {
                out.println("outs aoutmix * "+getDirectLevel()+", aoutmix * "+getDirectLevel());
                }
        }


public boolean getDirect() {
    return direct;
}
public SynSlider getDirectLevel() {
    return directLevel;
}
public InstrumentEffectOutput getEffectOutput() {
    if (effectOutput == null) effectOutput = new InstrumentEffectOutput();
    return effectOutput;
}
public void handleCreateNew() {
    directLevel = new SynSlider(kDirectLevel,1,0,1,100,0,1);
}
public boolean isDirect() {
    return direct;
}
public void setDirect(boolean b) {
    direct = b;
}
public void setEffectBusAt(int i,boolean b) {
    getEffectOutput().setEffectBusState(i,b);   
}
        public boolean useGlobalEffect(int i){
                return getEffectOutput().useGlobalEffect(i);
        }

public static final transient String kDirectLevel = "Direct Level";
/**
 * Defaults to true, so a new output writes no output code until the user switches direct off.
 */
private boolean direct = true;
private InstrumentEffectOutput effectOutput;
private SynSlider directLevel;
static final long serialVersionUID = 4527361654298273934L;
}
