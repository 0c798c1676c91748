/*
 * Emits Csound orchestra text for a stereo reverb that reads asigl and asigr and writes its result
 * back into them. Each channel runs its own path with no crosstalk: weighted early taps, then two
 * allpass filters, then three comb filters. The three gain parameters created in handleCreateNew
 * are looked up by the same keys in generate and set how loud each stage is in the final sum.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

public class ReverbLyon4 extends Effect {

    private static final transient String kCombGain       = "comb gain";

    private static final transient String kAlPassGain     = "alpass gain";

    private static final transient String kTapGain        = "tap gain";

    static final long serialVersionUID = -8735245343180979909L;

    public String getDescription() {
        return "reverb Eric Lyon 4";
    }

    public boolean isMono() {
        return false;
    }

    /**
     * The taps, allpass output and comb output are all kept and summed at the end, so each of the
     * three gains scales one layer of the reverb on its own.
     */
    public void generate(final PrintWriter pw, final int globalCounter, final boolean preview) throws IOException {
        final SynParam combGain = getSynParam(kCombGain);
        final SynParam alPassGain = getSynParam(kAlPassGain);
        final SynParam tapGain = getSynParam(kTapGain);
        pw.println("; Reverb instrument from Lyon - The Csound Catalog with audio");
        pw.println("icombgain      =         " + combGain);
        pw.println("ialpassgain    =         " + alPassGain);
        pw.println("itapgain       =         " + tapGain);
        // irvt is the comb reverb time in seconds. The ilp values are comb loop times: for example
        // 1/11.1235 is about 0.0899 s, and each channel gets a slightly different set.
        pw.println("irvt           =         1.7");
        // iorig 0 with irev 1 makes the output fully wet; a1 and a2 still enter the final sum, but
        // multiplied by zero.
        pw.println("iorig          =         0");
        pw.println("irev           =         1");
        pw.println("ilp1a          =         1/11.1235");
        pw.println("ilp1b          =         1/14.3716");
        pw.println("ilp1c          =         1/17.691");
        pw.println("ilp2a          =         1/13.5271");
        pw.println("ilp2b          =         1/15.5351");
        pw.println("ilp2c          =         1/19.1173");
        pw.println("ipatk          =         .2");
        // ipsust fills the rest of the note after the 0.2 s ramp, so the kpenv envelope below
        // lasts exactly p3.
        pw.println("ipsust         =         p3-ipatk");
        pw.println("     a1 = asigl");
        pw.println("     a2 = asigr");
        // The 0.2 s buffer is longer than the latest tap on either side (.093 s left, .107 s
        // right). Each deltap must stay between its delayr and the matching delayw.
        pw.println("     addl1     delayr    .2");
        pw.println("     atap1a    deltap    .007");
        pw.println("     atap1b    deltap    .011");
        pw.println("     atap1c    deltap    .023");
        pw.println("     atap1d    deltap    .047");
        pw.println("     atap1e    deltap    .061");
        pw.println("     atap1f    deltap    .079");
        pw.println("     atap1g    deltap    .093");
        pw.println("               delayw    a1");
        pw.println("     addl2     delayr    .2");
        pw.println("     atap2a    deltap    .005");
        pw.println("     atap2b    deltap    .013");
        pw.println("     atap2c    deltap    .027");
        pw.println("     atap2d    deltap    .043");
        pw.println("     atap2e    deltap    .071");
        pw.println("     atap2f    deltap    .083");
        pw.println("     atap2g    deltap    .107");
        pw.println("               delayw    a2");
        // Tap weights fall from .9 to .3 as the delay grows, so later echoes are quieter. If every
        // tap carried 1, at1 would reach 4.2 before itapgain; with the default tap gain of .5 that
        // becomes 2.1.
        pw.println("     atap1a    =         atap1a*.9");
        pw.println("     atap1b    =         atap1b*.8");
        pw.println("     atap1c    =         atap1c*.7");
        pw.println("     atap1d    =         atap1d*.6");
        pw.println("     atap1e    =         atap1e*.5");
        pw.println("     atap1f    =         atap1f*.4");
        pw.println("     atap1g    =         atap1g*.3");
        pw.println("     atap2a    =         atap2a*.9");
        pw.println("     atap2b    =         atap2b*.8");
        pw.println("     atap2c    =         atap2c*.7");
        pw.println("     atap2d    =         atap2d*.6");
        pw.println("     atap2e    =         atap2e*.5");
        pw.println("     atap2f    =         atap2f*.4");
        pw.println("     atap2g    =         atap2g*.3");
        pw.println("     at1       =         atap1a+atap1b+atap1c+atap1d+atap1e+atap1f+atap1g");
        pw.println("     at2       =         atap2a+atap2b+atap2c+atap2d+atap2e+atap2f+atap2g");
        pw.println("     at1       =         at1*itapgain");
        pw.println("     at2       =         at2*itapgain");
        // Two allpass filters in series smear the tap sum without coloring it much. Their loop
        // times differ between channels, so left and right decorrelate.
        pw.println("     ap1a      alpass    at1,.5,.0467");
        pw.println("     ap1       alpass    ap1a,3,.0731");
        pw.println("     ap2a      alpass    at2,.5,.0531");
        pw.println("     ap2       alpass    ap2a,3,.0697");
        pw.println("     ap1       =         ap1*ialpassgain");
        pw.println("     ap2       =         ap2*ialpassgain");
        // kpenv fades the comb input in over 0.2 s, so the combs don't start with a sudden attack.
        pw.println("     kpenv     linseg    0,ipatk,1,ipsust,1");
        pw.println("     acp1      =         kpenv*ap1");
        pw.println("     acp2      =         kpenv*ap2");
        pw.println("     acomb1a   comb      acp1,irvt,ilp1a");
        pw.println("     acomb1b   comb      acp1,irvt,ilp1b");
        pw.println("     acomb1c   comb      acp1,irvt,ilp1c");
        pw.println("     acomb2a   comb      acp2,irvt,ilp2a");
        pw.println("     acomb2b   comb      acp2,irvt,ilp2b");
        pw.println("     acomb2c   comb      acp2,irvt,ilp2c");
        pw.println("     ac1       =         (acomb1a+acomb1b+acomb1c)*icombgain");
        pw.println("     ac2       =         (acomb2a+acomb2b+acomb2c)*icombgain");
        // The scaled taps and allpass signals are added straight into the output next to the comb
        // tail, not just used to feed it.
        pw.println("     arev1     =         at1+ap1+ac1");
        pw.println("     arev2     =         at2+ap2+ac2");
        pw.println("     asigl     =         (arev1*irev)+(a1*iorig)");
        pw.println("     asigr     =         (arev2*irev)+(a2*iorig)");
    }

    @Override
    public void handleCreateNew() {
        // Defaults make the comb layer quieter (0.3) than the tap and allpass layers (0.5); the
        // keys must match the lookups in generate.
        addSynParam(new SynConstant(kCombGain, 0.3, 200, 1));
        addSynParam(new SynConstant(kAlPassGain, 0.5, 200, 1));
        addSynParam(new SynConstant(kTapGain, 0.5, 200, 1));
    }
}
