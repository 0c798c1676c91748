/*
 * Exposes scene fog as two interpolated parameters aimed at the node named SceneFog: its color
 * field, starting white at 1.0 1.0 1.0, and its visibilityRange field, starting at 100.0.
 */
package hpkc.vrml;

public class FogControl extends VrmlObject {
    final static long serialVersionUID = -612669390810126894L;
    public static final transient String kColor = "color";
    public static final transient String kVisibilityRange = "visibiliy range";
    public static final transient String kOnFog = "SceneFog";
    
    public FogControl() {
        super();
    }
    
    public FogControl(int id) {
        super(id);
    }	
    public String getDescription() {
        return "Fog Control";
    }
    public void handleCreateNew() {
        addVrmlParam(new ISFColor(kColor, "IFogColor", kOnFog, "color", 1.0, 1.0, 1.0));
        addVrmlParam(new ISFFloat(kVisibilityRange, "IFogVisibilityRange", kOnFog, "visibilityRange", 100.0));
    }
}
