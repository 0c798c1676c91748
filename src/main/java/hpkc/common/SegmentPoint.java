package hpkc.common;

import java.io.Serializable;

/**
 * Point represented by two double values (t and v)
 */
public class SegmentPoint implements Serializable {
    public double t;
    public double v;

    public SegmentPoint() {
    }
    /**
     * The fields are public and set directly; the no-argument constructor leaves both at 0.0.
     */
    public SegmentPoint( double aT, double aV ) {
        t = aT;
        v = aV;
    }
}
