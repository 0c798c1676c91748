/*
 * Writes one MTrk chunk. Subclasses supply the body through handleWrite, and write frames it with
 * a length field and an end-of-track meta event.
 */
package hpkc.midifile;

import java.io.IOException;
import java.io.RandomAccessFile;

public class Track extends MidiTool { 
    
    
public void write(RandomAccessFile out) throws IOException {
        out.writeBytes("MTrk");
        out.writeInt(0);
        long startPos=out.getFilePointer();
        handleWrite(out);
        writec(out,(byte)0);
        writec(out,(byte)kMetaEvent);
        writec(out,(byte)kEndOfTrack);
        writec(out,(byte)0);
        long endPos=out.getFilePointer();
        // patch the track length placeholder
        out.seek(startPos-4);
        out.writeInt((int)(endPos-startPos));
        // Returning to the end lets the next track append after this one rather than overwrite it.
        out.seek(endPos);
}
    
protected void handleWrite(RandomAccessFile out) throws IOException{
    
}


}
