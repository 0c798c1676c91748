/*
 * Drives a single float value from MIDI events in the same way VrmlMidiColor drives a colour.
 * generate appends baseValue and maxValue to the node opened by VrmlMidiCtrl.generate and then
 * closes it. generateProto writes the HpkVrmlFloat PROTO, whose script maps each event value
 * linearly between those two values. onWhat names the value output that the parent routes to the
 * target.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * VRMLにおけるMIDIによるFloat値制御用クラスです。
 * 
 */
public class VrmlMidiFloat extends VrmlMidiCtrl {
	/** シリアライズバージョン */
	static final long serialVersionUID = 7614120352988712136L;

	/** 最大値に到達したときの浮動小数点値 */
	private double valueForMaximum = 0;

	/**
	 * VrmlMidiFloatオブジェクトに対してVRMLファイルの出力を行います。
	 * 
	 * @param p
	 *            プリントライター
	 * @param currentNum
	 *            対象Objectの出現順
	 * @param scn
	 *            対象のインターポレータ
	 * @param sc
	 *            シーン
	 * @exception IOException
	 *                出力時に例外が起こったとき
	 */
	public void generate(PrintWriter p, int currentNum, Interpolator scn,
			Scene sc) throws IOException {
		// The parent writes the node header and the shared fields first, so these two fields must
		// come before the closing brace.
		super.generate(p, currentNum, scn, sc);
		// The interpolator's default key value is the output produced when the event value is 0.
		p.println(new StringBuffer("  baseValue ").append(
				scn.getDefaultKeyValue()).toString());
		p.println(new StringBuffer("  maxValue ").append(
				getValueForMaximum()).toString());
		p.println("}");
	}

	/**
	 * VrmlMidiFloatオブジェクトに対して定義済みなPROTOを出力します。<br>
	 * 
	 * @param p
	 *            プリントライター
	 * @exception IOException
	 *                出力時に例外が起こったとき
	 */
	public void generateProto(PrintWriter p) throws IOException {
		p.println(new StringBuffer("PROTO ").append(getProtoName())
				.append(" [").toString());
		p.println("  field SFFloat    baseValue 0");
		p.println("  field SFFloat    maxValue 1");
		// Because eventRange is declared SFFloat here, the script's division is floating point.
		// The instance overrides the default with the range computed in the parent's generate.
		p.println("  field SFFloat    eventRange 127");
		p.println("  field SFInt32    ctrlType 0");
		p.println("  field SFBool     trigger TRUE");
		p.println("  eventOut SFFloat value");
		p.println("  eventIn  SFFloat midievent");
		p.println("  eventIn  SFFloat midictrl");

		// 個別コントロールのためのイベントイン、イベントアウト、フィールド
		p.println("  eventIn     SFFloat     midictrlconv");
		p.println("  eventOut     SFFloat     midictrlconvout");
		p.println("  field       SFInt32     individualCtrlType 0");

		p.println("]");
		p.println("{");
		// Scriptノードです
		p.println("Script {");
		
		p.println("  eventIn SFFloat  midievt IS midievent");
		p.println("  eventIn SFFloat  midictrlevt IS midictrl");
		p.println("  eventOut\tSFFloat valOut IS value");
		p.println("  field SFFloat    eventRange IS eventRange");
		p.println("  field SFFloat base_val IS baseValue");
		p.println("  field SFFloat max_val IS maxValue");
		p.println("  field SFInt32 ctrlType IS ctrlType");
		p.println("  field SFBool trigger IS trigger");

		p.println("  field\tSFInt32\t\tprevVal 0");
		p.println("  field\tSFInt32\t\tc 0");
		// 個別コントロールのためのイベントイン、イベントアウト、フィールド
		p.println("  eventIn \tSFFloat \tmidictrlconvevt IS midictrlconv");
		p.println("  eventOut SFFloat\t\tc_out IS midictrlconvout");
		p
				.println("  field SFInt32        ctrlconvType IS individualCtrlType");
		p.println("  url \"vrmlscript:");
		p.println("    function midievt( val, time) {");
		// With trigger FALSE, an incoming 0 reuses the last nonzero value, so the output holds
		// steady.
		p.println("      if ( trigger == TRUE ) {");
		p.println("        c = val;");
		p.println("      }");
		p.println("      else {");
		p.println("        if ( val != 0 ) {");
		p.println("          c = val;");
		p.println("          prevVal = val;");
		p.println("        }");
		p.println("        else {");
		p.println("          c = prevVal;");
		p.println("        }");
		p.println("      }");
		// With base 0, max 1 and eventRange 127, c=64 gives about 0.504 and c=127 gives 1.
		p.println("      valOut = ( ( max_val-base_val ) / eventRange ) * c + base_val;");
		p.println("    }");
		p.println("    function midictrlevt( evt, time) {");
		// Only events whose bits 8 to 15 equal ctrlType update the output, and bits 16 to 23 carry
		// the value.
		p.println("      if ( ((evt>>8) & 0xFF)  == ctrlType ) {");
		p.println("          c  = ((evt>>16) & 0xFF);");
		p.println("          valOut = ( ( max_val-base_val ) / eventRange ) * c + base_val;");
		p.println("      }");
		p.println("    }");

		/*
		 * 個別コントロールの補助関数
		 */
		p.println("    function midictrlconvevt( evt, time) {");
		p.println("      if ( ((evt>>8) & 0xFF)  == ctrlconvType ) {");
		p.println("          c_out  = ((evt>>16) & 0xFF);");
		p.println("      }");
		p.println("    }");

		// Closes the quoted script URL, then the Script node, then the PROTO body.
		p.println(" \"");
		p.println("}");
		p.println("}");
	}

	/**
	 * 生成されるPROTO名を返します。
	 * 
	 * @return 生成されるPROTO名
	 */
	public String getProtoName() {
		return "HpkVrmlFloat";
	}

	/**
	 * 最大値に到達したときの浮動小数点値を返します。
	 * @return 最大値に到達したときの浮動小数点値
	 */
	public double getValueForMaximum() {
		return valueForMaximum;
	}

	/**
	 * This must match the value eventOut that generateProto declares.
	 */
	public String onWhat() {
		return "value";
	}

	/**
	 * 最大値に到達したときの浮動小数点値を設定します。
	 * @param val 最大値に到達したときの浮動小数点値
	 */
	public void setValueForMaximum(double val) {
		valueForMaximum = val;
	}

}
