package hpkc.midifile;

import java.io.IOException;
import java.io.RandomAccessFile;

public class MidiTool {
    
    /**
     * Counts only bytes written through write16, write32 and writec. writeVarLen writes directly
     * and is not counted.
     */
    protected int fNumbyteswritten = 0;
    
    //Meta events
    public static final int kMetaEvent      = 0xff;
    //kMeta value
    public static final int kSetTempo       = 0x51;
    public static final int kEndOfTrack      = 0x2f;
    
    //Channel events
    public static final int kNoteoff				= 0x80;
    public static final int kNoteOn					= 0x90;
    public static final int kPolyaftertouch 		= 0xa0;
    public static final int kControl_change 		= 0xb0;
    public static final int kProgram_chng 			= 0xc0;
    public static final int kChannel_aftertouch 	= 0xd0;
    public static final int kPitch_wheel			= 0xe0;
    public static final int kSystem_exclusive 		= 0xf0;
    
    //Controllers
    public static final int kCtrlNotUsed = 0;
    public static final int kCtrlUser = 1;

    /**
     * Parallel to kCtrlNames; both have 21 entries. Indices 0 and 1 match kCtrlNotUsed and
     * kCtrlUser. From index 2 on, each entry is a controller number, e.g. index 6 is 7, "Volume".
     */
    public static final int[]     kCtrls={-1,0, 1, 2, 4, 5, 7, 8, 10, 11, 64, 65, 66, 67, 69, 84, 91, 92, 93, 94, 95};
    public static final String[]  kCtrlNames={
        "Not used", "User", "Modulation", "Breath", "Foot", "Portamento time", "Volume", "Balance",
        "Pan", "Expression", "Hold1", "Portamento", "Sostuneto", "Soft pedal", "Hold2", "Portamento ctrl",
        "Effect depth", "Tremolo depth", "Chorus depth", "Celeste depth", "Phaser depth"
    };
    
    
    //2 bytes
    public void write16(RandomAccessFile out, short val) throws IOException        // 2 bytes
    {
            //0x803e = 0x80 + 0x3e 
            //=> 2 bytes writing: 0x80 0x3e
            
            out.writeByte((byte)((val & 0xff00) >> 8));
            out.writeByte((byte) (val & 0x00ff));
            fNumbyteswritten +=2;
    }
    //to 4 bytes
    public void write32(RandomAccessFile out, int val) throws IOException        // 4 bytes
    {
            // Big-endian, most significant byte first, as the file format requires.
            out.writeByte((byte) ((val >> 24) & 0x0ff));
            out.writeByte((byte) ((val >> 16) & 0x0ff));
            out.writeByte((byte) ((val >> 8)  & 0x0ff));
            out.writeByte((byte) ((val >> 0)  & 0x0ff));
            fNumbyteswritten +=4;
    }


    public void writec(RandomAccessFile out, byte val) throws IOException
    {
            out.writeByte(val);
            fNumbyteswritten++;
    }

    //MidiEvent: write delta_time, channel/event_value, data_byte1, data_byte2
    public void writeEvent(RandomAccessFile out, int deltaTime, byte event, byte chan, byte[] vals) throws IOException
    {
            writeVarLen(out, deltaTime);
            // event carries the status high nibble and chan the low nibble. The 0x80 bit in event
            // marks a status byte.
            writec(out, (byte)(event | chan));
            for (int i=0; i<vals.length; i++)
                    writec(out, vals[i]);
    }

    public void writeEvent(RandomAccessFile out, int deltaTime, byte event, byte chan, byte byte1) throws IOException {
            writeVarLen(out, deltaTime);
            writec(out, (byte)(event | chan));
            writec(out, byte1);
    }

    public void writeEvent(RandomAccessFile out, int deltaTime, byte event, byte chan, byte byte1, byte byte2) throws IOException
    {
            writeVarLen(out, deltaTime);
            writec(out, (byte)(event | chan));
            writec(out, byte1);
            writec(out, byte2);
    }

    public void writeTempo(RandomAccessFile out, int tempo) throws IOException
    {
            //MetaEvent:  write delta_time(yet for delta_time=0),
            //										0xFF(MetaEventType),
            //                                      0x51 (Set tempo)
            //										0x03 (Length=3bytes in Hex)
            //										0x07 A1 20 (data=3 bytes)
            //(data= microseconds per quarter note; bpm = 60000000/tempo)
            //ex: tempo=0x07A120=500000 => 120bpm
            
            //We want to have 0x07A120 written into a 3 (bytes long) field => 
            
            writec(out, (byte) 0x00);           //Delta_time=0
            writec(out, (byte)kMetaEvent);      //0xFF => MetaEvent
            writec(out, (byte)kSetTempo);       //0x51 => SetTempo value
            writec(out, (byte)0x03);
            // Only the low 24 bits of tempo are kept, so tempo must be below 16777216.
            writec(out, (byte)(0xff & (tempo >> 16)));
            writec(out, (byte)(0xff & (tempo >> 8)));
            writec(out, (byte)(0xff & tempo));
    }

    //How is deltaTime written?
    /*
    The field DELTA-TIME may take up from one to several bytes.
    Each byte carries 7 bits of the value, most significant bits first.
    If the first (left-most) bit of a byte of the DELTA-TIME is zero, this means that this is the last byte of the DELTA-TIME.
    A value less than 128 takes only one byte (its leftmost bit being a zero.)
    If the first bit is 1, this means the following byte is also part of the DELTA-TIME.
    */
    public void writeVarLen(RandomAccessFile out, int value) throws IOException
    {
            int buffer;
            boolean first_loop=true;
            
            buffer = 0;
            // first_loop makes 0 still produce one 0x00 byte. The int buffer holds at most 4
            // groups, which is 28 bits of value.
            while (first_loop || (value != 0))
            {
                //The leftmost bit of every byte but the last must be 1
                if (!first_loop) { buffer <<=8; buffer|= 0x80; }
                buffer +=  value & 0x7F;	                            //One byte must be composed with right most 7 bits
                value >>>= 7;
                
                first_loop=false;
            }
            
            while (true)
            {
                // Example, 200: buffer becomes 0x4881, so the output is 0x81 then 0x48.
                out.writeByte(buffer & 0xff);
                if ((buffer & 0x80) == 0) break;
                buffer >>>= 8;
            }
    }
    
    
      
    //--------------------------------
    public void writeVarLenA(RandomAccessFile out,  int val) throws IOException
    {
        long buffer;

        buffer = val & 0x7F;
        
        while ( (val >>= 7) > 0)
        {
            buffer <<= 8;
            buffer|= 0x80 + (val & 0x7F);
        }
        
        while (true)
        {
            writec(out, (byte)(buffer & 0xff));
            if ((buffer & 0x80)!=0)
                buffer >>= 8;
            else
                return;
        }
    }
    
      
    
}
