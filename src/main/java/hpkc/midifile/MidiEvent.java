/*
 * Models one channel event: an absolute time in seconds, plus the status, channel and data bytes
 * used to write it. The factories build events with one or two inline data bytes. TrackEvent later
 * fills fTimeTick, and write picks a MidiTool writer based on fData and fL.
 */
package hpkc.midifile;

import java.io.IOException;
import java.io.RandomAccessFile;

public class MidiEvent extends MidiTool {
    public double fTime;
    /**
     * Stays zero until TrackEvent converts the track; after that it holds the tick delta from the
     * previous event.
     */
    public int fTimeTick;
    public byte fType;
    public byte fChannel;
    public byte fByte1,fByte2;
    public byte[] fData;
    /**
     * Number of inline data bytes written when fData is null: 2 writes both bytes, and any other
     * value writes only fByte1.
     */
    public int fL;

    public MidiEvent(double time, byte type, byte channel, byte[] data) {
            fTime= time; 
            fType= type; 
            fChannel= channel; 
            fData= data;
    }

    public MidiEvent(double time, byte type, byte channel, byte byte1, byte byte2, int l) { 
            fTime= time; 
            fType= type; 
            fChannel= channel; 
            fByte1= byte1; 
            fByte2= byte2; 
            fL= l; 
    }

    public static MidiEvent createCtrlChange(double time, int chan, int ctrl, int value) {
            // Only the status nibble is kept here and the channel is ORed in at write time, so
            // chan must be 0 to 15 or it corrupts the status byte.
            return new MidiEvent(time, (byte)(kControl_change & 0xf0), (byte)chan, (byte)ctrl, (byte)value, 2);
    }

    // encoded as a note-on; a velocity of 0 acts as note-off
    public static MidiEvent createNoteOff(double time, int chan, int key, int vel) {
            return new MidiEvent(time, (byte)(kNoteOn & 0xf0), (byte)chan, (byte)key, (byte)vel, 2);
    }

    public static MidiEvent createNoteOn(double time, int chan, int key, int vel) {
            return new MidiEvent(time, (byte)(kNoteOn & 0xf0), (byte)chan, (byte)key, (byte)vel, 2);
    }

    public static MidiEvent createProgramChange(double time, int chan, int pgm) {
            return new MidiEvent(time, (byte)(kProgram_chng & 0xf0), (byte)chan, (byte)pgm, (byte)0, 1);
    }
    
    public void write(RandomAccessFile out) throws IOException {
            if (fData == null){
                if (fL==2)
                    this.writeEvent(out, fTimeTick, fType, fChannel, fByte1, fByte2);
                else
                    this.writeEvent(out, fTimeTick, fType, fChannel, fByte1);
            } else {
                this.writeEvent(out, fTimeTick, fType, fChannel, fData);
            }
    }
    
}
