/*
 * Collects timed notes, controller changes and program changes into tracks, then writes them as a
 * standard MIDI file. Each track goes beginTrack, then the add methods, then endTrack, and write
 * comes last. fEvents stays sorted by time. endTrack wraps it in a TrackEvent, converts seconds to
 * tick deltas, and puts a tempo track first if no track exists yet.
 */
package hpkc.midifile;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Vector;

public class MidiFile extends MidiTool{
    private short fFormat= 1;
    private short fTracksNumber= 0;
    private short fTicks= 96;

    /**
     * Written in order; once any track exists, the first entry is the TrackTempo added by
     * endTrack.
     */
    private Vector fTracks= new Vector();
    /**
     * The TrackEvent built by endTrack keeps this same Vector rather than a copy, so adding events
     * after endTrack without calling beginTrack also changes that stored track.
     */
    private Vector fEvents= new Vector();
    private int fTempo= 500000;

    public MidiFile(short format, short ticks, int tempo) {
            fFormat= format;
            fTicks= ticks;
            fTempo= tempo;
    }

    /** Sets the controller value at a given time*/
    public void addCtrlChange(double time, int chan, int ctrl, int value) {
            insertAbsoluteEvent(MidiEvent.createCtrlChange(time, chan, ctrl, value));
    }

    /** a Note inserter:
     note-on at time, note-off at time + duration (both in seconds)
    */
    public void addNote(double time, double duration, int chan, int pitch, int loud) {
            insertAbsoluteEvent(MidiEvent.createNoteOn(time, chan, pitch, loud));
            insertAbsoluteEvent(MidiEvent.createNoteOff(time + duration, chan, pitch, 0));
    }

    public void addProgramChange(double time, int chan, int pgm) {
            insertAbsoluteEvent(MidiEvent.createProgramChange(time, chan, pgm));
    }

    public void beginTrack() {
            fEvents = new Vector();
    }

    public void endTrack() {
            if (fTracks.size() == 0)
                    fTracks.addElement(new TrackTempo(fTempo));
            TrackEvent t= new TrackEvent(fEvents);
            t.convertFromAbsoluteSecondToRelativeTick(fTicks, fTempo);
            fTracks.addElement(t);
    }

    private void insertAbsoluteEvent(MidiEvent evt) {
            if (fEvents.size() == 0) {
                    fEvents.addElement(evt);
                    return;
            }
            int index= 0;
            boolean inserted = false;
            Enumeration e= fEvents.elements();
            while (e.hasMoreElements()) {
                    MidiEvent elem= (MidiEvent) e.nextElement();
                    // The strict comparison places a new event after any event with an equal time.
                    // For example, addNote(0,1) then addNote(1,1) leaves the first note-off before
                    // the second note-on at 1 s.
                    if (evt.fTime < elem.fTime) {
                            fEvents.insertElementAt(evt, index);
                            inserted= true;
                            break;
                    }
                    index++;
            }
            if (!inserted)  fEvents.addElement(evt);
    }

    public void write(String path) throws IOException {
            File f = new File(path);
            // Deleting the old file first keeps bytes past the new end from surviving in the "rw"
            // file.
            f.delete();
            RandomAccessFile out = new RandomAccessFile(f,"rw");
            writeHeader(out);
            Enumeration e= fTracks.elements();
            while (e.hasMoreElements())
                    ((Track) e.nextElement()).write(out);
            out.close();
    }

    private void writeHeader(RandomAccessFile out) throws IOException {
            out.writeBytes("MThd"); 		// this is the file id
            // The header body is always six bytes: format, track count and division.
            write32(out, 6); 			//header length
            write16(out, fFormat); 			//format
            // This count includes the tempo track.
            write16(out, (short)fTracks.size()); 	// number of tracks
            write16(out, fTicks); 			//ticks per quarter note
    }

    private void writeVarLen(DataOutputStream out, int val) throws IOException {
            int tmp= val & 0x7f;
            while ((val >>= 7) == 1) {
                    tmp <<= 8;
                    tmp |= 0x80;
                    tmp += (val & 0x7f);
            }
            while (true) {
                    out.writeInt(tmp);
                    if ((tmp & 0x80) == 1) {
                            tmp >>= 8;
                            continue;
                    }
                    break;
            }
    }
}
