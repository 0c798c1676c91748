package hpkc.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Test helper: renders pName.orc and pName.sco with the real csound into pWav and checks
 * that csound reports no error. pContext is added to the failure messages.
 */
public class CsoundRender {

	/**
	 * "0 errors" does not match because the count must start with 1-9. The (?i) flag applies only
	 * to the last alternative, "error:".
	 */
	private static final Pattern kErrors = Pattern.compile("[1-9]\\d* errors|INIT ERROR|PERF ERROR|(?i)error:");

	public static void assertRenders(String pName, String pWav, String pContext) throws Exception {
		// -W writes a WAV file. -d turns off csound's displays.
		Process lCsound = new ProcessBuilder("csound", "-W", "-d", "-o", pWav, pName + ".orc", pName + ".sco")
			.redirectErrorStream(true).start();
		// The output is read to the end before waitFor, so csound cannot block on a full pipe.
		// stderr is merged into it.
		String lLog = new String(lCsound.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(lCsound.waitFor(120, TimeUnit.SECONDS));
		String lWhat = lLog + "\n" + pContext;
		assertEquals(0, lCsound.exitValue(), lWhat);
		assertTrue(lLog.contains("0 errors in performance"), lWhat);
		assertFalse(kErrors.matcher(lLog).find(), lWhat);
		// A canonical WAV header alone is 44 bytes, so the file must also hold sample data.
		assertTrue(new File(pWav).length() > 44, lWhat);
	}
}
