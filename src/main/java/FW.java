import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/* FW extends MIDlet: the start that the host creates, and that sets M going */
public class FW extends MIDlet {

	// M.showScreens ends the MIDlet through this, at the end of its closing screen.
	public static FW fw;

	@Override
	protected void startApp() {
		// The host calls this again on resume, when the game is still running.
		if (fw == this)
			return;
		fw = this;
		M.instance = new M();
		// M draws everything into this buffer, so it must be set before showScreens runs.
		M.image = Image.createImage(M.instance.getWidth(), M.instance.getHeight());
		M.graphics = M.image.getGraphics();
		Display.getDisplay(this).setCurrent(M.instance);
		new Thread(M.instance).start();
	}

	@Override
	protected void pauseApp() {
	}

	@Override
	protected void destroyApp(final boolean unconditional) {
		// The game calls this itself, so the host must be told that the MIDlet is gone.
		notifyDestroyed();
	}

}
