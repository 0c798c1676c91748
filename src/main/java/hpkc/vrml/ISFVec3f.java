/*
 * Animates a 3D vector with a PositionInterpolator, keeping fixed x, y, z and one lazily created
 * InterpolatorParam per axis. For each key index an axis that follows the structure takes its
 * range-mapped structure value and the others keep their fixed numbers, giving " x y z". Since a
 * new InterpolatorParam follows the structure, all three axes do until switched off.
 * handleInitForGeneration binds the three params and must precede handleGenerateKeyValue.
 * getMidiCtrl lazily installs a three-vector controller in the inherited midiCtrl field.
 */
package hpkc.vrml;

import hpkc.common.Structure;
import hpkc.vrml.view.ISFVec3fView;
import hpkc.vrml.view.VrmlParamView;

public class ISFVec3f extends Interpolator { 
	final static long serialVersionUID = -8084102906605716757L;
    public double	x;
    public double	y;
    public double	z;
    private InterpolatorParam	fTx;
    private InterpolatorParam	fTy;
    private InterpolatorParam	fTz;
    
    public ISFVec3f() {
        super();
    }
    public ISFVec3f(String aName, String aInterpolatorName, String aTargetNode, String aTargetField,
    double aX, double aY, double aZ) {
        super(aName, aInterpolatorName, aTargetNode, aTargetField, false);
        
        x = aX;
        y = aY;
        z = aZ;
    }
    public ISFVec3f(String aName, String aInterpolatorName, String aTargetNode, String aTargetField,
    boolean aHasPattern, double aX, double aY, double aZ) {
        super(aName, aInterpolatorName, aTargetNode, aTargetField, aHasPattern);
        
        x = aX;
        y = aY;
        z = aZ;
    }
    public VrmlParamView createView() {
        return new ISFVec3fView();
    }
    public String getDefaultKeyValue() {
        return " " + x + " " + y + " " + z;
    }
    /**
     * Counts axes that follow the structure, from 0 to 3; calling it creates any axis param not
     * yet made.
     */
    public int getFollowStructureTimeNumber() {
        int	num = 0;
        
        if (getTx().getFollowStructure())								num++;
        if (getTy().getFollowStructure())								num++;
        if (getTz().getFollowStructure())								num++;
        
        return num;
    }
    public String getInterpolatorSignature() {
        return "PositionInterpolator";
    }    
    public VrmlMidiCtrl getMidiCtrl() {
        if (midiCtrl == null) {
            midiCtrl = new VrmlMidiSFVect3f();
        }
        return midiCtrl;
    }
    public InterpolatorParam getTx() {
        if (fTx == null) fTx = new InterpolatorParam();
        return fTx;
    }
    public InterpolatorParam getTy() {
        if (fTy == null) fTy = new InterpolatorParam();
        return fTy;
    }
    public InterpolatorParam getTz() {
        if (fTz == null) fTz = new InterpolatorParam();
        return fTz;
    }
    /**
     * Example: x 1.0, y 2.0, z 3.0 with only z following gives " 1.0 2.0 " plus the mapped z as a
     * string; with no axis following the result equals getDefaultKeyValue.
     */
    public String handleGenerateKeyValue(int aIndex) {
        String	tx = String.valueOf(x);
        String	ty = String.valueOf(y);
        String	tz = String.valueOf(z);
        
        if (getTx().getFollowStructure())		tx = getTx().generateKeyValue(aIndex);
        if (getTy().getFollowStructure())		ty = getTy().generateKeyValue(aIndex);
        if (getTz().getFollowStructure())		tz = getTz().generateKeyValue(aIndex);
        
        return " " + tx + " " + ty + " " + tz;
    }
    public void handleInitForGeneration(Structure aStructure) {
        super.handleInitForGeneration(aStructure);
        
        getTx().initForGeneration(aStructure);
        getTy().initForGeneration(aStructure);
        getTz().initForGeneration(aStructure);		
    }
    public String toString() {
        return " " + x + " " + y + " " + z;
    }
}
