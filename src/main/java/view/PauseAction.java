package view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.Timer;

/**
 * Monitors the timer and handles when to stop, pause, or resume.
 * 
 *
 */
public class PauseAction extends AbstractAction {
    
    /**
     * This value corresponds to the TetrisGUI JFrame panel that is used for pausing an action.
     */
    private final  JFrame myFrame;
    
    /**
     * This value corresponds to the TetrisPanel Container that is used for pausing an action.
     */
    private final TetrisPanel myTetris;
    
    /**
     * The Timer that moves the pieces.
     */
    private final Timer myMoveTimer;
    
    /**
     * This value corresponds to the state of the game, that is, whether the game is paused or not.
     * True means it is paused and False means it is active (the opposite of paused).
     */
    private boolean myPausedStatus;
    
    /**
     * This value corresponds to handling KeyListeners.
     */
    private final KeyListener myKeyListener;
    
    /**
     * Constructs the PauseAction.
     * 
     * @param theFrame the JFrame used to access the Pause button.
     * @param theTetris the TetrisPanel being used.
     * @param theMoveTimer the Timer for this Pause control.
     * @param theKeyListener the KeyListener for this Pause control.
     */
    public PauseAction(final JFrame theFrame, final TetrisPanel theTetris,
                       final Timer theMoveTimer, final KeyListener theKeyListener) {
        super("Pause");
        myFrame = theFrame;
        myTetris = theTetris;
        myMoveTimer = theMoveTimer;
        myKeyListener = theKeyListener;
    }

    @Override
    public void actionPerformed(final ActionEvent theEvent) {
        // Starts false, so the first action pauses and each later one flips the state.
        myPausedStatus = !myPausedStatus;
        if (myPausedStatus) {
            myMoveTimer.stop();
            // With the listener removed and the timer stopped, neither keys nor the timer can move
            // pieces while paused.
            myFrame.removeKeyListener(myKeyListener);
            // togglePause runs in both branches, so the panel's own pause state must stay in step
            // with myPausedStatus.
            myTetris.togglePause();
            myTetris.repaint();
            TetrisGUI.disableAllButPause();
        } else {
            myMoveTimer.start();
            // Adding the listener back restores movement keys on resume.
            myFrame.addKeyListener(myKeyListener);
            myTetris.togglePause();
            myTetris.repaint();
            TetrisGUI.enableAllButNewGame();
        }
    }

}
