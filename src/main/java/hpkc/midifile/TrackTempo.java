/*
 * A tempo track whose body is a single set-tempo meta event at delta zero, framed by Track.write.
 */
package hpkc.midifile;

import java.io.IOException;
import java.io.RandomAccessFile;

public class TrackTempo  extends Track {
    private int fTempo= 500000;

    public TrackTempo(int tempo) { 
            fTempo= tempo; 
    }
    
    protected void handleWrite(RandomAccessFile out) throws IOException  {
            writeTempo(out, fTempo);
    }
}
