package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * VRML での拡張型 Timer( TimeSensor ノード )を表すクラスです。<br>
 */
public class UserTimer implements Serializable {
    /** シリアライズバージョン */
    static final long serialVersionUID = 1683730335599401545L;
    /** サイクルタイム[秒] */
    private double cycle;

    /**
     * 新規にUserTimerオブジェクトを作成します。<br>
     */
    public UserTimer() {
        super();
    }


    /**
     * UserTimerオブジェクトに対してVRMLファイルの出力を行います。<br>
     *
     * @param p プリントライター
     * @param timer_name timerの名前
     *
     * @exception IOException 出力時に例外が起こったとき
     */
    public void generate( PrintWriter p, String timer_name )
        throws IOException {
        // timer_name is written as given, so it must be a valid VRML node name and unique in the
        // file.
        p.println( new StringBuffer( "DEF " ).append( timer_name ).append( " TimeSensor {" ).toString() );
        p.println( "  loop TRUE" );
        // cycle stays 0.0 until setCycle is called.
        p.println( new StringBuffer( "  cycleInterval " ).append( getCycle() ).toString() );
        p.println( "  startTime 0" );
        p.println( "  stopTime 1" );
        p.println( "}" );
    }


    /**
     * サイクルタイム[秒]を取得します。<br>
     *
     * @return サイクルタイム[秒]
     */
    public double getCycle() {
        return( this.cycle );
    }


    /**
     * サイクルタイム[秒]を設定します。<br>
     *
     * @param cycle サイクルタイム[秒]
     */
    public void setCycle( double cycle ) {
        this.cycle = cycle;
    }
}
