import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/* Host starts FW in MicroEmulator in this process, as a phone's host does, and reads its screen. */
abstract class Host {

	static final int PINK = 0xFFC8FF;
	static final int BLUE = 0x0000FF;
	// the placeholders' colours, by M.choice: xz, da, net
	static final int[] ANSWERS = { 0x808080, 0x00A000, 0xC80000 };

	// A key of the phone; M takes any key alike.
	static final int KEY = '5';

	// Starts FW and waits for its intro. Each test class runs in its own JVM, since M's state is
	// static and a game left waiting would take the next game's keys.
	static void startFW() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "FW" });
		await(() -> M.image != null && screen()[0] == PINK && shows(BLUE));
	}

	static int[] screen() {
		final int w = M.image.getWidth();
		final int[] rgb = new int[w * M.image.getHeight()];
		M.image.getRGB(rgb, 0, w, 0, 0, w, M.image.getHeight());
		for (int i = 0; i < rgb.length; i++)
			rgb[i] &= 0xFFFFFF;
		return rgb;
	}

	static boolean shows(final int colour) {
		for (final int pixel : screen())
			if (pixel == colour)
				return true;
		return false;
	}

	// the whole screen in the colour of the answer that M chose
	static boolean showsAnswer() {
		for (final int pixel : screen())
			if (pixel != ANSWERS[M.choice])
				return false;
		return true;
	}

	// Polls with a bound, so that a loaded machine is only slower.
	static void await(final BooleanSupplier condition) throws InterruptedException {
		final long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

}
