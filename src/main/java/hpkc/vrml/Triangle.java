/*
 * Describes a single triangle. handleCreateNew registers three point parameters, and generate
 * writes them as a three-point Coordinate inside an IndexedFaceSet Shape. The point parameter
 * names are private, so only this class reads and writes them.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/**
 *  三角形を表すクラスです。<br>
 */
public class Triangle extends VrmlPrimitiveGeometry {

    /** 第1の頂点座標を表すパラメータの名前です。 */
    private static final transient String kPoint1                    = "Point 1";
    /** 第2の頂点座標を表すパラメータの名前です。 */
    private static final transient String kPoint2                    = "Point 2";
    /** 第3の頂点座標を表すパラメータの名前です。 */
    private static final transient String kPoint3                    = "Point 3";
    /** シリアライズバージョン */
    static final long serialVersionUID = -6517354184514308170L;
    
    
    /**
     * 新規にTriangleオブジェクトを構築します。<BR>
     */
    public Triangle() {
        super();
    }


    /**
     * 新規にTriangleオブジェクトを構築します。<BR>
     *
     * @param id ID
     */
    public Triangle( int id ) {
        super( id );
    }


    /**
     * Triangleオブジェクトのvrmlを書き出します。<BR>
     * この部分だけだとインデントが合いません。上の階層で適度にスペースを付加
     * してください。<BR>
     *
     * @param p プリントライター
     * @param log 外観の出力に渡すフラグ
     * @param sc 該当するシーン
     *
     * @exception IOException 出力時に例外が発生
     */
    public void generate( PrintWriter p, boolean log, Scene sc )
        throws IOException {
        // Each SFPoint is appended through its string form, so the order here fixes the indices 0,
        // 1 and 2 that coordIndex refers to.
        SFPoint sp1 = (SFPoint)getVrmlParam( Triangle.kPoint1 );
        SFPoint sp2 = (SFPoint)getVrmlParam( Triangle.kPoint2 );
        SFPoint sp3 = (SFPoint)getVrmlParam( Triangle.kPoint3 );

        p.println( "    Shape {" );
        p.println( "      appearance  Appearance {" );
        generateAppearance( p, log );
        p.println( "      }" );
        p.println( "      geometry IndexedFaceSet {" );
        p.println( "        coord Coordinate {" );
        p.println( new StringBuffer( "          point\t[ " ).append( sp1 ).append( ", " ).append( sp2 ).append( ", " ).append( sp3 ).append( " ]" ).toString() );
        p.println( "        }" );
        // Two faces are built over the same points with opposite winding (0,1,2 and 1,0,2), so the
        // triangle is visible from both sides even though IndexedFaceSet is solid by default and
        // culls back faces.
        p.println( "        coordIndex\t[ 0,1,2, -1, 1,0,2, -1  ]" );
        // No normals are given, so the browser computes them, and the creaseAngle of 0.5 radians
        // decides when shared edges are smoothed.
        p.println( "        normal\tNULL" );
        p.println( "        creaseAngle\t0.5" );
        p.println( "      }" );
        p.println( "    }" );
    }


    /**
     * VRMLオブジェクトの種別名を取得します。<br>
     *
     * @return VRMLオブジェクトの種別名
     */
    public String getDescription() {
        return( "Triangle" );
    }


    /**
     * オブジェクト新規生成[手動生成時] のハンドラです。<BR>
     */
    public void handleCreateNew() {
        //上位クラスを実行
        super.handleCreateNew();
        //点①～点③を追加
        SFPoint sp = new SFPoint( Triangle.kPoint1, -10.0, 0.0, 0.0 );
        // The defaults form a triangle in the z=0 plane, with its base running from (-10,0,0) to
        // (10,0,0) and its apex at (0,10,0).
        addVrmlParam( sp );
        sp = new SFPoint( Triangle.kPoint2, 10.0, 0.0, 0.0 );
        addVrmlParam( sp );
        sp = new SFPoint( Triangle.kPoint3, 0.0, 10.0, 0.0 );
        addVrmlParam( sp );
    }
}
