/*
 * Produces a periodic control value between 0 and 1 from one of eight waveforms chosen by fType,
 * with the frequency held in a Param that is either a constant or a segment function. Sine and
 * cosine are computed directly in generateValue. The saw, square and triangle shapes are built
 * once as breakpoints in initForGeneration and then read back by generateValue, so
 * initForGeneration must run first for those types. The phase is a fraction of a cycle, and the
 * two power shapes follow t to the power fExponent across each period.
 */
package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.OscillatorGeneratorView;

import java.util.Vector;

/**
 * Title:        Hpkc<br/>
 * Description: Param oscillator generator (sinus, cosinus, sawup, sawdown, square, triangle, power up, power down)<br/>
 * @associates <a href="ParameterModel.html">ParameterModel</a>
 * @stereotype functional_node
 */

public class OscillatorGenerator extends Generator {

    /**
     * These eight codes are matched in generateValue and initForGeneration and index kDescription
     * in toStringD; generateValue returns 1 for any other code.
     */
    public final static transient int kSin = 0;
    public final static transient int kCos = 1;
    public final static transient int kSawup = 2;
    public final static transient int kSawdown = 3;
    public final static transient int kSquare = 4;
    public final static transient int kTriangle = 5;
    public final static transient int kPowup = 6;
    public final static transient int kPowdown = 7;

    //---------------------------------------------------------------------------
    // storage
    //---------------------------------------------------------------------------

    private int fType = kSin;

    //frequence
    private Param fFrequence = new Param(0.5);

    //offset (0-1)
    private double fPhase;

    //exposant
    private double fExponent = 1;


    //---------------------------------------------------------------------------
    // CLASS MEMBERS
    //---------------------------------------------------------------------------

    public final static transient String[] kDescription = {"sin", "cos", "sawup", "sawdown", "square", "triangle", "powup",
                                                           "powdown"};


    //---------------------------------------------------------------------------
    // INSTANCE MEMBERS (transient)
    //---------------------------------------------------------------------------

    private transient SegmentHelper gSegmentHelper;


    /**
     * constructor
     */
    public OscillatorGenerator() {
    }


    //---------------------------------------------------------------------------
    // IMPLEMENTATION of Generator
    //---------------------------------------------------------------------------

    public boolean acceptMask() {
        return true;
    }

    /**
     * Builds an independent generator with the same settings; the frequency is copied into the new
     * instance's own Param rather than shared.
     */
    public Generator copyFromGenerator() {
        OscillatorGenerator lGenerator = new OscillatorGenerator();
        lGenerator.setType(getType());
        lGenerator.getFrequence().copyFromParam(getFrequence());
        lGenerator.setPhase(getPhase());
        lGenerator.setExponent(getExponent());
        return lGenerator;
    }

    public GeneratorContentView createContentView() {
        return new OscillatorGeneratorView();
    }

    /**
     * Adds to the two parallel vectors only when the frequency follows a segment function, putting
     * the segment function in one and its label at the same index in the other.
     */
    public void enumSegments(Vector paramSegments, Vector paramSegmentDescription) {
        //frequence
        if (!fFrequence.isConstant()) {
            paramSegments.addElement(fFrequence.getBpf());
            paramSegmentDescription.addElement("Oscillator generator - frequency");
        }
    }

    public boolean frequenceConstant() {
        return fFrequence.isConstant();
    }

    /**
     * Reads the frequency at paramTime first, because every waveform and the phase shift depend on
     * it.
     */
    public double generateValue(double paramTime) {
        double freq = fFrequence.generateValue(paramTime);

        //phase 0-1 <=> 0-2pi
        double timeInPhase = paramTime + fPhase / freq;

        // timeInPhase turns the phase fraction into a time shift of phase/freq; with phase 0.25
        // and freq 2 it adds 0.125, a quarter of the 0.5 period.
        switch (fType) {
            case kSin:
                // The result is rescaled from -1..1 to 0..1; with freq 0.5 and phase 0, time 0.5
                // gives sin(pi/2) = 1, so 1, and time 1.5 gives sin(3pi/2) = -1, so 0.
                return (Math.sin(2 * Math.PI * (freq * paramTime + fPhase)) + 1) / 2;
            case kCos:
                return (Math.cos(2 * Math.PI * (freq * paramTime + fPhase)) + 1) / 2;

            case kTriangle:
            case kSawup:
            case kSawdown:
            case kSquare:
                // The shifted time is folded into one period before the breakpoints are read; with
                // freq 2, phase 0.25 and time 0.6, timeInPhase is 0.725 and 0.725 % 0.5 is 0.225.
                return gSegmentHelper.generateValue(timeInPhase % (1 / freq), 0, 0);

            case kPowup:
                // The position in the period is raised to fExponent and divided by the period
                // raised to the same power, so it rises from 0 to 1; freq 2, exponent 2 and time
                // 0.25 give 0.0625 / 0.25 = 0.25, and powdown gives 0.75.
                return Math.pow(timeInPhase % (1 / freq), fExponent) / Math.pow((1 / freq), fExponent);
            case kPowdown:
                return 1 - (Math.pow(timeInPhase % (1 / freq), fExponent) / Math.pow((1 / freq), fExponent));
        }
        // Reached only for a type code outside the eight constants.
        return 1;
    }

    public double getExponent() {
        return fExponent;
    }

    public Param getFrequence() {
        return fFrequence;
    }

    public double getMaxValue() {
        return 1;
    }

    public double getMinValue() {
        return 0;
    }

    public double getPhase() {
        return fPhase;
    }

    public int getType() {
        return fType;
    }

    public void initForGeneration(double paramStartTime, double paramEndTime) throws InitErrorException {
        //child
        if (!fFrequence.isConstant()) {
            // The segment function behind a varying frequency is prepared before the waveform
            // breakpoints are built.
            fFrequence.getBpf().initForGeneration(paramStartTime, paramEndTime);
        }

        //own
        switch (fType) {
            // Only the four breakpoint shapes need a SegmentHelper; sine, cosine and the power
            // shapes leave it untouched.
            case kSawup:
                gSegmentHelper = new SegmentHelper();
                gSegmentHelper.addPoint(0, 0);
                // The ramp spans one period taken from the Param's constant value; for the default
                // 0.5 it runs from value 0 at time 0 to value 1 at time 2.
                gSegmentHelper.addPoint(1 / fFrequence.getValue(), 1);
                break;

            case kSawdown:
                gSegmentHelper = new SegmentHelper();
                gSegmentHelper.addPoint(0, 1);
                gSegmentHelper.addPoint(1 / fFrequence.getValue(), 0);
                break;

            case kSquare:
                gSegmentHelper = new SegmentHelper();
                gSegmentHelper.addPoint(0, 1);
                // Two points share the half-period time, giving a vertical drop, so the output
                // holds 1 for the first half of the cycle and 0 for the second.
                gSegmentHelper.addPoint(1 / (2 * fFrequence.getValue()), 1);
                gSegmentHelper.addPoint(1 / (2 * fFrequence.getValue()), 0);
                gSegmentHelper.addPoint(1 / fFrequence.getValue(), 0);
                break;

            case kTriangle:
                gSegmentHelper = new SegmentHelper();
                gSegmentHelper.addPoint(0, 0);
                // The peak sits at half the period, so the output climbs from 0 to 1 and back to 0
                // over each cycle.
                gSegmentHelper.addPoint(1 / (2 * fFrequence.getValue()), 1);
                gSegmentHelper.addPoint(1 / fFrequence.getValue(), 0);
                break;
        }
    }

    /**
     * Only the frequency carries time-dependent state, so it is all that is forwarded.
     */
    public void moveToNewTime(double paramTime) {
        fFrequence.moveToNewTime(paramTime);
    }

    public void setExponent(double paramExponent) {
        fExponent = paramExponent;
    }

    public void setFrequence(Param paramFrequence) {
        fFrequence = paramFrequence;
    }

    public void setPhase(double paramPhase) {
        fPhase = paramPhase;
    }

    public void setType(int paramType) {
        fType = paramType;
    }

    public String toString() {
        return "oscillator";
    }

    public String toStringD() {
        // Param.toString starts with a space, so type sin, frequency 0.5 and phase 0 give
        // "oscillator sin 0.5 ph=0.0"; the exponent is appended only for the power shapes.
        String lStr = "oscillator " + kDescription[fType] + fFrequence + " ph=" + fPhase;
        if ((fType == kPowup) || (fType == kPowdown)) {
            lStr = lStr + " e=" + fExponent;
        }
        return lStr;
    }

    static final long serialVersionUID = -8184696641206653489l;
}
