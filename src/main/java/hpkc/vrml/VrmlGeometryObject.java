/*
 * Holds the transform parameters of geometry objects. handleCreateNew adds rotation, scale, scale
 * orientation and center with defaults that leave the object unchanged. generateTransformation
 * reads them back, together with a translation parameter, and writes the matching Transform
 * fields, one per line.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * VRMLの幾何オブジェクトを表すクラスです。
 * 
 */
public class VrmlGeometryObject extends VrmlObject {
	/** 回転のパラメータ名です。 */
	public static final transient String kRotation = "rotation";
	/** 拡大縮小のパラメータ名です。 */
	public static final transient String kScale = "scale";
	/** 変換の中心位置のパラメータ名です。 */
	public static final transient String kCenter = "center";
	/** 拡大縮小の方向を表す回転のパラメータ名です。 */
	public static final transient String kScaleOrientation = "scaleOrientation";

	/** シリアライズバージョンです。 */
	static final long serialVersionUID = -612669390810126894L;

	/**
	 * 新規にVrmlGeometryObjectオブジェクトを構築します。
	 */
	public VrmlGeometryObject() {
		super();
	}

	/**
	 * 新規にVrmlGeometryObjectオブジェクトを構築します。
	 *
	 * @param id ID
	 */
	public VrmlGeometryObject(int id) {
		super(id);
	}

	/**
	 * 自身の変換情報のvrmlを書き出します。<br>
	 * この部分だけだとインデントが合いません。上の階層で適度にスペースを付加してください。<br>
	 *
	 * @param p プリントライター
	 *
	 * @exception IOException 出力時に例外が発生
	 */
	public void generateTransformation(PrintWriter p)
			throws IOException {
		// Translation is looked up by the literal name "translation" rather than a constant of
		// this class, so it must be registered under exactly that name before this runs.
		ISFVec3f ip = (ISFVec3f)getVrmlParam("translation");
		ISFRotation ro = (ISFRotation)getVrmlParam(VrmlGeometryObject.kRotation);
		ISFVec3f is = (ISFVec3f)getVrmlParam(kScale);
		ISFRotation sr = (ISFRotation)getVrmlParam(kScaleOrientation);
		ISFVec3f c = (ISFVec3f)getVrmlParam(kCenter);

		// Components are joined with single spaces, so x=1, y=2, z=3 gives "translation 1.0 2.0
		// 3.0". Rotations add the angle as a fourth value after the axis.
		p.println(new StringBuffer("  translation ").append(ip.x).append(" ").append(ip.y).append(" ").append(ip.z).toString());
		p.println(new StringBuffer("  rotation ").append(ro.x).append(" ").append(ro.y).append(" ").append(ro.z).append(" ").append(ro.angle).toString());
		p.println(new StringBuffer("  scale ").append(is.x).append(" ").append(is.y).append(" ").append(is.z).toString());
		p.println(new StringBuffer("  scaleOrientation ").append(sr.x).append(" ").append(sr.y).append(" ").append(sr.z).append(" ").append(sr.angle).toString());
		p.println(new StringBuffer("  center ").append(c.x).append(" ").append(c.y).append(" ").append(c.z).toString());
	}

	/**
	 * オブジェクト新規生成[手動生成時] のハンドラです。
	 */
	public void handleCreateNew() {
		//上位クラスを実行
		super.handleCreateNew();
		//パラメータを設定
		ISFRotation vp = new ISFRotation(VrmlGeometryObject.kRotation, "IRotation", "HpkcObj", VrmlGeometryObject.kRotation, 1.0, 1.0, 1.0, 0.0);
		// An axis of (1,1,1) with angle 0 is a rotation that changes nothing, and the nonzero axis
		// keeps the value a valid rotation.
		addVrmlParam(vp);
		ISFVec3f sp = new ISFVec3f(kScale, "IScale", "HpkcObj", kScale, 1.0, 1.0, 1.0);
		// A unit scale and a zero-angle scale orientation leave the object's size unchanged.
		addVrmlParam(sp);
		ISFRotation so = new ISFRotation(kScaleOrientation, "IScaleOrientation", "HpkcObj", kScaleOrientation, 1.0, 1.0, 1.0, 0.0);
		addVrmlParam(so);
		ISFVec3f c = new ISFVec3f(kCenter, "ICenter", "HpkcObj", kCenter, 0.0, 0.0, 0.0);
		// With the center at the origin, rotation and scale pivot on the object's local origin
		// until the center is edited.
		addVrmlParam(c);
	}

}
