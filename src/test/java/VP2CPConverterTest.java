/*
 * Drives the converter's Swing windows from the JUnit thread. Each test builds a fresh instance,
 * sets the input text, triggers a conversion on the event thread and polls until the modal sheet
 * shows. It then reads the sheet's image labels and preferred height. Closing posts a
 * window-closing event and waits for the sheet to hide, and teardown disposes both windows on the
 * event thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class VP2CPConverterTest {

	/**
	 * A sheet that never opens or closes fails the test instead of hanging the build.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(20);
	/**
	 * The program as main creates it.
	 */
	VP2CPConverter app;

	@Before
	public void start() {
		app = new VP2CPConverter();
	}

	@After
	public void stop() throws Exception {
		// invokeAndWait blocks until both windows are disposed, so nothing stays open into the
		// next test.
		SwingUtilities.invokeAndWait(() -> {
			app.classicSheet.dispose();
			app.fr.dispose();
		});
	}

	/**
	 * Runs the trigger on the event thread, where it blocks while the modal sheet is open, and
	 * returns the sheet's icons in order once it shows.
	 */
	List<Icon> open(Runnable trigger) throws Exception {
		// invokeLater, not invokeAndWait: a modal sheet blocks the trigger on the event thread
		// until it closes, so waiting here would deadlock.
		SwingUtilities.invokeLater(trigger);
		while (!app.classicSheet.isShowing()) {
			Thread.sleep(20);
		}
		List<Icon> icons = new ArrayList<>();
		// The cast assumes every child of the panel is a JLabel, and their count must equal
		// numImages.
		SwingUtilities.invokeAndWait(() -> {
			for (Component image : app.dialogPnl.getComponents()) {
				icons.add(((JLabel) image).getIcon());
			}
			assertEquals(icons.size(), app.numImages);
		});
		return icons;
	}

	/**
	 * Closes the sheet as its close button does.
	 */
	void close() throws Exception {
		// Posting WINDOW_CLOSING runs the sheet's close handling, which empties the panel and
		// resets numImages for the next conversion.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(app.classicSheet, WindowEvent.WINDOW_CLOSING));
		while (app.classicSheet.isShowing()) {
			Thread.sleep(20);
		}
	}

	/**
	 * The fewest images whose width reaches the width that the sheet's sizing anticipates.
	 */
	int imagesToFillARow() {
		Insets insets = app.fr.getInsets();
		int width = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width - (insets.left + insets.right);
		// With a usable width of 1264 after insets, (1264 + 20) / 21 = 61, the ceiling of 1264 /
		// 21, as if each image took 21 pixels.
		return (width + 20) / 21;
	}

	int sheetHeight() {
		return app.dialogPnl.getPreferredSize().height;
	}

	@Test
	public void startShowsTheWindowCentredInTheUsableArea() {
		Rectangle area = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		assertEquals("VP2CP Converter", app.fr.getTitle());
		assertTrue(app.label.isShowing() && app.scrollPane.isShowing() && app.button.isShowing() && app.input.getLineWrap());
		// Half the leftover room on each axis puts the 300 by 300 frame at the centre.
		assertEquals(new Rectangle(area.x + (area.width - 300) / 2, area.y + (area.height - 300) / 2, 300, 300), app.fr.getBounds());
	}

	@Test
	public void convertShowsOneImagePerMappedKeyInTypedOrder() throws Exception {
		// '#' and 'M' are the shifted keys of E3 and the top C, which have no sharp.
		app.input.setText("1! 2#@\nqQM m");
		// Spaces and the line break give no image, while '1' then '!' give C3 then its sharp.
		assertEquals(Arrays.asList(app.C3, app.C3Sharp, app.D3, app.D3Sharp, app.F4, app.F4Sharp, app.C8), open(app.button::doClick));
		assertTrue(app.dialogPnl.isShowing());
		close();
	}

	@Test
	public void enterConvertsWithoutALineBreak() throws Exception {
		app.input.setText("tT");
		List<Icon> icons = open(() -> {
			for (int id : new int[] { KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED }) {
				// The text staying "tT" shows that Enter triggers the conversion and is not
				// inserted into the text.
				app.input.dispatchEvent(new KeyEvent(app.input, id, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
			}
		});
		assertEquals(Arrays.asList(app.C5, app.C5Sharp), icons);
		assertEquals("tT", app.input.getText());
		close();
	}

	@Test
	public void closingClearsTheSheetForTheNextConversion() throws Exception {
		// A full row makes the first sheet taller, so the 183 below shows the second sheet is
		// sized afresh.
		app.input.setText("w".repeat(imagesToFillARow()));
		open(app.button::doClick);
		close();
		assertEquals(0, app.dialogPnl.getComponentCount());
		assertEquals(0, app.numImages);
		app.input.setText("q");
		assertEquals(Arrays.asList(app.F4), open(app.button::doClick));
		assertEquals(183, sheetHeight());
		close();
	}

	@Test
	public void sheetGrowsByARowWhenTheImagesReachTheWidth() throws Exception {
		// Empty input still opens an empty sheet one row high.
		assertEquals(Arrays.asList(), open(app.button::doClick));
		assertEquals(183, sheetHeight());
		close();
		app.input.setText("q".repeat(imagesToFillARow() - 1));
		open(app.button::doClick);
		assertEquals(183, sheetHeight());
		close();
		app.input.setText("q".repeat(imagesToFillARow()));
		open(app.button::doClick);
		// Reaching the width adds 361 - 183 = 178 pixels for a second row.
		assertEquals(361, sheetHeight());
		close();
	}
}
