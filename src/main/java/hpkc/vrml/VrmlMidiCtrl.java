/*
 * Base class for MIDI-driven controls. It holds the event source (performance, layer and message
 * type), the trigger mode and the control selections, and turns them into VRML. generate writes
 * the opening of a PROTO instance and its common fields but leaves the node open, so a subclass's
 * generate appends its own fields and closes it. generateRoute wires a layer's event into that
 * instance and the instance's output into the target. VrmlMidiColor and VrmlMidiFloat override
 * getProtoName, onWhat and generateProto, which here return null or write nothing.
 */
package hpkc.vrml;

import hpkc.midifile.MidiTool;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * VRML におけるMIDIコントロールクラスです。
 * 
 */
public class VrmlMidiCtrl implements Serializable {

	/** トリガー */
	private boolean trigger;

	/** 演奏 */
	private int performance;
	/** レイヤー */
	private int layer;
	/** MIDIメッセージ */
	private int midiMsgType = 0;
	/**
	 * These are the values for midiMsgType, and generate switches on the same literals 0, 1 and 2.
	 */
	public static final transient int kVel = 0;
	public static final transient int kNote = 1;
	public static final transient int kCtrl = 2;
	/** シリアライズバージョン */
	static final long serialVersionUID = 270542376953672000L;
	/**
	 * generate uses this as the ctrlType field only when midiCtrlType is 0.
	 */
	private int ctrlValue;
	/**
	 * A value of 0 selects ctrlValue as given, and any other value indexes MidiTool.kCtrls.
	 */
	private int midiCtrlType;
	// individualCtrlの方法がfollow layerなのかthis
	private int individualFollowType = 1;
	// individualコントロールのコントロールタイプ
	private int individualCtrlType;
	// その値
	private int individualCtrlValue;

	/**
	 * VrmlMidiCtrlオブジェクトに対してVRMLファイルの出力を行います。
	 * 
	 * @param p
	 *            プリントライター
	 * @param currentNum
	 *            対象Objectの出現順
	 * @param scn
	 *            対象Object
	 * @param sc
	 *            シーン
	 * @exception IOException
	 *                出力時に例外が起こったとき
	 */
	public void generate(PrintWriter p, int currentNum, Interpolator scn,
			Scene sc) throws IOException {
		// VRML booleans are written as TRUE or FALSE.
		String triggerStr = "TRUE";
		if (getTrigger() == false) {
			triggerStr = "FALSE";
		}

		// The layer is picked from the scene by performance and layer index, and its ranges set
		// eventRange.
		VrmlMidiLayer layer = sc.getMidiLayerAt(getPerformance(), getLayer());

		double eventRange = 0;
		// This is the span of incoming values. For velocity or note it comes from the layer, so
		// velLow 20 and velHigh 120 give 100. A control always spans 127, and any other type
		// leaves 0.
		switch (getMidiMsgType()) {
		case 0:
			eventRange = layer.getVelHigh() - layer.getVelLow();
			break;
		case 1:
			eventRange = layer.getNoteHigh() - layer.getNoteLow();
			break;
		case 2:
			eventRange = 127;
			break;
		default:

		}

		int ctrlMaxVal = 0;
		// The table index is offset by one, so midiCtrlType 3 reads MidiTool.kCtrls[4].
		if (getMidiCtrlType() == 0) {
			ctrlMaxVal = getCtrlValue();
		} 
		else {
			ctrlMaxVal = MidiTool.kCtrls[getMidiCtrlType() + 1];
		}

		// individual controll(個別コントロールのイベントのインした値
		int individual = 0;
		// The individual control is chosen the same way: 0 uses the stored value, and any other
		// type reads the table entry at type+1.
		if (getIndividualCtrlType() == 0) {
			individual = getIndividualCtrlValue();
		} else {
			individual = MidiTool.kCtrls[getIndividualCtrlType() + 1];
		}

		// The instance name is HpkcMidiCrtl plus the target's DEF name plus its 1-based position,
		// so a DEF name of Box with currentNum 0 gives HpkcMidiCrtlBox1. generateRoute rebuilds
		// the same name.
		p.println(new StringBuffer("DEF HpkcMidiCrtl").append(scn.getDEFName())
				.append(currentNum + 1).append(" ").append(getProtoName())
				.append(" {").toString());
		// eventRange is truncated to an int before it is written.
		p.println(new StringBuffer("  eventRange ").append((int)eventRange)
				.toString());

		p.println(new StringBuffer("  ctrlType ").append(ctrlMaxVal)
				.toString());
		p.println(new StringBuffer("  trigger ").append(triggerStr).toString());
		p.println(new StringBuffer("  individualCtrlType ").append(individual)
				.toString());
	}

	/**
	 * Writes nothing here; VrmlMidiColor and VrmlMidiFloat override it with their PROTO
	 * definitions.
	 */
	public void generateProto(PrintWriter p) throws IOException {

	}

	/**
	 * VrmlMIDIオブジェクトのインターポレータに対してVRMLのROUTEを出力します。
	 * 
	 * @param p
	 *            プリントライター
	 * @param currentNum
	 *            対象Objectの出現順
	 * @param scn
	 *            対象Object
	 * @exception IOException
	 *                出力時に例外が起こったとき
	 */
	public void generateRoute(PrintWriter p, int currentNum, Interpolator scn)
			throws IOException {
		String midiEvent = null;
		// This must match the DEF name that generate writes for the same currentNum and
		// interpolator.
		String sensorName = new StringBuffer("HpkcMidiCrtl").append(
				scn.getDEFName()).append(currentNum + 1).toString();
		// Velocity and note events go to the PROTO's midievent input, while control events go to
		// midictrl, where the script filters them by ctrlType.
		if (midiMsgType != (VrmlMidiCtrl.kCtrl)) {
			switch (midiMsgType) {
			case (VrmlMidiCtrl.kVel):
				midiEvent = "vel";
				break;
			case (VrmlMidiCtrl.kNote):
				midiEvent = "note";
				break;
			}
			// レイヤーからのイベントをセンサーへ
			p.println(new StringBuffer("ROUTE HPKVRML_LAYER_").append(
					performance + 1).append("_").append(this.layer + 1)
					.append(".").append(midiEvent).append(" TO ").append(
							sensorName).append(".midievent").toString());
			// センサーの出力を対象へ
			p.println(new StringBuffer("ROUTE ").append(sensorName).append(".")
					.append(onWhat()).append(" TO ").append(scn.getOnObject())
					.append(currentNum + 1).append(".").append(
							scn.getOnWhat()).toString());
		} else {
			// Layer node names are 1-based, so performance 0 and layer 2 give HPKVRML_LAYER_1_3.
			p.println(new StringBuffer("ROUTE HPKVRML_LAYER_").append(
					performance + 1).append("_").append(this.layer + 1)
					.append(".").append("ctrl").append(" TO ").append(
							sensorName).append(".midictrl").toString());
			// This route sends the PROTO's output, named by onWhat, to the target's field, and the
			// target's node name also carries the 1-based position.
			p.println(new StringBuffer("ROUTE ").append(sensorName).append(".")
					.append(onWhat()).append(" TO ").append(scn.getOnObject())
					.append(currentNum + 1).append(".").append(
							scn.getOnWhat()).toString());
		}
	}
	
	public int getCtrlValue() {
		return ctrlValue;
	}
	
	/**
	 * 個別エディットのためのコントロールタイプを返します。
	 * @return the IndividualCtrlType
	 */
	public int getIndividualCtrlType() {
		return individualCtrlType;
	}
	
	/**
	 * 個別エディットのためのコントロール値を返します。
	 * @return the IndividualCtrlValue
	 */
	public int getIndividualCtrlValue() {
		return individualCtrlValue;
	}
	
	/**
	 * 個別エディットのためのコントロールフォロータイプを返します。
	 * @return the IndividualFollowType
	 */
	public int getIndividualFollowType() {
		return individualFollowType;
	}
	
	/**
	 * レイヤー番号を返します。
	 * @return MIDIメッセージのレイヤー番号
	 */
	public int getLayer() {
		return layer;
	}
	
	/**
	 * コントロールのタイプを返します。
	 * @return MIDIメッセージのコントロール番号
	 */
	public int getMidiCtrlType() {
		return midiCtrlType;
	}
	

	/**
	 * MIDIメッセージのタイプを返します。下記の定数を用います
	 * VrmlMidiCtrl.kVel 0 VrmlMidiCtrl.kNote 1 VrmlMidiCtrl.kCtrl 2
	 * @return MIDIメッセージ
	 */
	public int getMidiMsgType() {
		return midiMsgType;
	}
	
	/**
	 * 演奏番号を返す
	 * @return 演奏番号
	 */
	public int getPerformance() {
		return performance;
	}

	/**
	 * Returns null here; subclasses return the PROTO name that generate writes as the node type.
	 */
	public String getProtoName() {
		return null;
	}

	/**
	 * トリガーがリアルタイム(true)かビートのみ(false)かを返します
	 * @return トリガーがリアルタイム(true)かビートのみ(false)か
	 */
	public boolean getTrigger() {
		return trigger;
	}
	
	/**
	 * Names the output eventOut used in generateRoute, and subclasses override it.
	 */
	public String onWhat() {
		return null;
	}
		

	public void setCtrlValue(int ctrlValue) {
		this.ctrlValue = ctrlValue;
	}
	
	/**
	 * 個別のコントロールのイベントタイプを設定します
	 * @param individualCtrlType the IndividualCtrlType to set
	 */
	public void setIndividualCtrlType(int individualCtrlType) {
		this.individualCtrlType = individualCtrlType;
	}
	
	/**
	 * それ以外のコントロール種類に対する値を設定します。
	 * @param individualCtrlValue the IndividualCtrlValue to set
	 */
	public void setIndividualCtrlValue(int individualCtrlValue) {
		this.individualCtrlValue = individualCtrlValue;
	}
	
	/**
	 * 個別エディットにおけるフォロータイプを設定します。
	 * @param individualFollowType the IndividualFollowType to set
	 */
	public void setIndividualFollowType(int individualFollowType) {
		this.individualFollowType = individualFollowType;
	}
	
	/**
	 * レイヤー番号を設定します。
	 * @param layer MIDIメッセージのレイヤー番号
	 */
	public void setLayer(int layer) {
		this.layer = layer;
	}
	
	/**
	 * コントロールのタイプを設定します。(コントロールのみの番号)
	 * @param midiCtrlType MIDIメッセージのコントロール番号
	 */
	public void setMidiCtrlType(int midiCtrlType) {
		this.midiCtrlType = midiCtrlType;
	}

	/**
	 * MIDIメッセージのタイプを設定します。下記の定数を用います
	 * VrmlMidiCtrl.kVel 0 VrmlMidiCtrl.kNote 1 VrmlMidiCtrl.kCtrl 2
	 * @param midiMsgType MIDIメッセージ
	 */
	public void setMidiMsgType(int midiMsgType) {
		// The documented values are kVel, kNote and kCtrl, and both generate and generateRoute
		// branch on this field.
		this.midiMsgType = midiMsgType;
	}

	public void setPerformance(int performance) {
		this.performance = performance;
	}
	
	/**
	 * トリガーをリアルタイム(true)かビートのみ(false)に設定します
	 * @param trigger トリガーをリアルタイム(true)かビートのみ(false)
	 */
	public void setTrigger(boolean trigger) {
		this.trigger = trigger;
	}

}
