package view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.Timer;

import model.AbstractPiece;
import model.Board;
import model.IPiece;
import model.ImmutablePiece;
import model.Point;
import model.piecegen.SequenceGenerator;

import org.junit.jupiter.api.Test;

/**
 * Headless tests of the view classes that take the board's steps and the player's keys.
 */
class ViewTest {

    private static void release(final KeyListener theListener, final int theKey) {
        // A KeyEvent needs a source component, so a bare JPanel is made for each one, with the key
        // char left undefined.
        theListener.keyReleased(new KeyEvent(new JPanel(), KeyEvent.KEY_RELEASED, 0, 0, theKey,
                                             KeyEvent.CHAR_UNDEFINED));
    }

    private static int leftEdge(final Board theBoard) {
        return ((AbstractPiece) theBoard.getCurrentPiece()).getAbsolutePosition(0).getX();
    }

    @Test
    void keysMoveTheBoardAndARemappedKeyTakesOver() {
        final Board board = new Board(6, 4, new SequenceGenerator(
                List.of(new IPiece().setOrigin(new Point(1, 3)))));
        final KeyListener keys = new KeyListener(board);
        release(keys, KeyEvent.VK_D);
        // On a six-column board the piece starts in columns 0 to 3, so a left edge of 1 shows that
        // D moved it right one column.
        assertEquals(1, leftEdge(board));
        keys.propertyChange(new PropertyChangeEvent(this, "A", "A", KeyEvent.VK_J));
        release(keys, KeyEvent.VK_A);
        assertEquals(1, leftEdge(board));
        // A no longer moves the piece while J moves it left, so the remapped key replaces the old
        // one.
        release(keys, KeyEvent.VK_J);
        assertEquals(0, leftEdge(board));
        release(keys, KeyEvent.VK_SPACE);
        // Space drops the piece to the bottom row, where its left block freezes at column 0.
        assertEquals(Color.CYAN, board.getRowAt(0)[0]);
    }

    @Test
    void rowsAreCountedOncePerStepHoweverOftenTheScorePanelPaints() {
        // each I piece fills a whole row of this board
        final ImmutablePiece wholeRow = new IPiece().setOrigin(new Point(1, 3));
        final Board board = new Board(4, 4, new SequenceGenerator(List.of(wholeRow)));
        final Timer timer = new Timer(600, null);
        final ScorePanel score = new ScorePanel(board, timer);
        board.addObserver(score);
        final BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        for (int row = 1; row <= 5; row++) {
            // Each drop clears exactly one row and the delay is checked before each drop, so it
            // must still be 600 after four rows, however many paints followed them.
            assertEquals(600, timer.getDelay());
            board.drop();
            score.paintComponent(image.createGraphics());
            score.paintComponent(image.createGraphics());
        }
        // the fifth row makes level 2, which takes 25 milliseconds off the delay
        assertEquals(575, timer.getDelay());
    }

    @Test
    void aPausedOrEndedBoardIsPaintedOnItsOwnBackgroundFromTheFirstPaint() {
        final TetrisPanel panel = new TetrisPanel(new Board(4, 4));
        // the board takes the lower left 100 by 100 pixels, so the top right corner stays empty
        panel.setSize(200, 200);
        final BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        panel.togglePause();
        panel.paintComponent(image.createGraphics());
        assertEquals(Color.GRAY.getRGB(), image.getRGB(199, 0));
        panel.togglePause();
        panel.paintComponent(image.createGraphics());
        assertEquals(Color.WHITE.getRGB(), image.getRGB(199, 0));
        panel.endGame();
        panel.paintComponent(image.createGraphics());
        // Each paint fills the empty corner with its state's background: gray while paused, white
        // once running again, black after the game ends.
        assertEquals(Color.BLACK.getRGB(), image.getRGB(199, 0));
    }
}
