import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/* Job 2: a key on the intro covers the screen with one of the three answers. */
public class AnswerTest extends Host {

	@Test
	public void keyShowsAnswerButReleaseDoesNotAndResumeKeepsIt() throws Exception {
		startFW();
		M.instance.keyReleased(KEY);
		Thread.sleep(300);
		assertEquals(PINK, screen()[0]);
		M.instance.keyPressed(KEY);
		await(Host::showsAnswer);
		// The host pauses the MIDlet when its window is minimised, and starts it again when it is
		// restored.
		final MIDletAccess access = MIDletBridge.getMIDletAccess(FW.fw);
		access.pauseApp();
		access.startApp();
		Thread.sleep(300);
		assertTrue("a resume started a new game", showsAnswer());
	}

}
