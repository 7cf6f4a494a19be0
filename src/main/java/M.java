/*
 * Runs a three-screen yes/no fortune-teller. All drawing goes through the static graphics into the
 * off-screen image, and paint only copies that image to the display. showScreens runs on the
 * thread started through run. It draws an intro screen and waits for a key. It then shows one of
 * three images picked at random, waits for another key, shows a closing screen for three seconds
 * and calls FW.fw.destroyApp(true). image, graphics and instance must be set before run starts,
 * because showScreens uses them without checks.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* M extends Canvas */
public class M extends Canvas implements Runnable {

	public static Random RNG;
	public static Image image;
	public static M instance;
	public static Graphics graphics;
	/**
	 * Pending key press, where 0 means none. keyPressed writes it and each wait loop reads and
	 * clears it, both under the M.class lock.
	 */
	public static int keyCode;
	public static int cells[];
	public static int choice;
	public static String texttodisplay;
	public static int screenwidth;
	public static int screenheight;
	public static int textxpos;
	public static int textypos;

	@Override
	public void paint(final Graphics g) {
		// Copies the whole off-screen buffer, so the screen shows exactly what showScreens last
		// drew.
		g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	@Override
	public void run() {
		showScreens();
	}

	@Override
	public void keyPressed(final int keyCode) {
		synchronized (M.class) {
			M.keyCode = keyCode;
		}
		pressedKey = keyCode;
	}

	/**
	 * Holds the key currently held down and goes back to 0 on release. It is kept apart from
	 * keyCode, which is cleared when consumed.
	 */
	public static int pressedKey;

	@Override
	public void keyReleased(final int key) {
		pressedKey = 0;
	}

	public static void showScreens() {
		try {
			RNG = new Random();
			cells = new int[25];
			choice = 0;

			texttodisplay = "";
			textxpos = 0;
			textypos = 0;
			screenwidth = 0;
			screenheight = 0;

			// The screen size comes from the buffer image, so the fills and centring below match
			// the buffer.
			screenwidth = image.getWidth();
			screenheight = image.getHeight();

			graphics.setColor(255, 200, 255);
			graphics.fillRect(0, 0, screenwidth, screenheight);
			graphics.setColor(0, 0, 255);
			graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_LARGE));
			texttodisplay = "Гадалка";
			// Centres the text horizontally. For example, width 176 and text width 80 give (176 -
			// 80) / 2 = 48.
			textxpos = (screenwidth - graphics.getFont().stringWidth(
					texttodisplay)) / 2;
			// Puts the title near the top. With height 208 and font height 24, (208 - 24) / 8 - 8
			// = 15; on very short screens the result can be negative.
			textypos = (screenheight - graphics.getFont().getHeight()) / 8 - 8;
			graphics.drawString(texttodisplay, textxpos, textypos,
					Graphics.TOP | Graphics.LEFT);
			textypos = textypos + graphics.getFont().getHeight() + 10;
			graphics.setColor(0, 0, 0);
			graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
					Font.SIZE_SMALL));
			texttodisplay = "Загадайте желание ";
			textxpos = (screenwidth - graphics.getFont().stringWidth(
					texttodisplay)) / 2;
			graphics.drawString(texttodisplay, textxpos, textypos,
					Graphics.TOP | Graphics.LEFT);
			textypos = textypos + graphics.getFont().getHeight() + 12;
			texttodisplay = "с ответом Да или Нет,";
			textxpos = (screenwidth - graphics.getFont().stringWidth(
					texttodisplay)) / 2;
			graphics.drawString(texttodisplay, textxpos, textypos,
					Graphics.TOP | Graphics.LEFT);
			textypos = textypos + graphics.getFont().getHeight() + 14;
			texttodisplay = "нажмите любую клавишу";
			textxpos = (screenwidth - graphics.getFont().stringWidth(
					texttodisplay)) / 2;
			graphics.drawString(texttodisplay, textxpos, textypos,
					Graphics.TOP | Graphics.LEFT);
			textypos = textypos + graphics.getFont().getHeight() + 50;
			texttodisplay = "(c) Петров А.Б.";
			textxpos = (screenwidth - graphics.getFont().stringWidth(
					texttodisplay)) / 2;
			graphics.drawString(texttodisplay, textxpos, textypos,
					Graphics.TOP | Graphics.LEFT);
			textypos = textypos + graphics.getFont().getHeight() + 10;
			// serviceRepaints blocks until paint has run, so the finished screen is visible before
			// the key wait begins.
			M.instance.repaint();
			M.instance.serviceRepaints();
			// wait for a key press, consuming it
			while (true) {
				int key;
				// keyPressed writes under the same lock, so no press lands between the read and
				// the clear.
				synchronized (M.class) {
					key = keyCode;
					keyCode = 0;
				}
				if (key != 0)
					break;
				// Polls every 100 ms rather than spinning.
				Thread.sleep(100);
			}

			// The mask clears the sign bit, so % 3 gives 0 to 2 and never a negative value. For
			// example, nextInt() = -7 masks to 2147483641, and % 3 gives 1.
			choice = (RNG.nextInt() & Integer.MAX_VALUE) % 3;

			if (choice == 1)
				graphics.drawImage(Image.createImage("/da.png"), 0, 0,
						Graphics.TOP | Graphics.LEFT);
			if (choice == 2)
				graphics.drawImage(Image.createImage("/net.png"), 0, 0,
						Graphics.TOP | Graphics.LEFT);
			if (choice == 0)
				graphics.drawImage(Image.createImage("/xz.png"), 0, 0,
						Graphics.TOP | Graphics.LEFT);

			M.instance.repaint();
			M.instance.serviceRepaints();
			// Same consume-and-wait loop as above. A press made while the result was drawing was
			// cleared by the first loop only if it came before that loop exited.
			while (true) {
				int key;
				synchronized (M.class) {
					key = keyCode;
					keyCode = 0;
				}
				if (key != 0)
					break;
				Thread.sleep(100);
			}

			graphics.setColor(255, 200, 255);
			graphics.fillRect(0, 0, screenwidth, screenheight);
			graphics.setColor(0, 0, 255);
			graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_LARGE));
			texttodisplay = "Гадалка";
			textxpos = (screenwidth - graphics.getFont().stringWidth(
					texttodisplay)) / 2;
			textypos = (screenheight - graphics.getFont().getHeight()) / 4;
			graphics.drawString(texttodisplay, textxpos, textypos,
					Graphics.TOP | Graphics.LEFT);
			textypos = textypos + graphics.getFont().getHeight();
			graphics.setColor(0, 0, 0);
			graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
					Font.SIZE_SMALL));
			texttodisplay = "(c) Петров А.Б.";
			textxpos = (screenwidth - graphics.getFont().stringWidth(
					texttodisplay)) / 2;
			graphics.drawString(texttodisplay, textxpos, textypos,
					Graphics.TOP | Graphics.LEFT);
			textypos = textypos + graphics.getFont().getHeight() + 2;
			texttodisplay = "изучая MIDletPascal";
			textxpos = (screenwidth - graphics.getFont().stringWidth(
					texttodisplay)) / 2;
			graphics.drawString(texttodisplay, textxpos, textypos,
					Graphics.TOP | Graphics.LEFT);
			textypos = textypos + graphics.getFont().getHeight() + 5;
			texttodisplay = "От нефиг делать";
			textxpos = (screenwidth - graphics.getFont().stringWidth(
					texttodisplay)) / 2;
			graphics.drawString(texttodisplay, textxpos, textypos,
					Graphics.TOP | Graphics.LEFT);
			textypos = textypos + graphics.getFont().getHeight() + 3;

			M.instance.repaint();
			M.instance.serviceRepaints();

			// Keeps the closing screen up for three seconds before exit.
			Thread.sleep(3000);

			FW.fw.destroyApp(true);
		} catch (Throwable e) {
			// Catches Throwable so checked exceptions from sleep and createImage pass through run.
			// Writing throw keeps the compiler satisfied, since rethrow never returns normally.
			throw rethrow(e);
		}
	}

	// rethrows any throwable, checked ones included, without wrapping it
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException rethrow(final Throwable thrown) throws E {
		throw (E) thrown;
	}

}
