/*
 * Describes a text shape. handleCreateNew registers the text and font parameters with their
 * defaults. generate later fetches the same parameters by name, casting each to the type it was
 * registered with, and writes a VRML Shape holding an Appearance and a Text geometry. generate
 * therefore assumes that each of these names already has a parameter of the matching type.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 *  テキストを表すクラスです。<br>
 */
public class Text extends VrmlPrimitiveGeometry {

    /** テキストの各行を表すパラメータの名前です。 */
    public static final transient String kText                 = "text";
    /** テキストの長さを表すパラメータの名前です。 */
    public static final transient String kLength               = "length";
    /** テキストのフォントを表すパラメータの名前です。 */
    public static final transient String kFontFamily           = "font family";
    /** フォントのスタイルを表すパラメータの名前です。 */
    public static final transient String kFontStyle            = "font style";
    /** テキストの進行方向を表すパラメータの名前です。 */
    public static final transient String kFontHorizontal             = "font horizontal";
    /** フォントの大きさを表すパラメータの名前です。 */
    public static final transient String kFontSize              = "font size";
    /** フォントの文字間隔を表すパラメータの名前です。 */
    public static final transient String kFontSpacing          = "font spacing";
    /** シリアライズバージョン */
    static final long serialVersionUID = 7421684916959986986L;
    
    
    /**
     * 新規にテキストオブジェクトを構築します。<BR>
     */
    public Text() {
        super();
    }


    /**
     * 新規にテキストオブジェクトを構築します。<BR>
     *
     * @param id ID
     */
    public Text( int id ) {
        super( id );
    }


    /**
     * テキストオブジェクトのVRMLを書き出します。<BR>
     *
     * @param p プリントライター
     * @param log 外観の出力に渡すフラグ
     * @param scene 該当するシーン
     *
     * @exception IOException 出力時に例外が発生
     */
    public void generate( PrintWriter p, boolean log, Scene scene )
        throws IOException {
        // The text parameter holds all lines in one string separated by newlines, and each line
        // becomes one element of the VRML string array.
        VrmlParamText pm = (VrmlParamText)getVrmlParam( Text.kText );
        p.println( "    Shape {" );
        p.println( "      appearance  Appearance {" );
        generateAppearance( p, log );
        p.println( "      }" );
        p.println( "      geometry Text {" );
        // StringTokenizer drops empty tokens, so blank lines and leading or trailing newlines give
        // no array entries. For "ab\ncd" the output is string [ "ab", then "cd" on the next line,
        // then the closing bracket.
        StringTokenizer st = new StringTokenizer( pm.getText(), "\n" );
        boolean first = true;
        while ( st.hasMoreTokens() == true ) {
            // The first element shares its line with the array opener, and each later element is
            // preceded by a comma and a line break, so no trailing comma is written.
            if ( first == true ) {
                p.print( new StringBuffer( "        string [ \"" ).append( st.nextToken() ).append( "\"" ).toString() );
                first = false;
            }
            else {
                p.println( "," );
                p.print( new StringBuffer( "          \"" ).append( st.nextToken() ).append( "\"" ).toString() );
            }
        }
        // When there are no non-empty lines the loop printed nothing, so the array opener is
        // written here and the result is an empty string array.
        if ( first == true ) p.print( "        string [" );
        p.println();
        p.println( "        ] " );
        
        // The FontStyle fields are copied straight from the parameters, and the style is written
        // through the choice parameter's toString.
        p.println( "        fontStyle FontStyle { " );
        VrmlParamString ps = (VrmlParamString)getVrmlParam( Text.kFontFamily );
        p.println( new StringBuffer( "          family \"" ).append( ps.getText() ).append( "\"" ).toString() );
        VrmlParamStringChoice pc = (VrmlParamStringChoice)getVrmlParam( Text.kFontStyle );
        p.println( new StringBuffer( "          style \"" ).append( pc.toString() ).append( "\"" ).toString() );
        SFBoolean bl = (SFBoolean)getVrmlParam( Text.kFontHorizontal );
        p.println( new StringBuffer( "          horizontal " ).append( bl.toString() ).toString() );
        SFFloat fl = (SFFloat)getVrmlParam( Text.kFontSize );
        p.println( new StringBuffer( "          size " ).append( fl.toString() ).toString() );
        fl = (SFFloat)getVrmlParam( Text.kFontSpacing );
        p.println( new StringBuffer( "          spacing " ).append( fl.toString() ).toString() );
        p.println( "        }" );
        
        p.println( "      }" );
        p.println( "    }" );
    }


    /**
     * VRMLオブジェクトの種別名を取得します。<br>
     *
     * @return VRMLオブジェクトの種別名
     */
    public String getDescription() {
        return( "Text" );
    }


    /**
     * オブジェクト新規生成[手動生成時] のハンドラです。<BR>
     */
    public void handleCreateNew() {
        //上位クラスを実行
        super.handleCreateNew();
        //テキスト①を追加
        VrmlParamText pm = new VrmlParamText( Text.kText );
        // Each parameter is registered under the name that generate looks up, and its type must
        // match the cast used there.
        addVrmlParam( pm );
        // フォントファミリー
        VrmlParamString ps = new VrmlParamString( Text.kFontFamily );
        // SERIF is one of the family names that the VRML FontStyle node accepts.
        ps.setText( "SERIF" );
        addVrmlParam( ps );
        // フォントスタイル選択
        VrmlParamStringChoice pc = new VrmlParamStringChoice( Text.kFontStyle );
        // style選択リストの広さを初期化
        pc.setListWidth( 100 );
        // フォントスタイルを選択肢に追加
        pc.addChoice( "PLAIN" );
        // These four entries are the style values that VRML FontStyle defines.
        pc.addChoice( "BOLD" );
        pc.addChoice( "ITALIC" );
        pc.addChoice( "BOLDITALIC" );
        addVrmlParam( pc );
        // パラメータを追加  
        SFBoolean bl = new SFBoolean( Text.kFontHorizontal, true );
        // The defaults are horizontal layout, size 1.0 and spacing 1.0, the same as VRML's own
        // FontStyle defaults.
        addVrmlParam( bl );
        SFFloat fl = new SFFloat( Text.kFontSize, 1.0 );
        addVrmlParam( fl );
        fl = new SFFloat( Text.kFontSpacing, 1.0 );
        addVrmlParam( fl );
    }
}
