/*
 * Callback that receives new label text for the sound source identified by id.
 */
package hpkc.moduleview;

public interface SoundSourceListener {
	void refreshSoundSourceLabel(int id, String text);
}
