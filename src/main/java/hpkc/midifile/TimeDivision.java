/*
 * Represents the division field of a MIDI header. fromShort decodes a 16-bit word into a type, a
 * tick count and, for negative words, a SMPTE format; toShort re-encodes them. A non-negative word
 * is ticks per quarter note.
 */
package hpkc.midifile;

public class TimeDivision {
       
        //time division type (kTPF if division < 0)
        public static final byte kTPQ = 0x01; //ticks per quarter note
        public static final byte kTPF = 0x02; //ticks per frame
    
    public byte     fType;
    public short    fTicks;
    public SmpteFormat fFormat;
    
    
    public TimeDivision(byte type, short ticks){
        fType=type;
        fTicks=ticks;
    }
    
    public TimeDivision(short ticks) throws MidiFileException{
        fromShort(ticks);
    }
    
    public void fromShort(short x) throws MidiFileException{
        if (x<0)        fType=kTPF;
        else            fType=kTPQ;
        fTicks  = x<0? (short) (x & 0x00FF) : x;

        if (x<0){
            byte format=0;
            // A negative word keeps a negated frame rate in its high byte. For example, 0xE228
            // gives -30, which selects format 3 with 40 ticks per frame.
            switch ((short)(x>>8)){
                case 0xffffffe8:    format=0;break;
                case 0xffffffe7:    format=1;break;
                case 0xffffffe3:    format=2;break;
                case 0xffffffe2:    format=3;break;
                default : 
                    throw new MidiFileException("unrecognized SMPTE format in Division");
            }

            fFormat = new SmpteFormat(format);
        }
    }
    
    public short toShort(){
        if (fType==kTPQ)
            return fTicks;
        else{
            int hi=0;
            if (fFormat.val==SmpteFormat.F_24)
                hi=0xffffffe8;
            else if (fFormat.val==SmpteFormat.F_25)
                hi=0xffffffe7;
            else if (fFormat.val==SmpteFormat.F_30D)
                hi=0xffffffe3;
            else 
                hi=0xffffffe2;
            // fFormat must be non-null here, and any code other than 0, 1 or 2 encodes as -30.
            return (short)(hi<<8 | fTicks);
        }
    }
}
