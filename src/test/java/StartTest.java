import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/* Job 1: the host starts FW, and the intro waits for a key. */
public class StartTest extends Host {

	@Test
	public void introShowsOnPinkAndWaits() throws Exception {
		startFW();
		// the title in blue, the other lines in black, drawn just after it
		await(() -> shows(0x000000));
		Thread.sleep(300);
		assertFalse(shows(ANSWERS[0]) || shows(ANSWERS[1]) || shows(ANSWERS[2]));
		assertTrue(screen()[0] == PINK);
	}

}
