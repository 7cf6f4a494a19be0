import static org.junit.Assert.assertEquals;

import org.junit.Test;

/* Job 2: a key on the intro covers the screen with one of the three answers. */
public class AnswerTest extends Host {

	@Test
	public void keyShowsAnswerButReleaseDoesNot() throws Exception {
		startFW();
		M.instance.keyReleased(KEY);
		Thread.sleep(300);
		assertEquals(PINK, screen()[0]);
		M.instance.keyPressed(KEY);
		await(Host::showsAnswer);
	}

}
