package view;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/**
 * Alerts the TetrisGUI of the change in the pause key.
 * 
 *
 */
public class PauseListener extends KeyAdapter implements PropertyChangeListener {
    
    /**
     * This sets the default pause key.
     */
    private static final int PAUSE_KEY = KeyEvent.VK_P;
    
    /**
     * This value corresponds to the TetrisGUI JButton panel that is used for pausing a game action.
     */
    private final JButton myPause;
    
    /**
     * This value corresponds to the pause key used to pause and resume a game.
     */
    private int myPauseKey = PAUSE_KEY;
    
    /**
     * Constructor for setting the pause button.
     * 
     * @param thePause the JButton used for triggering the pause of the GUI, board, and timers.
     */
    public PauseListener(final JButton thePause) {
        myPause = thePause;
    }
    
    @Override
    public void keyPressed(final KeyEvent theEvent) {
        // Acts on key press, unlike movement keys, which act on release.
        if (theEvent.getKeyCode() == myPauseKey) {
            // doClick sends the key through the button, so keyboard and mouse pauses take the same
            // path.
            myPause.doClick();
        }
    }
    
    @Override
    public void propertyChange(final PropertyChangeEvent theEvent) {
        if ("P".equals(theEvent.getPropertyName())) {
            // "P" is the name ChangeControlsPanel fires for the pause entry; the new value must be
            // an Integer key code.
            this.myPauseKey = (int) theEvent.getNewValue();
        }
    }

}
