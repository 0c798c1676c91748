/*
 * Holds the time-sorted events of one track, converts each event's seconds into tick deltas, and
 * writes the events in order as the track body.
 */
package hpkc.midifile;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Vector;

public class TrackEvent  extends Track {
    Vector fEvents;
    
    public TrackEvent(Vector events) { 
        fEvents= events; 
    }

    public void convertFromAbsoluteSecondToRelativeTick(short ticks, int tempo) {
            Enumeration e= fEvents.elements();
            while (e.hasMoreElements()) {
                    MidiEvent elem= (MidiEvent) e.nextElement();
                    elem.fTimeTick= secondToTick(elem.fTime, ticks, tempo);
            }

            if (fEvents.size() == 0)
                    return;
            // The first event keeps its absolute tick as its delta. Each later event subtracts the
            // previous absolute tick, so ticks 0, 96, 96 become 0, 96, 0. Calling this twice would
            // diff the deltas again.
            int lastAbsTime=((MidiEvent)fEvents.elementAt(0)).fTimeTick;
            for (int i=1; i<fEvents.size(); i++){
               MidiEvent evt= (MidiEvent)fEvents.elementAt(i);
               int absTime=evt.fTimeTick;
               evt.fTimeTick-=lastAbsTime;
               lastAbsTime=absTime;
            }
     }

    
    public void handleWrite(RandomAccessFile out) throws IOException  {
        fNumbyteswritten= 0;
        Enumeration e= fEvents.elements();
        while (e.hasMoreElements()) {
                ((MidiEvent) e.nextElement()).write(out);
        }
    }
    
    private int secondToTick(double time, short ticks, int tempo){
           // This equals ticks*time*1e6/tempo, truncated. For example, 96 ticks, 1.5 s and tempo
           // 500000 give 1440/5.0 = 288.
           int nb = (int)(ticks*time*10/(tempo/100000.0));
           return nb;    
    }
}
