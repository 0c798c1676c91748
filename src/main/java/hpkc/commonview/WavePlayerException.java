package hpkc.commonview;

/**
 *    If there is any problem during wave sound playing
 */

public class WavePlayerException extends Exception {
public WavePlayerException() {
  super();
}

/**
 * aMsg becomes the text returned by getMessage.
 */
public WavePlayerException(String aMsg) {
  super(aMsg);
}

}
