package view;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import model.Board;

/**
 * This class handles the controls inputs by the user and
 * acts in relation to the corresponding user input.
 *
 */
public class KeyListener extends KeyAdapter implements PropertyChangeListener {
    
    /**
     * The key event to control the -x movement.
     */
    private static final int LEFT_KEY = KeyEvent.VK_A;

    /**
     * The key event to control the +x movement.
     */
    private static final int RIGHT_KEY = KeyEvent.VK_D;

    /**
     * The key event to control the -y movement.
     */
    private static final int DOWN_KEY = KeyEvent.VK_S;

    /**
     * The key event to control the clockwise rotation.
     */
    private static final int ROTATE_R_KEY = KeyEvent.VK_RIGHT;
    
    /**
     * The key event to control the counter-clockwise rotation.
     */
    private static final int ROTATE_L_KEY = KeyEvent.VK_LEFT;
    
    /**
     * The key event to control the piece drop action.
     */
    private static final int DROP_KEY = KeyEvent.VK_SPACE;
    
    /**
     * The key event to control the -x movement.
     */
    private int myLeftKeyValue = LEFT_KEY;

    /**
     * The key event to control the +x movement.
     */
    private int myRightKeyValue = RIGHT_KEY;

    /**
     * The key event to control the -y movement.
     */
    private int myDownKeyValue = DOWN_KEY;

    /**
     * The key event to control the clockwise rotation.
     */
    private int myRotateRightKeyValue = ROTATE_R_KEY;
    
    /**
     * The key event to control the counter-clockwise rotation.
     */
    private int myRotateLeftKeyValue = ROTATE_L_KEY;
    
    /**
     * The key event to control the piece drop action.
     */
    private int myDropKeyValue = DROP_KEY;
    
    /**
     * The Board that the key presses act on.
     */
    private final Board myBoard;
    
    /**
     * Constructs the KeyListener for a Board.
     * 
     * @param theBoard the Board controlled by the keys.
     */
    public KeyListener(final Board theBoard) {
        super();
        myBoard = theBoard;
    }
    
    
    
    @Override
    public void keyReleased(final KeyEvent theEvent) {
        // Moves happen on key release, so holding a key gives one move; if two actions share a key
        // code, the earlier branch wins.
        if (theEvent.getKeyCode() == myLeftKeyValue) {
            
            // Each key release makes one call on the board; key repeat while holding does not add
            // moves.
            myBoard.moveLeft();
            
        } else if (theEvent.getKeyCode() == myRightKeyValue) {
            
            myBoard.moveRight();
            
        } else if (theEvent.getKeyCode() == myDownKeyValue) {
            
            myBoard.moveDown();
            
        } else if (theEvent.getKeyCode() == myRotateRightKeyValue) {
            
            myBoard.rotateClockwise();
            
        } else if (theEvent.getKeyCode() == myRotateLeftKeyValue) {
            
            myBoard.rotateCounterclockwise();
            
        } else if (theEvent.getKeyCode() == myDropKeyValue) {
            
            myBoard.drop();
            
        }
    }
    
    @Override
    public void propertyChange(final PropertyChangeEvent theEvent) {
        // Names are the default key strings fired by ChangeControlsPanel, not the current keys;
        // "P" is left to PauseListener.
        if ("A".equals(theEvent.getPropertyName())) {
            
            // The new value must be an Integer key code; any other type makes this cast throw.
            this.myLeftKeyValue = (int) theEvent.getNewValue();
            
        } else if ("D".equals(theEvent.getPropertyName())) {
            
            this.myRightKeyValue = (int) theEvent.getNewValue();
        } else if ("S".equals(theEvent.getPropertyName())) {
            
            this.myDownKeyValue = (int) theEvent.getNewValue();
        } else if ("RIGHT".equals(theEvent.getPropertyName())) {
            
            this.myRotateRightKeyValue = (int) theEvent.getNewValue();
        } else if ("LEFT".equals(theEvent.getPropertyName())) {
            
            this.myRotateLeftKeyValue = (int) theEvent.getNewValue();
        } else if ("SPACE".equals(theEvent.getPropertyName())) {
            
            this.myDropKeyValue = (int) theEvent.getNewValue();
        }
    }

}
