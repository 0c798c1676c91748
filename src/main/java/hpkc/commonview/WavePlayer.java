/*
 * Plays a sound file through a SourceDataLine opened in the file's own format, copying the data on
 * a background thread. play first stops any playback in progress. stop halts the line and waits
 * for the thread to end, and fStop is volatile so the copy loop sees the request.
 */
package hpkc.commonview;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 *    Plays a wave (or aiff) file on the default audio output, in its own thread.
 */

public class WavePlayer implements Runnable {

private AudioInputStream fStream;
private SourceDataLine fLine;
private Thread fThread;
private volatile boolean fStop;

public boolean isPlaying() {
  return fThread != null && fThread.isAlive();
}

public void play(String aFileName) throws WavePlayerException {
  // Ends any earlier playback so that fStream, fLine and fThread can be replaced.
  stop();
  try {
    fStream = AudioSystem.getAudioInputStream(new File(aFileName));
    AudioFormat lFormat = fStream.getFormat();
    fLine = AudioSystem.getSourceDataLine(lFormat);
    fLine.open(lFormat);
  } catch (UnsupportedAudioFileException e) {
    throw new WavePlayerException("Unsupported sound file " + aFileName);
  } catch (IOException e) {
    throw new WavePlayerException("Cannot read " + aFileName + ": " + e.getMessage());
  } catch (LineUnavailableException | IllegalArgumentException e) {
    throw new WavePlayerException("No audio output for " + aFileName + ": " + e.getMessage());
  }
  fStop = false;
  fLine.start();
  fThread = new Thread(this, "WavePlayer");
  fThread.start();
}

public void run() {
  // The loop copies up to 16384 bytes per read until a stop is requested or read returns -1 at the
  // end of the stream.
  byte[] lBuffer = new byte[16384];
  try {
    int lCount;
    while (!fStop && (lCount = fStream.read(lBuffer, 0, lBuffer.length)) > 0)
      fLine.write(lBuffer, 0, lCount);
    // After a normal end, drain waits for the queued audio to finish playing; after a stop it is
    // skipped.
    if (!fStop) fLine.drain();
    fStream.close();
  } catch (IOException e) {
    System.out.println(e);
  }
  fLine.close();
}

public void stop() {
  fStop = true;
  if (fLine != null) {
    fLine.stop();
    // flush discards the audio still queued in the line.
    fLine.flush();
  }
  if (fThread != null) {
    try {
      // Waits for run to finish and close the line. fThread is then cleared, so isPlaying returns
      // false.
      fThread.join();
    } catch (InterruptedException e) { }
    fThread = null;
  }
}

}
