/*
 * Places a configurable number of elements along a chosen plane curve and writes VRML text for
 * them. handleCreateNew registers the parameters, and the generate methods later read them back by
 * the same string keys, so it has to run before any of them. generateTransforms samples the curve
 * at evenly spaced angles through calcul, which fills a two-slot array, and hands each point to
 * handleGenerateTransforms. When the evolution flag is on, generateEvolutions writes one shared
 * TimeSensor and one PositionInterpolator per element, moving it between its curve point and a
 * target point, and generateRoutes adds a route that starts the evolution.
 */
package hpkc.vrml;

import hpkc.common.CSoundMath;

import java.io.IOException;
import java.io.PrintWriter;

public class MultiCurveGeometry extends MultiGeometry {

    static final long serialVersionUID = -6517354184514308170L;

    /**
     * Each key is used both when registering a parameter in handleCreateNew and when fetching it
     * in the generate methods, so both sides must keep using the same constant.
     */
    public static final transient String kStartAngle = "start angle";
    public static final transient String kEndAngle = "end angle";
    public static final transient String kCurve = "curve";
    public static final transient String kCurveCoeff1 = "coefficient 1";
    public static final transient String kCurveCoeff2 = "coefficient 2";
    public static final transient String kCurveSpatialType = "x-y-z spatialisation";
    /**
     * The position in this array is the index that the curve choice returns and that is passed to
     * calcul, so reordering entries changes which curve a stored index selects.
     */
    public static final transient String[] kCurves = {"Spiral",
                                               "Circle",
                                               "Astroid",
                                               "Cardioid",
                                               "Cissoid of Diocles",
                                               "Cayley's Sextic",
                                               "Double Folium",
                                               "Freeth's Nephroid",
                                               "Involute of a Circle",
                                               "Right Strophoid",
                                              };
    public static final transient String kTranslationEvolutionEnable = "translation elements - enable";
    public static final transient String kTranslationEvolutionPoint = "elements translation - point";
    public static final transient String kTranslationEvolutionPointReach = "elements translation - point %";
    public static final transient String kTranslationEvolutionCycleInterval = "elements translation - cycle interval";
    public static final transient String kTranslationEvolutionCyclePoint = "elements translation - cycle point";
    public static final transient String kTranslationEvolutionCycleInverse = "elements translation - cycle inverse";



    public MultiCurveGeometry() {
        super();
    }
    public MultiCurveGeometry(int index) {
        super(index);
    }

    public void generateEvolutions(PrintWriter fw) throws IOException {
        // The flag defaults to false in handleCreateNew, so nothing is written unless it has been
        // switched on.
        if (((SFBoolean) this.getVrmlParam(this.kTranslationEvolutionEnable)).getState()) {
            generateTranslationEvolutions(fw);
        }
    }

    /**
     * Parent routes are written first; the extra route is added only when translation evolution is
     * enabled.
     */
    public void generateRoutes(PrintWriter fw, boolean fromSubProto) throws IOException {
        super.generateRoutes(fw, fromSubProto);
        if (((SFBoolean) this.getVrmlParam(this.kTranslationEvolutionEnable)).getState()) {
            // The suffix is the one-based index, e.g. index 0 gives getOnName() + "1".
            String evolutionName = getOnName() + (getIndex()+1);
            fw.println("ROUTE waitSensor.touchTime TO " + evolutionName + ".startTime");
        }
    }

    public void generateTransforms(PrintWriter fw) throws IOException {
        // This key is a literal rather than a constant of this class, so it must match whatever
        // registers the element count.
        SFFloat numberOfElements = (SFFloat) this.getVrmlParam("number of elements");
        SFFloat startAngle = (SFFloat) this.getVrmlParam(this.kStartAngle);
        SFFloat endAngle = (SFFloat) this.getVrmlParam(this.kEndAngle);
        int curve = ((VrmlParamStringChoice) this.getVrmlParam(this.kCurve)).getIndex();
        int spatialType = ((VrmlParamStringChoice) this.getVrmlParam(this.kCurveSpatialType)).getIndex();
        SFFloat coeff1 = (SFFloat) this.getVrmlParam(this.kCurveCoeff1);
        SFFloat coeff2 = (SFFloat) this.getVrmlParam(this.kCurveCoeff2);
        double x = 0;
        double y = 0;
        double z = 0;
        // Angles are spaced by spread over count, e.g. start 0, end 9 and 10 elements give inc 0.9
        // and angles 0, 0.9 … 8.1, so the end angle itself is never sampled.
        double inc = (endAngle.val - startAngle.val)/numberOfElements.val;
        double angle = startAngle.val;
        double[] tab = new double[2];
        // The loop compares an int against a float, so a fractional count such as 2.5 runs three
        // times.
        for (int i = 0; i < numberOfElements.val; i++) {
            calcul(curve, tab, angle, coeff1.val, coeff2.val);
            // Index 0 maps to x-z, 1 to x-y and 2 to y-z, matching the choice order added in
            // handleCreateNew; the unused axis keeps its initial 0.
            switch(spatialType) {
                case 0: x = tab[0]; z = tab[1]; break;
                case 1: x = tab[0]; y = tab[1]; break;
                case 2: y = tab[0]; z = tab[1]; break;
            }
            handleGenerateTransforms(fw, i, x, y, z);
            angle += inc;
        }
    }

    public void generateTranslationEvolutions(PrintWriter fw) throws IOException {
        SFFloat numberOfElements = (SFFloat) this.getVrmlParam("number of elements");
        SFFloat startAngle = (SFFloat) this.getVrmlParam(this.kStartAngle);
        SFFloat endAngle = (SFFloat) this.getVrmlParam(this.kEndAngle);
        int curve = ((VrmlParamStringChoice) this.getVrmlParam(this.kCurve)).getIndex();
        int spatialType = ((VrmlParamStringChoice) this.getVrmlParam(this.kCurveSpatialType)).getIndex();
        SFFloat coeff1 = (SFFloat) this.getVrmlParam(this.kCurveCoeff1);
        SFFloat coeff2 = (SFFloat) this.getVrmlParam(this.kCurveCoeff2);
        // The spacing matches generateTransforms exactly, so interpolator i animates the element
        // placed at the same angle as transform i.
        double inc = (endAngle.val - startAngle.val)/numberOfElements.val;
        double angle = startAngle.val;
        double[] tab = new double[2];
        final String keySeparator = ", ";
        double i_x = 0;
        double i_y = 0;
        double i_z = 0;
        SFPoint pt_translation = (SFPoint) this.getVrmlParam(this.kTranslationEvolutionPoint);
        double f_x = pt_translation.x;
        double f_y = pt_translation.y;
        double f_z = pt_translation.z;
        SFFloat cycle_interval = (SFFloat) this.getVrmlParam(this.kTranslationEvolutionCycleInterval);
        // All interpolators share this one looping timer, which is started later by the route
        // written after the loop.
        fw.println("DEF TranslationEvolutionTimer TimeSensor {");
        fw.println("  loop TRUE");
        fw.println("  cycleInterval " + CSoundMath.roundAsString(cycle_interval.val));
        fw.println("  startTime 0");
        fw.println("  stopTime 1");
        fw.println("}");
        // The cycle point is the middle key of each interpolator and is clamped to 0..1.
        double cyclePoint = ((SFFloat) this.getVrmlParam(this.kTranslationEvolutionCyclePoint)).val;
        if (cyclePoint < 0)
            cyclePoint = 0;
        else if (cyclePoint > 1)
            cyclePoint = 1;
        // The reach percentage is clamped to 0..100 before it is used in the blend below.
        double pointPercent = ((SFFloat) this.getVrmlParam(this.kTranslationEvolutionPointReach)).val;
        if (pointPercent < 0.0)
            pointPercent = 0.0;
        else if (pointPercent > 100.0)
            pointPercent = 100.0;
        SFBoolean cycleInverse = (SFBoolean) this.getVrmlParam(this.kTranslationEvolutionCycleInverse);
        double f_alefa = 0.0;
        double f_beta = 0.0;
        double f_gamma = 0.0;
        double i_alefa = 0.0;
        double i_beta = 0.0;
        double i_gamma = 0.0;
        for (int i = 0; i < numberOfElements.val; i++) {
            fw.println("DEF " + "ITranslationEvolution" + i + " PositionInterpolator {");
            // A cycle point strictly between 0 and 1 gives three keys; at 0 or 1 only two keys are
            // written, matching the two key values printed in those branches.
            if ((cyclePoint != 0) && (cyclePoint != 1))
              fw.println("  key [ 0, " + cyclePoint + keySeparator + "1 ]");
            else
              fw.println("  key [ 0, 1 ]");
            fw.print("  keyValue [ ");
            calcul(curve, tab, angle, coeff1.val, coeff2.val);
            // Both the f_ and i_ triples start as the curve point; i_ is then shifted toward the
            // target, and f_ keeps the curve position.
            switch(spatialType) {
               case 0:
                   f_alefa = tab[0]; f_beta = 0; f_gamma = tab[1];
                   i_alefa = f_alefa;
                   i_beta = f_beta;
                   i_gamma = f_gamma;
               break;
               case 1:
                  f_alefa = tab[0]; f_beta = tab[1]; f_gamma = 0;
                  i_alefa = f_alefa;
                  i_beta = f_beta;
                  i_gamma = f_gamma;
               break;
               case 2:
                   f_alefa = 0; f_beta = tab[0]; f_gamma = tab[1];
                   i_alefa = f_alefa;
                   i_beta = f_beta;
                   i_gamma = f_gamma;
               break;
            }
            // move from the curve position towards the target point by the given percentage
            i_alefa = CSoundMath.roundAsDouble(i_alefa +  (f_x - i_alefa)/100 * pointPercent);
            // Worked on one axis: curve value 2, target 0 and 50% give 2 + (0 − 2)/100·50 = 1; at
            // 100% the element reaches the target, and at 0% it stays on the curve.
            i_beta = CSoundMath.roundAsDouble(i_beta +  (f_y - i_beta)/100 * pointPercent);
            i_gamma = CSoundMath.roundAsDouble(i_gamma +  (f_z - i_gamma)/100 * pointPercent);
            // The unshifted curve point is saved here so it can be swapped in when inverted and
            // restored after the element is written.
            double last_i_alefa = f_alefa;
            double last_i_beta = f_beta;
            double last_i_gamma = f_gamma;
            // Inversion swaps the roles, so f_ becomes the shifted point and i_ the curve point.
            if (cycleInverse.getState()) {
                f_alefa = i_alefa; i_alefa = last_i_alefa;
                f_beta = i_beta; i_beta = last_i_beta;
                f_gamma = i_gamma; i_gamma = last_i_gamma;
            }
            // With a cycle point of 0, both key values are the i_ point, so the element stays
            // still there: the shifted point, or the curve point when inverted.
            if (cyclePoint == 0) {
                fw.print(i_alefa + " " + i_beta + " " + i_gamma + keySeparator +
                         i_alefa + " " + i_beta + " " + i_gamma);
            }
            else if (cyclePoint == 1) {
                // With a cycle point of 1, the element moves once per cycle from f_ to i_ and
                // jumps back when the timer loops.
                fw.print(f_alefa + " " + f_beta + " " + f_gamma + keySeparator +
                         i_alefa + " " + i_beta + " " + i_gamma);
            } else {
                // Otherwise the path runs from f_ to i_ at the cycle point and back to f_, so
                // consecutive loops join without a jump.
                fw.print(f_alefa + " " + f_beta + " " + f_gamma + keySeparator);
                fw.print(i_alefa + " " + i_beta + " " + i_gamma + keySeparator);
                fw.print(f_alefa + " " + f_beta + " " + f_gamma);
            }
            fw.println(" ]");
            fw.println("}");
            // The second route expects the output to contain a transform named getIndividualName()
            // + "Transform" + i for every element index.
            fw.println("ROUTE TranslationEvolutionTimer.fraction_changed TO ITranslationEvolution" + i + ".set_fraction");
            fw.println("ROUTE ITranslationEvolution" + i + ".value_changed TO " + getIndividualName() + "Transform" + i + ".translation");
            i_alefa = last_i_alefa;
            i_beta = last_i_beta;
            i_gamma = last_i_gamma;
            angle += inc;
        }
        // The shared timer starts when the proto's Script emits begin.
        fw.println("ROUTE " + getProtoName() + "Script.begin TO " + "TranslationEvolutionTimer.startTime");
    }

    /**
     * Defaults registered here: angles 0 to 9, both coefficients 1, evolution off and not
     * inverted, a 10 second cycle, cycle point 0.5, target at the origin and reach 100%.
     */
    public void handleCreateNew() {
        super.handleCreateNew();
        this.addVrmlParam(new SFFloat(this.kStartAngle, 0));
        this.addVrmlParam(new SFFloat(this.kEndAngle, 9));
        VrmlParamStringChoice curves = new VrmlParamStringChoice(this.kCurve);
        for (int i=0; i<kCurves.length; i++) {
            curves.addChoice(kCurves[i]);
        }
        curves.setListWidth(200);
        this.addVrmlParam(curves);
        VrmlParamStringChoice spatialChoice = new VrmlParamStringChoice(this.kCurveSpatialType);
        // The order of these choices defines the indices 0, 1 and 2 that the switch statements in
        // both generators rely on.
        spatialChoice.addChoice("x-z");
        spatialChoice.addChoice("x-y");
        spatialChoice.addChoice("y-z");
        spatialChoice.setListWidth(200);
        this.addVrmlParam(spatialChoice);
        this.addVrmlParam(new SFFloat(this.kCurveCoeff1, 1.0));
        this.addVrmlParam(new SFFloat(this.kCurveCoeff2, 1.0));
        this.addVrmlParam(new SFBoolean(this.kTranslationEvolutionEnable, false));
        this.addVrmlParam(new SFBoolean(this.kTranslationEvolutionCycleInverse, false));
        this.addVrmlParam(new SFFloat(this.kTranslationEvolutionCycleInterval, 10.0));
        this.addVrmlParam(new SFFloat(this.kTranslationEvolutionCyclePoint, 0.5));
        this.addVrmlParam(new SFPoint(this.kTranslationEvolutionPoint, 0.0, 0.0, 0.0));
        this.addVrmlParam(new SFFloat(this.kTranslationEvolutionPointReach, 100.0));
        this.addVrmlParam(new ISFRotation( "elements rotation",
                                           "IRotationElement",
                                           getOnName(),
                                           "rotationElement",
                                           1.0, 1.0, 1.0, 0.0));
    }

    /**
     * This hook is called once per sampled element with its position; it is empty here, so
     * generateTransforms writes nothing unless a subclass overrides it.
     */
    public void handleGenerateTransforms(PrintWriter fw, int i, double x, double y, double z) throws IOException {
    }
}
