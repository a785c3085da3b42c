package view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.Timer;

import model.Board;

/**
 * This class describes what the  Score Panel will look like in the TetrisGUI.
 *
 */
public class ScorePanel extends JPanel implements Observer {
    
    /**
     * This value provides the number of points per line cleared.
     */
    private static final int POINTS_PER_LINE = 500;
    
    /**
     * This value corresponds to the number to decrement the timer as level increases.
     */
    private static final int DECREMENT_TIMER = 25;
    
    /**
     * This value corresponds to the number of lines to clear for each level.
     */
    private static final int LINES_TO_NEXT_LEVEL = 5;
    
    /**
     * This value corresponds to the text position in the Score Panel.
     */
    private static final int X_POSITION = 5;
    
    /**
     * This value corresponds to determining the divider of the panel to display various text.
     */
    private static final int HEIGHT_DIVIDER = 3;
    
    /**
     * This value corresponds to the fact that every new point earned, added to the old score.
     */
    private int myScore;
    
    /**
     * This value corresponds to the number of lines cleared and increments after each line clear.
     */
    private int myLinesCleared;
    
    /**
     * This value corresponds to the level that is presently being played.
     */
    private int myLevel;
    
    /**
     * This value corresponds to the number of lines left to clear before the next level.
     */
    private int myLinesToNextLevel = LINES_TO_NEXT_LEVEL;
    
    /**
     * This value corresponds to the sped up time for next level of a game.
     */
    private int mySpedUpTimer;
    
    /**
     * The Timer that moves the pieces.
     */
    private final Timer myMoveTimer;
    
    /**
     * This value corresponds to the Board container found in the model.
     */
    private final Board myBoard;
    
    /**
     * 
     * @param theBoard the board for this panel to check the score of.
     * @param theMoveTimer the Timer for this score.
     */
    public ScorePanel(final Board theBoard, final Timer theMoveTimer) {
        super();
        myLevel = 1;
        myBoard = theBoard;
        myMoveTimer = theMoveTimer;
        // The starting delay is read once; each level then subtracts from this value.
        mySpedUpTimer = myMoveTimer.getDelay();
        setBackground(Color.ORANGE);
        
    }
    
    /**
     * Multipliers used for the vertical text positions.
     */
    private final int[] myTextRowMultipliers = { 3, 8 };
    
    @Override
    public void paintComponent(final Graphics theGraphics) {
        super.paintComponent(theGraphics);
        final Graphics2D g2 = (Graphics2D) theGraphics;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // draw level
        g2.drawString("LEVEL: " + myLevel, getWidth() / 5, 5 * myTextRowMultipliers[0]);

        // draw score
        g2.drawString("Score: " + myScore, X_POSITION, getHeight() / HEIGHT_DIVIDER + 10);

        // draw number lines cleared
        g2.drawString("Lines Cleared: " + myLinesCleared, X_POSITION,
                getHeight() / HEIGHT_DIVIDER + 25);

        // draw next level
        g2.drawString("Lines to next level: " + myLinesToNextLevel, X_POSITION,
                getHeight() / HEIGHT_DIVIDER + 5 * myTextRowMultipliers[1]);
    }

    @Override
    public void update(final Observable theBoard, final Object theArg) {
        // The scoring runs here, once per board notification; paintComponent only draws.
        // Check for cleared lines
        if (myBoard.getLastLinesRemoved() > 0) {
            // 500 points per line, e.g. clearing 2 lines adds 1000.
            myScore += POINTS_PER_LINE * myBoard.getLastLinesRemoved();
            myLinesCleared += myBoard.getLastLinesRemoved();
            myLinesToNextLevel -= myBoard.getLastLinesRemoved();

            // Lines past the level mark are not carried over, e.g. clearing 4 with 3 left resets
            // the count to 5, not 4.
            if (myLinesToNextLevel <= 0) {
                // Each level shortens the timer delay by 25 milliseconds, e.g. 1000 becomes 975.
                mySpedUpTimer -= DECREMENT_TIMER;
                myLinesToNextLevel = LINES_TO_NEXT_LEVEL;
                myLevel++;
                // The new delay takes effect on the shared move timer.
                myMoveTimer.setDelay(mySpedUpTimer);
            }
        }
        repaint();

    }

}
