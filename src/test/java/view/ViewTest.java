package view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.JPanel;

import model.AbstractPiece;
import model.Board;
import model.IPiece;
import model.Point;
import model.piecegen.SequenceGenerator;

import org.junit.jupiter.api.Test;

/**
 * Headless tests of the view classes that take the board's steps and the player's keys.
 */
class ViewTest {

    private static void release(final KeyListener theListener, final int theKey) {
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
        assertEquals(1, leftEdge(board));
        keys.propertyChange(new PropertyChangeEvent(this, "A", "A", KeyEvent.VK_J));
        release(keys, KeyEvent.VK_A);
        assertEquals(1, leftEdge(board));
        release(keys, KeyEvent.VK_J);
        assertEquals(0, leftEdge(board));
        release(keys, KeyEvent.VK_SPACE);
        assertEquals(Color.CYAN, board.getRowAt(0)[0]);
    }
}
