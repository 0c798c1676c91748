/*
 * Adds appearance settings to a geometry object: material colours, transparency, an image texture
 * and its 2D transform. handleCreateNew registers these params under the k* keys.
 * generateAppearance and generateRoutes later fetch them by the same keys and cast each one to a
 * fixed type, so they depend on those entries existing with those types. generateAppearance writes
 * the texture and Material nodes. generateRoutes writes a Script that forwards 3D events to the
 * texture transform as 2D values.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class VrmlPrimitiveGeometry extends VrmlGeometryObject
{
	/**
	 * These keys are the shared lookup names between handleCreateNew, which registers each param,
	 * and the generators, which read them back.
	 */
	public static final transient String kTransparency = "transparency";
	public static final transient String kDiffuseColor = "diffuseColor";
	public static final transient String kTexture = "texture";
	public static final transient String kEmissiveColor = "emissiveColor";
	public static final transient String kSpecularColor = "specularColor";
	public static final transient String kTextureTransformCenter = "texture transform center";
	public static final transient String kTextureTransformTranslation = "texture transform translation";
	public static final transient String kTextureTransformScale = "texture transform scale";
	public static final transient String kTextureTransformRotation = "texture transform rotation";
	static final long serialVersionUID = 5426854331667259293L;
	
	public VrmlPrimitiveGeometry()
	{
	}
	
	public VrmlPrimitiveGeometry(int index)
	{
    	super(index);
	}
	
	public void generateAppearance(PrintWriter printstream, boolean isRelative)
	throws IOException
	{
    	ISFColor diffuseColor = (ISFColor)getVrmlParam(kDiffuseColor);
    	
    	ISFColor emissiveColor = (ISFColor)getVrmlParam(kEmissiveColor);
    	ISFColor specularColor = (ISFColor)getVrmlParam(kSpecularColor);
    	ISFFloat transparency = (ISFFloat)getVrmlParam(kTransparency);
    	
    	SFTextureTransform sfTextureTransform = (SFTextureTransform)getVrmlParam(kTexture);
    	ISFTextureTransform translation = (ISFTextureTransform)getVrmlParam(kTextureTransformTranslation);
    	ISFTextureTransform scale = (ISFTextureTransform)getVrmlParam(kTextureTransformScale);
    	ISFTextureTransform center = (ISFTextureTransform)getVrmlParam(kTextureTransformCenter);
    	ISFFloat rotation = (ISFFloat)getVrmlParam(kTextureTransformRotation);
    	if (sfTextureTransform.getState())
    	{
    		if (!isRelative)
    		{
    			printstream.println(new StringBuffer().append("        texture ImageTexture { url \"file:///").append(sfTextureTransform.getTextureFile(false)).append("\" }").toString());
    		}
    		else
    		{
    			printstream.println(new StringBuffer().append("        texture ImageTexture { url \"").append(sfTextureTransform.getTextureFile(true)).append("\" }").toString());
    		}
    		
    		// This DEF name, spelling included, must match the USE in the Script that
    		// generateRoutes writes, or that Script cannot reach the node.
    		printstream.println(new StringBuffer().append("        textureTransform DEF hpkcTextureTranform").append(getIndex() + 1).append(" TextureTransform {").toString());
    		printstream.println(new StringBuffer().append("          center ").append(center.getX()).append(" ").append(center.getY()).toString());
    		printstream.println(new StringBuffer().append("          scale ").append(scale.getX()).append(" ").append(scale.getY()).toString());
    		printstream.println(new StringBuffer().append("          translation ").append(translation.getX()).append(" ").append(translation.getY()).toString());
    		
    		// Rotation is a single float written through ISFFloat's string form, while center,
    		// scale and translation write their X and Y separately.
    		printstream.println(new StringBuffer().append("          rotation ").append(rotation).toString());
    		printstream.println("        }");
    	}
    	// The Material node is always written. Each colour appears only when its isUseIt flag is
    	// set, and transparency is always written.
    	printstream.println(new StringBuffer().append("        material DEF HpkcMaterial").append(getIndex() + 1).append(" Material {").toString());
    	if (diffuseColor.isUseIt())
    	{
    		printstream.println(new StringBuffer().append("          diffuseColor").append(diffuseColor).toString());
    	}
    	if (emissiveColor.isUseIt())
    	{
    		printstream.println(new StringBuffer().append("          emissiveColor").append(emissiveColor).toString());
    	}
    	if (specularColor.isUseIt())
    	{
    		printstream.println(new StringBuffer().append("          specularColor").append(specularColor).toString());
    	}
    	
    	printstream.println(new StringBuffer().append("          transparency").append(transparency).toString());
    	printstream.println("        }");		
	}
	
	/**
	 * The Script is written only when the texture is enabled and at least one of scale,
	 * translation, center or rotation has its state set. Superclass routes are always written
	 * afterwards, and false is passed whatever isRelative holds.
	 */
	public void generateRoutes(PrintWriter pw, boolean isRelative)
	throws IOException
	{
    	SFTextureTransform sfTextureTransform = (SFTextureTransform)getVrmlParam(kTexture);
    	if (sfTextureTransform.getState())
    	{
    		ISFTextureTransform translation = (ISFTextureTransform)getVrmlParam(kTextureTransformTranslation);
    		ISFTextureTransform scale = (ISFTextureTransform)getVrmlParam(kTextureTransformScale);
    		ISFTextureTransform center = (ISFTextureTransform)getVrmlParam(kTextureTransformCenter);
    		ISFFloat rotation = (ISFFloat)getVrmlParam(kTextureTransformRotation);
    		if (scale.getState() || translation.getState() || center.getState() || rotation.getState())
    		{
    			pw.println(new StringBuffer().append("DEF ScriptTextureTransform").append(getIndex() + 1).append(" Script {").toString());
    			
    			// Incoming vector events are SFVec3f, while TextureTransform takes 2D values, so
    			// each handler below copies components 0 and 1 into a 2D field before assigning
    			// it.
    			pw.println("  eventIn  SFVec3f center");
    			pw.println("  eventIn  SFVec3f move");
    			pw.println("  eventIn  SFVec3f scale");
    			pw.println("  eventIn  SFFloat rotation");
    			
    			// Scratch 2D buffers, reused on every event, that hold the copied components.
    			pw.println("  field    SFVec2f coords 0 0");
    			pw.println("  field    SFVec2f scales 0 0");
    			pw.println("  field    SFVec2f centers 0 0");
    			
    			// In VRML a USE must follow its DEF, so generateAppearance's output for this
    			// object has to come before this Script in the file.
    			pw.println(new StringBuffer().append("  field    SFNode  img USE hpkcTextureTranform").append(getIndex() + 1).toString());
    			pw.println("  url \"vrmlscript:");
    			pw.println("    function move(v) {");
    			pw.println("      coords[0] = v[0];");
    			pw.println("      coords[1] = v[1];");
    			pw.println("      img.set_translation = coords;");
    			pw.println("    }");
    			pw.println("    function scale(v) {");
    			pw.println("      scales[0] = v[0];");
    			pw.println("      scales[1] = v[1];");
    			pw.println("      img.set_scale = scales;");
    			pw.println("    }");
    			pw.println("    function center(v) {");
    			pw.println("      centers[0] = v[0];");
    			pw.println("      centers[1] = v[1];");
    			pw.println("      img.set_center = centers;");
    			pw.println("    }");
    			pw.println("    function rotation(v) {");
    			pw.println("      img.set_rotation = v;");
    			pw.println("    }");
    			pw.println("  \"");
    			pw.println("}");
    		}
    	}
    	super.generateRoutes(pw, false);		
	}
	
	public void handleCreateNew()
	{
    	super.handleCreateNew();
    	
    	// Registered after the superclass params. The third and fourth arguments match the node
    	// prefix and field or eventIn names that the generators print, for example
    	// ScriptTextureTransform and move for translation. Defaults are opaque, blue diffuse,
    	// black emissive and specular, and scale 1 1 with zero center, translation and rotation.
    	addVrmlParam(new ISFFloat(kTransparency,"ITransparency","HpkcMaterial","transparency", 0.0));
    	addVrmlParam(new ISFColor(kDiffuseColor,"IDiffuseColor","HpkcMaterial","diffuseColor", 0.0, 0.0, 1.0));
    	
    	addVrmlParam(new ISFColor(kEmissiveColor,"IEmissiveColor","HpkcMaterial","emissiveColor", 0.0, 0.0, 0.0));
    	addVrmlParam(new ISFColor(kSpecularColor,"ISpecularColor","HpkcMaterial","specularColor", 0.0, 0.0, 0.0));
    	// The default texture is pad1.jpg in the images directory built by VrmlParams.
    	addVrmlParam(new SFTextureTransform(kTexture,true,false,new StringBuffer().append(VrmlParams.getImagesDirectory()).append("pad1.jpg").toString()));
    	
    	addVrmlParam(new ISFTextureTransform(kTextureTransformCenter,"ITextureTransformCenter","ScriptTextureTransform","center",0.0, 0.0));
    	addVrmlParam(new ISFTextureTransform(kTextureTransformScale,"ITextureTransformScale","ScriptTextureTransform","scale",1.0, 1.0));
    	addVrmlParam(new ISFTextureTransform(kTextureTransformTranslation,"ITextureTransformTranslation","ScriptTextureTransform","move",0.0, 0.0));
    	addVrmlParam(new ISFFloat(kTextureTransformRotation,"ITextureTransformRotation","ScriptTextureTransform","rotation", 0.0));		
	}
	
}
