/*
 * Drives a colour from MIDI events. generate writes an instance of the HpkVrmlColor PROTO:
 * VrmlMidiCtrl.generate supplies the shared fields and this class adds the two colour endpoints.
 * generateProto writes that PROTO, whose script maps each incoming value linearly from baseColor
 * to maxColor. The parent's generateRoute uses onWhat to route the script's colour output to the
 * target.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * VRMLにおけるMIDIによる色制御用クラスです。
 * 
 */
public class VrmlMidiColor extends VrmlMidiCtrl {

	/** 最大値に到達したときの色 */
	private SFColor targetColor;
	static final long serialVersionUID = -113508563604157392L;

	/**
	 * VrmlMidiColorオブジェクトに対してVRMLファイルの出力を行います。<br>
	 * 
	 * @param p
	 *            プリントライター
	 * @param currentNum
	 *            ノード名用インデックス
	 * @param scn
	 *            対象のインターポレータ
	 * @param sc
	 *            シーン
	 * @exception IOException
	 *                出力時に例外が起こったとき
	 */
	public void generate(PrintWriter p, int currentNum, Interpolator scn,
			Scene sc) throws IOException {
		// The parent opens the node and writes eventRange, ctrlType, trigger and
		// individualCtrlType, so the colour fields must follow it and come before the closing
		// brace written below.
		super.generate(p, currentNum, scn, sc);
		// The interpolator's default key value is the colour produced when the event value is 0.
		p.println(new StringBuffer("  baseColor ").append(
				scn.getDefaultKeyValue()).toString());
		p.println(new StringBuffer("  maxColor ").append(getTargetColor())
				.toString());
		p.println("}");
	}

	/**
	 * VrmlMIDIColorオブジェクトに対して定義済みなPROTOを出力します。<br>
	 * 
	 * @param p
	 *            プリントライター
	 * @exception IOException
	 *                出力時に例外が起こったとき
	 */
	public void generateProto(PrintWriter p) throws IOException {
		// getProtoName supplies the name both here and as the node type in the parent's generate,
		// which keeps the instance and the PROTO in step.
		p.println(new StringBuffer("PROTO ").append(getProtoName())
				.append(" [").toString());
		// フィールドです
		p.println("  field \t\tSFColor\t\tbaseColor 1 0 0");
		p.println("  field \t\tSFColor\t\tmaxColor 0 0 1");
		p.println("  field \t\tSFInt32\t\teventRange 127");
		// イベントアウト
		p.println("  eventOut\tSFColor\t\tcolor");
		// イベントインまわりです
		p.println("  field\t\tSFBool\t\ttrigger TRUE");
		p.println("  eventIn\t  \tSFFloat \tmidievent");
		p.println("  eventIn     SFFloat     midictrl");
		p.println("  field       SFInt32     ctrlType 0");

		// 個別のコントロールのためのイベントイン、フィールド
		p.println("  eventIn     SFFloat     midictrlconv");
		p.println("  eventOut     SFFloat     midictrlconvout");
		p.println("  field       SFInt32     individualCtrlType 0");

		p.println("]");
		p.println("{");
		// Scriptノードです
		p.println("DEF HPKVRML_COLOR_SCRIPT Script {");
		p.println("  eventIn \tSFFloat \tmidievt IS midievent");
		p.println("  eventIn \tSFFloat \tmidictrlevt IS midictrl");

		p.println("  field \tSFColor \tbaseColor IS baseColor");
		p.println("  field \tSFColor \tmaxColor IS maxColor");
		p.println("  field\tSFInt32     eventRange IS eventRange");
		p.println("  field\tSFInt32\t\tprevVal 0");
		p.println("  field\tSFInt32\t\tc 0");
		p.println("  eventOut SFColor\t\tcolor IS color");
		p.println("  field\tSFBool\t    trigger IS trigger");
		p.println("  field SFInt32        ctrlType IS ctrlType");
		// 個別のコントロールのためのイベントイン、フィールド
		p.println("  eventIn \tSFFloat \tmidictrlconvevt IS midictrlconv");
		p.println("  eventOut SFFloat\t\tc_out IS midictrlconvout");
		p.println("  field SFInt32        ctrlconvType IS individualCtrlType");

		// コードです
		p.println("  url \"vrmlscript:");
		p.println("    function midievt( val, time) {");
		// With trigger TRUE every value is used. Otherwise a value of 0 reuses the last nonzero
		// value, so the colour holds instead of falling back to baseColor.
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
		// Each channel is blended linearly. With base 1 0 0, max 0 0 1 and eventRange 127, c=127
		// gives 0 0 1 and c=0 gives 1 0 0.
		p.println("      color[0] = ( ( maxColor[0]-baseColor[0] ) / eventRange ) * c + baseColor[0];");
		p.println("      color[1] = ( ( maxColor[1]-baseColor[1] ) / eventRange ) * c + baseColor[1];");
		p.println("      color[2] = ( ( maxColor[2]-baseColor[2] ) / eventRange ) * c + baseColor[2];");
		p.println("    }");

		p.println("    function midictrlevt( evt, time) {");
		// The event carries a control number in bits 8 to 15 and its value in bits 16 to 23. For
		// example, (64<<16)|(7<<8) matches ctrlType 7 and sets c to 64.
		p.println("      if ( ((evt>>8) & 0xFF)  == ctrlType ) {");
		p.println("          c  = (evt>>16) & 0xFF;");
		p.println("          color[0] = ( ( maxColor[0]-baseColor[0] ) / eventRange ) * c + baseColor[0];");
		p.println("          color[1] = ( ( maxColor[1]-baseColor[1] ) / eventRange ) * c + baseColor[1];");
		p.println("          color[2] = ( ( maxColor[2]-baseColor[2] ) / eventRange ) * c + baseColor[2];");
		p.println("      }");
		p.println("    }");

		p.println("    function midictrlconvevt( evt, time) {");
		p.println("      if ( ((evt>>8) & 0xFF)  == ctrlconvType ) {");
		// The value of a matching control is passed straight out, with no colour conversion.
		p.println("          c_out  = ((evt>>16) & 0xFF);");
		p.println("      }");
		p.println("    }");
		p.println("    \"");
		p.println("  }");
		p.println("}");
	}

	/**
	 * 生成されるPROTO名を返します。
	 * 
	 * @return 生成されるPROTO名
	 */
	public String getProtoName() {
		return "HpkVrmlColor";
	}

	/**
	 * 対象色を取得します。
	 * 
	 * @return 対象色
	 */
	public SFColor getTargetColor() {
		// The colour is created lazily, so callers never get null, even after
		// setTargetColor(null).
		if (targetColor == null) {
			targetColor = new SFColor();
		}
		return targetColor;
	}

	/**
	 * This is the name of the PROTO eventOut that the parent routes from, and it must match the
	 * color eventOut declared in generateProto.
	 */
	public String onWhat() {
		return "color";
	}

	/**
	 * 対象色を設定します。
	 * 
	 * @param maxColor
	 *            対象色
	 */
	public void setTargetColor(SFColor maxColor) {
		this.targetColor = maxColor;
	}

}
