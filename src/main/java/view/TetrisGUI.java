/*
 * Builds the Tetris window and drives the game. setup() creates a Board, the panel that draws it,
 * a key listener and a repeating Swing Timer. start() then lays out the frame, registers the
 * panels as board observers and opens the controls dialog. Every timer tick, button press and menu
 * choice reaches the inner Listener as an action-command string, which is matched against the two
 * name arrays to pick a handler. The button array is static so the static enable and disable
 * helpers can reach it, and a new game disposes the frame and runs setup() and start() again on
 * the same object.
 */
package view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import model.Board;

public class TetrisGUI implements FocusListener {

	/**
	 * The screen size is read once, when the class loads, and is used by the placement math in
	 * start() and setScreenLocation.
	 */
	private static final Toolkit KIT = Toolkit.getDefaultToolkit();
	private static final Dimension SCREEN_SIZE = KIT.getScreenSize();
	private static final int SCREEN_WIDTH = SCREEN_SIZE.width;
	private static final int SCREEN_HEIGHT = SCREEN_SIZE.height;
	private static final int BOARD_WIDTH = 10;
	private static final int BOARD_HEIGHT = 20;
	private static final int INITIAL_DELAY = 600;
	/**
	 * Entries serve as array indexes and as divisors. For example, NUMBERS[NUMBERS[0]] is
	 * NUMBERS[3], which is 65, and NUMBERS[NUMBERS[NUMBERS[2]]] resolves through NUMBERS[6], which
	 * is 5, to NUMBERS[5], which is 200.
	 */
	private static final int[] NUMBERS = {3, 4, 6, 65, 100, 200, 5};
	/**
	 * Static so that disableAllButPause and enableAllButNewGame work without an instance. Each
	 * setup() replaces it, so those methods act on the buttons of the most recently built window;
	 * slot order matches myButtonNameArray.
	 */
	private static JButton[] myButtonArray;
	private JFrame myFrame;
	private Timer myMoveTimer;
	private Listener myActionListener;
	private KeyListener myKeyListener;
	private PauseListener myPauseListener;
	private Board myBoard;
	private ChangeControlsPanel myChangeControls;
	private TetrisPanel myTetris;
	/**
	 * These labels double as action commands. Listener identifies a button by comparing the
	 * event's command with these entries, so the texts must stay distinct from each other and from
	 * myStringNamesArray.
	 */
	private final String[] myButtonNameArray = {"Change Controls...", "Pause", "End Game",
												"New Game", "Scoring Info..."};
	/**
	 * Entry 0 is the timer's command and the rest are menu labels used as commands; index 4 is
	 * reached as NUMBERS[1] and index 3 as NUMBERS[0].
	 */
	private final String[] myStringNamesArray = {"move down", "Small", "Normal", "BIG", "Grid"};
	
	public TetrisGUI() {
		setup();
	}
	
	/**
	 * Runs from the constructor and again for each new game, replacing every component. The board
	 * is created first because the panel and the key listener both take it.
	 */
	private void setup() {
		myFrame = new JFrame("TCSS 305 Tetris");
		// Board initializes with height and width in squares.
		myBoard = new Board(BOARD_WIDTH, BOARD_HEIGHT);
		myTetris = new TetrisPanel(myBoard);
		myActionListener = new Listener();
		myKeyListener = new KeyListener(myBoard);
		myMoveTimer = new Timer(INITIAL_DELAY, myActionListener);
		myFrame.addFocusListener(this);
		myFrame.addKeyListener(myKeyListener);
		// Without this command the ticks would match no handler in Listener, and the board would
		// never fall.
		myMoveTimer.setActionCommand(myStringNamesArray[0]);
		myMoveTimer.start();
		// This only sizes the array; addButtons fills the five slots later, so the static helpers
		// need start() to have run first.
		myButtonArray = new JButton[myButtonNameArray.length];
	}
	
	public void start() {
		// Places the frame a third of the way across and a sixth of the way down the screen, each
		// shifted back by the same fraction of the frame's size. With a 1920-wide screen and a
		// 600-wide frame, x = 640 - 200 = 440.
		myFrame.setLocation(SCREEN_WIDTH / NUMBERS[0] - myFrame.getWidth() / NUMBERS[0],
                            SCREEN_HEIGHT / NUMBERS[2] - myFrame.getHeight() / NUMBERS[2]);
		myFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		myFrame.setLayout(new FlowLayout());
		myFrame.setVisible(true);
		// Key input is handled by listeners on the frame, so the frame needs focus; focusLost
		// keeps asking for it back.
		myFrame.requestFocusInWindow();
		myFrame.setResizable(false);
		// Building the layout also creates the buttons and the PauseListener, so it must come
		// before changeControls().
		myFrame.add(addOverallLayout());
		myFrame.pack();
		// Every game opens with its own controls dialog, once addButtons() has made its
		// PauseListener.
		changeControls();
	}
	
	// JPanel that contains layouts for overall program.
    public JPanel addOverallLayout() {
        final JPanel overallLayout = new JPanel(new BorderLayout());
        final JPanel centerLayout = new JPanel(new FlowLayout());
        final JPanel holdTetris = new JPanel(new FlowLayout());
        centerLayout.setBackground(Color.BLUE.darker().darker());
        holdTetris.setBackground(Color.ORANGE);
        overallLayout.add(centerLayout);
        centerLayout.add(holdTetris);
        centerLayout.add(addEastPanel());
        holdTetris.add(myTetris);
        overallLayout.add(addMenuBar(), BorderLayout.NORTH);
        // Registered here so the panel repaints whenever the board notifies its observers.
        myBoard.addObserver(myTetris);
        myTetris.setFocusable(true);
        return overallLayout;
    }

	// JPanel that contains all layouts and components on east side of layout.
	private JPanel addEastPanel() {
    	final NextPiecePanel nextPiece = new NextPiecePanel(myBoard);
		final JPanel eastLayout = new JPanel(new FlowLayout());
		final Box eastBoxLayout = new Box(BoxLayout.Y_AXIS);
		final JPanel buttonPanel = new JPanel();
        // The score panel is given the same timer that drives the board.
        final ScorePanel score = new ScorePanel(myBoard, myMoveTimer);
        eastLayout.setBackground(Color.BLUE.darker().darker());
        // The buttons stack vertically.
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
    	buttonPanel.setBackground(Color.ORANGE);
    	// Traced through NUMBERS, this prefers a size of 4 by 200 pixels.
    	buttonPanel.setPreferredSize(new Dimension(NUMBERS[1], NUMBERS[NUMBERS[NUMBERS[2]]]));
		eastLayout.add(eastBoxLayout);
		eastBoxLayout.add(nextPiece);
		// A 65-pixel gap (NUMBERS[3]) separates the next-piece preview from the buttons.
		eastBoxLayout.add(Box.createVerticalStrut(NUMBERS[NUMBERS[0]]));
		eastBoxLayout.add(buttonPanel);
        addButtons(buttonPanel);
        buttonPanel.add(score);
        myBoard.addObserver(score);
        myBoard.addObserver(nextPiece);
		return eastLayout;
	}
    
	private void addButtons(JPanel theButtonPanel) {
		// PauseAction shares the frame, the panel, the timer and the key listener, so the Pause
		// button can act on all of them.
		Action pauseAction = new PauseAction(myFrame, myTetris, myMoveTimer, myKeyListener);
    	JButton controlsButton = new JButton(myButtonNameArray[0]);
    	JButton pause = new JButton(myButtonNameArray[1]);
    	JButton endGame = new JButton(myButtonNameArray[2]);
    	JButton newGame = new JButton(myButtonNameArray[myButtonNameArray.length - 2]);
    	// myButtonArray.length - 1 is 4, the same index as for the name array, because the button
    	// array was sized from it.
    	JButton infoButton = new JButton(myButtonNameArray[myButtonArray.length - 1]);
    	// New Game starts disabled and is re-enabled only by the End Game handler.
    	newGame.setEnabled(false);
    	myButtonArray[0] = controlsButton;
    	myButtonArray[1] = pause;
    	myButtonArray[2] = endGame;
    	myButtonArray[myButtonNameArray.length - 2] = newGame;
    	myButtonArray[myButtonNameArray.length - 1] = infoButton;
    	for (int i = 0; i < myButtonArray.length; i++) {
    		myButtonArray[i].addActionListener(myActionListener);
    		myButtonArray[i].setActionCommand(myButtonNameArray[i]);
    		// Non-focusable buttons leave keyboard focus on the frame, where the key listeners are
    		// registered.
    		myButtonArray[i].setFocusable(false);
    		theButtonPanel.add(myButtonArray[i]);
    	}
    	myPauseListener = new PauseListener(pause);
    	// setAction comes after the loop, so PauseAction's settings are applied last. Listener has
    	// no handler for the Pause label, so pausing is left to PauseAction.
    	pause.setAction(pauseAction);
    	// The PauseListener is built around the Pause button and hears keys typed into the frame.
    	myFrame.addKeyListener(myPauseListener);
	}
	
	/**
	 * Disables all of myButtonArray except for "Pause".
	 */
	public static void disableAllButPause() {
		// Requires addButtons to have filled the array. Slot 1 holds Pause, which is re-enabled
		// after the loop.
		for (final JButton button : myButtonArray) {
			button.setEnabled(false);
		}
		myButtonArray[1].setEnabled(true);
	}
	
	/**
	 * Enables all of myButtonArray except for "New Game", because it's only used after
	 * "End Game" is pressed.
	 */
	public static void enableAllButNewGame() {
		for (final JButton button : myButtonArray) {
			button.setEnabled(true);
		}
		// Slot NUMBERS[0], which is 3, holds New Game.
		myButtonArray[NUMBERS[0]].setEnabled(false);
	}
    
    private JMenuBar addMenuBar() {
    	final JMenuBar bar = new JMenuBar();
    	final JMenu changeSize = new JMenu("Change Size");
    	// NUMBERS[1] is 4, so the checkbox reads "Grid"; in the same way, NUMBERS[0] selects "BIG"
    	// a few lines down.
    	final JCheckBox grid = new JCheckBox(myStringNamesArray[NUMBERS[1]]);
    	final JRadioButtonMenuItem small = new JRadioButtonMenuItem(myStringNamesArray[1]);
    	final JRadioButtonMenuItem normal = new JRadioButtonMenuItem(myStringNamesArray[2]);
    	final JRadioButtonMenuItem large = new JRadioButtonMenuItem(myStringNamesArray[NUMBERS[0]]);
    	// The group allows only one size to be selected. Normal starts selected, to match the
    	// panel's initial block size.
    	final ButtonGroup group = new ButtonGroup();
    	normal.setSelected(true);
    	group.add(small);
    	group.add(normal);
    	group.add(large);
    	bar.add(changeSize);
    	bar.add(grid);
    	changeSize.add(small);
    	changeSize.addSeparator();
    	changeSize.add(normal);
    	changeSize.addSeparator();
    	changeSize.add(large);
    	changeSize.addActionListener(myActionListener);
    	grid.addActionListener(myActionListener);
    	small.addActionListener(myActionListener);
    	normal.addActionListener(myActionListener);
    	large.addActionListener(myActionListener);
    	// Each command is set to the item's own text, so Listener's comparisons with
    	// myStringNamesArray find it.
    	grid.setActionCommand(grid.getText());
    	small.setActionCommand(small.getText());
    	normal.setActionCommand(normal.getText());
    	large.setActionCommand(large.getText());
    	bar.setFocusable(false);
    	changeSize.setFocusable(false);
    	return bar;
    }
    
	// Initiates the dialog used to change the controls of the game.
	private void changeControls() {
		// A fresh dialog panel is created on each call; triggerControlButton later reuses this
		// one.
		myChangeControls = new ChangeControlsPanel();
		// Both listeners are notified of the property changes this panel fires, so new settings
		// reach the pause key and the movement keys.
		myChangeControls.addPropertyChangeListener(myPauseListener);
		myChangeControls.addPropertyChangeListener(myKeyListener);
		// The timer stops while the dialog runs and restarts once initiateControlsDialog returns,
		// so no ticks move the board in between.
		myMoveTimer.stop();
		myChangeControls.initiateControlsDialog();
		myMoveTimer.start();
	}
	
	private void newGame() {
		// Disposing the window and rerunning setup() and start() builds a new board, timer,
		// listeners and button array on this same object, and opens the controls dialog again.
		myFrame.dispose();
		setup();
		start();
	}
    
    // Handles the timer ticks, the buttons and the menu actions.
    private class Listener implements ActionListener {

		// this is how many pixels wide the tetris pieces will be.
		private final int myBlockSize = TetrisPanel.MY_INITIAL_BLOCK_SIZE;

		@Override
		public void actionPerformed(final ActionEvent theEvent) {
			// Every event passes through all seven handlers. Each handler compares the command
			// with a single label, and the labels are distinct, so at most one handler acts.
			final String action = theEvent.getActionCommand();
			moveBoardDown(action);
			triggerControlButton(action);
			changeTheSize(action);
			toggleGrid(action);
			endGame(action);
			newGameAction(action);
			scoreInfo(action);
		}
    	
    	private void moveBoardDown(final String theAction) {
    		// This is the timer's command: each tick drops the piece one row.
    		if (myStringNamesArray[0].equals(theAction)) {
            	myBoard.moveDown();
                if (myBoard.isFull()) {
                	// The timer stops before the dialog appears, so no further ticks arrive while
                	// it is open.
                	myMoveTimer.stop();
                	int choice = JOptionPane.showConfirmDialog(myTetris,
                											   "Do you want to play again?",
                											   "GAME OVER MAN",
                											   JOptionPane.YES_NO_OPTION);
                	// Only an explicit No exits, by sending a closing event that the frame's
                	// EXIT_ON_CLOSE handles. Closing the dialog returns CLOSED_OPTION, which, like
                	// Yes, starts a new game.
                	if (choice == JOptionPane.NO_OPTION) {
            			myFrame.dispatchEvent(new WindowEvent(myFrame,
            												  WindowEvent.WINDOW_CLOSING));
            		} else {
            			myFrame.dispose();
            			newGame();
            		}
            	}
            }
    	}
    	
    	private void triggerControlButton(final String theAction) {
    		if (myButtonNameArray[0].equals(theAction)) {
                myMoveTimer.stop();
                // The key listener is removed from both the panel and the frame while the dialog
                // is open, so keys pressed there do not move pieces; both are given it afterwards.
                myTetris.removeKeyListener(myKeyListener);
                myFrame.removeKeyListener(myKeyListener);
                myChangeControls.initiateControlsDialog();
                myMoveTimer.start();
                myTetris.addKeyListener(myKeyListener);
                myFrame.addKeyListener(myKeyListener);
            }
		}
    	
    	private void changeTheSize(final String theAction) {
    		if (myStringNamesArray[1].equals(theAction)) {
    			// With a 25-pixel block, Small gives 25 - 25/3 = 25 - 8 = 17 pixels, and BIG gives
    			// 25 + 8 = 33. pack() then resizes the frame to the panel's new preferred size.
    			myTetris.changeSize(myBlockSize - myBlockSize / NUMBERS[0]);
    			myFrame.pack();
    			// Small places the frame a third of the way down the screen; Normal and BIG place
    			// it a quarter of the way down.
    			setScreenLocation(2, NUMBERS[0]);
    		} else if (myStringNamesArray[2].equals(theAction)) {
    			myTetris.changeSize(myBlockSize);
    			myFrame.pack();
    			setScreenLocation(2, NUMBERS[1]);
    		} else if (myStringNamesArray[NUMBERS[0]].equals(theAction)) {
    			myTetris.changeSize(myBlockSize + myBlockSize / NUMBERS[0]);
    			myFrame.pack();
    			setScreenLocation(2, NUMBERS[1]);
    		}
    	}
    	
    	private void toggleGrid(final String theAction) {
    		if (myStringNamesArray[NUMBERS[1]].equals(theAction)) {
    			myTetris.toggleGrid();
    			// toggleGrid only flips a flag, so a repaint is needed to show the change.
    			myTetris.repaint();
    		}
    	}
    	
    	private void setScreenLocation(final int theWidthDivider, final int theHeightDivider) {
    		// Subtracts the same fraction of the frame size as of the screen size. For example, a
    		// divider of 4, a 1080-pixel screen and a 600-pixel frame give y = 270 - 150 = 120.
    		myFrame.setLocation(SCREEN_WIDTH / theWidthDivider - myFrame.getWidth() / theWidthDivider,
                                SCREEN_HEIGHT / theHeightDivider - myFrame.getHeight()
                                / theHeightDivider);
    	}
    	
    	private void endGame(final String theAction) {
    		if (myButtonNameArray[2].equals(theAction)) {
            	// The panel switches to its game-over drawing, which the repaint below then shows.
            	myTetris.endGame();
            	// The timer stops and no longer moves the board.
            	myMoveTimer.stop();
            	// Removing the Listener means that even a restarted timer would not move the
            	// board, and removing the key listener stops keyboard moves.
            	myMoveTimer.removeActionListener(myActionListener);
            	myFrame.removeKeyListener(myKeyListener);
            	myTetris.repaint();
            	// Every button ends up disabled except slot length - 2, which is New Game.
            	for (int i = 0; i < myButtonArray.length; i++) {
            		myButtonArray[i].setEnabled(false);
            		myButtonArray[myButtonArray.length - 2].setEnabled(true);
            	}
            	return;
            }
    	}
    	
    	private void newGameAction(final String theAction) {
    		if (myButtonNameArray[NUMBERS[0]].equals(theAction)) {
    			// newGame() rebuilds the static button array, so the enable call acts on the new
    			// window's buttons.
    			newGame();
            	enableAllButNewGame();
    		}
    	}
    	
    	private void scoreInfo(final String theAction) {
    		if (myButtonNameArray[NUMBERS[1]].equals(theAction)) {
            	// The timer and the keys are suspended while the message box is up and resumed
            	// after it closes; the dialog's title is the command text.
            	myMoveTimer.stop();
            	myFrame.removeKeyListener(myKeyListener);
            	JOptionPane.showMessageDialog(myTetris, "You get 500 points per line cleared.\n"
            								  + "Clear 5 or more lines to go up a level.",
                    						  theAction, JOptionPane.INFORMATION_MESSAGE);
            	myMoveTimer.start();
            	myFrame.addKeyListener(myKeyListener);
            }
    	}
    }
    
	@Override
    public void focusLost(final FocusEvent theEvent) {
        // Reclaiming focus keeps the frame's key listeners receiving input when another component
        // takes focus.
        myFrame.requestFocusInWindow();
    }
    
    @Override
    public void focusGained(final FocusEvent theEvent) { 
        // do nothing
    }
}
