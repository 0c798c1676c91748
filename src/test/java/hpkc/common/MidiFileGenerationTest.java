/*
 * Writes a MIDI file from two active structures and reads it back with javax.sound.midi to check
 * the program changes, notes and controller events per track. Channel and program are set 0-based
 * in the settings, as the settings page stores them.
 */
package hpkc.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hpkc.synthe.HPKSynthe;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MidiFileGenerationTest {

	@TempDir
	Path fDir;

	/** "command channel data1 data2 @tick" for each channel message of the track. */
	private static List<String> messages(Track pTrack, int pCommand) {
		// Each entry is formatted "channel data1 data2 @tick". For example, a note 60 with
		// velocity 70 on channel 2 at tick 960 gives "2 60 70 @960".
		List<String> lResult = new ArrayList<>();
		for (int i = 0; i < pTrack.size(); i++) {
			MidiEvent lEvent = pTrack.get(i);
			if (lEvent.getMessage() instanceof ShortMessage) {
				ShortMessage lM = (ShortMessage)lEvent.getMessage();
				// A note-on with velocity 0 means note-off in MIDI, so it is skipped when note-ons
				// are collected.
				if (lM.getCommand() == pCommand && !(pCommand == ShortMessage.NOTE_ON && lM.getData2() == 0))
					lResult.add(lM.getChannel() + " " + lM.getData1() + " " + lM.getData2() + " @" + lEvent.getTick());
			}
		}
		return lResult;
	}

	@Test
	void generateWritesOneTrackPerActiveStructure() throws Exception {
		String lName = fDir.resolve("midi").toString();
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(lName);
		SettingsMidiFile lMidi = lComposer.getSettings().getSettingsMidiFile();
		lMidi.setGeneration(true);
		lMidi.setSendPgms(true);
		// as the settings page does it: channel 3 and program 10 are shown 1-based
		InstrumentMidi lInstrumentMidi = lMidi.getInstrumentMidiAt(0);
		// Channel 3 and program 10 as shown to the user are stored as 2 and 9, which are the
		// numbers the file must contain.
		lInstrumentMidi.setChannel(3 - 1);
		lInstrumentMidi.setPgm(10 - 1);
		lInstrumentMidi.getMidiController(0).setType(1);
		lInstrumentMidi.getMidiController(0).setValue(20);
		Structure lFirst = lComposer.getScore().getStructure(0);
		lFirst.setActive(true);
		lFirst.setEndTime(3.0);
		lFirst.getParameterAt(0).setGenerator(new ConstGenerator(64));
		Structure lSecond = lComposer.getScore().getStructure(1);
		lSecond.setActive(true);
		lSecond.setStartTime(0.5);
		lSecond.setEndTime(2.0);
		lSecond.getPitchParameter().setGenerator(new ConstGenerator(67));

		lComposer.generate();

		Sequence lSequence = MidiSystem.getSequence(new File(lName + ".mid"));
		// The file must use 480 ticks per quarter note.
		assertEquals(480, lSequence.getResolution());
		Track[] lTracks = lSequence.getTracks();
		// Track 0 holds the tempo, and each active structure gets its own track after it, in
		// structure order.
		assertEquals(3, lTracks.length, "tempo track + 2 structures");
		// 120 bpm at 480 ticks per quarter: one second is 960 ticks
		assertEquals(List.of("2 9 0 @0"), messages(lTracks[1], ShortMessage.PROGRAM_CHANGE));
		// The first structure has events at 0, 1 and 2 s before its 3 s end. At 960 ticks per
		// second these fall on ticks 0, 960 and 1920.
		assertEquals(List.of("2 60 70 @0", "2 60 70 @960", "2 60 70 @1920"), messages(lTracks[1], ShortMessage.NOTE_ON));
		assertEquals(List.of("2 20 64 @0", "2 20 64 @960", "2 20 64 @1920"), messages(lTracks[1], ShortMessage.CONTROL_CHANGE));
		// The second structure's instrument has no MIDI settings of its own, and the test expects
		// channel 1 and program 1 for it.
		assertEquals(List.of("1 1 0 @0"), messages(lTracks[2], ShortMessage.PROGRAM_CHANGE));
		// Starting at 0.5 s with 1 s steps and ending at 2.0 s gives events at 0.5 and 1.5 s,
		// which are ticks 480 and 1440.
		assertEquals(List.of("1 67 70 @480", "1 67 70 @1440"), messages(lTracks[2], ShortMessage.NOTE_ON));
		// No controller was set for the second instrument, so its track has no control changes.
		assertEquals(List.of(), messages(lTracks[2], ShortMessage.CONTROL_CHANGE));
	}
}
