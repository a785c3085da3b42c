/*
 * Drives Board through its public steps with pieces placed by hand, mostly two-by-two squares on a
 * four-by-four board, so each frozen cell, blocked move and removed row can be worked out exactly.
 * A square covers its origin's column and the next one, in its origin's row and the row below, so
 * squareAt(0, 3) fills columns 0 and 1 of rows 2 and 3. A refused move keeps the old piece object,
 * so the tests tell refused from taken moves by identity.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import model.piecegen.SequenceGenerator;

import org.junit.jupiter.api.Test;

/**
 * Tests of Board driven by a SequenceGenerator of placed pieces.
 */
class BoardTest {

    /**
     * Returns a board whose pieces come in turn from thePieces.
     */
    private static Board board(final int theWidth, final int theHeight,
                               final ImmutablePiece... thePieces) {
        // The constructor takes its first piece as next and then makes it current before taking
        // another, so right after construction thePieces[0] is current and thePieces[1] is next.
        return new Board(theWidth, theHeight, new SequenceGenerator(List.of(thePieces)));
    }

    private static ImmutablePiece squareAt(final int theX, final int theY) {
        return new OPiece().setOrigin(new Point(theX, theY));
    }

    private static AbstractPiece current(final Board theBoard) {
        return (AbstractPiece) theBoard.getCurrentPiece();
    }

    @Test
    void newRandomPiecesStartWhollyOnTheBoardAtTheTopCentred() {
        final Board board = new Board(10, 20);
        for (int piece = 0; piece < 5; piece++) {
            int top = 0;
            for (int i = 0; i < current(board).getPoints().length; i++) {
                final Point point = current(board).getAbsolutePosition(i);
                // The one-argument constructor centres pieces at (4, 19), so blocks of a first
                // rotation land in columns 3 to 6 and rows 18 and 19.
                assertTrue(point.getX() >= 3 && point.getX() <= 6 && point.getY() < 20);
                top = Math.max(top, point.getY());
            }
            assertEquals(19, top);
            board.drop();
        }
    }

    @Test
    void movesStopAtWallsAndFrozenBlocks() {
        final Board board = board(4, 4, squareAt(0, 3), squareAt(2, 3));
        final AbstractPiece start = current(board);
        // Column -1 is off the board, so the move is refused.
        board.moveLeft();
        assertSame(start, current(board));
        board.moveRight();
        assertEquals(new Point(1, 3), current(board).getAbsolutePosition(0));
        // the piece that was current is unchanged by the move
        assertEquals(new Point(0, 3), start.getAbsolutePosition(0));
        // The first of these reaches origin (2, 3); the second would need column 4 of a
        // four-column board.
        board.moveRight();
        board.moveRight();
        assertEquals(new Point(2, 3), current(board).getAbsolutePosition(0));

        board.moveLeft();
        board.moveLeft();
        board.drop();
        board.moveDown();
        final AbstractPiece beside = current(board);
        // The first square has dropped to rows 0 and 1 of columns 0 and 1, and the new square
        // stepped down to rows 1 and 2 of columns 2 and 3, so moving left would hit the frozen
        // block at (1, 1).
        board.moveLeft();
        assertSame(beside, current(board));
    }

    @Test
    void rotationsTurnOnlyWhereThePieceFitsAndWrapRound() {
        // Blocks start at (1, 4), (2, 4), (3, 4) and (2, 3).
        final Board board = board(5, 5, new TPiece().setOrigin(new Point(2, 4)));
        final AbstractPiece start = current(board);
        // turned clockwise, a block would stand above the top row
        board.rotateClockwise();
        assertSame(start, current(board));

        board.moveDown();
        // At origin (2, 3) the turned blocks (2, 4), (2, 3), (2, 2) and (1, 3) all fit.
        board.rotateClockwise();
        assertFalse(Arrays.equals(start.getPoints(), current(board).getPoints()));
        board.rotateCounterclockwise();
        assertTrue(Arrays.equals(start.getPoints(), current(board).getPoints()));

        // Counter-clockwise steps the index by size minus one, so from 0 of four rotations it
        // lands on 3, as three clockwise turns do.
        final AbstractPiece back = start.rotateCounterclockwise();
        assertTrue(Arrays.equals(back.getPoints(),
                start.rotateClockwise().rotateClockwise().rotateClockwise().getPoints()));
    }

    @Test
    void moveDownFreezesAPieceThatCanGoNoLower() {
        final Board board = board(4, 4, squareAt(0, 3), squareAt(2, 3));
        final ImmutablePiece next = board.getNextPiece();
        board.moveDown();
        board.moveDown();
        // Two steps bring the origin to (0, 1), but nothing is frozen until a step down fails.
        assertNull(board.getRowAt(0)[0]);
        // Row -1 is off the board, so this step freezes the square, leaving columns 2 and 3 empty
        // and no row full.
        board.moveDown();
        assertEquals(Color.YELLOW, board.getRowAt(0)[0]);
        assertEquals(Color.YELLOW, board.getRowAt(1)[1]);
        assertNull(board.getRowAt(0)[2]);
        assertEquals(0, board.getLastLinesRemoved());
        assertSame(next, board.getCurrentPiece());
        assertNotSame(next, board.getNextPiece());
    }

    @Test
    void dropFreezesAtOnceAndFullRowsAreRemovedWithTheRowsAboveDroppingDown() {
        final Board board = board(4, 4, squareAt(0, 3), squareAt(0, 3), squareAt(2, 3));
        // The first square lands in rows 0 and 1, the second stops on it in rows 2 and 3, and the
        // third fills columns 2 and 3 of rows 0 and 1.
        board.drop();
        board.drop();
        assertEquals(Color.YELLOW, board.getRowAt(3)[1]);
        board.drop();
        // Rows 1 and 0 are removed and the second square's rows 2 and 3 drop to rows 0 and 1.
        assertEquals(2, board.getLastLinesRemoved());
        assertEquals(Color.YELLOW, board.getRowAt(0)[0]);
        assertNull(board.getRowAt(0)[2]);
        assertNull(board.getRowAt(2)[0]);
        board.moveLeft();
        // Each step records its own count, so the 2 is not kept.
        assertEquals(0, board.getLastLinesRemoved());
    }

    @Test
    void aNewPieceOverlappingFrozenBlocksEndsTheGameAndLaterStepsLeaveItFull() {
        // The second square freezes in rows 2 and 3 of columns 0 and 1; the third, in columns 1
        // and 2, then overlaps column 1.
        final Board board = board(4, 4, squareAt(0, 3), squareAt(0, 3), squareAt(1, 3));
        board.drop();
        assertFalse(board.isFull());
        board.drop();
        assertTrue(board.isFull());
        final AbstractPiece last = current(board);
        // Once the board is full every piece is refused and freezing does nothing.
        board.moveDown();
        board.drop();
        // one column right the piece would be clear, but a full board takes no more moves
        board.moveRight();
        board.rotateClockwise();
        assertTrue(board.isFull());
        assertSame(last, current(board));
        // The overlapping square was never frozen, so its cells stay empty.
        assertNull(board.getRowAt(3)[2]);
    }
}
