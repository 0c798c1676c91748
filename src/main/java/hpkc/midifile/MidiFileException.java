/*
 * Checked exception for undecodable MIDI data, such as a bad SMPTE division.
 */
package hpkc.midifile;

public class MidiFileException extends Exception {
    public MidiFileException(){super();}
    public MidiFileException(String mess){super(mess);}
}
