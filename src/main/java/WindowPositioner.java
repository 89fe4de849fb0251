/*
 * Places a window at one of nine anchor points: the room the window leaves along each axis is
 * split by column and row, then applied in one setLocation call.
 */
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

class WindowPositioner {

	/**
	 * Moves the window to a cell of a 3x3 grid over the area, numbered 0 to 8 row by row from the
	 * top left, so 4 is the centre. By column the window's left edge, centre or right edge meets
	 * the area's, by row its top, middle or bottom. The area is the screen's usable area when
	 * usableArea is true, else the whole screen the window is on.
	 */
	static void setLocation(Window window, int position, boolean usableArea) {
		Rectangle area = usableArea ? GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds() : window.getGraphicsConfiguration().getBounds();
		// Column or row 0, 1 or 2 takes none, half or all of the room the window leaves.
		int x = area.x + (area.width - window.getWidth()) * (position % 3) / 2;
		int y = area.y + (area.height - window.getHeight()) * (position / 3) / 2;
		window.setLocation(x, y);
	}
}
