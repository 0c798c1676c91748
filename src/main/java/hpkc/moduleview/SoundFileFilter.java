package hpkc.moduleview;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter showing the sound files Csound can read (GEN01, soundin).
 */
public class SoundFileFilter extends FileFilter
{
	private static final String[] kExtensions = {".wav", ".aif", ".aiff", ".au", ".snd"};

public boolean accept(File pFile)
{
	// Directories are accepted so the chooser can open them.
	if (pFile.isDirectory())
		return true;
	// Lower-casing makes the extension test case-insensitive, so "A.WAV" passes like "a.wav".
	String lName = pFile.getName().toLowerCase();
	for (int i = 0; i < kExtensions.length; i++)
		if (lName.endsWith(kExtensions[i]))
			return true;
	return false;
}
public String getDescription()
{
	return "Sound files (*.wav, *.aif, *.aiff, *.au, *.snd)";
}
}
