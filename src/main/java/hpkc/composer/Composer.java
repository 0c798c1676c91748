/*
 * Describes a composer that transforms a Structure: update runs up to four passes, time, duration,
 * pitch and then amplitude, each gated by its own flag, and all four flags start true. The pass
 * methods here have empty bodies, and update always calls them with preserveTime and
 * preserveDuration set to true. At this level create and createView return null.
 */
package hpkc.composer;

import hpkc.common.Structure;
import hpkc.db.ItemDescription;

import java.io.Serializable;

public class Composer
	implements Serializable, ItemDescription
{
	static final long serialVersionUID = 759598695742967990L;

	// the states for the structure modifying
	
	private boolean updateTime = true;
	private boolean updateDuration = true;
	private boolean updateAmplitude = true;
	private boolean updatePitch = true;

	static public Composer create (int listIndex)
	{
		return null;
	}

	public ComposerView createView()
	{
		return null;
	}

	public String getDescription()
	{
		return " ";
	}

	/**
	 * Maps the runtime class name to a list position: only hpkc.composer.ComposerCloud is known,
	 * as index 0, and any other class, Composer itself included, throws UnknownComposer.
	 */
	public int getListIndex()
		throws UnknownComposer
	{
		if (getClass().getName().equals("hpkc.composer.ComposerCloud"))
			return 0;
		else
			throw new UnknownComposer();
	}

	public boolean isUpdateAmplitude() {
		return updateAmplitude;
	}

	public boolean isUpdateDuration() {
		return updateDuration;
	}

	public boolean isUpdatePitch() {
		return updatePitch;
	}

	public boolean isUpdateTime() {
		return updateTime;
	}

	public void setUpdateAmplitude(boolean newUpdateAmplitude) {
		updateAmplitude = newUpdateAmplitude;
	}

	public void setUpdateDuration(boolean newUpdateDuration) {
		updateDuration = newUpdateDuration;
	}

	public void setUpdatePitch(boolean newUpdatePitch) {
		updatePitch = newUpdatePitch;
	}

	public void setUpdateTime(boolean newUpdateTime) {
		updateTime = newUpdateTime;
	}

	/**
	 * The order is fixed, so each later pass receives the Structure after the earlier enabled
	 * passes have run.
	 */
	public void update(Structure s)
	{
		if (isUpdateTime()) updateEventTime(s, true, true);
		if (isUpdateDuration()) updateEventDuration(s, true, true);
		if (isUpdatePitch()) updateEventPitch(s, true, true);
		if (isUpdateAmplitude()) updateEventAmplitude(s, true, true);	
	}

	public void updateEventAmplitude(
		Structure s,
		boolean preserveTime,
		boolean preserveDuration)
	{
	}

	public void updateEventDuration(
		Structure s,
		boolean preserveTime,
		boolean preserveDuration)
	{
	}

	public void updateEventPitch(
		Structure s,
		boolean preserveTime,
		boolean preserveDuration)
	{
	}

	public void updateEventTime(
		Structure s,
		boolean preserveTime,
		boolean preserveDuration)
	{
	}

}
