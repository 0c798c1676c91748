/*
 * Writes single values through MidiTool.writeVarLen into temporary files and compares the bytes
 * with MIDI variable-length quantities. These carry seven bits per byte, with the high bit set on
 * every byte but the last. For example, 960 = 7·128 + 64 becomes 0x87 0x40.
 */
package hpkc.midifile;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MidiToolTest {

	@TempDir
	Path fDir;

	private byte[] varLen(int pValue) throws Exception {
		// Each value gets its own file, named after the value, so calls never share output.
		File lFile = fDir.resolve("v" + pValue).toFile();
		try (RandomAccessFile lOut = new RandomAccessFile(lFile, "rw")) {
			new MidiTool().writeVarLen(lOut, pValue);
		}
		return Files.readAllBytes(lFile.toPath());
	}

	@Test
	void deltaTimesKeepEveryByte() throws Exception {
		assertArrayEquals(new byte[] {0x00}, varLen(0));
		assertArrayEquals(new byte[] {0x7f}, varLen(127));
		assertArrayEquals(new byte[] {(byte)0x81, 0x00}, varLen(128));
		assertArrayEquals(new byte[] {(byte)0x87, 0x40}, varLen(960));
		assertArrayEquals(new byte[] {(byte)0x81, (byte)0x80, 0x00}, varLen(0x4000));
		assertArrayEquals(new byte[] {(byte)0xff, (byte)0xff, (byte)0xff, 0x7f}, varLen(0x0fffffff));
	}
}
