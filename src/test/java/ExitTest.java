import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/* Job 3: a key on the answer shows the closing screen, and 3 seconds later the MIDlet ends. */
public class ExitTest extends Host {

	@Test
	public void keyOnAnswerClosesAndEndsTheMidlet() throws Exception {
		startFW();
		M.instance.keyPressed(KEY);
		await(Host::showsAnswer);
		M.instance.keyPressed(KEY);
		await(() -> screen()[0] == PINK && shows(BLUE));
		final long shown = System.currentTimeMillis();
		// Once FW is destroyed, the host goes back to its launcher.
		await(() -> MIDletBridge.getCurrentMIDlet() != FW.fw);
		assertTrue(System.currentTimeMillis() - shown > 2500);
	}

}
