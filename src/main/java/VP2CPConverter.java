/*
 * Turns typed text into a row of note images shown in a full-screen dialog. The constructor builds
 * a small frame with a wrapping text area and a Convert button, and loads one classpath image per
 * recognised note. Pressing the button, or Enter, walks the text one character at a time and adds
 * an image label to a shared panel for each character the switch recognises. It then sizes that
 * panel from the shared image counter and opens a modal dialog. Closing the dialog clears both the
 * panel and the counter, so the next conversion starts empty.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

/**
 * Holds all of its Swing components and note images as instance fields, so the button listener and
 * the dialog's window listener share the same panel and counter.
 */
class VP2CPConverter {

	JFrame fr = new JFrame();
	JTextArea input = new JTextArea();
	JButton button = new JButton("Convert");
	JPanel panel = new JPanel();
	JPanel buttonHolder = new JPanel();
	JLabel label = new JLabel("Place your Virtual Piano sheet music here:");
	/**
	 * Application-modal, so showing it from the button handler blocks until the user closes it.
	 */
	JDialog classicSheet = new JDialog(fr, "Converted Sheet Music", Dialog.ModalityType.APPLICATION_MODAL);
	/**
	 * FlowLayout lets the note labels wrap onto new rows inside the dialog's width.
	 */
	JPanel dialogPnl = new JPanel(new FlowLayout());
	JScrollPane scrollPane = new JScrollPane(input, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	/**
	 * With no horizontal scrollbar, rows of notes can only grow downwards, so the panel's
	 * preferred height decides how far the sheet can be scrolled.
	 */
	JScrollPane sheetScrollPane = new JScrollPane(dialogPnl, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	/**
	 * Counts the labels added to dialogPnl since the dialog was last closed; the button handler
	 * uses it to estimate the panel height.
	 */
	int numImages = 0;
	/**
	 * Each icon is loaded from the classpath under images/ when the object is built, before the
	 * constructor body runs. A naturals series and a sharps series are loaded this way.
	 */
	ImageIcon C3 = new ImageIcon(getClass().getClassLoader().getResource("images/c3.png"));
	ImageIcon D3 = new ImageIcon(getClass().getClassLoader().getResource("images/d3.png"));
	ImageIcon E3 = new ImageIcon(getClass().getClassLoader().getResource("images/e3.png"));
	ImageIcon F3 = new ImageIcon(getClass().getClassLoader().getResource("images/f3.png"));
	ImageIcon G3 = new ImageIcon(getClass().getClassLoader().getResource("images/g3.png"));
	ImageIcon A3 = new ImageIcon(getClass().getClassLoader().getResource("images/a3.png"));
	ImageIcon B3 = new ImageIcon(getClass().getClassLoader().getResource("images/b3.png"));
	ImageIcon C4 = new ImageIcon(getClass().getClassLoader().getResource("images/c4.png"));
	ImageIcon D4 = new ImageIcon(getClass().getClassLoader().getResource("images/d4.png"));
	ImageIcon E4 = new ImageIcon(getClass().getClassLoader().getResource("images/e4.png"));
	ImageIcon F4 = new ImageIcon(getClass().getClassLoader().getResource("images/f4.png"));
	ImageIcon G4 = new ImageIcon(getClass().getClassLoader().getResource("images/g4.png"));
	ImageIcon A4 = new ImageIcon(getClass().getClassLoader().getResource("images/a4.png"));
	ImageIcon B4 = new ImageIcon(getClass().getClassLoader().getResource("images/b4.png"));
	ImageIcon C5 = new ImageIcon(getClass().getClassLoader().getResource("images/c5.png"));
	ImageIcon D5 = new ImageIcon(getClass().getClassLoader().getResource("images/d5.png"));
	ImageIcon E5 = new ImageIcon(getClass().getClassLoader().getResource("images/e5.png"));
	ImageIcon F5 = new ImageIcon(getClass().getClassLoader().getResource("images/f5.png"));
	ImageIcon G5 = new ImageIcon(getClass().getClassLoader().getResource("images/g5.png"));
	ImageIcon A5 = new ImageIcon(getClass().getClassLoader().getResource("images/a5.png"));
	ImageIcon B5 = new ImageIcon(getClass().getClassLoader().getResource("images/b5.png"));
	ImageIcon C6 = new ImageIcon(getClass().getClassLoader().getResource("images/c6.png"));
	ImageIcon D6 = new ImageIcon(getClass().getClassLoader().getResource("images/d6.png"));
	ImageIcon E6 = new ImageIcon(getClass().getClassLoader().getResource("images/e6.png"));
	ImageIcon F6 = new ImageIcon(getClass().getClassLoader().getResource("images/f6.png"));
	ImageIcon G6 = new ImageIcon(getClass().getClassLoader().getResource("images/g6.png"));
	ImageIcon A6 = new ImageIcon(getClass().getClassLoader().getResource("images/a6.png"));
	ImageIcon B6 = new ImageIcon(getClass().getClassLoader().getResource("images/b6.png"));
	ImageIcon C7 = new ImageIcon(getClass().getClassLoader().getResource("images/c7.png"));
	ImageIcon D7 = new ImageIcon(getClass().getClassLoader().getResource("images/d7.png"));
	ImageIcon E7 = new ImageIcon(getClass().getClassLoader().getResource("images/e7.png"));
	ImageIcon F7 = new ImageIcon(getClass().getClassLoader().getResource("images/f7.png"));
	ImageIcon G7 = new ImageIcon(getClass().getClassLoader().getResource("images/g7.png"));
	ImageIcon A7 = new ImageIcon(getClass().getClassLoader().getResource("images/a7.png"));
	ImageIcon B7 = new ImageIcon(getClass().getClassLoader().getResource("images/b7.png"));
	ImageIcon C8 = new ImageIcon(getClass().getClassLoader().getResource("images/c8.png"));
	ImageIcon C3Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/c3#.png"));
	ImageIcon D3Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/d3#.png"));
	ImageIcon F3Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/f3#.png"));
	ImageIcon G3Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/g3#.png"));
	ImageIcon A3Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/a3#.png"));
	ImageIcon C4Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/c4#.png"));
	ImageIcon D4Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/d4#.png"));
	ImageIcon F4Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/f4#.png"));
	ImageIcon G4Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/g4#.png"));
	ImageIcon A4Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/a4#.png"));
	ImageIcon C5Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/c5#.png"));
	ImageIcon D5Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/d5#.png"));
	ImageIcon F5Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/f5#.png"));
	ImageIcon G5Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/g5#.png"));
	ImageIcon A5Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/a5#.png"));
	ImageIcon C6Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/c6#.png"));
	ImageIcon D6Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/d6#.png"));
	ImageIcon F6Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/f6#.png"));
	ImageIcon G6Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/g6#.png"));
	ImageIcon A6Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/a6#.png"));
	ImageIcon C7Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/c7#.png"));
	ImageIcon D7Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/d7#.png"));
	ImageIcon F7Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/f7#.png"));
	ImageIcon G7Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/g7#.png"));
	ImageIcon A7Sharp = new ImageIcon(getClass().getClassLoader().getResource("images/a7#.png"));
	ImageIcon C8Sharp;

	/**
	 * Builds and shows the input window, then wires the button and the dialog listeners.
	 */
	public VP2CPConverter() {
		fr.setTitle("VP2CP Converter");
		fr.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fr.setSize(300, 300);
		// Positions the frame through WindowPositioner, passing the frame, 4 and true.
		WindowPositioner.setLocation(fr, 4, true); 
		fr.setVisible(true);
		// Lets long pasted sheets wrap inside the 300x300 frame, because the input scroll pane
		// never shows a horizontal scrollbar.
		input.setLineWrap(true);
		buttonHolder.setBorder(new EmptyBorder(3, 0, 0, 0));
		buttonHolder.add(button);
		panel.setLayout(new BorderLayout());
		panel.add(label, BorderLayout.NORTH);
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.add(buttonHolder, BorderLayout.SOUTH);
		((JComponent) fr.getContentPane()).setBorder(new EmptyBorder(15, 10, 3, 10));
		fr.add(panel);
		
		// Runs on each Convert press and adds images to whatever dialogPnl already holds. The
		// panel is only emptied when the dialog is closed.
		button.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				// Reads the whole text area at once and handles it one character at a time, in
				// order. Line breaks and spaces are treated like any other character.
				for (char c : input.getText().toCharArray()) {
					ImageIcon icon = null;
					// Maps each character to one image. A lower-case letter or a digit gives a
					// natural, and its shifted counterpart gives the sharp of the same note, such
					// as 'q' to F4 and 'Q' to F4Sharp. Characters with no shifted partner in the
					// table give no sharp.
					switch (c) {
					case '1':
						icon = C3;
						break;
					case '2':
						icon = D3;
						break;
					case '!':
						icon = C3Sharp;
						break;
					case '@':
						icon = D3Sharp;
						break;
					case '3':
						icon = E3;
						break;
					case '4':
						icon = F3;
						break;
					case '$':
						icon = F3Sharp;
						break;
					case '5':
						icon = G3;
						break;
					case '%':
						icon = G3Sharp;
						break;
					case '6':
						icon = A3;
						break;
					case '^':
						icon = A3Sharp;
						break;
					case '7':
						icon = B3;
						break;
					case '8':
						icon = C4;
						break;
					case '*':
						icon = C4Sharp;
						break;
					case '9':
						icon = D4;
						break;
					case '(':
						icon = D4Sharp;
						break;
					case '0':
						icon = E4;
						break;
					case 'q':
						icon = F4;
						break;
					case 'Q':
						icon = F4Sharp;
						break;
					case 'w':
						icon = G4;
						break;
					case 'W':
						icon = G4Sharp;
						break;
					case 'e':
						icon = A4;
						break;
					case 'E':
						icon = A4Sharp;
						break;
					case 'r':
						icon = B4;
						break;
					case 't':
						icon = C5;
						break;
					case 'T':
						icon = C5Sharp;
						break;
					case 'y':
						icon = D5;
						break;
					case 'Y':
						icon = D5Sharp;
						break;
					case 'u':
						icon = E5;
						break;
					case 'i':
						icon = F5;
						break;
					case 'I':
						icon = F5Sharp;
						break;
					case 'o':
						icon = G5;
						break;
					case 'O':
						icon = G5Sharp;
						break;
					case 'p':
						icon = A5;
						break;
					case 'P':
						icon = A5Sharp;
						break;
					case 'a':
						icon = B5;
						break;
					case 's':
						icon = C6;
						break;
					case 'S':
						icon = C6Sharp;
						break;
					case 'd':
						icon = D6;
						break;
					case 'D':
						icon = D6Sharp;
						break;
					case 'f':
						icon = E6;
						break;
					case 'g':
						icon = F6;
						break;
					case 'G':
						icon = F6Sharp;
						break;
					case 'h':
						icon = G6;
						break;
					case 'H':
						icon = G6Sharp;
						break;
					case 'j':
						icon = A6;
						break;
					case 'J':
						icon = A6Sharp;
						break;
					case 'k':
						icon = B6;
						break;
					case 'l':
						icon = C7;
						break;
					case 'L':
						icon = C7Sharp;
						break;
					case 'z':
						icon = D7;
						break;
					case 'Z':
						icon = D7Sharp;
						break;
					case 'x':
						icon = E7;
						break;
					case 'c':
						icon = F7;
						break;
					case 'C':
						icon = F7Sharp;
						break;
					case 'v':
						icon = G7;
						break;
					case 'V':
						icon = G7Sharp;
						break;
					case 'b':
						icon = A7;
						break;
					case 'B':
						icon = A7Sharp;
						break;
					case 'n':
						icon = B7;
						break;
					case 'm':
						icon = C8;
						break;
					default:
						// Any character not listed, such as a space, bracket or newline, is
						// skipped without a label and without raising numImages.
						continue;
					}

					// Keeps numImages equal to the number of labels added, which the height
					// formula below relies on.
					numImages++;
					dialogPnl.add(new JLabel(icon));
				}

				((FlowLayout) dialogPnl.getLayout()).setHgap(0);
				// Colours the gaps between labels and the space below the last row.
				dialogPnl.setBackground(Color.DARK_GRAY);
				// The frame's border insets stand in for the dialog's, because the dialog has not
				// been shown yet and has no insets of its own to measure.
				Insets insets = fr.getInsets();
				// Estimates the usable width of the dialog, which is set to the maximum window
				// bounds at construction.
				int anticipatedWidth = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width - (insets.left + insets.right);
				// Integer arithmetic estimates the number of rows as 1 plus (21 times numImages)
				// divided by that width, allowing 178 pixels per row plus 5. For example, 200
				// images and a width of 1900 give 4200/1900 = 2, so 3 rows and a height of 5+534 =
				// 539. With no images, one row is still reserved (183). The width of 0 leaves the
				// viewport to set the panel's width.
				dialogPnl.setPreferredSize(new Dimension(0, 5+(178*(1+((21*numImages)/anticipatedWidth)))));
				// Adding the scroll pane again on a later press moves it rather than duplicating
				// it, because a Swing component can have only one parent.
				classicSheet.add(sheetScrollPane);
				// Blocks here until the dialog closes, because it is modal.
				classicSheet.setVisible(true);
			}
		});
		
		// Sizes the dialog to the screen's usable area, which is the same rectangle the width
		// estimate above is taken from.
		classicSheet.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		input.requestFocus();
		// Unbinds Enter in the text area so it no longer inserts a newline. The keystroke then
		// reaches the root pane, where the default button set below turns Enter into a Convert
		// press.
		input.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "none");
		
		// Resets the shared state when the user closes the dialog, so the next conversion does not
		// append to the old sheet or reuse the old count.
		classicSheet.addWindowListener(new WindowAdapter() {
			
			public void windowClosing(WindowEvent e) {
				numImages = 0;
				// Removing the labels drops them from the panel. The scroll pane stays in the
				// dialog and is re-added on the next press.
				dialogPnl.removeAll();
			}
		});
		
		// Makes Convert the button that Enter triggers anywhere in the frame, including the text
		// area once Enter is unbound there.
		fr.getRootPane().setDefaultButton(button);
	}

	/**
	 * Builds the converter, which shows its own frame. The frame closes the program when it is
	 * closed.
	 */
	public static void main(String[] args) {
		new VP2CPConverter();
	}
}
